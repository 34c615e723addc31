/*
 * Shows one fill-in-the-blank practice question inside ClassroomPracticeActivity, reading the
 * question from the activity's shared list at the index passed in the arguments. The question text
 * is split into one grid cell per character, and each blank marker becomes a wider editable cell.
 * A question already answered is rebuilt with the correct answer and the chosen answer in each
 * blank. Each edit joins the filled blanks into one string and reports it to the activity, which
 * is also called when the OK button submits. Sticky EventBus events either reload the question or
 * fill the remaining blanks from a given string, and they act only while this page is visible to
 * the user.
 */
package com.zalvivan.safetrain.ui.course.practice;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.course.adapter.ClassroomPracticeBlankAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.ui.examination.BlankUpdateEvent;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：随堂练习-填空题子界面
 */
public class ClassroomPracticeBlankFragment extends BaseFragment {

    private BoldFontTextView mQuestionType;
    private TextView mQuestionNumber;
    private RecyclerView mRecycleView;
    private BoldFontTextView mCorrectAnswer;
    private BoldFontTextView mAnalysis;
    private LinearLayout mAnalysisLayout;
    private Button mOkBtn;
    private TextView mCurrentNumberView;
    /**
     * Created in setLineLayout; initRecycleView later gives it a span lookup, so initView must run
     * before initData.
     */
    private GridLayoutManager gridLayoutManager;

    private TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean mBasePracticeBean;
    private ClassroomPracticeBlankAdapter mDailyTestBlankAdapter;
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> mBasePracticeList = null;
    /**
     * Index into the activity's practice list; it is not the displayed question number.
     */
    private int mPosition;
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    // 填空结果
    private String mSingle;
    // 题目中填空的数量
    private int mCount;
    /**
     * One-based label shown as the current page, kept apart from mPosition.
     */
    private int mCurrentNumber;
    // 题目总数
    private int mTotalNumber;
    /**
     * Set from the bean before getAllList runs, because getAllList branches on it.
     */
    private boolean mIsCorrect;

    /**
     * Everything the page needs is passed as ints in the arguments Bundle; the question itself is
     * read later from the activity.
     */
    public static ClassroomPracticeBlankFragment newInstance(int position, int currentNumber, int totalNumber) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        ClassroomPracticeBlankFragment fragment = new ClassroomPracticeBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        mQuestionType = view.findViewById(R.id.mQuestionType);
        mQuestionNumber = view.findViewById(R.id.mQuestionNumber);
        mRecycleView = view.findViewById(R.id.mRecycleView);

        mCorrectAnswer = view.findViewById(R.id.mCorrectAnswer);
        mAnalysis = view.findViewById(R.id.mAnalysis);
        mAnalysisLayout = view.findViewById(R.id.mAnalysisLayout);
        mCurrentNumberView = view.findViewById(R.id.current_page);
        mOkBtn = view.findViewById(R.id.ok_btn);

        setLineLayout();
    }

    /**
     * Picks the column count so that each 17dp cell fits across the screen less 36dp. For example,
     * a 1080px screen at density 3 gives (1080 - 108) / 51 = 19 columns; plain characters take one
     * column and blanks take two.
     */
    private void setLineLayout() {

        int recyclerViewWidth = (getScreenWidth()) - DimenUtil.dp2px(getActivity(), 36);
        int itemViewWidth = DimenUtil.dp2px(getActivity(), 17);
        int spanCount = recyclerViewWidth / itemViewWidth;

        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the grid scrolls with its parent rather than on its
        // own.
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

    @Override
    protected void initData() {

        // Without arguments, position and both numbers stay 0, so the first question in the list
        // is shown.
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }

        // The cast assumes the host is ClassroomPracticeActivity; the list is shared with the
        // activity, not copied here.
        mBasePracticeList = ((ClassroomPracticeActivity) getActivity()).getPracticeList();
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit goes ahead only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ((ClassroomPracticeActivity) getActivity()).submitExam();
            }
        });
    }

    /**
     * Cells of the current question, one per character; the span lookup reads it by adapter
     * position.
     */
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> mDataList;

    /**
     * Builds the cells and fills the header, answer and analysis for the question at mPosition. It
     * can run again from onSubmitEvent, so it rebuilds the adapter each time and resets the blank
     * count.
     */
    private void initRecycleView() {

        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) {
            return;
        }
        mCurrentNumberView.setText(mCurrentNumber + "");  // 当前第几道题
        mQuestionNumber.setText("/" + mTotalNumber);   // 总共几道题

        if (mBasePracticeBean.getRightChoice() != null) {
            // The correct answer stores the answers for several blanks joined by '&'; they are
            // shown joined by '、'.
            String s = mBasePracticeBean.getRightChoice().replaceAll("&", "、");
            mCorrectAnswer.setText(s);
        }

        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }

        mQuestionType.setText("填空题");

        // An answered question has no submit button and shows the analysis section.
        if (mBasePracticeBean.isAnswer()) {
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }

        if (mBasePracticeBean.getContent() != null) {

            // getInitList adds to mCount, so it must be zeroed first or a reload would count the
            // blanks twice.
            mCount = 0;


            if (mBasePracticeBean.isAnswer()) {
                mIsCorrect = mBasePracticeBean.isCorrect();
                hideSoftKeyboard();
                // For an answered question, each blank receives its correct answer and the user's
                // stored answer.
                mDataList = getAllList(getInitList(mBasePracticeBean.getContent()),
                        getRightChoiceList(mBasePracticeBean.getRightChoice()),
                        getRightChoiceList(mBasePracticeBean.getSelectAnswer()));
            } else {
                mDataList = getInitList(mBasePracticeBean.getContent());
            }

            mDailyTestBlankAdapter = new ClassroomPracticeBlankAdapter(getActivity(), mDataList);

            mDailyTestBlankAdapter.setOnItemEtSelectListener(new ClassroomPracticeBlankAdapter.OnItemEtSelectListener() {
                @Override
                public void onSelected(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean questionBankBean, int index) {

                    mOkBtn.setVisibility(View.VISIBLE);
                    // Joins the text of every blank in order; an empty result hides the OK button.
                    mSingle = getSingle();

                    if (DataUtils.isEmpty(mSingle)) {
                        mOkBtn.setVisibility(View.GONE);
                    } else {
                        mOkBtn.setVisibility(View.VISIBLE);
                    }

                    ((ClassroomPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),
                            mSingle, null,
                            getRightChoice(mBasePracticeBean.getRightChoice()), mPosition,
                            mBasePracticeBean.getRightChoice());
                }
            });

            mRecycleView.setAdapter(mDailyTestBlankAdapter);
            mDailyTestBlankAdapter.notifyDataSetChanged();

            // Blank cells take two columns so there is room for an answer; every other cell takes
            // one.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mDataList.get(position).isBlank()) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Fills the blanks that follow the ones already typed, using the characters of result. It
     * assumes one character per filled blank. For example, with mCount 4 and getSingle() returning
     * "A", size is 1 and allCount is 3; the result "BCDE" becomes [B,C,D,E], is trimmed to
     * [B,C,D], and blanks 2 to 4 get B, C and D.
     */
    private void update(String result) {

        int size = getSingle().length();
        int allCount;

        if (size > 0) {
            allCount = mCount - size;
        } else {
            allCount = mCount;
        }

        List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> dataList = new ArrayList<>();
        dataList.addAll(mDailyTestBlankAdapter.getList());
        List<String> rightChoiceList = getRightChoiceList(result);
        // The list is trimmed or padded with empty strings so that its length is exactly allCount.
        if (rightChoiceList.size() > allCount) {
            int i = rightChoiceList.size() - allCount;
            for (int k = 0; k < i; k++) {
                rightChoiceList.remove(rightChoiceList.size() - 1);
            }
        } else if (rightChoiceList.size() < allCount) {
            int i = allCount - rightChoiceList.size();
            for (int k = 0; k < i; k++) {
                rightChoiceList.add("");
            }
        }
        int n = 0;
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean contentBean = dataList.get(i);
            if (contentBean.isBlank()) {
                n++;
                // The first size blanks are skipped because they are taken to hold the typed
                // answers already.
                if (n > size) {
                    if (rightChoiceList.size() == allCount) {
                        contentBean.setYesAnswer(rightChoiceList.get(index));
                        index++;
                    }
                }
            }

        }
        // A new adapter is built on a copy of the cell list and flagged with setUpdate(true,
        // mCount). Unlike the listener in initRecycleView, the new listener always shows the OK
        // button.
        mDailyTestBlankAdapter = new ClassroomPracticeBlankAdapter(getActivity(), dataList);
        mDailyTestBlankAdapter.setUpdate(true, mCount);

        mDailyTestBlankAdapter.setOnItemEtSelectListener(new ClassroomPracticeBlankAdapter.OnItemEtSelectListener() {
            @Override
            public void onSelected(TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean questionBankBean, int index) {
                mOkBtn.setVisibility(View.VISIBLE);
                mSingle = getSingle();
                ((ClassroomPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null,
                        getRightChoice(mBasePracticeBean.getRightChoice()), mPosition,
                        mBasePracticeBean.getRightChoice());
            }
        });
        mRecycleView.setAdapter(mDailyTestBlankAdapter);
        mDailyTestBlankAdapter.notifyDataSetChanged();
    }

    public void hideSoftKeyboard() {
        // new Handler() binds to the calling thread's Looper. The callers here run on the main
        // thread, so the keyboard is hidden there about 300ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        }, 300);
    }


    /**
     * Concatenates the answer of each blank in display order, with no separator between them.
     */
    public String getSingle() {
        String single = "";
        if (!DataUtils.isEmpty(mDailyTestBlankAdapter.getList())) {
            for (int i = 0; i < mDailyTestBlankAdapter.getList().size(); i++) {
                TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean contentBean = mDailyTestBlankAdapter.getList().get(i);
                if (contentBean.isBlank()) {
                    single += contentBean.getSelectAnswer();
                }
            }
        }
        return single;
    }

    //String转成list集合
    public List<String> getRightChoiceList(String rightChoice) {
        List<String> rightChoiceList = new ArrayList<>();
        String replaceString = rightChoice.replaceAll("&", "");
        for (int j = 0; j < replaceString.length(); j++) {
            rightChoiceList.add(replaceString.substring(j, j + 1));
        }
        return rightChoiceList;
    }

    /**
     * Returns the answer with every '&' removed, so "A&B" gives "AB".
     */
    public String getRightChoice(String rightChoice) {
        String replaceString = rightChoice.replaceAll("&", "");
        return replaceString;
    }

    /**
     * The blank marker, "Blank" between two string resources, is replaced by one '◡' character.
     * Splitting on "" then yields one cell per character, and each '◡' cell is flagged as a blank
     * and counted in mCount.
     */
    public List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> getInitList(String content) {
        String blank = "Blank";
        String contentBlank = getResources().getString(R.string.blankl)
                + blank + getResources().getString(R.string.blankr);
        String newString = content.replace(contentBlank, "◡");

        String[] split = newString.split("");
        List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> dataList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean contentBean = new TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean();
            contentBean.setText(split[i]);
            if (split[i].equals("◡")) {
                contentBean.setBlank(true);
                mCount++;
            }
            dataList.add(contentBean);
        }
        return dataList;
    }

    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> getAllList(List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> dataList,
                                                                                          List<String> rightChoiceList,
                                                                                          List<String> selectAnswerList) {
        // Short stored answers are padded with empty strings, so the two lists are only unequal
        // when more answers were stored than there are correct answers.
        if (selectAnswerList.size() < rightChoiceList.size()) {
            int i = rightChoiceList.size() - selectAnswerList.size();
            for (int k = 0; k < i; k++) {
                selectAnswerList.add("");
            }
        }
        int index = 0;
        for (int i = 0; i < dataList.size(); i++) {
            TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean contentBean = dataList.get(i);
            if (contentBean.isBlank()) {
                contentBean.setAnswer(true);
                // Answers are placed only when the number of correct answers matches the number of
                // blanks; otherwise the blanks are marked answered but stay empty.
                if (mCount == rightChoiceList.size()) {
                    if (!mIsCorrect) {
                        // For a question answered wrongly, each blank is judged on its own. With
                        // correct [A,B] and stored [A] padded to [A,""], the first blank is right
                        // and the second is empty and wrong.
                        contentBean.setYesAnswer(rightChoiceList.get(index));
                        if (rightChoiceList.size() == selectAnswerList.size()) {
                            if (!TextUtils.isEmpty(selectAnswerList.get(index))) {
                                if (selectAnswerList.get(index).equals("&")) {
                                    contentBean.setSelectAnswer("");
                                } else {
                                    contentBean.setSelectAnswer(selectAnswerList.get(index));
                                }
                                if (rightChoiceList.get(index).equals(selectAnswerList.get(index))) {
                                    contentBean.setCorrect(true);
                                } else {
                                    contentBean.setCorrect(false);
                                }
                            } else {
                                contentBean.setSelectAnswer("");
                                contentBean.setCorrect(false);
                            }
                        }
                    } else {
                        // For a question answered correctly, every non-empty stored answer is
                        // marked correct without comparing it.
                        contentBean.setYesAnswer(rightChoiceList.get(index));
                        if (rightChoiceList.size() != selectAnswerList.size()) {
                            continue;
                        }
                        if (!TextUtils.isEmpty(selectAnswerList.get(index))) {
                            contentBean.setSelectAnswer(selectAnswerList.get(index));
                            contentBean.setCorrect(true);
                        }
                    }
                    // index moves forward only on blanks that were handled, and continue skips it,
                    // so it stays in step with the blank order.
                    index++;
                }
            }
        }
        return dataList;
    }

    /**
     * Sticky, so a reload posted before this page registered is still delivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // The sticky event is removed once received so it is not delivered again, even when this
        // page is not the visible one.
        EventBusUtils.removeEvent(event);
        if (getUserVisibleHint()) {

            // Only the visible page reloads its question from the activity's list, which is read
            // again here.
            if (event.isUpdate()) {
                mBasePracticeList = ((ClassroomPracticeActivity) getActivity()).getPracticeList();
                initRecycleView();
            }
        }
    }

    /**
     * Returns the raw pixel width of the display, which setLineLayout uses.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 接收填空内容更新事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBlankUpdateEvent(BlankUpdateEvent event) {
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // It is removed before the visibility check, so a page that is not visible drops the event
        // without applying it.
        EventBusUtils.removeEvent(event);
        if (getUserVisibleHint()) {
            update(event.getBlankString());
        }
    }

    @Override
    protected int initLayout() {
        // The layout must contain every view id looked up in initView.
        return R.layout.fragment_blank;
    }


}
