/*
 * Shows one short-answer question, taken from the hosting BaseExaminationActivity's list at the
 * index passed as ParentPosition, with a "current/total" counter. How the answer areas appear
 * depends on the host's getExmaType(). Mode 2 shows the stored answer, the reference answer and
 * the analysis. Mode 3 hides all three along with the edit control. Any other mode lets the user
 * edit the answer in EditAnswerActivity, which is opened for a result. setAnswer shows the
 * returned text and reports it to the host under question code 5 together with this position.
 */
package com.zalvivan.safetrain.ui.examination;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.utils.DataUtils;

import java.util.List;

/**
 * 简答题
 */
public class ShortAnswerFragment extends BaseFragment {

    private BoldFontTextView mQuestionType, mQuestionContent, answer, referenceAnswer, problemAnalysis;
    private TextView mQuestionNumber, mCurrentNumberView;
    private LinearLayout editAnswer, referenceAnswerLayout, problemAnalysisLayout,myAnswerLayout;

    private int mPosition;
    private List<BaseExamBean> mBaseExamBeanList = null;
    private BaseExamBean mBaseExamBean = null;
    private BaseExamBean.QuestionBean mQuestionBean = null;
    //当前第几题
    private int mCurrentNumber;
    //总共多少题
    private int mTotalNumber;


    /**
     * Stores the list index and the display numbers in the arguments, and initData reads them back
     * from there.
     */
    public static ShortAnswerFragment newInstance(int parentPosition, int currentNumber, int totalNumber) {

        Bundle args = new Bundle();
        ShortAnswerFragment shortAnswerFragment = new ShortAnswerFragment();
        args.putInt("ParentPosition", parentPosition);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        shortAnswerFragment.setArguments(args);
        return shortAnswerFragment;
    }

    @Override
    public void initView(View view) {
        mQuestionType = view.findViewById(R.id.mQuestionType);
        mQuestionNumber = view.findViewById(R.id.mQuestionNumber);
        editAnswer = view.findViewById(R.id.editAnswer);
        answer = view.findViewById(R.id.answer);
        referenceAnswer = view.findViewById(R.id.referenceAnswer);
        referenceAnswerLayout = view.findViewById(R.id.referenceAnswerLayout);
        problemAnalysis = view.findViewById(R.id.problemAnalysis);
        problemAnalysisLayout = view.findViewById(R.id.problemAnalysisLayout);
        mQuestionContent = view.findViewById(R.id.mQuestionContent);
        myAnswerLayout = view.findViewById(R.id.myAnswerLayout);
        mCurrentNumberView = view.findViewById(R.id.current_page);

    }

    @Override
    public int initLayout() {
        return R.layout.fragment_short_answer;
    }

    @Override
    public void initData() {
        // The host must be a BaseExaminationActivity; with any other activity the cast throws
        // ClassCastException.
        mBaseExamBeanList = ((BaseExaminationActivity) getActivity()).getBaseExamBeanList();
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt("ParentPosition");
        }
        // Without arguments the index defaults to 0. The index must lie within the host list,
        // otherwise get throws.
        mBaseExamBean = mBaseExamBeanList.get(mPosition);
        // A null entry or a null question stops setup early, so the text fields and the edit click
        // listener are never set up.
        if (mBaseExamBean == null) {
            return;
        }
        mQuestionBean = mBaseExamBean.getQuestion();
        if(mQuestionBean == null){
            return;
        }
        if (mQuestionBean.getContent() != null) {
            mQuestionContent.setText(mQuestionBean.getContent());
        }

        // The mode is read from the host again in each branch test.
        if (((BaseExaminationActivity) getActivity()).getExmaType() == 2) {
            editAnswer.setVisibility(View.INVISIBLE);
            referenceAnswerLayout.setVisibility(View.VISIBLE);
            problemAnalysisLayout.setVisibility(View.VISIBLE);
            myAnswerLayout.setVisibility(View.VISIBLE);
            // An empty stored answer shows a placeholder text instead.
            answer.setText(DataUtils.isEmpty(mBaseExamBean.getAnswer()) ? "无" : mBaseExamBean.getAnswer());
        } else if (((BaseExaminationActivity) getActivity()).getExmaType() == 3) {
            editAnswer.setVisibility(View.INVISIBLE);
            referenceAnswerLayout.setVisibility(View.GONE);
            problemAnalysisLayout.setVisibility(View.GONE);
            myAnswerLayout.setVisibility(View.GONE);
        } else {
            editAnswer.setVisibility(View.VISIBLE);
            referenceAnswerLayout.setVisibility(View.GONE);
            problemAnalysisLayout.setVisibility(View.GONE);
            myAnswerLayout.setVisibility(View.VISIBLE);
            // In edit mode the stored answer is shown as it is, with no placeholder when it is
            // empty.
            answer.setText(mBaseExamBean.getAnswer());
        }

        // The type label is set only for type 5; any other type keeps the layout's default text.
        if (mQuestionBean.getType() == 5) {
            mQuestionType.setText("简答题");

        }

        problemAnalysis.setText(DataUtils.isEmpty(mQuestionBean.getAnalysis())? "暂无解析" : mQuestionBean.getAnalysis());
        referenceAnswer.setText(DataUtils.isEmpty(mQuestionBean.getRightChoice()) ? "暂无答案" : mQuestionBean.getRightChoice());
        // Shows the counter as two parts, for example 3 and "/10", which together read 3/10.
        mCurrentNumberView.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);


        // Passes the answer currently shown and the question stem to the edit screen under request
        // code REQUEST_ANSWER.
        editAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("answer", answer.getText().toString());
                bundle.putString("questionStem", mQuestionBean.getContent());
                ActivityUtils.jumpActivityForResult(getActivity(), EditAnswerActivity.class, bundle, REQUEST_ANSWER,false);
            }
        });


    }

    /**
     * Request code 1002 for the edit screen. It is set when the fragment is constructed, so it
     * already holds its value when the click listener uses it.
     */
    private int REQUEST_ANSWER = 1002;

    /**
     * The fragment must still be attached, because the host is cast from getActivity(). The host
     * receives code 5, two null values and this fragment's list index.
     */
    public void setAnswer(String answerStr) {
        answer.setText(answerStr);
        ((BaseExaminationActivity) getActivity()).checkAnswerCompleted(5, answerStr, null,null,mPosition);

    }


}
