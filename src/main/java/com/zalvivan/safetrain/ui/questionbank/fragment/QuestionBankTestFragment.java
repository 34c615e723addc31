/*
 * Shows one non-blank question from the host activity's practice list, at the index given in its
 * arguments: its title, an "n/total" counter, the correct answer, the analysis and its options in
 * a RecyclerView driven by SelfTestOptionsAdapter. Each option tap sends the current draft answer
 * to QuestionBankTestActivity.checkAnswerCompleted. The check button calls submitExam, which
 * grades that draft, stores the result on the bean and posts a SubmitEvent. onSubmitEvent takes
 * that event and, on the visible page only, rereads the list and redraws it, so the answer and
 * analysis become visible.
 */
package com.zalvivan.safetrain.ui.questionbank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestActivity;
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

public class QuestionBankTestFragment extends BaseFragment {

    /**
     * Argument key for the 0-based index into the activity's practice list, as opposed to the
     * 1-based "currentNumber" that is only displayed.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";

    private RecyclerView mRecycleView;
    private BoldFontTextView mQuestionType, mQuestionTitle, mCorrectAnswer, mAnalysis;
    private TextView mQuestionNumber, mCurrentNumberView;
    private LinearLayout mAnalysisLayout;
    private SelfTestOptionsAdapter mSelfTestOptionsAdapter;
    private List<BasePracticeBean> mBasePracticeList;
    private int mPosition;


    public QuestionBankTestFragment() {
        // Required empty public constructor
    }

    /**
     * The activity passes (i, i + 1, total), so the third question of 45 gets position 2,
     * currentNUm 3 and totalNum 45 and shows "3" and "/45".
     */
    public static QuestionBankTestFragment newInstance(int position,int currentNUm,int totalNum) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        args.putInt("currentNumber", currentNUm);
        args.putInt("totalNumber", totalNum);
        QuestionBankTestFragment fragment = new QuestionBankTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mCurrentNumber and mTotalNumber only feed the counter text; mExamType is copied from the
     * bean and handed to submitExam.
     */
    private int mCurrentNumber;
    private int mTotalNumber;
    private int mExamType;
    private BasePracticeBean mBasePracticeBean;
    /**
     * Names of the options chosen in multi-select mode. After a non-empty checkAnswerCompleted
     * call the activity holds this same list object, so later adds and removes here change what it
     * grades, and its sort in getMultiples reorders this list.
     */
    private List<String> mMultiples = new ArrayList<>();
    /**
     * True once an option is picked. It goes back to false only when the multi-select list
     * empties; submitExam treats false as "no answer".
     */
    private boolean mIsSelect = false;
    private String mSingle;
    private Button mOkBtn;

    /**
     * initData relies on mOkBtn and the RecyclerView found here, so this must have run before
     * initData.
     */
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

        setLineLayout();

    }

    @Override
    protected void initData() {

        // The cast means this fragment only works inside QuestionBankTestActivity. getPracticeList
        // returns that activity's own list field, so both read the same list.
        mBasePracticeList = ((QuestionBankTestActivity) getActivity()).getPracticeList();
        // With no arguments the three fields stay 0, and position 0 is shown.
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // On a null or empty list nothing is drawn, but the button listener below is still
        // attached.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // submitExam grades whatever draft the activity last recorded through
                // checkAnswerCompleted. mIsSelect tells it whether anything was chosen.
                if (!ClickUtil.isFastClick()) return;
                ((QuestionBankTestActivity) getActivity()).submitExam(mExamType, mIsSelect);
            }
        });
    }



    /**
     * Gives the option list a vertical layout manager and requests focus for it; it has to run
     * before an adapter is set in initRecycleView.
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
    protected int initLayout() {
        return R.layout.fragment_wrong_book_test;
    }

    /**
     * Registration is what lets onSubmitEvent receive SubmitEvent posts.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Called from initData and again from onSubmitEvent. Each call builds a new adapter with new
     * listeners for the bean at mPosition. get throws IndexOutOfBoundsException if mPosition is
     * not below the list size.
     */
    private void initRecycleView() {

        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) return;
        mExamType = mBasePracticeBean.getType();

        // A null field leaves the view's existing text in place; the same holds for the answer and
        // analysis below.
        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent());
        }
        // Concatenation turns the ints into text: 3 and 45 give "3" and "/45".
        mCurrentNumberView.setText("" + mCurrentNumber);
        mQuestionNumber.setText("/" + mTotalNumber);

        if (mBasePracticeBean.getRightChoice() != null) {
            mCorrectAnswer.setText(mBasePracticeBean.getRightChoice());
        }

        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }

        /**
         * 是否显示答案
         */
        if (mBasePracticeBean.isAnswer()) {
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }

        mSelfTestOptionsAdapter = new SelfTestOptionsAdapter(getActivity());

        // Types 1 and 2 use single selection. Any other type uses multi-select, with the cap equal
        // to the option count: four options allow up to four picks. An empty or null option list
        // leaves the adapter's cap unchanged.
        if (mBasePracticeBean.getType() == 1) {
            mQuestionType.setText("判断题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else if (mBasePracticeBean.getType() == 2) {
            mQuestionType.setText("单选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.SINGLE_SELECT);
        } else {
            mQuestionType.setText("多选题");
            mSelfTestOptionsAdapter.setSelectMode(SelfTestOptionsAdapter.SelectMode.MULTI_SELECT);
            if (mBasePracticeBean.getQuestionOptions() != null && mBasePracticeBean.getQuestionOptions().size() > 0) {
                mSelfTestOptionsAdapter.setMaxSelectedCount(mBasePracticeBean.getQuestionOptions().size());
            }
        }

        /**
         * 单项框点击事件
         */
        mSelfTestOptionsAdapter.setOnItemSingleSelectListener(new SelfTestOptionsAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean optionsBean, int position, boolean select) {

                // Only a select reports a draft. A deselect in single mode changes neither mSingle
                // nor mIsSelect.
                mSelfTestOptionsAdapter.setPosition(position);
                if (select) {
                    mIsSelect = true;
                    mSingle = optionsBean.getOptionName();

                    ((QuestionBankTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null,
                            mBasePracticeBean.getRightChoice(), mPosition, "");
                }
            }
        });

        /**
         * 多选框点击事件
         */
        mSelfTestOptionsAdapter.setOnItemMultiSelectListener(new SelfTestOptionsAdapter.OnItemMultiSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean optionsBean, int position, boolean select) {

                // The whole accumulated list is reported on each change. For example, picking A
                // and then C reports ["A","C"]; then dropping A reports ["C"].
                if (select) {

                    mIsSelect = true;
                    mMultiples.add(optionsBean.getOptionName());
                    ((QuestionBankTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), "",
                            mMultiples, mBasePracticeBean.getRightChoice(), mPosition, "");
                } else {

                    if (mMultiples != null || mMultiples.size() > 0) {
                        for (int i = 0; i < mMultiples.size(); i++) {
                            if (mMultiples.get(i).equals(optionsBean.getOptionName())) {
                                mMultiples.remove(i);
                            }
                        }
                    }
                    // Once every pick is removed, mIsSelect is cleared so submitExam takes the
                    // no-answer branch.
                    if (DataUtils.isEmpty(mMultiples)) {
                        mIsSelect=false;
                    }
                    ((QuestionBankTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), "",
                            mMultiples, mBasePracticeBean.getRightChoice(), mPosition, "");
                }
            }
        });

        // The bean is handed to the adapter before it is attached; the refresh then draws its
        // options.
        mSelfTestOptionsAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mSelfTestOptionsAdapter);
        mSelfTestOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * The subscription is sticky and runs on the main thread. The guards drop the event when
     * BaseFragment reports the view not created or finishing, and the event is removed only after
     * those checks.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        if (!isCreate()) return;
        if (isFinish()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        // Every kept page receives the event, but only the page the user sees redraws. Its bean
        // was just marked answered by updateBasePracticeList, so the isAnswer branch reveals the
        // analysis.
        if (getUserVisibleHint() && event.isUpdate()) { //判断可见
            mBasePracticeList = ((QuestionBankTestActivity) getActivity()).getPracticeList();
            initRecycleView();
        }
    }
}
