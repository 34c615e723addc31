/*
 * Shows one fill-in-the-blank question from the host QuestionBankTestActivity's practice list and
 * collects the user's typed answers. newInstance stores the list position and the display numbers,
 * initView binds the widgets and sizes a character grid, and initData builds a
 * DailyTestBlankAdapter in which every character of the question text is one cell and each blank
 * is an input cell. Each input change joins the typed answers with getSingle and reports them to
 * the activity, and the OK button submits. Sticky EventBus events either rebuild the whole
 * question after a submission or pre-fill the remaining blanks through update. The blank count
 * mCount is shared state: getInitList sets it, and update and getAllList read it.
 */
package com.zalvivan.safetrain.ui.questionbank.fragment;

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
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestActivity;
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

public class QuestionBankTestBlankFragment extends BaseFragment {


    /**
     * Bundle key for the index into the activity's practice list; the other two arguments use
     * literal keys.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";
    private BoldFontTextView mQuestionType;
    private TextView mQuestionNumber;
    private RecyclerView mRecycleView;
    private BoldFontTextView mAnalysis;
    private BoldFontTextView mCorrectAnswer;
    private List<BasePracticeBean> mBasePracticeList = null;
    private LinearLayout mAnalysisLayout;
    private GridLayoutManager gridLayoutManager;
    private BasePracticeBean mBasePracticeBean;
    private int mCurrentNumber;
    private int mTotalNumber;
    private TextView mCurrentNumberView;
    private Button mOkBtn;
    private int mPosition;
    /**
     * Set once the user edits any blank and passed along on submit, so the activity can tell an
     * untouched question from an edited one.
     */
    private boolean mIsSelect=false;

    /**
     * The position selects the question from the host activity's list, while currentNumber and
     * totalNumber are only shown in the "current/total" counter.
     */
    public static QuestionBankTestBlankFragment newInstance(int position,int currentNumber,int totalNumber) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, position);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        QuestionBankTestBlankFragment fragment = new QuestionBankTestBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        mQuestionType = (BoldFontTextView) rootView.findViewById(R.id.mQuestionType);
        mQuestionNumber = (TextView) rootView.findViewById(R.id.mQuestionNumber);
        mRecycleView = (RecyclerView) rootView.findViewById(R.id.mRecycleView);
        mCorrectAnswer = (BoldFontTextView) rootView.findViewById(R.id.mCorrectAnswer);
        mAnalysis = (BoldFontTextView) rootView.findViewById(R.id.mAnalysis);
        mAnalysisLayout = (LinearLayout) rootView.findViewById(R.id.mAnalysisLayout);
        mCurrentNumberView = (TextView) rootView.findViewById(R.id.current_page);
        mOkBtn = (Button) rootView.findViewById(R.id.check_analysis);
        // The grid needs the RecyclerView to exist, so this runs after the lookups above.
        setLineLayout();
    }


    /**
     * Sizes the grid so each span is about one 17dp character wide after 36dp of margin. For
     * example, at density 3 on a 1080px screen, (1080 - 108) / 51 gives 19 spans per row.
     */
    private void setLineLayout() {
        int lineCount = DimenUtil.dp2px(getActivity(), 36);
        int subjectTextSize = DimenUtil.dp2px(getActivity(), 17);
        int screenWidth = getScreenWidth();
        int spanCount = (screenWidth - lineCount) / subjectTextSize;
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off, so the parent layout scrolls the question instead of the grid.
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
    protected int initLayout() {
        return R.layout.fragment_wrong_book_test;
    }

    @Override
    protected void initData() {

        // Without arguments the position and numbers stay 0, so the first question in the list is
        // shown.
        if(getArguments()!=null){
            mCurrentNumber=getArguments().getInt("currentNumber");
            mTotalNumber=getArguments().getInt("totalNumber");
            mPosition= getArguments().getInt(TAG_PARENT_POSITION);
        }
        // The cast means this fragment only works inside QuestionBankTestActivity.
        mBasePracticeList = ((QuestionBankTestActivity) getActivity()).getPracticeList();

        if (!DataUtils.isEmpty(mBasePracticeList)) {
            initRecycleView();

        }

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The submit only goes through when ClickUtil.isFastClick() returns true, which
                // filters repeated taps.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                ((QuestionBankTestActivity) getActivity()).submitExam(4, mIsSelect);

            }
        });

    }

    /**
     * Builds or rebuilds the whole question view from the bean at mPosition. It runs from initData
     * and again from onSubmitEvent after a submission.
     */
    private void initRecycleView() {
        mBasePracticeBean = mBasePracticeList.get(mPosition);

        if (mBasePracticeBean == null){return;}
        mCurrentNumberView.setText("" + mCurrentNumber);
        mQuestionNumber.setText("/" + mTotalNumber);

        if(mBasePracticeBean.getRightChoice()!=null){
            // Stored answers separate blanks with "&"; for display they are joined with "、", so
            // "A&B" shows as "A、B".
            String mCorrect=mBasePracticeBean.getRightChoice().replaceAll("&","、");
            mCorrectAnswer.setText(mCorrect);
        }
        if(mBasePracticeBean.getAnalysis()!=null){
            mAnalysis.setText(mBasePracticeBean.getAnalysis());
        }

        mQuestionType.setText("填空题");

        // Once answered, the OK button is hidden and the correct answer and analysis are shown.
        if (mBasePracticeBean.isAnswer()) {
            mOkBtn.setVisibility(View.GONE);
            mAnalysisLayout.setVisibility(View.VISIBLE);
        }
        if (mBasePracticeBean.getContent() != null) {
            List<BasePracticeBean> basePracticeList = null;
            // Reset here because getInitList adds to mCount for each blank, and a rebuild after
            // submission would otherwise count the blanks twice.
            mCount = 0;
            if(mBasePracticeBean.isAnswer()){
                // Must be set before getAllList runs, because that method uses it to choose
                // between per-blank correctness and marking every filled blank correct.
                mIsCorrect = mBasePracticeBean.isCorrect();
                hideSoftKeyboard();
                basePracticeList = getAllList(getInitList(mBasePracticeBean.getContent()),
                        getRightChoiceList(mBasePracticeBean.getRightChoice()),
                        getRightChoiceList(mBasePracticeBean.getSelectAnswer()));
            }else{
                basePracticeList = getInitList(mBasePracticeBean.getContent());
            }
            mDailyTestBlankAdapter = new DailyTestBlankAdapter(getActivity(), basePracticeList);
            // On every edit, the typed text of all blanks is joined again and sent to the activity
            // with the expected answer stripped of "&", so the activity can judge completion.
            mDailyTestBlankAdapter.setOnItemEtSelectListener(new DailyTestBlankAdapter.OnItemEtSelectListener() {
                @Override
                public void onSelected(BasePracticeBean basePracticeBean, int position) {
                    mIsSelect=true;
                    mSingle=getSingle();
                    ((QuestionBankTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),mSingle,null,getRightChoice(mBasePracticeBean.getRightChoice()),mPosition,mBasePracticeBean.getRightChoice());
                }
            });
            mRecycleView.setAdapter(mDailyTestBlankAdapter);
            mDailyTestBlankAdapter.notifyDataSetChanged();
            List<BasePracticeBean> mDataList = basePracticeList;
            // Ordinary characters take one span and blank cells take two, giving inputs more room.
            // mDataList holds the list that this lookup indexes.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (mDataList.get(position).isBlank()) {
                        return 2;
                    }
                    return 1;
                }
            });


        }

    }

    private String mSingle;
    /**
     * Number of blanks in the current question, counted by getInitList.
     */
    private int mCount;
    private boolean mIsCorrect;
    private DailyTestBlankAdapter mDailyTestBlankAdapter;

    /**
     * 更新数据
     *
     * @param rightChoice
     */
    private void update(String rightChoice) {
        // getSingle joins the text of all blanks, so its length counts characters and is treated
        // as the number of blanks already filled, one character per blank.
        int oldLength = getSingle().length();//记录之前输入的答案
        int blankCount = mCount;//需要填充的空格数量
        if (oldLength > 0) {
            // Example: with 3 blanks and "A" already typed, oldLength is 1 and only 2 blanks are
            // left to fill.
            blankCount = mCount - oldLength;//如果之前有输入值，修改过之后空格数量需要减去输入的长度
        }

        List<BasePracticeBean> updateList = new ArrayList<>();//创建修改 List
        updateList.addAll(mDailyTestBlankAdapter.getList());
        List<String> rightChoiceList = getRightChoiceList(rightChoice);

        //判断新的答案长度和修改过是空格数量是否一致，如果多了就删除，少了就补齐空格
        if (rightChoiceList.size() > blankCount) {
            int x = rightChoiceList.size() - blankCount;
            for (int i = 0; i < x; i++) {
                rightChoiceList.remove(rightChoiceList.size() - 1);
            }
        } else if (rightChoiceList.size() < blankCount) {
            int y = blankCount - rightChoiceList.size();
            for (int i = 0; i < y; i++) {
                rightChoiceList.add("");
            }
        }
        //count用来计算选中空格是否是第几个空格


        int count = 0;
        int count2 = 0;
        for (int i = 0; i < updateList.size(); i++) {
            BasePracticeBean bean = updateList.get(i);

            if (!bean.isBlank()) {//判断是否是空格
                continue;
            }
            count++;

            // Blanks up to oldLength keep what the user typed, and the remaining blanks take the
            // incoming answers in order. Their number equals blankCount, so count2 stays inside
            // the list.
            if (count > oldLength) {//判断是否是第几个空格，如果空格小于oldLength，说明是或已有的答案
                if (rightChoiceList.size() == blankCount) {//判断数量是否匹配
                    bean.setYesAnswer(rightChoiceList.get(count2));//ArrayList按照角标赋值
                    count2++;//进行下一次空格赋值
                }

            }
        }

        // A new adapter is built over the copied list, with update mode and the blank count, and
        // it gets the same edit listener as in initRecycleView.
        mDailyTestBlankAdapter = new DailyTestBlankAdapter(getActivity(), updateList);
        mDailyTestBlankAdapter.setUpdate(true, mCount);
        mDailyTestBlankAdapter.setOnItemEtSelectListener(new DailyTestBlankAdapter.OnItemEtSelectListener() {
            @Override
            public void onSelected(BasePracticeBean basePracticeBean, int position) {
                mIsSelect=true;
                mSingle=getSingle();
                ((QuestionBankTestActivity) getActivity()).checkAnswerCompleted(mBasePracticeBean.getType(),mSingle,null,getRightChoice(mBasePracticeBean.getRightChoice()),mPosition,mBasePracticeBean.getRightChoice());
            }
        });
        mRecycleView.setAdapter(mDailyTestBlankAdapter);
        mDailyTestBlankAdapter.notifyDataSetChanged();
    }


    public void hideSoftKeyboard() {

        // The keyboard is hidden 300 ms later through a Handler on the calling thread's looper,
        // giving the rebuilt inputs time to settle.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());//隐藏软键盘
            }

        }, 300);
    }




    /**
     * 拼接已填写的答案
     *
     * @return
     */

    public String getSingle() {
        String singleString = "";
        if (!DataUtils.isEmpty(mDailyTestBlankAdapter.getList())) {
            for (int i = 0; i < mDailyTestBlankAdapter.getList().size(); i++) {
                BasePracticeBean bean = mDailyTestBlankAdapter.getList().get(i);
                if (bean.isBlank()) {
                    singleString += bean.getSelectAnswer();
                }
            }
        }
        return singleString;
    }

    /**
     * 拆分答案
     *
     * @param rightChoice
     * @return
     */
    public List<String> getRightChoiceList(String rightChoice) {
        List<String> list = new ArrayList();
        rightChoice = rightChoice.replaceAll("&", "");

        for (int i = 0; i < rightChoice.length(); i++) {
            String string = rightChoice.substring(i, i + 1);
            list.add(string);
        }
        return list;
    }

    /**
     * 拼接答案
     *
     * @param rightChoice
     * @return
     */

    public String getRightChoice(String rightChoice) {
        String replace = rightChoice.replaceAll("&", "");
        return replace;
    }





    /**
     * The blank marker is built from two string resources around "Blank" and is replaced by the
     * single character "◡", so each blank becomes one cell after the text is split into
     * characters. For example, "X" + marker + "Y" gives the cells X, blank, Y and adds 1 to
     * mCount.
     */
    public List<BasePracticeBean> getInitList(String content) {
        String blank = getResources().getString(R.string.blankl) + "Blank" + getResources().getString(R.string.blankr);
        String replacement = content.replace(blank, "◡");

        String[] array = replacement.split("");

        List<BasePracticeBean> list = new ArrayList();

        for (int i = 0; i < array.length; i++) {
            BasePracticeBean bean = new BasePracticeBean();
            bean.setText(array[i]);
            if (array[i].equals("◡")) {
                bean.setBlank(true);
                mCount++;
            }
            list.add(bean);
        }
        return list;
    }


    /**
     * Fills the blank cells of an answered question. answerList holds the expected characters and
     * yesList the user's, which is padded with "" to the same length. Nothing is filled unless
     * mCount equals the number of expected answers.
     */
    private List<BasePracticeBean> getAllList(List<BasePracticeBean> basePracticeBeanList,List<String> answerList,List<String> yesList) {

        if(yesList.size()<answerList.size()){
            int y = answerList.size() - yesList.size();
            for (int i = 0; i <y; i++){
                yesList.add("");
            }
        }
        int count = 0;
        for (int i = 0; i < basePracticeBeanList.size(); i++) {
            BasePracticeBean bean = basePracticeBeanList.get(i);

            if (!bean.isBlank()) {
                //不是空格直接跳过
                continue;
            }
            // Every blank is marked answered before the count check, so the inputs show as
            // answered even when no values are filled in.
            bean.setAnswer(true);
            if(mCount != answerList.size()){
                //选中空格数量与正确答案不符合
                continue;
            }
            // Wrong answer: each blank shows the expected value and the user's value and is judged
            // on its own. Expected [A, B] and user [A, ""] give a correct first blank and an
            // empty, incorrect second blank.
            if(!mIsCorrect){
                //判断答案是否错误
                bean.setYesAnswer(answerList.get(count));
                if(answerList.size() == yesList.size()){
                    if (!TextUtils.isEmpty(yesList.get(count))){
                        if (yesList.get(count).equals("&")){
                            bean.setSelectAnswer("");
                        }else{
                            bean.setSelectAnswer(yesList.get(count));
                        }
                        if (answerList.get(count).equals(yesList.get(count))) {
                            bean.setCorrect(true);
                        } else {
                            bean.setCorrect(false);
                        }
                    }else{
                        //未输入
                        bean.setSelectAnswer("");
                        bean.setCorrect(false);
                    }
                }

            }else{
                bean.setYesAnswer(answerList.get(count));
                if(answerList.size() != yesList.size()){
                    continue;
                }
                if (!TextUtils.isEmpty(yesList.get(count))){
                    bean.setSelectAnswer(yesList.get(count));
                    bean.setCorrect(true);
                }
            }
            // count moves only past blanks that were filled, keeping it in step with the answer
            // lists.
            count++;
        }
        return basePracticeBeanList;

    }



    /**
     * Sticky, so a submission posted before this fragment registered is still delivered. Events
     * are ignored before the view is created or after the fragment finishes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }

        // The sticky copy is removed before the visibility check, so it is cleared even when this
        // fragment ignores it.
        EventBusUtils.removeEvent(event);
        // Only the visible page reloads the activity's updated list and redraws itself as
        // answered.
        if (getUserVisibleHint() && event.isUpdate()) {
            mBasePracticeList = ((QuestionBankTestActivity) getActivity()).getPracticeList();
            initRecycleView();
        }

    }

    /**
     * Raw pixel width from the display metrics, used by setLineLayout to compute the span count.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;

    }

    /**
     * Delivers answer text to pre-fill blanks on the main thread, with the same lifecycle and
     * visibility guards as onSubmitEvent.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBlankUpdateEvent(BlankUpdateEvent event) {
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (getUserVisibleHint()) {
            update(event.getBlankString());
        }

    }


}
