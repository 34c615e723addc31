/*
 * Shows one exam question as a page of the exam activity's pager and reports the user's choices
 * back to that activity. newInstance stores the question's index in the activity's shared list and
 * the "current/total" counter in the arguments. initView finds the views and sets up the option
 * list; initData must come after it, since it reads the list and arguments and then fills those
 * views. Taps on options update mSingle or mMultiples, and each change is passed to
 * checkAnswerCompleted with the question type, right choice and index. The host must be a
 * BaseExaminationActivity, because every call to it goes through a cast.
 */
package com.dev.safetrain.ui.examination;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.ui.examination.adapter.BaseExamAdapter;
import com.dev.safetrain.ui.examination.model.BaseExamBean;
import com.dev.safetrain.ui.selftest.fragment.BaseFragment;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseExaminationFragment extends BaseFragment {
    /**
     * Argument key for the index of this question in the activity's question list.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private BoldFontTextView mAnalysis;
    private LinearLayout mAnalysisLayout;
    private BaseExamAdapter mBaseExamAdapter;
    private BaseExamBean mBaseExamBean;
    private List<BaseExamBean> mBaseExamBeanList = null;
    private BoldFontTextView mCorrectAnswer;
    private int mCurrentNumber;
    /**
     * Option names chosen for a multiple-choice question. It starts empty so adding works before
     * any saved answer is loaded, and it is replaced by the parsed saved answer when one exists.
     */
    private List<String> mMultiples = new ArrayList<>();
    private int mPosition;
    private BaseExamBean.QuestionBean mQuestionBean;
    private LinearLayout mQuestionLayout;
    private BoldFontTextView mQuestionNumber;
    private BoldFontTextView mQuestionTitle;
    private BoldFontTextView mQuestionType;
    private RecyclerView mRecycleView;
    /**
     * Chosen option name for judgement and single-choice questions.
     */
    private String mSingle;
    private int mTotalNumber;

    /**
     * position picks the question from the list, while currentNumber and totalNumber are only
     * shown as text, e.g. 3 and 20 display "3/20".
     */
    public static BaseExaminationFragment newInstance(int position, int currentNumber, int totalNumber) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        BaseExaminationFragment fragment = new BaseExaminationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override // com.dev.safetrain.ui.selftest.fragment.BaseFragment
    protected void initView(View mainView) {
        this.mQuestionType = (BoldFontTextView) mainView.findViewById(R.id.mQuestionType);
        this.mQuestionNumber = (BoldFontTextView) mainView.findViewById(R.id.mQuestionNumber);
        this.mQuestionTitle = (BoldFontTextView) mainView.findViewById(R.id.mQuestionTitle);
        this.mRecycleView = (RecyclerView) mainView.findViewById(R.id.mRecycleView);
        this.mCorrectAnswer = (BoldFontTextView) mainView.findViewById(R.id.mCorrectAnswer);
        this.mAnalysis = (BoldFontTextView) mainView.findViewById(R.id.mAnalysis);
        this.mAnalysisLayout = (LinearLayout) mainView.findViewById(R.id.mAnalysisLayout);
        this.mQuestionLayout = (LinearLayout) mainView.findViewById(R.id.mQuestionLayout);
        setLineLayout();
    }

    @SuppressLint({"WrongConstant"})
    private void setLineLayout() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager's vertical orientation, passed as a raw int, hence the
        // WrongConstant suppression.
        mLinearLayoutManager.setOrientation(1);
        this.mRecycleView.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is off, so the list does not take part in a parent's nested scroll.
        this.mRecycleView.setNestedScrollingEnabled(false);
        this.mRecycleView.setFocusable(true);
        this.mRecycleView.setFocusableInTouchMode(true);
        this.mRecycleView.requestFocus();
    }

    @Override // com.dev.safetrain.ui.selftest.fragment.BaseFragment
    protected void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        this.mBaseExamBeanList = ((BaseExaminationActivity) getActivity()).getBaseExamBeanList();
        // Without arguments all three ints stay 0, so the first question is shown with the counter
        // "0/0".
        if (getArguments() != null) {
            this.mCurrentNumber = getArguments().getInt("currentNumber");
            this.mTotalNumber = getArguments().getInt("totalNumber");
            this.mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // A null or empty list skips building the page, leaving the views as the layout defines
        // them.
        if (!DataUtils.isEmpty(this.mBaseExamBeanList)) {
            initRecycleView();
        }
    }

    private void initRecycleView() {
        // mPosition must be below the list size, or get throws IndexOutOfBoundsException.
        this.mBaseExamBean = this.mBaseExamBeanList.get(this.mPosition);
        if (this.mBaseExamBean != null) {
            this.mQuestionBean = this.mBaseExamBean.getQuestion();
            if (this.mQuestionBean != null) {
                if (this.mQuestionBean.getContent() != null) {
                    this.mQuestionTitle.setText(this.mQuestionBean.getContent());
                }
                // The counter is set even when the question text is null.
                this.mQuestionNumber.setText(this.mCurrentNumber + "/" + this.mTotalNumber);
                if (this.mQuestionBean.getRightChoice() != null) {
                    this.mCorrectAnswer.setText(this.mQuestionBean.getRightChoice());
                }
                if (this.mQuestionBean.getAnalysis() != null) {
                    this.mAnalysis.setText(this.mQuestionBean.getAnalysis());
                }
                // Exam type 2 shows the analysis block and restores no earlier answer. Other types
                // hide it and, when hasAnswered is 1, restore the saved answer: types 1 and 2 keep
                // the raw string, and any other type has it split into a list by ToolUtil.
                if (((BaseExaminationActivity) getActivity()).getExmaType() == 2) {
                    this.mAnalysisLayout.setVisibility(0);
                } else {
                    this.mAnalysisLayout.setVisibility(8);
                    if (this.mBaseExamBean.getHasAnswered() == 1) {
                        if (this.mQuestionBean.getType() == 1 || this.mQuestionBean.getType() == 2) {
                            this.mSingle = this.mBaseExamBean.getAnswer();
                        } else {
                            this.mMultiples = ToolUtil.getStringList(this.mBaseExamBean.getAnswer());
                        }
                    }
                }
                this.mBaseExamAdapter = new BaseExamAdapter(getActivity());
                this.mBaseExamAdapter.setExamType(((BaseExaminationActivity) getActivity()).getExmaType());
                // Type 1 is labelled as a true/false question and type 2 as single choice; any
                // other value is treated as multiple choice.
                if (this.mQuestionBean.getType() == 1) {
                    this.mQuestionType.setText("判断题");
                    this.mBaseExamAdapter.setSelectMode(BaseExamAdapter.SelectMode.SINGLE_SELECT);
                } else if (this.mQuestionBean.getType() == 2) {
                    this.mQuestionType.setText("单选题");
                    this.mBaseExamAdapter.setSelectMode(BaseExamAdapter.SelectMode.SINGLE_SELECT);
                } else {
                    this.mQuestionType.setText("多选题");
                    this.mBaseExamAdapter.setSelectMode(BaseExamAdapter.SelectMode.MULTI_SELECT);
                    if (this.mQuestionBean.getQuestionOptions() != null) {
                        // The cap equals the option count, so every option can be selected; with
                        // null options no cap is set.
                        this.mBaseExamAdapter.setMaxSelectedCount(this.mQuestionBean.getQuestionOptions().size());
                    }
                }
                this.mBaseExamAdapter.setOnItemSingleSelectListener(new BaseExamAdapter.OnItemSingleSelectListener() {

                    @Override // com.dev.safetrain.ui.examination.adapter.BaseExamAdapter.OnItemSingleSelectListener
                    public void onSelected(BaseExamBean.QuestionBean.QuestionOptionsBean questionOptionsBean, int position, boolean isChecked) {
                        // The adapter is told the tapped position even on an uncheck, but only a
                        // check is reported, with a null multi-select list.
                        BaseExaminationFragment.this.mBaseExamAdapter.setPosition(position);
                        if (isChecked) {
                            BaseExaminationFragment.this.mSingle = questionOptionsBean.getOptionName();
                            ((BaseExaminationActivity) BaseExaminationFragment.this.getActivity()).checkAnswerCompleted(BaseExaminationFragment.this.mQuestionBean.getType(), BaseExaminationFragment.this.mSingle, null, BaseExaminationFragment.this.mQuestionBean.getRightChoice(), BaseExaminationFragment.this.mPosition);
                        }
                    }
                });
                this.mBaseExamAdapter.setOnItemMultiSelectListener(new BaseExamAdapter.OnItemMultiSelectListener() {

                    @Override // com.dev.safetrain.ui.examination.adapter.BaseExamAdapter.OnItemMultiSelectListener
                    public void onSelected(BaseExamBean.QuestionBean.QuestionOptionsBean questionOptionsBean, int position, boolean isChecked) {
                        if (isChecked) {
                            if (!(BaseExaminationFragment.this.mMultiples == null || BaseExaminationFragment.this.mMultiples.size() <= 0 || !BaseExaminationFragment.this.mMultiples.contains(questionOptionsBean.getOptionName()))) {
                                // Drop the existing entry so the option is not stored twice
                                BaseExaminationFragment.this.mMultiples.remove(questionOptionsBean.getOptionName());
                            }
                            // The name is always appended, so re-checking moves it to the end:
                            // with ["A","C"], checking "A" removes it and then appends it, giving
                            // ["C","A"].
                            BaseExaminationFragment.this.mMultiples.add(questionOptionsBean.getOptionName());
                            ((BaseExaminationActivity) BaseExaminationFragment.this.getActivity()).checkAnswerCompleted(BaseExaminationFragment.this.mQuestionBean.getType(), "", BaseExaminationFragment.this.mMultiples, BaseExaminationFragment.this.mQuestionBean.getRightChoice(), BaseExaminationFragment.this.mPosition);
                        } else if (BaseExaminationFragment.this.mMultiples != null) {
                            // Unchecking removes entries equal to the option's name, then reports
                            // the shortened list, which may be empty.
                            for (int i = 0; i < BaseExaminationFragment.this.mMultiples.size(); i++) {
                                if (((String) BaseExaminationFragment.this.mMultiples.get(i)).equals(questionOptionsBean.getOptionName())) {
                                    BaseExaminationFragment.this.mMultiples.remove(i);
                                }
                            }
                            ((BaseExaminationActivity) BaseExaminationFragment.this.getActivity()).checkAnswerCompleted(BaseExaminationFragment.this.mQuestionBean.getType(), "", BaseExaminationFragment.this.mMultiples, BaseExaminationFragment.this.mQuestionBean.getRightChoice(), BaseExaminationFragment.this.mPosition);
                        }
                    }
                });
                // The bean is handed over after the mode and listeners are set; attaching the
                // adapter and notifying then draws the options.
                this.mBaseExamAdapter.setBaseExamBean(this.mBaseExamBean);
                this.mRecycleView.setAdapter(this.mBaseExamAdapter);
                this.mBaseExamAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override // com.dev.safetrain.ui.selftest.fragment.BaseFragment
    protected int initLayout() {
        // Layout inflated for each question page.
        return R.layout.fragment_post_pratice;
    }
}
