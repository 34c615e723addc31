/*
 * Displays one exam question, picked by index from the list held by the host
 * BaseExaminationActivity, and reports the user's choices back to that activity. newInstance
 * stores the list index, the displayed question number and the total in the arguments. initView
 * binds the views and gives the RecyclerView a vertical layout; initData then reads the arguments
 * and, if the list is non-empty, calls initRecycleView. That method fills the question text and
 * answers, restores a saved answer, and sets up a BaseExamAdapter whose selection listeners update
 * mSingle or mMultiples and call checkAnswerCompleted with the list index.
 */
package com.zalvivan.safetrain.ui.examination;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.examination.adapter.BaseExamAdapter;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseExaminationFragment extends BaseFragment {
    private BoldFontTextView mQuestionType, mQuestionTitle, mSelectAnswer, mCorrectAnswer, mAnalysis;
    private TextView mQuestionNumber, mCurrentNumberView;
    private RecyclerView mRecycleView;
    /**
     * mPosition indexes mBaseExamBeanList, while mCurrentNumber and mTotalNumber are only shown as
     * text, for example "3" and "/20".
     */
    private int mCurrentNumber, mPosition, mTotalNumber;
    private BaseExamAdapter mBaseExamAdapter;
    private BaseExamBean mBaseExamBean;
    /**
     * Starts as an empty list so the multi-select listener can add to it when no earlier answer
     * was restored; a restored answer replaces it.
     */
    private List<String> mMultiples = new ArrayList<>();
    private String mSingle;
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private LinearLayout mAnalysisLayout, mQuestionLayout;
    private List<BaseExamBean> mBaseExamBeanList = null;
    private BaseExamBean.QuestionBean mQuestionBean;

    /**
     * The position and the displayed number are passed separately, so the shown number need not
     * equal position plus one.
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

    @Override
    protected void initView(View view) {
        mQuestionType = (BoldFontTextView) view.findViewById(R.id.mQuestionType);
        mQuestionNumber = (TextView) view.findViewById(R.id.mQuestionNumber);
        mQuestionTitle = (BoldFontTextView) view.findViewById(R.id.mQuestionTitle);
        mRecycleView = (RecyclerView) view.findViewById(R.id.mRecycleView);
        mCorrectAnswer = (BoldFontTextView) view.findViewById(R.id.mCorrectAnswer);
        mAnalysis = (BoldFontTextView) view.findViewById(R.id.mAnalysis);
        mAnalysisLayout = (LinearLayout) view.findViewById(R.id.mAnalysisLayout);
        mQuestionLayout = (LinearLayout) view.findViewById(R.id.mQuestionLayout);
        mSelectAnswer = (BoldFontTextView) view.findViewById(R.id.mSelectAnswer);
        mCurrentNumberView = (TextView) view.findViewById(R.id.current_page);
        // The layout manager is set here, before initData, because initRecycleView attaches an
        // adapter to this RecyclerView and needs the bound views.
        setLineLayout();


    }

    private void setLineLayout() {
        LinearLayoutManager managerChannel = new LinearLayoutManager(getActivity());
        managerChannel.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(managerChannel);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // The host must be a BaseExaminationActivity, or this cast throws; the list is read from
        // the activity rather than passed in the arguments.
        mBaseExamBeanList = ((BaseExaminationActivity) getActivity()).getBaseExamBeanList();
        // Without arguments all three ints stay 0, so the first list entry is shown.
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);

        }
        // With an empty list nothing is filled in and the views keep their layout defaults.
        if (!DataUtils.isEmpty(mBaseExamBeanList)) {
            initRecycleView();
        }
    }


    private void initRecycleView() {
        //当前选中为第几题
        mBaseExamBean = mBaseExamBeanList.get(mPosition);
        if (mBaseExamBean == null)
            return;
        mQuestionBean = mBaseExamBean.getQuestion();
        if (mQuestionBean == null)
            return;
        // 问题内容
        if (mQuestionBean.getContent() != null)
            mQuestionTitle.setText(mQuestionBean.getContent());
        // 当前题号
        mCurrentNumberView.setText(mCurrentNumber + "");
        //总题号
        mQuestionNumber.setText("/" + mTotalNumber);
        // 正确答案
        if (mQuestionBean.getRightChoice() != null)
            mCorrectAnswer.setText(mQuestionBean.getRightChoice());
        // 我的答案
        if (mBaseExamBean.getAnswer() != null)
            mSelectAnswer.setText(mBaseExamBean.getAnswer());
        // 问题解析
        mAnalysis.setText(DataUtils.isEmpty(mQuestionBean.getAnalysis()) ? "暂无解析" : mQuestionBean.getAnalysis());
        //解析页面
        if (((BaseExaminationActivity) getActivity()).getExmaType() == 2) {
            // Exam type 2 shows the correct answer and analysis block and skips loading the saved
            // answer; every other type hides that block.
            mAnalysisLayout.setVisibility(View.VISIBLE);
        } else {
            mAnalysisLayout.setVisibility(View.GONE);
            // A saved answer goes into mSingle for types 1 and 2, and into mMultiples for all
            // other types, matching the mode chosen below.
            if (mBaseExamBean.getHasAnswered() == 1) {// 1 已答    0 未答
                if (mQuestionBean.getType() == 1 || mQuestionBean.getType() == 2) {
                    mSingle = mBaseExamBean.getAnswer();
                } else {
                    mMultiples = ToolUtil.getStringList(mBaseExamBean.getAnswer());
                }
            }

        }

        // The adapter also gets the exam type, so it sees the same mode that decided the analysis
        // block's visibility.
        mBaseExamAdapter = new BaseExamAdapter(getActivity());
        mBaseExamAdapter.setExamType(((BaseExaminationActivity) getActivity()).getExmaType());
        //1.判断，2.单选，其他多选
        if (mQuestionBean.getType() == 1) {
            mQuestionType.setText("判断题");
            mBaseExamAdapter.setSelectMode(BaseExamAdapter.SelectMode.SINGLE_SELECT);
        } else if (mQuestionBean.getType() == 2) {
            mQuestionType.setText("单选题");
            mBaseExamAdapter.setSelectMode(BaseExamAdapter.SelectMode.SINGLE_SELECT);
        } else {
            mQuestionType.setText("多选题");
            mBaseExamAdapter.setSelectMode(BaseExamAdapter.SelectMode.MULTI_SELECT);
            // The selection limit equals the option count, so with four options all four may be
            // chosen; with no options the adapter keeps its own default.
            if (!(mQuestionBean.getQuestionOptions() == null || mQuestionBean.getQuestionOptions().size() <= 0))
                mBaseExamAdapter.setMaxSelectedCount(mQuestionBean.getQuestionOptions().size());
        }

        mBaseExamAdapter.setOnItemSingleSelectListener(new BaseExamAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BaseExamBean.QuestionBean.QuestionOptionsBean questionOptionsBean, int position, boolean isOnSelected) {
                // The tapped position is passed to the adapter before isOnSelected is checked, so
                // it is recorded even on deselection; only a selection reports an answer.
                mBaseExamAdapter.setPosition(position);
                if (isOnSelected) {
                    // Single answers are reported with a null list, while multi answers below pass
                    // an empty string.
                    mSingle = questionOptionsBean.getOptionName();
                    ((BaseExaminationActivity) getActivity()).checkAnswerCompleted(mQuestionBean.getType(), mSingle, null, mQuestionBean.getRightChoice(), mPosition);
                }
            }
        });
        mBaseExamAdapter.setOnItemMultiSelectListener(new BaseExamAdapter.OnItemMultiSelectListener() {
            @Override
            public void onSelected(BaseExamBean.QuestionBean.QuestionOptionsBean questionOptionsBean, int position, boolean isOnSelected) {
                if (isOnSelected) {
                    // Removing an existing copy before the add keeps each option name at most once
                    // and moves it to the end; for example [A, C] with C tapped again becomes [A,
                    // C].
                    if (!(mMultiples == null || mMultiples.size() <= 0)) {
                        if (mMultiples.contains(questionOptionsBean.getOptionName())) {
                            mMultiples.remove(questionOptionsBean.getOptionName());
                        }
                    }

                    mMultiples.add(questionOptionsBean.getOptionName());

                    ((BaseExaminationActivity) getActivity()).checkAnswerCompleted(mQuestionBean.getType(), "", mMultiples, mQuestionBean.getRightChoice(), mPosition);
                } else {
                    if (mMultiples != null || mMultiples.size() > 0) {
                        for (int i = 0; i < mMultiples.size(); i++) {
                            if (mMultiples.get(i).equals(questionOptionsBean.getOptionName())) {
                                mMultiples.remove(i);
                            }
                        }
                        ((BaseExaminationActivity) getActivity()).checkAnswerCompleted(mQuestionBean.getType(), "", mMultiples, mQuestionBean.getRightChoice(), mPosition);
                    }

                }
            }
        });

        // The adapter gets the whole bean, with its options and saved answer, rather than only the
        // option list.
        mBaseExamAdapter.setBaseExamBean(mBaseExamBean);

        mRecycleView.setAdapter(mBaseExamAdapter);
        // The notify call comes after setAdapter, so the list is redrawn with the settings applied
        // above.
        mBaseExamAdapter.notifyDataSetChanged();

    }

    @Override
    protected int initLayout() {
        // Supplies the layout that initView searches for its views.
        return R.layout.fragment_post_pratice;
    }


}
