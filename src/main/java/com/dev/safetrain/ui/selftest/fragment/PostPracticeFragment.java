/*
 * Shows one practice question inside PostPracticeActivity: its number out of the total, its text,
 * the correct answer, the analysis and a list of options, and reports each option pick back to the
 * activity for checking. newInstance stores the question's index and its display numbers in the
 * arguments. initData takes the question list from the host activity and fills the views that
 * initView found for the stored index. A single pick is sent as one option name, and multiple
 * picks are sent as the running list kept in mMultiples. A sticky SubmitEvent makes the fragment
 * reload the list from the activity and redraw the same question.
 */
package com.dev.safetrain.ui.selftest.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.ui.selftest.PostPracticeActivity;
import com.dev.safetrain.ui.selftest.adapter.SelfTestOptionsAdapter;
import com.dev.safetrain.ui.selftest.event.SubmitEvent;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostPracticeFragment extends BaseFragment {
    /**
     * Bundle key for the question's index in the activity's list; newInstance stores its type
     * parameter under it and initData reads it back into mPosition.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";

    private BoldFontTextView mQuestionType;
    private BoldFontTextView mQuestionNumber;
    private BoldFontTextView mQuestionTitle;
    private RecyclerView mRecycleView;
    private BoldFontTextView mCorrectAnswer;
    private BoldFontTextView mAnalysis;
    private LinearLayout mAnalysisLayout;

    private LinearLayout mQuestionLayout;
    private SelfTestOptionsAdapter mSelfTestOptionsAdapter;

    private int mCurrentNumber;
    private int mTotalNumber;
    /**
     * Name of the last option picked on a single-select question.
     */
    private String mSingle;
    /**
     * Option names currently ticked on a multiple-choice question: added on select, removed on
     * deselect, and the whole list is passed to the activity after every change.
     */
    private List<String> mMultiples = new ArrayList<>();
    /**
     * Question list shared with the host activity; stays null until initData or onSubmitEvent
     * fetches it.
     */
    private List<BasePracticeBean> mBasePracticeList = null;
    //当前位置
    private int mPosition;
    /**
     * Question shown at mPosition; the option listeners read its type and right choice when
     * reporting an answer.
     */
    private BasePracticeBean mBasePracticeBean;


    /**
     * type is used as the index into the practice list, while currentNumber and totalNumber only
     * feed the label; e.g. newInstance(0, 1, 20) shows the first question as "1/20".
     */
    public static PostPracticeFragment newInstance(int type, int currentNumber, int totalNumber) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, type);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        PostPracticeFragment fragment = new PostPracticeFragment();
        fragment.setArguments(args);
        return fragment;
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

        setLineLayout();

    }

    @Override
    protected void initData() {
        // The cast means the fragment only works hosted in PostPracticeActivity; any other host
        // throws ClassCastException.
        mBasePracticeList = ((PostPracticeActivity) getActivity()).getPracticeList();
        // Without arguments all three ints stay 0, so the first question is shown labelled "0/0".
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // With an empty list nothing is drawn and the views keep their layout defaults.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
    }

    /**
     * 直线布局
     */
    @SuppressLint("WrongConstant")
    private void setLineLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        // Nested scrolling is off so the options do not scroll on their own inside an enclosing
        // scroll view.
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
     * 选项
     */
    private void initRecycleView() {
        // get throws IndexOutOfBoundsException if mPosition lies outside the list.
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (null == mBasePracticeBean) {
            return;
        }
        // Null fields leave the text already on screen, which matters when onSubmitEvent redraws
        // an existing view.
        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent());
        }
        // e.g. mCurrentNumber 3 and mTotalNumber 10 give "3/10".
        mQuestionNumber.setText(mCurrentNumber + "/" + mTotalNumber);

        if (mBasePracticeBean.getRightChoice() != null) {
            mCorrectAnswer.setText(mBasePracticeBean.getRightChoice());
        }
        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }
        // The analysis is shown only for an answered question that was wrong; for an unanswered
        // one its visibility is left as it was.
        if (mBasePracticeBean.isAnswer()) {
            if (mBasePracticeBean.isCorrect()) {
                mAnalysisLayout.setVisibility(View.GONE);
            } else {
                mAnalysisLayout.setVisibility(View.VISIBLE);
            }
        }

        // A new adapter is built on every call, so a redraw after a submit replaces the previous
        // one and its listeners.
        mSelfTestOptionsAdapter = new SelfTestOptionsAdapter(getActivity());
        // Type 1 (true/false) and type 2 (single choice) both allow one pick; every other type
        // value is treated as multiple choice.
        if (mBasePracticeBean.getType() == 1) {
            mQuestionType.setText("判断题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else if (mBasePracticeBean.getType() == 2) {
            mQuestionType.setText("单选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);

        } else {
            mQuestionType.setText("多选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.MULTI_SELECT);
            // The cap equals the option count so every option can be ticked; with no options the
            // adapter's own cap is left unchanged.
            if (mBasePracticeBean.getQuestionOptions() != null &&
                    mBasePracticeBean.getQuestionOptions().size() > 0) {
                mSelfTestOptionsAdapter.setMaxSelectedCount(mBasePracticeBean.getQuestionOptions().size());
            }
        }

        mSelfTestOptionsAdapter.setOnItemSingleSelectListener(new SelfTestOptionsAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean bean, int prosition, boolean isSelect) {
                // The clicked row is recorded in the adapter before the answer is reported.
                mSelfTestOptionsAdapter.setPosition(prosition);
                // Deselecting a single-select option reports nothing to the activity.
                if (isSelect) {
                    mSingle = bean.getOptionName();
                    ((PostPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            mSingle, null, mBasePracticeBean.getRightChoice(), mPosition);
                }

            }
        });
        mSelfTestOptionsAdapter.setOnItemMultiSelectListener(new SelfTestOptionsAdapter.OnItemMultiSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean bean, int position, boolean isSelect) {
                if (isSelect) {
                    // The picked name is appended and the full list is sent with an empty single
                    // answer.
                    mMultiples.add(bean.getOptionName());
                    ((PostPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            "", mMultiples, mBasePracticeBean.getRightChoice(), mPosition);
                } else if (mMultiples != null) {
                    // Walking backwards lets remove(i) run without skipping entries and drops
                    // every copy of the name; e.g. ["A","C","A"] with "A" deselected leaves ["C"].
                    for (int i = mMultiples.size() - 1; i >= 0; i--) {
                        if (mMultiples.get(i).equals(bean.getOptionName())) {
                            mMultiples.remove(i);
                        }
                    }
                    ((PostPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            "", mMultiples, mBasePracticeBean.getRightChoice(), mPosition);
                }
            }
        });

        // Hands the adapter the question whose options it lists, then attaches it to the list and
        // redraws.
        mSelfTestOptionsAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mSelfTestOptionsAdapter);
        mSelfTestOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * 提交回来-更新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSubmitEvent(SubmitEvent submitEvent) {
        // Events are ignored when isCreate() is false or isFinish() is true.
        if (!isCreate() || isFinish()) {
            return;
        }

        if (submitEvent == null) {
            return;
        }

        // The sticky copy is removed so a subscriber that registers later does not get this same
        // event again.
        EventBusUtils.removeEvent(submitEvent);

        // Only an event flagged as an update reloads the list from the activity and redraws this
        // fragment's question.
        if (submitEvent.isUpdate()) {
            mBasePracticeList = ((PostPracticeActivity) getActivity()).getPracticeList();
            initRecycleView();
        }


    }
}
