/*
 * Shows one practice question taken from the host PostPracticeActivity's list and lets the user
 * choose its options. newInstance stores the list position and the displayed numbering in
 * arguments. initView binds the views and gives the option list a vertical layout, then initData
 * reads the activity's list and the arguments and fills the page through initRecycleView.
 * Selection callbacks keep the chosen option names and report them to the activity through
 * checkAnswerCompleted, and the OK button calls the activity's submitExam. A sticky SubmitEvent
 * rebuilds the page from the activity's current list while this page is the visible one.
 */
package com.zalvivan.safetrain.ui.selftest.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.selftest.PostPracticeActivity;
import com.zalvivan.safetrain.ui.selftest.adapter.SelfTestOptionsAdapter;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostPracticeFragment extends BaseFragment {

    /**
     * Argument key for the index into the activity's practice list.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private RecyclerView mRecycleView;
    private TextView mCurrentNumberView;
    private TextView mQuestionNumber;
    private BoldFontTextView mQuestionTitle;
    private BoldFontTextView mCorrectAnswer;
    private BoldFontTextView mAnalysis;
    private SelfTestOptionsAdapter mSelfTestOptionsAdapter;
    /**
     * Option names picked on a multi-select question, in the order they were picked; this same
     * list object is handed to the activity on every change.
     */
    private List<String> mMultiples = new ArrayList<>();
    /**
     * mCurrentNumber and mTotalNumber are shown only as text: 3 and 20 appear as "3" and "/20".
     */
    private int mCurrentNumber;
    private int mTotalNumber;
    private LinearLayout mAnalysisLayout;
    private List<BasePracticeBean> mBasePracticeList = null;
    private BasePracticeBean mBasePracticeBean;
    private String mSingle;
    /**
     * Index of this page's question in mBasePracticeList, read from the arguments.
     */
    private int mPosition;
    private BoldFontTextView mQuestionType;
    private Button mOkBtn;
    private LinearLayout mQuestionLayout;

    /**
     * 子Fragment实例化的时候
     *
     * @param position 父Fragment中ViewPager的某一项的坐标
     * @return 这个碎片
     */
    public static PostPracticeFragment newInstance(int position, int currentNumber, int totalNumber) {
        // position selects the question from the activity's list, while currentNumber and
        // totalNumber are only displayed.
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        PostPracticeFragment fragment = new PostPracticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_daily_test;
    }

    @Override
    protected void initView(View rootView) {
        mQuestionType = rootView.findViewById(R.id.mQuestionType);
        mQuestionNumber = rootView.findViewById(R.id.mQuestionNumber);
        mQuestionTitle = rootView.findViewById(R.id.mQuestionTitle);
        mRecycleView = rootView.findViewById(R.id.mRecycleView);
        mCorrectAnswer = rootView.findViewById(R.id.mCorrectAnswer);
        mAnalysis = rootView.findViewById(R.id.mAnalysis);
        mAnalysisLayout = rootView.findViewById(R.id.mAnalysisLayout);
        mQuestionLayout = rootView.findViewById(R.id.mQuestionLayout);
        mCurrentNumberView = rootView.findViewById(R.id.current_page);
        mOkBtn = rootView.findViewById(R.id.ok_btn);
        // Needs mRecycleView to have been found above.
        setLineLayout();
    }

    @Override
    protected void initData() {
        // The host must be a PostPracticeActivity, or this cast throws.
        mBasePracticeList = ((PostPracticeActivity) getActivity()).getPracticeList();
        // Without arguments all three values stay 0, so the first question is shown, numbered "0"
        // and "/0".
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // With a null or empty list the question views keep their layout defaults.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitExam runs only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) return;
                ((PostPracticeActivity) getActivity()).submitExam();
            }
        });
    }

    private void setLineLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling for the option list.
        mRecycleView.setNestedScrollingEnabled(false);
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
        // A position outside the list size throws here; a null entry leaves the page unfilled.
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) {
            return;
        }
        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent());
        }
        // Appending "" makes the number a string, so setText does not treat it as a resource id.
        mCurrentNumberView.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);
        if (mBasePracticeBean.getRightChoice() != null) {
            mCorrectAnswer.setText(mBasePracticeBean.getRightChoice());
        }
        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }
        // An answered question hides the OK button and opens the analysis block with the correct
        // answer and explanation; an unanswered one keeps the layout's visibility.
        if (mBasePracticeBean.isAnswer()) {
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on every call, so a reload through onSubmitEvent starts from a
        // fresh adapter.
        mSelfTestOptionsAdapter = new SelfTestOptionsAdapter(getActivity());
        // Types 1 and 2 allow one choice; every other type value is treated as multi-select.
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
                // The limit equals the option count, so with four options all four may be picked.
                mSelfTestOptionsAdapter.setMaxSelectedCount(mBasePracticeBean.getQuestionOptions().size());
            }
        }

        //单选题回调
        mSelfTestOptionsAdapter.setOnItemSingleSelectListener(new SelfTestOptionsAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean item, int position, boolean isSelected) {
                // The adapter is told the clicked position whether or not the option ended up
                // selected.
                mSelfTestOptionsAdapter.setPosition(position);
                if (isSelected) {
                    mOkBtn.setVisibility(View.VISIBLE);
                    // The single answer goes to the activity with a null list, the question's
                    // right choice and this page's list position.
                    mSingle = item.getOptionName();
                    ((PostPracticeActivity) (getActivity())).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, mBasePracticeBean.getRightChoice(), mPosition, "");
                }
            }
        });
        //多选题回调
        mSelfTestOptionsAdapter.setOnItemMultiSelectListener(new SelfTestOptionsAdapter.OnItemMultiSelectListener() {

            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean item, int position, boolean isSelected) {
                if (isSelected) {
                    mOkBtn.setVisibility(View.VISIBLE);
                    // Each new pick is appended and the whole list is reported at once.
                    mMultiples.add(item.getOptionName());
                    ((PostPracticeActivity) (getActivity())).checkAnswerCompleted(mBasePracticeBean.getType(), "", mMultiples, mBasePracticeBean.getRightChoice(), mPosition, "");
                } else {
                    if (mMultiples != null || mMultiples.size() > 0) {
                        // Drops the entries whose name matches the deselected option.
                        for (int i = 0; i < mMultiples.size(); i++) {
                            if (mMultiples.get(i).equals(item.getOptionName())) {
                                mMultiples.remove(i);
                            }
                        }
                        // The OK button stays shown only while at least one option remains picked;
                        // the reduced list is then reported.
                        if (DataUtils.isEmpty(mMultiples)) {
                            mOkBtn.setVisibility(View.GONE);
                        } else {
                            mOkBtn.setVisibility(View.VISIBLE);
                        }
                        ((PostPracticeActivity) (getActivity())).checkAnswerCompleted(mBasePracticeBean.getType(), "", mMultiples, mBasePracticeBean.getRightChoice(), mPosition, "");
                    }
                }
            }
        });
        // The adapter receives the question before it is attached to the list and refreshed.
        mSelfTestOptionsAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mSelfTestOptionsAdapter);
        mSelfTestOptionsAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        // Events that arrive before creation or after finish are ignored and stay in the sticky
        // store.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removing the sticky event keeps it from being delivered again when another page
        // registers.
        EventBusUtils.removeEvent(event);
        // Only the page the user currently sees reloads from the activity's list; other pages keep
        // what they showed.
        if (event.isUpdate() && getUserVisibleHint()) {
            mBasePracticeList = ((PostPracticeActivity) getActivity()).getPracticeList();
            initRecycleView();
        }
    }
}
