/*
 * Displays one challenge question from a list owned by the host
 * ChallengeAnsweringQuestionsActivity, picked by its index, as a type label, a title and a
 * vertical RecyclerView of options. newInstance stores the index in the arguments, and initView
 * finds the views and sets up the list layout. initData then reads the list from the activity and,
 * when the list is non-empty, builds the adapter for the question at that index. Picking an option
 * sends the choice back through checkAnswerCompleted, and a sticky SubmitEvent with its update
 * flag set makes the visible fragment reload the list and rebuild.
 */
package com.zalvivan.safetrain.ui.challenge.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.challenge.adapter.ChallengeQuestionAdapter;
import com.zalvivan.safetrain.ui.challenge.view.ChallengeAnsweringQuestionsActivity;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：挑战赛题目
 */
public class ChallengeQuestionFragment extends BaseFragment {
    private BoldFontTextView mQuestionType;
    private BoldFontTextView mQuestionTitle;
    private RecyclerView mRecycleView;
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private int mPosition;
    private ChallengeQuestionAdapter mChallengeQuestionAdapter;
    private List<BasePracticeBean> mBasePracticeList = null;
    private BasePracticeBean mBasePracticeBean;
    private String mSingle;

    /**
     * The index travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static ChallengeQuestionFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        ChallengeQuestionFragment fragment = new ChallengeQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        mQuestionType = rootView.findViewById(R.id.mQuestionType);
        mQuestionTitle = rootView.findViewById(R.id.mQuestionTitle);
        mRecycleView = rootView.findViewById(R.id.mRecycleView);
        setLineLayout();
    }

    @Override
    protected void initData() {
        // This cast requires the host to be ChallengeAnsweringQuestionsActivity; any other
        // activity throws ClassCastException here.
        mBasePracticeList = ((ChallengeAnsweringQuestionsActivity) getActivity())
                .getPracticeList();
        // Without arguments, mPosition keeps its default of 0, so the first question is shown.
        if (getArguments() != null) {
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
    }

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

    private void initRecycleView() {
        // get throws IndexOutOfBoundsException unless the index is below the list size; a null
        // entry just leaves the views unfilled.
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) return;

        if (mBasePracticeBean.getContent() != null) {
            mQuestionTitle.setText(mBasePracticeBean.getContent());
        }
        mChallengeQuestionAdapter = new ChallengeQuestionAdapter(
                getActivity());
        // Type 1 is labelled as a true/false question and type 2 as single choice, and both use
        // single-select mode; any other type leaves the label untouched and sets no mode.
        if (mBasePracticeBean.getType() == 1) {
            mQuestionType.setText("判断题");
            mChallengeQuestionAdapter.setSelectMode(ChallengeQuestionAdapter.SelectMode.SINGLE_SELECT);
        } else if (mBasePracticeBean.getType() == 2) {
            mQuestionType.setText("单选题");
            mChallengeQuestionAdapter.setSelectMode(ChallengeQuestionAdapter.SelectMode.SINGLE_SELECT);
        }
        mChallengeQuestionAdapter.setOnItemSingleSelectListener(new ChallengeQuestionAdapter.OnItemSingleSelectListener() {
            @Override
            public void onSelected(BasePracticeBean.QuestionOptionsBean optionsBean, int position, boolean isSelected) {
                // Here position is the option's row in the list, while mPosition, passed on below,
                // is the question's index in the activity's list.
                mChallengeQuestionAdapter.setPosition(position);
                // Only a selection, not a deselection, is reported, along with the question type,
                // the chosen option's name and the right choice.
                if (isSelected) {
                    mSingle = optionsBean.getOptionName();
                    ((ChallengeAnsweringQuestionsActivity) getActivity())
                            .checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, mBasePracticeBean.getRightChoice(), mPosition);
                }
            }
        });
        mChallengeQuestionAdapter.setBasePracticeBean(mBasePracticeBean);
        mRecycleView.setAdapter(mChallengeQuestionAdapter);
        mChallengeQuestionAdapter.notifyDataSetChanged();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent submitEvent) {
        // When isCreate is false or isFinish is true, the event is not removed, so as a sticky
        // event it stays available for later delivery.
        if (!isCreate() || isFinish()) return;
        if (submitEvent != null) {
            // The sticky copy is removed before the visibility check, so a fragment that is not
            // visible still clears it without rebuilding.
            EventBusUtils.removeEvent(submitEvent);
            if (!getUserVisibleHint()) return;
            if (submitEvent.isUpdate()) {
                mBasePracticeList = ((ChallengeAnsweringQuestionsActivity) getActivity())
                        .getPracticeList();
                initRecycleView();
            }
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_challenge_question;
    }

}
