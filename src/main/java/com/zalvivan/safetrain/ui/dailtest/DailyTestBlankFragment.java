/*
 * Shows one fill-in-the-blank question from the practice list held by the host activity:
 * PostPracticeActivity in self-test mode, DailyTestActivity otherwise. The question text is split
 * into one bean per character, with each blank marker collapsed to a single "◡" bean, and laid out
 * in a vertical grid where blanks take two columns. Answered questions are merged with the
 * right-choice and selected-answer characters, one character per blank, and show the analysis.
 * Edits in blanks are reported through the host's checkAnswerCompleted, and the OK button calls
 * its submitExam. Sticky SubmitEvent and BlankUpdateEvent messages rebuild the grid or fill the
 * remaining blanks, sharing the blank count mCount.
 */
package com.zalvivan.safetrain.ui.dailtest;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.ui.dailtest.adapter.DailyTestBlankAdapter;
import com.zalvivan.safetrain.ui.examination.BlankUpdateEvent;
import com.zalvivan.safetrain.ui.selftest.PostPracticeActivity;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTestBlankFragment extends BaseFragment {
    /**
     * One-based number of this question, shown as the left half of the "1/10" counter;
     * mTotalNumber is the right half.
     */
    private int mCurrentNumber;
    private int mTotalNumber;
    private List<BasePracticeBean> mBasePracticeList = null;//获取练习试卷列表数据集合
    private BasePracticeBean mBasePracticeBean;
    private boolean mIsSelfTest; //是否为自测试验
    private TextView mCurrentNumberView;//当前考试页=>1/10 当前考试的页数 =》1
    private TextView mQuestionNumber;//=> 最大页数 => 1/10 最大页数 =》10
    private BoldFontTextView mQuestionType;//=> 试题类型
    private BoldFontTextView mCorrectAnswer;//=> 正确答案
    private BoldFontTextView mAnalysis;//=> 解析 => 试题答案的解析
    private LinearLayout mAnalysisLayout;//=> 解析布局

    private DailyTestBlankAdapter mDailyTestBlankAdapter;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView mRecycleView;
    /**
     * Index of this question in the host's practice list; initRecycleView reads
     * mBasePracticeList.get(mPosition), so it must be a valid index.
     */
    private int mPosition;
    /**
     * Number of blanks in the current question, counted up by getInitList and reset in
     * initRecycleView before each rebuild; update and getAllList compare character counts against
     * it.
     */
    private int mCount;
    /**
     * Bundle key for mPosition; the other three arguments use literal keys that initData reads
     * back by the same strings.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private Button mOkBtn;
    /**
     * Latest concatenation of the answers typed into all blanks, rebuilt by getSingle on every
     * edit.
     */
    private String mSingle;
    /**
     * Whether the stored answer was marked correct; set only for answered questions and read by
     * getAllList to choose how blanks are filled.
     */
    private boolean mIsCorrect;

    /**
     * The four values are stored as fragment arguments rather than fields, so initData reads them
     * back from getArguments().
     */
    public static DailyTestBlankFragment newInstance(int parentPosition, int currentNumber, int totalNumber, boolean isSelfTest) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, parentPosition);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        args.putBoolean("isSelfTest",isSelfTest);
        DailyTestBlankFragment fragment = new DailyTestBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initView(View rootView) {
        mQuestionType = rootView.findViewById(R.id.mQuestionType);
        mQuestionNumber = rootView.findViewById(R.id.mQuestionNumber);
        mRecycleView = rootView.findViewById(R.id.mRecycleView);
        mCorrectAnswer = rootView.findViewById(R.id.mCorrectAnswer);
        mAnalysis = rootView.findViewById(R.id.mAnalysis);
        mAnalysisLayout = rootView.findViewById(R.id.mAnalysisLayout);
        mCurrentNumberView = rootView.findViewById(R.id.current_page);
        mOkBtn = rootView.findViewById(R.id.ok_btn);
        setLineLayout();
    }

    private void setLineLayout() {
        int screenWidth = getScreenWidth();
        // Column count comes from the usable width, which is the screen minus 36dp, divided by
        // 17dp per character cell and rounded down by integer division. For example, with 1080px
        // at 3px per dp: (1080 - 108) / 51 = 19 columns.
        int i = (screenWidth - DimenUtil.dp2px(getActivity(),36)) / DimenUtil.dp2px(getActivity(),17);
        gridLayoutManager = new GridLayoutManager(getActivity(), i);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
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
        // Without arguments the fields stay at their defaults: position 0 and not self-test.
        if (getArguments() != null) {
            mIsSelfTest = getArguments().getBoolean("isSelfTest");
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }
        // The cast must match the host: self-test pages live in PostPracticeActivity, others in
        // DailyTestActivity, and a wrong host throws ClassCastException.
        if (mIsSelfTest){
            mBasePracticeList = ((PostPracticeActivity)getActivity()).getPracticeList();
        }else {
            mBasePracticeList = ((DailyTestActivity)getActivity()).getPracticeList();
        }
        // On an empty list no adapter is created, so getSingle and update, which read
        // mDailyTestBlankAdapter, must not run in that state.
        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();
        }
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on to submitExam only when ClickUtil.isFastClick() returns true;
                // otherwise it is ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                if (mIsSelfTest){
                    ((PostPracticeActivity)getActivity()).submitExam();
                }else {
                    ((DailyTestActivity)getActivity()).submitExam();
                }
            }
        });
    }

    private void initRecycleView() {
        // A null bean leaves the views as they were, with no counter, answer or grid.
        mBasePracticeBean = mBasePracticeList.get(mPosition);
        if (mBasePracticeBean == null) {
            return;
        }

        mCurrentNumberView.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);
        if (mBasePracticeBean.getRightChoice() != null) {
            // "&" separates the answer parts in stored choices; for display each one becomes "、".
            // For example, "ab&c" is shown as "ab、c", while getRightChoiceList turns it into [a,
            // b, c].
            String rightChoice = mBasePracticeBean.getRightChoice().replaceAll("&", "、");
            mCorrectAnswer.setText(rightChoice);
        }
        if (mBasePracticeBean.getAnalysis() != null) {
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }
        mQuestionType.setText("填空题");
        //是否有答案
        if (mBasePracticeBean.isAnswer()) {
            // An answered question is read-only here: submitting is hidden and the analysis is
            // revealed.
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }
        if (mBasePracticeBean.getContent() != null) {
            List<BasePracticeBean> allList = null;
            // Reset before getInitList counts blanks again, so a rebuild from onSubmitEvent does
            // not double the count.
            mCount = 0;
            if (mBasePracticeBean.isAnswer()) {
                //是否正确
                mIsCorrect = mBasePracticeBean.isCorrect();
                //延时隐藏键盘
                hideSoftKeyboard();
                // getInitList runs first and sets mCount, which getAllList then checks against the
                // number of right-choice characters.
                allList = getAllList(getInitList(mBasePracticeBean.getContent()), getRightChoiceList(mBasePracticeBean.getRightChoice()), getRightChoiceList(mBasePracticeBean.getSelectAnswer()));
            } else {
                allList = getInitList(mBasePracticeBean.getContent());
            }
            mDailyTestBlankAdapter = new DailyTestBlankAdapter(getActivity(), allList);
            mDailyTestBlankAdapter.setOnItemEtSelectListener(new DailyTestBlankAdapter.OnItemEtSelectListener() {
                @Override
                public void onSelected(BasePracticeBean bean, int position) {
                    // Each edit recomputes the joined answer; the OK button stays visible only
                    // while at least one character has been typed.
                    mOkBtn.setVisibility(View.VISIBLE);
                    mSingle = getSingle();
                    if (DataUtils.isEmpty(mSingle)) {
                        mOkBtn.setVisibility(View.GONE);
                    } else {
                        mOkBtn.setVisibility(View.VISIBLE);
                    }
                    // Reports the question type, the joined typed answer, the right choice without
                    // "&" for comparison, this page's index and the raw right choice to the host.
                    if (mIsSelfTest){
                        ((PostPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, getRightChoice(mBasePracticeBean.getRightChoice()), mPosition,mBasePracticeBean.getRightChoice());
                    }else {
                        ((DailyTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, getRightChoice(mBasePracticeBean.getRightChoice()), mPosition,mBasePracticeBean.getRightChoice());
                    }
                }
            });
            mRecycleView.setAdapter(mDailyTestBlankAdapter);
            mDailyTestBlankAdapter.notifyDataSetChanged();
            // The span lookup must index the same list the adapter shows, so it captures this list
            // in a final local.
            final List<BasePracticeBean> mDataList = allList;
            //空格占两列，其余字符占一列
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A blank takes two grid columns and every other character takes one.
                    if (mDataList.get(position).isBlank()) {
                        return 2;
                    }
                    return 1;
                }
            });
        }
    }


    //编辑
    private void update(String blankString) {

        // Counts existing answer characters as filled blanks, assuming one character per blank.
        int singleLength = getSingle().length();
        int i = 0;
        if (singleLength > 0) {
            // Number of blanks still empty. For example, with 4 blanks and "ab" already typed, i =
            // 2.
            i =  mCount - singleLength;
        } else {
            i = mCount;
        }
        List<BasePracticeBean> list = new ArrayList<>();
        list.addAll(mDailyTestBlankAdapter.getList());
        List<String> listSource = getRightChoiceList(blankString);
        // The incoming characters are trimmed or padded with "" to exactly i entries. For example,
        // "xyz" with i = 2 becomes [x, y], and "x" becomes [x, ""].
        if (listSource.size() > i) {
            int whereInt = listSource.size() - i;
            for (int j = 0;j < whereInt;j++){
                listSource.remove(listSource.size() - 1);
            }
        }else if (listSource.size() < i){
            int addInt = i - listSource.size();
            for (int j =0;j < addInt;j++){
                listSource.add("");
            }
        }
        int blankIemPosition = 0;
        int sourceIndex = 0;
        for (int m = 0; m < list.size(); m++) {
            BasePracticeBean mBasePracticeBean = list.get(m);
            if (mBasePracticeBean.isBlank()) {
                ++blankIemPosition;
                // Skips the first singleLength blanks and fills the rest in order. With 4 blanks
                // and singleLength 2, blanks 3 and 4 get listSource[0] and listSource[1].
                if (blankIemPosition > singleLength){
                    // After the trim or pad this size equals i, so sourceIndex never passes the
                    // end of listSource.
                    if (listSource.size()  == i ){
                        mBasePracticeBean.setYesAnswer(listSource.get(sourceIndex));
                        sourceIndex++;
                    }
                }
            }
        }
        // The list copy holds the same bean objects, so the values set above are carried into the
        // new adapter.
        mDailyTestBlankAdapter = new DailyTestBlankAdapter(getActivity(), list);
        // Marks the new adapter as an update and passes the blank count along with it.
        mDailyTestBlankAdapter.setUpdate(true,mCount);
        mDailyTestBlankAdapter.setOnItemEtSelectListener(new DailyTestBlankAdapter.OnItemEtSelectListener() {
            @Override
            public void onSelected(BasePracticeBean bean, int position) {
                // Unlike the first listener, this one leaves the OK button visible even when the
                // joined answer is empty.
                mOkBtn.setVisibility(View.VISIBLE);
                mSingle = getSingle();
                if (mIsSelfTest){
                    ((PostPracticeActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, getRightChoice(mBasePracticeBean.getRightChoice()), mPosition,mBasePracticeBean.getRightChoice());
                }else {
                    ((DailyTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(), mSingle, null, getRightChoice(mBasePracticeBean.getRightChoice()), mPosition,mBasePracticeBean.getRightChoice());
                }
            }
        });
        mRecycleView.setAdapter(mDailyTestBlankAdapter);
        mDailyTestBlankAdapter.notifyDataSetChanged();

    }

    //延时隐藏键盘
    public void hideSoftKeyboard() {
        // The Handler posts to the calling thread's looper; getActivity() is read only when the
        // runnable runs 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        }, 300);
    }


    //获取数据集合中选中的所有项
    public String getSingle() {
        // Returns "" when the adapter list is empty, and then the initial listener hides the OK
        // button.
        String st = "";
        if (!DataUtils.isEmpty(mDailyTestBlankAdapter.getList())) {
            for (int i = 0; i < mDailyTestBlankAdapter.getList().size(); i++) {
                BasePracticeBean mBasePracticeBean = mDailyTestBlankAdapter.getList().get(i);
                if (mBasePracticeBean.isBlank()) {
                    // Only blank beans contribute, in on-screen order, so the result lines up
                    // character by character with the right choice.
                    st += mBasePracticeBean.getSelectAnswer();
                }
            }
        }
        return st;
    }

    //根据字符串获取每个字符的集合
    public List<String> getRightChoiceList(String rightChoice) {
        // Strips every "&" and returns one single-character string per remaining character. For
        // example, "a&bc" gives [a, b, c], and "" gives an empty list.
        List<String> list = new ArrayList<>();
        String rightChoice1 = rightChoice.replaceAll("&", "");
        for (int i = 0; i < rightChoice1.length(); i++) {
            int end = i + 1;
            String substring = rightChoice1.substring(i, end);
            list.add(substring);
        }
        return list;
    }


    //获取字符串没有&的字符串
    public String getRightChoice(String rightChoice) {
        // Same stripping as getRightChoiceList but kept as one string, for example "a&bc" gives
        // "abc", which the host uses for comparison.
        String rightChoice1 = rightChoice.replaceAll("&", "");
        return rightChoice1;
    }

    //数据集合实现分割初始化
    public List<BasePracticeBean> getInitList(String content) {
        List<BasePracticeBean> mList = new ArrayList<>();
        // The blank marker is built from the two bracket resources around the word "Blank", and
        // each occurrence is replaced by one "◡" so a blank takes a single list element.
        String mEmpty = getResources().getString(R.string.blankl)+"Blank"+getResources().getString(R.string.blankr);
        String replace = content.replace(mEmpty, "◡");
        // Splitting on the empty pattern gives one string per character, so each character becomes
        // its own bean and "◡" marks a blank.
        String[] split = replace.split("");
        for (int i = 0; i < split.length; i++) {
            BasePracticeBean practiceBean = new BasePracticeBean();
            practiceBean.setText(split[i]);
            // Each blank bean adds one to mCount, which is why mCount must be zeroed before this
            // runs.
            if (split[i].equals("◡")){
                practiceBean.setBlank(true);
                //每道题多少个空格
                ++mCount;
            }
            mList.add(practiceBean);
        }
        return mList;
    }

    //获取已答案的集合
    private List<BasePracticeBean> getAllList(List<BasePracticeBean> initList, List<String> rightChoicelist, List<String> specifiedAnswerList) {
        // Pads the selected answers with "" up to the right-choice length. For example, right [a,
        // b] and selected [a] give [a, ""].
        if (specifiedAnswerList.size() < rightChoicelist.size()) {
            int k = rightChoicelist.size() - specifiedAnswerList.size();
            for (int j = 0; j < k; j++) {
                specifiedAnswerList.add("");
            }
        }
        int answerIndex = 0;

        for (int i = 0; i < initList.size(); i++) {
            BasePracticeBean mBasePracticeBean = initList.get(i);
            if (mBasePracticeBean.isBlank()) {
                mBasePracticeBean.setAnswer(true);
                // Blanks are still flagged answered, but characters are filled in only when the
                // blank count equals the number of right-choice characters.
                if (mCount != rightChoicelist.size()) {
                    continue;
                }
                // For an answer marked wrong, each blank is checked separately. With right [a, b]
                // and selected [a, ""], blank 1 is correct, and blank 2 gets an empty answer and
                // is marked wrong.
                if (!mIsCorrect) {
                    mBasePracticeBean.setYesAnswer(rightChoicelist.get(answerIndex));
                    if (rightChoicelist.size() == specifiedAnswerList.size()) {
                        if (!TextUtils.isEmpty(specifiedAnswerList.get(answerIndex))) {
                            if (specifiedAnswerList.get(answerIndex).equals("&")) {
                                mBasePracticeBean.setSelectAnswer("");
                            } else {
                                mBasePracticeBean.setSelectAnswer(specifiedAnswerList.get(answerIndex));
                            }
                            if (rightChoicelist.get(answerIndex).equals(specifiedAnswerList.get(answerIndex))) {
                                mBasePracticeBean.setCorrect(true);
                            } else {
                                mBasePracticeBean.setCorrect(false);
                            }
                        } else {
                            mBasePracticeBean.setSelectAnswer("");
                            mBasePracticeBean.setCorrect(false);
                        }
                    }
                } else {
                    // For an answer marked correct, each blank shows its right character and any
                    // non-empty selected character is marked correct without comparing.
                    mBasePracticeBean.setYesAnswer(rightChoicelist.get(answerIndex));
                    if (rightChoicelist.size() != specifiedAnswerList.size()) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(specifiedAnswerList.get(answerIndex))) {
                        mBasePracticeBean.setSelectAnswer(specifiedAnswerList.get(answerIndex));
                        mBasePracticeBean.setCorrect(true);
                    }
                }
                // answerIndex advances only on blanks that received a value, keeping it aligned
                // with the answer characters.
                ++answerIndex;
            }
        }
        return initList;
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSubmitEvent(SubmitEvent event) {
        // Sticky events can arrive before the view exists or after the fragment is finished, so
        // those cases return early.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removal comes before the visibility test, so pages that are off screen also hand the
        // event to removeEvent.
        EventBusUtils.removeEvent(event);
        // Only the page on screen rebuilds, and only for events flagged as updates.
        if (!getUserVisibleHint() || !event.isUpdate()) {
            return;
        }
        // The list is read again from the host because submitting may have changed the stored
        // answers and correctness.
        if (mIsSelfTest){
            mBasePracticeList = ((PostPracticeActivity)getActivity()).getPracticeList();
        }else {
            mBasePracticeList = ((DailyTestActivity)getActivity()).getPracticeList();
        }
        initRecycleView();
    }

    /**
     * Width in raw pixels, used by setLineLayout to work out the grid column count.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBlankUpdateEvent(BlankUpdateEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Same lifecycle checks and removal as onSubmitEvent, but any visible page applies the
        // update without a flag check.
        EventBusUtils.removeEvent(event);
        if (!getUserVisibleHint()) {
            return;
        }
        // The event's string fills the blanks that are still empty, one character per blank.
        update(event.getBlankString());
    }
}
