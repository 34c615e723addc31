/*
 * Loads question-bank questions 30 per page from the server, filtered by label and by type,
 * nature, source and difficulty strings. It builds one fragment per question in a ViewPager: type
 * 4 gets the blank fragment and every other type gets QuestionBankTestFragment. It owns the
 * practice list those fragments read. Fragments report draft answers through checkAnswerCompleted,
 * which only stores them. submitExam then grades the draft, writes the result into the bean at
 * mViewPagePosition and posts SubmitEvent. Selecting one of the last three pages requests the next
 * page, and mPageLoading keeps only one request out at a time.
 */
package com.zalvivan.safetrain.ui.questionbank.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.questionbank.fragment.QuestionBankTestBlankFragment;
import com.zalvivan.safetrain.ui.questionbank.fragment.QuestionBankTestFragment;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.adapter.PagerStateAdapter;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionBankTestActivity extends BaseActivity {

    @BindView(R.id.ViewPager)
    ViewPager viewPagerExam;
    @BindView(R.id.exam_empty_layout)
    LinearLayout examEmptyLayout;

    private PagerStateAdapter mPagerAdapter;
    private List<Fragment> mFragmentList;
    private List<BasePracticeBean> mBasePracticeList;

    private List<String> mMultiples = new ArrayList<>();
    private int lastPositionOffsetPixels = 1;
    /**
     * Index of the bean that updateBasePracticeList writes to. It is set by page selection, by
     * scroll settling and by each checkAnswerCompleted call.
     */
    private int mViewPagePosition;
    private int mType;     //试题类型
    private String mSingle;  //单/判的选项答案
    private String mRightChoice;  //正确答案
    private String mBlankRightChoice;
    /**
     * Read from the intent's "label" extra. When empty, the request sends a default label instead.
     */
    private String mLabel;

    /**
     * The server's total count, shown as the denominator on each page. onSucccess sets it before
     * initFragment runs, so the first fragments already get it.
     */
    private int mTotalNumber = 0; // 总页面数
    private boolean mPageLoading = false;

    //筛选条件
    private String mTypeString = "-1";
    private String mNatureString = "-1";
    private String mSourceString = "-1";
    private String mDifficultyString = "-1";

    @Override
    public void InitUI() {

        initTitle("题库练习", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        if (getIntent() != null) {
            mLabel = getIntent().getExtras().getString("label");
        }

    }

    @Override
    public void BindView() {

        // Only starts the first request; the pager is built once the response arrives.
        getQuestionsBankTest();
    }

    private void initFragment() {
        // Keeps up to three pages on each side alive. Those fragments receive SubmitEvent as well,
        // which is why the fragment checks its visibility.
        viewPagerExam.setOffscreenPageLimit(3);

        // A null list becomes an empty one, giving a pager with no pages.
        if (DataUtils.isEmpty(mBasePracticeList)) {
            mBasePracticeList = new ArrayList<>();
        }
        mFragmentList = new ArrayList<>();
        // Index i becomes both the list position and the displayed number i + 1.
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            if (mBasePracticeList.get(i).getType() == 4) {
                mFragmentList.add(QuestionBankTestBlankFragment.newInstance(i, (i + 1), mTotalNumber));
            } else {
                mFragmentList.add(QuestionBankTestFragment.newInstance(i, (i + 1), mTotalNumber));
            }
        }

        mPagerAdapter = new PagerStateAdapter(getSupportFragmentManager(), mFragmentList);
        viewPagerExam.setAdapter(mPagerAdapter);
        // Clearing first keeps listeners from stacking if this method runs again.
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == mBasePracticeList.size() - 1 && positionOffsetPixels == 0) {
                    if (lastPositionOffsetPixels > 0) {

                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(final int position) {
                mViewPagePosition = position;
                // Selecting any of the last three loaded items requests the next page, unless a
                // page request is still out. For example, with 30 loaded, moving among positions
                // 27, 28 and 29 asks for page 2 only once while that request is out.
                if (!mPageLoading && !DataUtils.isEmpty(mBasePracticeList) && position >= mBasePracticeList.size() - 3) {
                    //刷新更多数据
                    mPageLoading = true;
                    // The page number is advanced before the request, and onFailed steps it back.
                    mPageNum++;
                    getQuestionsBankTest();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While settling, the pager's current item is already the target page, so the
                // position follows it.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    mViewPagePosition = viewPagerExam.getCurrentItem();
                }
            }
        });


    }

    /**
     * 提交答案
     *
     * @param type       试题型号
     * @param isSelected 是否选择答案
     */
    public void submitExam(int type, boolean isSelected) {

        mType = type;
        // For types 1 and 2, mSingle must equal mRightChoice exactly: "B" against "B" is correct.
        // With nothing chosen, the question is recorded as answered and correct with an empty
        // choice, so updateBasePracticeList stores the right choice as the selection.
        switch (type) {
            case 1:
            case 2:
                // 单/判
                if (isSelected) {
                    if (mSingle.equals(mRightChoice)) {
                        updateBasePracticeList(true, true, mSingle, null, mType);
                    } else {
                        updateBasePracticeList(true, false, mSingle, null, mType);
                    }
                } else {
                    mSingle = "";
                    updateBasePracticeList(true, true, "", null, mType);
                }
                break;
            case 3:
                //多选
                if (isSelected) {
                    // A selected flag with an empty list records nothing, but the event below is
                    // still posted.
                    if (!DataUtils.isEmpty(mMultiples)) {
                        // The picks are sorted and joined: ["C","A"] becomes "AC". This matches
                        // only a right choice written as the sorted, concatenated option names.
                        if (getMultiples(mMultiples).equals(mRightChoice)) {
                            updateBasePracticeList(true, true, "", mMultiples, mType);
                        } else {
                            updateBasePracticeList(true, false, "", mMultiples, mType);
                        }
                    }
                } else {
                    mMultiples = new ArrayList<>();
                    updateBasePracticeList(true, true, "", mMultiples, mType);
                }
                break;
            case 4:
                //填空
                if (isSelected) {
                    if (isRight(mBlankRightChoice)) {
                        updateBasePracticeList(true, true, mSingle, null, mType);
                    } else {
                        updateBasePracticeList(true, false, mSingle, null, mType);
                    }
                } else {
                    mSingle = "";
                    mBlankRightChoice = "";
                    updateBasePracticeList(true, true, "", null, type);
                }
                break;
            case 0:
            default:
                break;
        }
        // Posted for every type, including 0 and unknown types, so the visible page always rereads
        // the list.
        EventBusUtils.post(new SubmitEvent(true));
    }

    /**
     * The answer must have the same length as the right choice with "&" removed, and must contain
     * every "&"-separated part. Order is not checked: for "ab&cd", "cdab" passes (length 4,
     * contains "ab" and "cd"), while "abc" fails on length.
     */
    private boolean isRight(String blankRightChoice) {
        String rightChoice = blankRightChoice.replace("&", "");
        if (mSingle.length() != rightChoice.length()) {
            return false;
        }
        String[] rightChoiceArray = blankRightChoice.split("&");
        boolean isRight = true;
        for (String s : rightChoiceArray) {
            if (!mSingle.contains(s)) {
                isRight = false;
            }
        }
        return isRight;

    }

    /**
     * Writes into the bean at mViewPagePosition, inside the shared list fragments read. An empty
     * answer is replaced by the right choice; for type 3 the right choice is split into a list by
     * ToolUtil.getStringList.
     */
    public List<BasePracticeBean> updateBasePracticeList(boolean isAnswer, boolean isCorrect, String single, List<String> multiples, int type) {
        mBasePracticeList = getPracticeList();
        BasePracticeBean practiceBean = getPracticeList().get(mViewPagePosition);
        practiceBean.setAnswer(isAnswer);
        practiceBean.setCorrect(isCorrect);
        switch (type) {
            case 1:
            case 2:
                practiceBean.setSingle(DataUtils.isEmpty(single) ? practiceBean.getRightChoice() : single);
                break;
            case 3:
                practiceBean.setMultiples(DataUtils.isEmpty(multiples) ? ToolUtil.getStringList(practiceBean.getRightChoice()) : multiples);
                break;
            case 4:
                practiceBean.setSelectAnswer(DataUtils.isEmpty(single) ? practiceBean.getRightChoice() : single);
                break;
            case 0:
            default:
                break;
        }
        return mBasePracticeList;
    }

    /**
     * 单选、判断、多选题，答案选择
     *
     * @param type   试题类型
     * @param single 单选选项
     */
    public void checkAnswerCompleted(int type, String single, List<String> multiples, String rightChoice,
                                     int viewPagePosition, String RightChoiceBlank) {
        // Only records the draft; nothing is graded until submitExam. An empty multi-select starts
        // a new empty list.
        mViewPagePosition = viewPagePosition;
        switch (type) {
            case 1:
            case 2:
            case 4:
                if (TextUtils.isEmpty(single)) {
                    mSingle = "";
                } else {
                    mSingle = single;
                }
                break;
            case 3:
                if (DataUtils.isEmpty(multiples)) {
                    mMultiples = new ArrayList<>();
                } else {
                    mMultiples = multiples;
                }
                break;
            case 0:
            default:
                break;
        }
        // These are overwritten on every call, so submitExam grades against whichever question
        // reported last.
        mType = type;
        mRightChoice = rightChoice;
        mBlankRightChoice = RightChoiceBlank;

    }

    /**
     * Sorts the given list in place, which is the fragment's own list, before joining the names
     * with no separator.
     */
    private String getMultiples(List<String> mMultiples) {
        StringBuilder result = new StringBuilder();
        Collections.sort(mMultiples);
        for (String s : mMultiples) {
            result.append(s);
        }
        return result.toString();
    }


    /**
     * Returns the field itself, so pages appended in onSucccess are seen by every fragment.
     */
    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }

    @Override
    public void SystemStatus() {
        //设置顶部颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        //设置黑色字体
        StatusUtil.setSystemStatus(this, false, true);

    }

    /**
     * @Description 题库 
     */
    private void getQuestionsBankTest() {
        // The request asks for page mPageNum of size "30", together with the label and the four
        // filter strings.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", String.valueOf(30));
        map.put("label", DataUtils.isEmpty(mLabel) ? "通用（无标签）" : mLabel);
        map.put("type", mTypeString);
        map.put("nature", mNatureString);
        map.put("dataType", mSourceString);
        map.put("difficulty", mDifficultyString);
        HttpLayer.getInstance().getSelfTestApi().getQuestionsBankTest
                (SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BasePracticeBean>>() {

                    // mPageLoading is reset before any early return, so the next page change can
                    // request again.
                    @Override
                    public void onSucccess(int total, List<BasePracticeBean> response, String message) {
                        //activity 被销毁了
                        if (!isCreate()) return;
                        mPageLoading = false;
                        mTotalNumber = total;
                        // 界面数量相等 代表都加载过
                        if (!DataUtils.isEmpty(mBasePracticeList) && total <= mBasePracticeList.size()) {
                            return;
                        }
                        if (!DataUtils.isEmpty(response)) {
                            // 首先加载过一次数据
                            if (!DataUtils.isEmpty(mBasePracticeList)) {
                                mBasePracticeList.addAll(response);
                                // 添加
                                mPagerAdapter.updateData(getFragmentList(mBasePracticeList));
                            } else {
                                mBasePracticeList = response;
                                initFragment();
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        //activity 被销毁了
                        if (!isCreate()) return;
                        mPageLoading = false;
                        // Stepping the page number back means a retry asks for the same page
                        // again.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }

                        showTip(errorMsg);

                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        //activity 被销毁了
                        if (!isCreate()) return;
                        // Unlike onFailed, this does not step mPageNum back before showing the
                        // message and calling LoginTask.ExitLogin.
                        mPageLoading = false;

                        showTip(errorMsg);
                        LoginTask.ExitLogin(QuestionBankTestActivity.this);

                    }

                }));
    }

    /**
     * Numbers items from 0 across the whole list, so position i and the display number i + 1 stay
     * in step with mBasePracticeList.
     */
    private List<Fragment> getFragmentList(List<BasePracticeBean> response) {
        List<Fragment> mList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            if (response.get(i).getType() == 4) {
                mList.add(QuestionBankTestBlankFragment.newInstance(i, (i + 1), mTotalNumber));
            } else {
                mList.add(QuestionBankTestFragment.newInstance(i, (i + 1), mTotalNumber));
            }
        }
        return mList;
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_question_bank_test;
    }
}
