/*
 * Shows one fill-in-the-blank exam question taken from the host BaseExaminationActivity's list at
 * the position given to newInstance. The question text becomes one item per character, with each
 * blank marker turned into a blank item, laid out in a grid where blanks span two columns. The
 * stored right answer and any earlier answer are split into single characters and assigned to the
 * blanks in order. Each edit reported by the adapter joins the blanks into one string and passes
 * it to the activity's checkAnswerCompleted, while a sticky BlankUpdateEvent fills the unfilled
 * blanks and rebuilds the adapter.
 */
package com.zalvivan.safetrain.ui.examination;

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
import com.zalvivan.safetrain.ui.examination.adapter.BaseExaminationBlankAdapter;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 考试填空题Fragment
 */

public class BaseExaminationBlankFragment extends BaseFragment {
    /**
     * Argument key for this question's index in the activity's list; read back into mPosition.
     */
    private static final String TAG_PARENT_POSITION = "ParentPosition";

    private BoldFontTextView mQuestionType, mCorrectAnswer;

    private TextView mQuestionNumber;

    private RecyclerView mRecycleView;
    private BoldFontTextView mAnalysis;
    private LinearLayout mAnalysisLayout;

    /**
     * Shown as the page number and the "/total" suffix; both come from the arguments.
     */
    private int mCurrentNumber;
    private int mTotalNumber;

    private TextView mCurrentNumberView;
    private Button mOkBtn;
    //现在的解析数据集合
    private List<BaseExamBean> mBaseExamBeanList = null;
    //当前试题
    private BaseExamBean.QuestionBean mQuestionBean;
    //单个
    private BaseExamBean mBaseExamBean;

    //答案是否正确
    private boolean mIsCorrect;
    //页面的位置
    private int mPosition;

    /**
     * Kept as a field so initRecycleView can install the span lookup once the item list exists.
     */
    private GridLayoutManager gridLayoutManager;
    /**
     * Replaced by a new instance on every update; getSingle reads whichever is current, so it
     * needs initRecycleView to have created one first.
     */
    private BaseExaminationBlankAdapter mDailyTestBlankAdapter;
    //是否已经答题
    private boolean hasAnswered;
    //用户答项
    private String mSingle;
    //填空题计数器
    private int mCount;

    public static BaseExaminationBlankFragment newInstance(int parentPosition, int currentNumber, int totalNumber) {
        Bundle args = new Bundle();
        args.putInt(TAG_PARENT_POSITION, parentPosition);
        args.putInt("currentNumber", currentNumber);
        args.putInt("totalNumber", totalNumber);
        BaseExaminationBlankFragment fragment = new BaseExaminationBlankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_blank;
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
        //设置RecyclerView列数
        setLineLayout();

    }

    /**
     * 按屏幕宽度设置RecyclerView列数
     */
    private void setLineLayout() {
        // Columns are the usable width divided by one cell width, rounded down: if 36dp and 17dp
        // come to 108 and 51 px on a 1080 px screen, (1080 - 108) / 51 gives 19 columns.
        int am = getScreenWidth() - DimenUtil.dp2px(getActivity(), 36);
        int min = DimenUtil.dp2px(getActivity(), 17);
        int column = am / min;
        gridLayoutManager = new GridLayoutManager(getActivity(), column);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(gridLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mCurrentNumber = getArguments().getInt("currentNumber");
            mTotalNumber = getArguments().getInt("totalNumber");
            mPosition = getArguments().getInt(TAG_PARENT_POSITION);
        }

        // The host activity must be a BaseExaminationActivity; with an empty list nothing is bound
        // and the views keep their layout defaults.
        mBaseExamBeanList=((BaseExaminationActivity) getActivity()).getBaseExamBeanList();
        if (DataUtils.isEmpty(mBaseExamBeanList)) {
            return;
        }
        initRecycleView();
    }

    /**
     * 初始化数据
     */
    private void initRecycleView() {
        // Throws if mPosition is outside the list; a null entry returns early and leaves the page
        // unfilled.
        mBaseExamBean = mBaseExamBeanList.get(mPosition);
        if (mBaseExamBean == null) {
            return;
        }
        mQuestionBean = mBaseExamBean.getQuestion();
        mCurrentNumberView.setText(mCurrentNumber + "");
        mQuestionNumber.setText("/" + mTotalNumber);
        if (mQuestionBean.getRightChoice() != null) {
            // Answer parts are shown with "、" between them, e.g. "A&B" is displayed as "A、B".
            String rightChoice = mQuestionBean.getRightChoice().replaceAll("&", "、");
            mCorrectAnswer.setText(rightChoice);
        }

        String analysis = mQuestionBean.getAnalysis();
        if (DataUtils.isEmpty(analysis)) {
            analysis = "暂无解析";
        }
        mAnalysis.setText(analysis);
        mQuestionType.setText("填空题");
        int exmaType = ((BaseExaminationActivity) getActivity()).getExmaType();
        // Type 2 shows the analysis panel and restores no earlier answer; every other type hides
        // the panel and restores the stored answer only when the bean is flagged as answered,
        // which also sets the blanks' answered flag in getAllList.
        if (exmaType == 2) {
            mAnalysisLayout.setVisibility(View.VISIBLE);
        } else {
            mAnalysisLayout.setVisibility(View.GONE);

            if (mBaseExamBean.getHasAnswered() == 1) {
                hasAnswered = true;
                mSingle = mBaseExamBean.getAnswer();
            }
        }

        if (mQuestionBean.getContent() != null) {
            mIsCorrect = mBaseExamBean.getAnswerRight() == 1;
            // Reset here because getInitList adds one per blank, and getAllList compares the new
            // total with the right answer's length, so getInitList must run before getAllList.
            mCount = 0;
            List<BaseExamBean> beanList = getInitList(mQuestionBean.getContent());
            List<String> rightChoiceList = getRightChoiceList(mQuestionBean.getRightChoice());
            List<String> answerSigle = getRightChoiceList(mBaseExamBean.getAnswer());
            List<BaseExamBean> mDataList = getAllList(beanList, rightChoiceList, answerSigle);

            mDailyTestBlankAdapter = new BaseExaminationBlankAdapter(getActivity(), mDataList);
            mDailyTestBlankAdapter.setExamType(((BaseExaminationActivity) getActivity()).getExmaType());
            mDailyTestBlankAdapter.setOnItemEtSelectListener(new BaseExaminationBlankAdapter.OnItemEtSelectListener() {
                @Override
                public void onSelected(BaseExamBean bean, int index) {
                    // Every edit rebuilds the full answer from all blanks and reports it with the
                    // question type, right answer and this page's position.
                    mSingle = getSingle();
                    ((BaseExaminationActivity) getActivity()).checkAnswerCompleted(mQuestionBean.getType(), mSingle, null, mQuestionBean.getRightChoice(), mPosition);

                }
            });

            mRecycleView.setAdapter(mDailyTestBlankAdapter);
            mDailyTestBlankAdapter.notifyDataSetChanged();

            //填空位置占两列
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Blank cells take two columns so an input fits; text characters take one.
                    if (mDataList.get(position).isBlank()) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });

        }
    }


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * 只更新数据，没有重新定位
     */
    private void update(String blankString) {

        // The length of the current joined answer is taken as the number of leading blanks already
        // filled, and count becomes the number still open. Example: four blanks holding "A", "B",
        // "", "" give length 2 and count 2.
        int length = getSingle().length();
        int count = mCount;
        if (length > 0) {
            count = mCount - length;
        }

        // Only the list is new; the beans are the same objects the old adapter holds, so the
        // answers set below also change them.
        List<BaseExamBean> mList = new ArrayList<>();
        mList.addAll(mDailyTestBlankAdapter.getList());
        List<String> rightChoiceList = getRightChoiceList(blankString);
        //与原有的填空题数量不一致。
        if (rightChoiceList.size() > count) {
            int extraPlace = rightChoiceList.size() - count;

            for (int i = 0; i < extraPlace; i++) {
                rightChoiceList.remove(rightChoiceList.size() - 1);
            }

        } else if (rightChoiceList.size() < count) {
            int nullPlace = count - rightChoiceList.size();
            for (int i = 0; i < nullPlace; i++) {
                rightChoiceList.add("");
            }
        }


        int index = 0;
        for (int i = 0; i < mList.size(); i++) {
            BaseExamBean bean = mList.get(i);
            if (bean.isBlank()) {
                index++;
                // Only blanks after the first length ones are written, taking entries from the
                // start of the list, so the example's blanks 3 and 4 receive C and D.
                if (index > length) {
                    if (rightChoiceList.size() == count) {
                        bean.setYesAnswer(rightChoiceList.get(index - 1 - length));
                    }
                }
            }
        }
        //刷新Adapter
        mDailyTestBlankAdapter = new BaseExaminationBlankAdapter(getActivity(), mList);
        mDailyTestBlankAdapter.setUpdate(true, mCount);
        mDailyTestBlankAdapter.setExamType(((BaseExaminationActivity) getActivity()).getExmaType());
        mDailyTestBlankAdapter.setOnItemEtSelectListener(new BaseExaminationBlankAdapter.OnItemEtSelectListener() {
            @Override
            public void onSelected(BaseExamBean bean, int index) {
                mSingle = getSingle();
                ((BaseExaminationActivity) getActivity()).checkAnswerCompleted(mQuestionBean.getType(), mSingle, null, mQuestionBean.getRightChoice(), mPosition);
            }
        });
        mRecycleView.setAdapter(mDailyTestBlankAdapter);
        mDailyTestBlankAdapter.notifyDataSetChanged();
    }


    /**
     * 监听填空内容改变，更新填空答案
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBlankUpdateEvent(BlankUpdateEvent event) {
        // Acts only while the fragment is created and not finished; the event is removed before
        // use so the sticky copy is consumed once, and only a fragment whose user-visible hint is
        // set applies it.
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            if (getUserVisibleHint()) {
                update(event.getBlankString());
            }
        }
    }

    /**
     * 延迟隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // The 300 ms delay runs on a Handler bound to the calling thread's looper, so this must be
        // called from a looper thread such as the main one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        }, 300);
    }

    /**
     * 获取填空题的答案
     */
    public String getSingle() {
        // Joins the answers of the blank items in list order; non-blank items are skipped and an
        // empty list yields "".
        String blank = "";
        if (DataUtils.isEmpty(mDailyTestBlankAdapter.getList())) {
            return blank;
        } else {
            for (int i = 0; i < mDailyTestBlankAdapter.getList().size(); i++) {
                BaseExamBean bean = mDailyTestBlankAdapter.getList().get(i);

                if (bean.isBlank()) {
                    blank += bean.getYesAnswer();
                }
            }
        }
        return blank;


    }

    /**
     * 去掉"&"后把答案拆分为单个字符的列表
     */
    public static List<String> getRightChoiceList(String reChoice) {

        List<String> list = new ArrayList<>();
        // Empty input returns a new, empty and mutable list, which getAllList and update then pad
        // with "".
        if (DataUtils.isEmpty(reChoice)) {
            return list;
        }
        // Separators are dropped before splitting, e.g. "A&BC" gives [A, B, C], so each blank is
        // matched against one character.
        reChoice = reChoice.replaceAll("&", "");
        for (int i = 0; i < reChoice.length(); i++) {
            list.add(reChoice.substring(i, i + 1));
        }

        return list;

    }

    /**
     * 获取正确答案
     */
    public String getRightChoice(String reChoice) {

        // A null argument throws NullPointerException; otherwise only the "&" separators are
        // removed.
        reChoice = reChoice.replaceAll("&", "");

        return reChoice;

    }


    /**
     * 加载数据集合，标出填空题的位置
     */
    public List<BaseExamBean> getInitList(String s) {
        // The blank marker is the two resource strings wrapped around "Blank"; each occurrence is
        // turned into the single character "◡" so the split below gives one item per blank, and
        // any literal "◡" already in the text is treated as a blank too.
        String str = getResources().getString(R.string.blankl) + "Blank" + getResources().getString(R.string.blankr);
        s = s.replace(str, "◡");
        // Splitting on the empty pattern yields one string per character, each becoming one grid
        // item.
        String[] split = s.split("");
        List<BaseExamBean> mainList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            BaseExamBean bean = new BaseExamBean();
            bean.setText(split[i]);
            if (split[i].equals("◡")) {
                bean.setBlank(true);
                mCount++;
            }
            mainList.add(bean);
        }

        return mainList;
    }

    /**
     * 设置已做的答案
     */
    private List<BaseExamBean> getAllList(List<BaseExamBean> beanList, List<String> rightChoiceList, List<String> answerSigleList) {

        // Missing trailing answers are padded with "", e.g. right "AB" with answer "A" gives [A,
        // ""]; a longer answer is left as is, so the size checks below then skip every blank.
        if (answerSigleList.size() < rightChoiceList.size()) {
            int diffrent = rightChoiceList.size() - answerSigleList.size();
            for (int i = 0; i < diffrent; i++) {
                answerSigleList.add("");
            }
        }
        int count = 0;
        for (int i = 0; i < beanList.size(); i++) {

            BaseExamBean bean = beanList.get(i);
            if (bean.isBlank()) {

                if (hasAnswered) {
                    bean.setHasAnswered(1);
                } else {
                    bean.setHasAnswered(0);
                }

                // Answers are assigned only when the number of blanks equals the number of right
                // characters; otherwise every blank stays empty and only its answered flag is set.
                if (mCount == rightChoiceList.size()) {
                    if (!mIsCorrect) {
                        // For a wrong overall answer each blank is marked by comparing its own
                        // character, so with right [A, B] and answer [A, ""] the first blank is
                        // right and the second is empty and wrong.
                        if (rightChoiceList.size() == answerSigleList.size()) {
                            if (!TextUtils.isEmpty(answerSigleList.get(count))) {
                                bean.setYesAnswer(answerSigleList.get(count));
                                if (rightChoiceList.get(count).equals(answerSigleList.get(count))) {
                                    bean.setAnswerRight(1);
                                } else {
                                    bean.setAnswerRight(0);
                                }
                            } else {
                                bean.setYesAnswer("");
                                bean.setAnswerRight(0);
                            }

                        }
                    } else {

                        // For a right overall answer each non-empty character is shown and marked
                        // right without comparing.
                        if (rightChoiceList.size() == answerSigleList.size()) {
                            if (!TextUtils.isEmpty(answerSigleList.get(count))) {
                                bean.setYesAnswer(answerSigleList.get(count));
                                bean.setAnswerRight(1);
                            }
                        }


                    }
                    count++;
                }


            }


        }
        return beanList;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // Width in pixels comes from the resources' display metrics and feeds the column count in
        // setLineLayout.
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        return screenWidth;
    }


}
