/*
 * Shows one question from the host activity's wrong-question list and reports each answer change
 * back to that activity. The list index and the "current / total" page numbers come from the
 * fragment arguments, and the list itself is read from WrongQuestionBookActivity, so the host must
 * be that activity or the casts fail. initRecycleView fills the question text, answer and
 * analysis, then builds an options adapter in single or multi select mode. Every selection change
 * calls checkAnswerCompleted, and the confirm button calls submitExam with the question type and
 * whether anything is chosen. A sticky SubmitEvent re-reads the list and rebuilds the visible
 * page.
 */
package com.zalvivan.safetrain.ui.wrongbook.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.selftest.adapter.SelfTestOptionsAdapter;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.WrongQuestionBookActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 答题页面
 */
public class WrongBookFragment extends BaseFragment {

    /**
     * Argument key for the index of this question within the activity's shared practice list.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";

    private BoldFontTextView mQuestionType, mQuestionTitle, mCorrectAnswer, mAnalysis;
    private TextView mCurrentNumberView, mQuestionNumber;
    private Button mOkBtn;//确定按钮
    private RecyclerView mRecycleView;//答案选项View
    private SelfTestOptionsAdapter mSelfTestOptionsAdapter;
    private int mExamType;
    private int mCurrentNumber;
    private int mTotalNumber;
    /**
     * Collects the option names picked on a multi-choice question; this same list is handed to the
     * activity after every change.
     */
    private List<String> mMultiples = new ArrayList<>();//多选题答案
    /**
     * Index into mBasePracticeList; read from the arguments in initData.
     */
    private int mPosition;
    private BasePracticeBean mBasePracticeBean;
    private String mSingle;
    private List<BasePracticeBean> mBasePracticeList = null;
    private LinearLayout mAnalysisLayout;
    /**
     * Becomes true once any option is picked. In multi mode it drops back to false when the last
     * option is cleared; in single mode nothing here resets it. It is passed to submitExam.
     */
    private boolean mIsSelect = false;


    /**
     * Stores the three ints as arguments so initData can read them back. For example,
     * newInstance(2, 3, 10) shows the list entry at index 2 and labels the page "3" and "/10".
     */
    public static WrongBookFragment newInstance(int ParentPosition,
                                                int currentNumber,
                                                int totalNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_PARENT_POSITION, ParentPosition);
        bundle.putInt("currentNumber", currentNumber);
        bundle.putInt("totalNumber", totalNumber);
        WrongBookFragment fragment = new WrongBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_wrong_book_test;
    }

    @Override
    protected void initView(View view) {
        mQuestionType = view.findViewById(R.id.mQuestionType);
        mCurrentNumberView = view.findViewById(R.id.current_page);
        mQuestionNumber = view.findViewById(R.id.mQuestionNumber);
        mQuestionTitle = view.findViewById(R.id.mQuestionTitle);
        mRecycleView = view.findViewById(R.id.mRecycleView);
        mCorrectAnswer = view.findViewById(R.id.mCorrectAnswer);
        mAnalysis = view.findViewById(R.id.mAnalysis);
        mAnalysisLayout = view.findViewById(R.id.mAnalysisLayout);
        mOkBtn = view.findViewById(R.id.check_analysis);
        // Needs mRecycleView, so it must run after the view lookups above.
        setLineLayout();
    }

    @Override
    protected void initData() {
        // The list is read before the arguments. If the arguments are null, the three ints stay 0
        // and index 0 is shown.
        mBasePracticeList = ((WrongQuestionBookActivity) getActivity()).getPracticeList();
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // Rendering runs only when DataUtils.isEmpty reports data; the button listener below is
        // attached either way.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any click for which ClickUtil.isFastClick returns false is dropped before
                // submitting.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ((WrongQuestionBookActivity) getActivity())
                        .submitExam(mExamType,mIsSelect);
            }
        });
    }

    /**
     * Sets up a vertical list with nested scrolling off and gives it focus.
     */
    private void setLineLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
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

    private void initRecycleView() {
        // If mPosition is beyond the list, this throws IndexOutOfBoundsException. A null entry
        // stops the build and leaves the views as they were.
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) {
            return;
        }
        mExamType = mBasePracticeBean.getType();
        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent());
        }
        mCurrentNumberView.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);
        if (mBasePracticeBean.getRightChoice() != null) {
            mCorrectAnswer.setText(mBasePracticeBean.getRightChoice());
        }

        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }

        // A question already answered hides the confirm button and shows the analysis. Nothing
        // here reverses this on a later rebuild.
        if (mBasePracticeBean.isAnswer()) {
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }

        // A fresh adapter is made on every call, so a rebuild from onSubmitEvent also replaces the
        // listeners and the adapter's selection state.
        mSelfTestOptionsAdapter = new SelfTestOptionsAdapter(getActivity());

        // Type codes: 1 is true/false and 2 is single choice, both single-select. Any other value
        // is treated as multiple choice.
        if (mBasePracticeBean.getType() == 1) {//判断题
            mQuestionType.setText("判断题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else if (mBasePracticeBean.getType() == 2) {//单选题
            mQuestionType.setText("单选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else {//多选题
            mQuestionType.setText("多选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.MULTI_SELECT);
            if (mBasePracticeBean.getQuestionOptions() != null &&
                    mBasePracticeBean.getQuestionOptions().size() > 0) {
                // The selection cap equals the option count, so every option can be picked. With
                // no options, the adapter keeps its own default.
                mSelfTestOptionsAdapter.setMaxSelectedCount(mBasePracticeBean.getQuestionOptions().size());
            }
        }

        mSelfTestOptionsAdapter.setOnItemSingleSelectListener(new SelfTestOptionsAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean questionOptionsBean, int position, boolean isSelected) {
                // The adapter position is updated on every callback, before the isSelected check.
                mSelfTestOptionsAdapter.setPosition(position);
                // Only picking is reported; a deselect in single mode leaves mSingle and mIsSelect
                // unchanged.
                if (isSelected) {
                    mIsSelect = true;
                    mSingle = questionOptionsBean.getOptionName();
                    ((WrongQuestionBookActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            mSingle, null, mBasePracticeBean.getRightChoice(), mPosition,"");
                }
            }
        });


        mSelfTestOptionsAdapter.setOnItemMultiSelectListener(new SelfTestOptionsAdapter.OnItemMultiSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean questionOptionsBean, int position, boolean isSelected) {
                if (isSelected) {
                    mIsSelect = true;
                    // A pick appends the option name, and the whole current list is then reported
                    // with an empty single answer.
                    mMultiples.add(questionOptionsBean.getOptionName());
                    ((WrongQuestionBookActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            "", mMultiples, mBasePracticeBean.getRightChoice(), mPosition,"");
                } else {
                    // Drops every entry equal to the deselected option's name. For example,
                    // ["A","C"] with A cleared becomes ["C"].
                    if (mMultiples != null || mMultiples.size() > 0) {
                        for (int i = 0; i < mMultiples.size(); i++) {
                            if (mMultiples.get(i).equals(questionOptionsBean.getOptionName())) {
                                mMultiples.remove(i);
                            }
                        }
                    }

                    // Once the last option is cleared, mIsSelect goes false. The empty list is
                    // still reported so the activity sees the current state.
                    if (DataUtils.isEmpty(mMultiples)) {
                        mIsSelect = false;
                    }
                    ((WrongQuestionBookActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            "", mMultiples, mBasePracticeBean.getRightChoice(), mPosition,"");
                }
            }
        });

        // The bean is given to the adapter before it is attached, so the first layout pass already
        // has the options.
        mSelfTestOptionsAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mSelfTestOptionsAdapter);
        mSelfTestOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * Sticky delivery on the main thread means an event posted before registration still arrives.
     * The isCreate/isFinish guard skips fragments whose views are not ready or are finishing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent submitEvent) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (submitEvent != null) {
            // The event is removed as soon as it is handled, even when this fragment is not
            // visible and ignores it.
            EventBusUtils.removeEvent(submitEvent);
            // Only the page the user currently sees re-reads the list and rebuilds, and only when
            // the event carries the update flag.
            if (getUserVisibleHint()) {
                if (submitEvent.isUpdate()) {
                    mBasePracticeList = ((WrongQuestionBookActivity) getActivity()).getPracticeList();
                    initRecycleView();
                }
            }
        }
    }
}
