/*
 * Shows one practice question from the list held by the host ClassroomPracticeActivity and reports
 * the learner's choices back to it. newInstance packs the list index and page numbers into
 * arguments. initView binds the views, then initData reads the list and arguments; when the list
 * has items, initRecycleView fills in the title, page counter, answer and analysis. It also wires
 * an options adapter whose single- or multi-select callbacks forward each change to
 * checkAnswerCompleted. The confirm button asks the activity to submit, and a sticky SubmitEvent
 * makes the visible page reload the list and rebuild itself.
 */
package com.zalvivan.safetrain.ui.course.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.course.adapter.ClassroomPracticeOptionsAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassroomPracticeFragment extends BaseFragment {

    private BoldFontTextView mQuestionType;
    private TextView mQuestionNumber;
    private BoldFontTextView mQuestionTitle;
    private RecyclerView mRecycleView;
    private LinearLayout mAnalysisLayout;
    private ClassroomPracticeOptionsAdapter mSelfTestOptionsAdapter;
    /**
     * mCurrentNumber and mTotalNumber are used only for the page counter, while mPosition is the
     * index that picks the question out of the activity's list.
     */
    private int mCurrentNumber;
    private int mTotalNumber;
    private LinearLayout mQuestionLayout;
    private int mPosition;
    private TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean mBasePracticeBean;
    /**
     * Name of the option last picked in single-select mode, sent as the single answer.
     */
    private String mSingle;
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    /**
     * Option names currently ticked in multi-select mode, in the order they were picked; this same
     * list object is handed to the activity on every change.
     */
    private List<String> mMultiples = new ArrayList<>();
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> mBasePracticeList = null;
    private BoldFontTextView mCorrectAnswer;
    private BoldFontTextView mAnalysis;
    private TextView current_page;
    private Button ok_btn;

    /**
     * Puts the three values in a Bundle under the keys initData reads back, with parentPosition
     * stored under TAG_PARENT_POSITION.
     */
    public static ClassroomPracticeFragment newInstance(int parentPosition, int currentNumber, int totalNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_PARENT_POSITION, parentPosition);
        bundle.putInt("currentNumber", currentNumber);
        bundle.putInt("totalNumber", totalNumber);
        ClassroomPracticeFragment classroomPracticeFragment = new ClassroomPracticeFragment();
        classroomPracticeFragment.setArguments(bundle);
        return classroomPracticeFragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_daily_test;
    }

    /**
     * Every view is bound before setLineLayout runs, because that method configures mRecycleView,
     * which is only set here.
     */
    @Override
    protected void initView(View view) {
        mQuestionType = (BoldFontTextView) view.findViewById(R.id.mQuestionType);
        mQuestionNumber = (TextView) view.findViewById(R.id.mQuestionNumber);
        mQuestionTitle =  (BoldFontTextView)view.findViewById(R.id.mQuestionTitle);
        mRecycleView =  (RecyclerView)view.findViewById(R.id.mRecycleView);
        mCorrectAnswer = view.findViewById(R.id.mCorrectAnswer);
        mAnalysis = view.findViewById(R.id.mAnalysis);
        mAnalysisLayout = (LinearLayout) view.findViewById(R.id.mAnalysisLayout);
        mQuestionLayout = (LinearLayout) view.findViewById(R.id.mQuestionLayout);
        current_page = (TextView) view.findViewById(R.id.current_page);
        ok_btn = (Button) view.findViewById(R.id.ok_btn);
        setLineLayout();
    }

    @Override
    protected void initData() {
        // The host is cast to ClassroomPracticeActivity, so the cast fails under any other
        // activity; the question list comes from the host rather than from the arguments.
        mBasePracticeList = ((ClassroomPracticeActivity) getActivity()).getPracticeList();
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }

        // With an empty list nothing is filled in and the options list gets no adapter, but the
        // button listener below is still set.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit request goes through only when ClickUtil.isFastClick() returns true;
                // otherwise the click is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ((ClassroomPracticeActivity) getActivity()).submitExam();
            }
        });
    }

    /**
     * Lays the options out in a vertical list with nested scrolling disabled, and gives the list
     * focus once the views are bound.
     */
    private void setLineLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Fills the page for the question at mPosition and builds a fresh adapter on each call, which
     * lets onSubmitEvent rerun it to refresh a page already on screen.
     */
    private void initRecycleView() {
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) {
            return;
        }

        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent());
        }

        // The counter reads as current over total; for example, currentNumber 3 and totalNumber 10
        // show "3" and "/10".
        current_page.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);

        if (mBasePracticeBean.getRightChoice() != null)
            mCorrectAnswer.setText(mBasePracticeBean.getRightChoice());

        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }

        // An already answered question hides the confirm button and reveals the right choice and
        // analysis set above; otherwise both keep their layout defaults.
        if (mBasePracticeBean.isAnswer()) {
            ok_btn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }

        mSelfTestOptionsAdapter = new ClassroomPracticeOptionsAdapter(getActivity());
        //当是判断题的时候 设置选择类型为单选
        if (mBasePracticeBean.getType() == 1) {
            mQuestionType.setText("判断题");
            mSelfTestOptionsAdapter.setSelectMode(ClassroomPracticeOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else if (mBasePracticeBean.getType() == 2) {
            mQuestionType.setText("单选题");
            mSelfTestOptionsAdapter.setSelectMode(ClassroomPracticeOptionsAdapter.SelectMode.SINGLE_SELECT);

        } else {
            mQuestionType.setText("多选题");
            mSelfTestOptionsAdapter.setSelectMode(ClassroomPracticeOptionsAdapter.SelectMode.MULTI_SELECT);
            // In multiple choice the cap equals the option count, so every option may be ticked;
            // with no options, the adapter's own cap is left unchanged.
            if (mBasePracticeBean.getQuestionOptions() != null && mBasePracticeBean.getQuestionOptions().size() > 0) {
                mSelfTestOptionsAdapter.setMaxSelectedCount(mBasePracticeBean.getQuestionOptions().size());
            }
        }


        mSelfTestOptionsAdapter.setOnItemSingleSelectListener(new ClassroomPracticeOptionsAdapter.OnItemSingleSelectListener() {

            @Override
            public void onSelected(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean.QuestionOptionsBean questionOptionsBean, int position, boolean isSelected) {

                // The adapter is told which row was touched before anything is reported; only a
                // selection, not a deselection, shows the button and reports the answer, with null
                // for the multi list.
                mSelfTestOptionsAdapter.setPosition(position);
                if (isSelected) {
                    ok_btn.setVisibility(View.VISIBLE);
                    mSingle = questionOptionsBean.getOptionName();
                    ((ClassroomPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            mSingle,
                            null,
                            mBasePracticeBean.getRightChoice(), mPosition, "");
                }
            }
        });
        mSelfTestOptionsAdapter.setOnItemMultiSelectListener(new ClassroomPracticeOptionsAdapter.OnItemMultiSelectListener() {

            @Override
            public void onSelected(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean.QuestionOptionsBean questionOptionsBean, int position, boolean isSelected) {
                // For example, ticking A then C sends ["A","C"]. Unticking A removes it, sends
                // ["C"] and keeps the button shown. Unticking C as well empties the list and hides
                // the button.
                if (isSelected) {
                    ok_btn.setVisibility(View.VISIBLE);
                    mMultiples.add(questionOptionsBean.getOptionName());
                    ((ClassroomPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            "",
                            mMultiples,
                            mBasePracticeBean.getRightChoice(), mPosition, "");
                } else {
                    if (mMultiples != null || mMultiples.size() > 0) {
                        for (int i = 0; i < mMultiples.size(); i++) {
                            if (mMultiples.get(i).equals(questionOptionsBean.getOptionName())) {
                                mMultiples.remove(i);
                            }
                        }
                        if (DataUtils.isEmpty(mMultiples)) {
                            ok_btn.setVisibility(View.GONE);
                        } else {
                            ok_btn.setVisibility(View.VISIBLE);
                        }
                        ((ClassroomPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                                "",
                                mMultiples,
                                mBasePracticeBean.getRightChoice(), mPosition, "");
                    }
                }
            }
        });
        mSelfTestOptionsAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mSelfTestOptionsAdapter);
        mSelfTestOptionsAdapter.notifyDataSetChanged();

    }

    /**
     * Being sticky, an event posted before this page registered is still delivered; it is acted on
     * only while the page is created and not finishing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        if (isCreate() && !isFinish()) {
            if (event == null) {
                return;
            }

            // The event is passed to EventBusUtils.removeEvent as soon as it arrives, whether or
            // not this page then reloads; only the page the user can see rebuilds, and only when
            // the event reports an update.
            EventBusUtils.removeEvent(event);
            if (getUserVisibleHint() && event.isUpdate()) {
                mBasePracticeList = ((ClassroomPracticeActivity) getActivity()).getPracticeList();
                initRecycleView();
            }
        }
    }
}
