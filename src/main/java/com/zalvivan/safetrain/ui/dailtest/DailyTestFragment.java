/*
 * Shows one daily-practice question as a page: its type, a position label such as "3/10", its text
 * and its selectable options, plus the correct answer and analysis once it is answered. The
 * question is taken by index from the list owned by the hosting DailyTestActivity, so the fragment
 * must be attached to that activity. Each selection or deselection reports the current answer to
 * the activity through checkAnswerCompleted, and the OK button asks the activity to submitExam. A
 * sticky SubmitEvent with its update flag set makes the page reload the list and redraw in its
 * answered state.
 */
package com.zalvivan.safetrain.ui.dailtest;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.selftest.adapter.SelfTestOptionsAdapter;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日一练  练习题目Fragment
 */
public class DailyTestFragment extends BaseFragment {

    //正确答案
    private BoldFontTextView mCorrectAnswer;
    //解析
    private BoldFontTextView mAnalysis;

    private LinearLayout mAnalysisLayout;

    private LinearLayout mQuestionLayout;
    //当前第几题
    private int mCurrentNumber;
    //总的答题数量
    private int mTotalNumber;

    private static final String TAG_PARENT_POSITION = "ParentPosition";

    private int mPosition;

    private BoldFontTextView mQuestionType;

    private BoldFontTextView mQuestionNumber;

    private BoldFontTextView mQuestionTitle;

    private RecyclerView mRecycleView;

    /**
     * Holds the option names picked so far for a multiple-choice question, in the order they were
     * picked. The whole list is passed to the activity on every change.
     */
    private List<String> mMultiples = new ArrayList<>();

    private SelfTestOptionsAdapter mSelfTestOptionsAdapter;

    //当前题目的数据
    private BasePracticeBean mBasePracticeBean;

    /**
     * Refers to the list held by DailyTestActivity; it stays null until initData fetches it.
     */
    private List<BasePracticeBean> mBasePracticeList = null;

    /**
     * The last chosen single-choice option name. It is only sent to the activity and is never
     * reset here.
     */
    private String mSingle;

    // 确定：提交本题，由 DailyTestActivity.submitExam 判分
    private Button mOkBtn;

    /**
     * parentPosition is the index into the activity's practice list, while currentNumber and
     * totalNumber only feed the label. For example, (2, 3, 10) shows the list's item at index 2
     * labelled "3/10".
     */
    public static DailyTestFragment newInstance(int parentPosition, int currentNumber, int totalNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_PARENT_POSITION, parentPosition);
        bundle.putInt("currentNumber", currentNumber);
        bundle.putInt("totalNumber", totalNumber);
        DailyTestFragment fragment = new DailyTestFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_post_pratice;
    }

    @Override
    protected void initView(View rootView) {
        mQuestionType = (BoldFontTextView) rootView.findViewById(R.id.mQuestionType);
        mQuestionNumber = (BoldFontTextView) rootView.findViewById(R.id.mQuestionNumber);
        mQuestionTitle = (BoldFontTextView) rootView.findViewById(R.id.mQuestionTitle);
        mRecycleView = (RecyclerView) rootView.findViewById(R.id.mRecycleView);
        mCorrectAnswer = (BoldFontTextView) rootView.findViewById(R.id.mCorrectAnswer);
        mAnalysis = (BoldFontTextView) rootView.findViewById(R.id.mAnalysis);
        mAnalysisLayout = (LinearLayout) rootView.findViewById(R.id.mAnalysisLayout);
        mQuestionLayout = (LinearLayout) rootView.findViewById(R.id.mQuestionLayout);
        mOkBtn = (Button) rootView.findViewById(R.id.ok_btn);
        setLineLayout();
    }

    @Override
    protected void initData() {
        // The cast requires this fragment to be hosted by DailyTestActivity.
        mBasePracticeList = ((DailyTestActivity) getActivity()).getPracticeList();

        // Without arguments all three ints stay 0, so the list's first item is shown and labelled
        // "0/0".
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // With an empty or missing list no question is filled in, but the OK button below is still
        // wired.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit goes ahead only when ClickUtil.isFastClick returns true; otherwise
                // the tap is ignored.
                if (!ClickUtil.isFastClick()) return;
                ((DailyTestActivity) getActivity()).submitExam();
            }
        });
    }

    /**
     * Called from initView before any adapter exists, so the vertical layout manager is already in
     * place when initRecycleView sets the adapter.
     */
    @SuppressLint("WrongConstant")
    private void setLineLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }

    private void initRecycleView() {
        //获取当前题目的数据
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        // mPosition must be a valid index into the list, or get throws. A null entry leaves the
        // page's views unfilled.
        if (mBasePracticeBean == null) {
            return;
        }
        //题目的问题(题目的标题)
        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent() + "");
        }

        //第几题/总共几题
        mQuestionNumber.setText(mCurrentNumber + "/" + mTotalNumber);
        //设置正确答案
        if (mBasePracticeBean.getRightChoice() != null) {
            mCorrectAnswer.setText(mBasePracticeBean.getRightChoice());
        }
        //设置对应的解析
        if (mBasePracticeBean.isAnswer()) {
        }
        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }
        //已作答且答错时显示解析布局
        if (mBasePracticeBean.isAnswer()) {
            // Once the question is answered, the OK button is hidden and the analysis shows only
            // when the answer was wrong. For an unanswered question both views keep their current
            // visibility.
            mOkBtn.setVisibility(View.GONE);
            if (mBasePracticeBean.isCorrect()) {
                mAnalysisLayout.setVisibility(View.GONE);
            } else {
                mAnalysisLayout.setVisibility(View.VISIBLE);
            }
        }

        // A fresh adapter is built on every call, so a redraw after a SubmitEvent replaces the old
        // adapter together with its listeners.
        mSelfTestOptionsAdapter = new SelfTestOptionsAdapter(getActivity());
        // A new list, not clear(): an answered question's bean still holds the old one.
        mMultiples = new ArrayList<>();
        //设置显示的类型（单选题、多选题、判断题）
        if (mBasePracticeBean.getType() == 1) {
            // Types 1 and 2 both allow a single choice; any other type value is treated as
            // multiple choice.
            mQuestionType.setText("判断题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else if (mBasePracticeBean.getType() == 2) {
            mQuestionType.setText("单选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else {
            mQuestionType.setText("多选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.MULTI_SELECT);
            // The selection cap equals the option count, so four options allow up to four picks.
            // When there are no options, no cap is set here.
            if (mBasePracticeBean.getQuestionOptions() != null && mBasePracticeBean.getQuestionOptions().size() > 0) {
                mSelfTestOptionsAdapter.setMaxSelectedCount(mBasePracticeBean.getQuestionOptions().size());
            }
        }

        mSelfTestOptionsAdapter.setOnItemSingleSelectListener(new SelfTestOptionsAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean multiSelectModel, int selectedIndex, boolean isSelected) {
                // The adapter is told the chosen index first. A selection sends the single answer
                // with a null list, while a deselection in single mode reports nothing.
                mSelfTestOptionsAdapter.setPosition(selectedIndex);
                if (isSelected) {
                    mOkBtn.setVisibility(View.VISIBLE);
                    mSingle = multiSelectModel.getOptionName();
                    ((DailyTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null,
                            mBasePracticeBean.getRightChoice(), mPosition, "");
                }
            }
        });

        mSelfTestOptionsAdapter.setOnItemMultiSelectListener(new SelfTestOptionsAdapter.OnItemMultiSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean multiSelectModel, int selectedIndex, boolean isSelected) {
                if (isSelected) {
                    mOkBtn.setVisibility(View.VISIBLE);
                    // Each pick appends its option name and sends the whole list. For example,
                    // picking A and then C sends [A] and then [A, C].
                    mMultiples.add(multiSelectModel.getOptionName());
                    ((DailyTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), "", mMultiples,
                            mBasePracticeBean.getRightChoice(), mPosition, "");
                } else {
                    // A deselection removes entries with that option name and sends the list
                    // again, so unpicking A from [A, C] sends [C].
                    if (mMultiples != null || mMultiples.size() > 0) {
                        for (int i = 0; i < mMultiples.size(); i++) {
                            if (mMultiples.get(i).equals(multiSelectModel.getOptionName())) {
                                mMultiples.remove(i);
                            }
                        }
                        ((DailyTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), "", mMultiples,
                                mBasePracticeBean.getRightChoice(), mPosition, "");
                    }
                }
            }
        });

        // The adapter receives the question before it is attached to the RecyclerView, and
        // notifyDataSetChanged makes it bind from that data.
        mSelfTestOptionsAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mSelfTestOptionsAdapter);
        mSelfTestOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * 监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSubmitEvent(SubmitEvent event) {
        // Because the subscription is sticky, the last posted event can arrive as soon as the
        // fragment registers. The call returns early unless isCreate() is true and isFinish() is
        // false. An accepted event is then removed through EventBusUtils.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // Only an update event refreshes the page. The list is fetched again from the activity and
        // the page is rebuilt, which applies the answered-state visibility set in initRecycleView.
        if (event.isUpdate()) {
            mBasePracticeList = ((DailyTestActivity) getActivity()).getPracticeList();
            initRecycleView();
        }
    }

}
