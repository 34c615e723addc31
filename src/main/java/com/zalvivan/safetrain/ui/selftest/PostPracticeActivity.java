/*
 * Runs a practice quiz in which each question is shown as a page in a ViewPager and the user can
 * only move forward after answering. A sticky SelfTestEvent must supply the question list before
 * InitUI builds the pages, because initFragment reads its size. Pages report each answer through
 * checkAnswerCompleted and then call submitExam, which grades it, records the bean and question
 * id, and unlocks the next page or shows the submit button. The submit button sends the collected
 * correct and wrong ids to one of three endpoints, and then a dialog shows the score.
 */
package com.zalvivan.safetrain.ui.selftest;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.dailtest.DailyTestBlankFragment;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.dialog.DismissDialog;
import com.zalvivan.safetrain.ui.selftest.dialog.SelfTestCompleteDialog;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.fragment.PostPracticeFragment;
import com.zalvivan.safetrain.ui.selftest.model.BaseCompleteBean;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostPracticeActivity extends BaseActivity {
    private static final String DIALOG_TAG = "show_dialog";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.viewPagerExam)
    CustomViewpager viewPagerExam;

    /**
     * mIsFinish is set in onDestroy so network callbacks that arrive after the screen is gone do
     * nothing.
     */
    private int mCurSelPage;
    private int mQuesCount;
    private boolean mIsHuman;
    private List<Fragment> mFragmentList;
    private List<BasePracticeBean> mBasePracticeList;

    private int mViewPagePosition;
    private int mType;
    private List<String> mMultiples = new ArrayList<>();
    private String mSingle;
    private String mRightChoice;
    private String mBlankRightChoice;
    /**
     * True when the current page is the last question; it decides whether grading reveals the
     * submit button.
     */
    private boolean mIsLast;
    /**
     * Taken from SelfTestEvent; it picks between the practice-result endpoints and the
     * wrong-question endpoint on submit.
     */
    private boolean isPostPractice;
    private int lastPositionOffsetPixels = 1;
    private boolean mIsFinish; // 页面是否结束的标志
    /**
     * Question ids in the order they were graded, split by result; they form the request body and
     * the score.
     */
    private List<String> mCorrectList = new ArrayList<>();
    private List<String> mErrorList = new ArrayList<>();
    @BindView(R.id.title)
    BoldFontTextView mTitle;
    private String mExamType;
    private String mSpecialType;

    @Override
    public int setLayout() {
        return R.layout.activity_post_practice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mIsFinish = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void setListener() {
        // 返回
        llBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (mIsHuman) {
                    finish();
                } else {
                    showFinishDialog();
                }
            }
        });

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            // Human mode shows a title chosen by exam type and leaves without confirmation;
            // otherwise the title is fixed and leaving asks first.
            mIsHuman = getIntent().getBooleanExtra("isHuman", false);
            mSpecialType = getIntent().getStringExtra("specialType");
            mExamType = getIntent().getStringExtra("examType");
        }
        String title = "";
        // Exam types 0 to 3 map to a title; any other value, including one DataUtils.paseInt
        // cannot parse to these, leaves the title empty.
        switch (DataUtils.paseInt(mExamType)) {
            case 0:
                title = "随机练习";
                break;
            case 1:
                title = "未做练习";
                break;
            case 2:
                title = "错题练习";
                break;
            case 3:
                title = "专项练习";
                break;
        }
        if (mIsHuman) {
            mTitle.setText(title);
        } else {
            mTitle.setText("自测练习");
        }
        initFragment();
    }

    @Override
    public void toBack() {

    }

    // 绑定事件
    @Override
    public void BindView() {
        setSubmitClick();
    }

    // 设置提交按钮的点击事件
    private void setSubmitClick() {
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Routing: a post-practice run in human mode sends ids plus mSpecialType, a
                // post-practice run otherwise sends the correct and wrong ids, and any other run
                // sends only the correct ids.
                if (isPostPractice) {
                    if (mIsHuman) {
                        postThreeExamList();
                    } else {
                        postCompleteAnswer();
                    }
                } else {
                    postWrongList();
                }

            }
        });
    }

    // 提交答案
    public void submitExam() {
        // Grades the answer most recently recorded by checkAnswerCompleted, so that call must come
        // first. Types 1 and 2 compare the single choice with the right choice as exact strings.
        // Type 3 is graded only when at least one option is picked. Type 4 uses the blank-matching
        // rule. SubmitEvent is posted even when nothing was graded.
        switch (mType) {
            case 1:
            case 2:
                if (mSingle.equals(mRightChoice)) {
                    updateBasePracticeList(true, true, mSingle, null, mType);
                    mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                    setLastButton();
                } else {
                    updateBasePracticeList(true, false, mSingle, null, mType);
                    mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
                    setButton();
                }
                break;
            case 3:
                if (!DataUtils.isEmpty(mMultiples)) {
                    // Options are sorted and joined before comparing, e.g. picks [C, A] become
                    // "AC" and match a right choice of "AC". The sort changes mMultiples in place,
                    // so the sorted list is what gets stored.
                    if (getMultiples(mMultiples).equals(mRightChoice)) {
                        updateBasePracticeList(true, true, "", mMultiples, mType);
                        mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                        setLastButton();
                    } else {
                        updateBasePracticeList(true, false, "", mMultiples, mType);
                        mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
                        setButton();
                    }
                }
                break;
            case 4:
                if (isRight(mBlankRightChoice)) {
                    updateBasePracticeList(true, true, mSingle, null, mType);
                    mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                    setLastButton();
                } else {
                    updateBasePracticeList(true, false, mSingle, null, mType);
                    mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
                    setButton();
                }
                break;
            default:
                break;
        }

        EventBusUtils.post(new SubmitEvent(true));
    }

    /**
     * Answer is right when its length equals the right choice with every '&' removed and it
     * contains each '&'-separated part. Example: right choice "ab&cd" gives length 4; the answer
     * "cdab" has length 4 and contains both "ab" and "cd", so it is right, while "abc" fails on
     * length.
     */
    private boolean isRight(String BlankRightChoice) {
        boolean isRight = true;
        String blank = BlankRightChoice.replace("&", "");
        if (mSingle.length() != blank.length()) {
            return false;
        }
        String[] str = BlankRightChoice.split("&");
        for (String st : str) {
            if (!mSingle.contains(st)) {
                isRight = false;
            }
        }
        return isRight;
    }

    private void postCompleteAnswer() {
        BaseCompleteBean completeBean = new BaseCompleteBean();
        completeBean.setCorrectIds(mCorrectList);
        completeBean.setErrorIds(mErrorList);

        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views. A failure shows the message, and onNextError also logs the user out
        // through LoginTask.
        HttpLayer.getInstance().getSelfTestApi().postCompleteList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(completeBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showCompleteDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PostPracticeActivity.this);
                    }
                }));


    }

    private void postThreeExamList() {
        BaseCompleteBean completeBean = new BaseCompleteBean();
        completeBean.setCorrectIds(mCorrectList);
        completeBean.setErrorIds(mErrorList);
        completeBean.setType(mSpecialType);
        HttpLayer.getInstance().getSelfTestApi().postThreeExamList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(completeBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showCompleteDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PostPracticeActivity.this);
                    }
                }));


    }

    // 完成界面弹框
    private void showCompleteDialog() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);//最多保留两位
        SelfTestCompleteDialog mSelfTestCompleteDialog = new SelfTestCompleteDialog();
        mSelfTestCompleteDialog.setCorrectNumber(String.valueOf(mCorrectList.size()));
        mSelfTestCompleteDialog.setErrorNumber(String.valueOf(mErrorList.size()));
        // Accuracy is the share of correct ids over all questions, with at most two decimals in
        // the default locale. Example: 2 correct of 3 gives 66.666… formatted as "66.67%".
        String result = numberFormat.format((float) mCorrectList.size() / (float) mBasePracticeList.size() * 100);
        if (mBasePracticeList.size() == 1 && mCorrectList.size() == 1) {
            mSelfTestCompleteDialog.setAccuracy("100%");
        } else {
            mSelfTestCompleteDialog.setAccuracy(result + "%");
        }

        // Closing the result dialog ends the activity.
        mSelfTestCompleteDialog.setDialogListener(new SelfTestCompleteDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                finish();
            }
        });
        mSelfTestCompleteDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    // 放弃答题界面
    private void showFinishDialog() {
        DismissDialog mDismissDialog = new DismissDialog();
        mDismissDialog.setTitle("确定要退出答题？");
        mDismissDialog.setDialogListener(new DismissDialog.DialogListener() {
            @Override
            public void onCancleButtonClick(Dialog dialog) {
                finish();
            }
        });
        mDismissDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }


    // 提交错题
    private void postWrongList() {
        // Only correct ids are sent here; wrong ids are not included in this body.
        BaseCompleteBean completeBean = new BaseCompleteBean();
        completeBean.setCorrectIds(mCorrectList);
        HttpLayer.getInstance().getSelfTestApi().postWrongList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(completeBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showCompleteDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PostPracticeActivity.this);
                    }
                }));
    }

    // 答错时的按钮处理
    private void setButton() {
        // 判断是否是最后一个fragment
        if (mIsLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        } else {
            viewPagerExam.setNextIsCanScrollble(true);
        }

    }

    // 答对时允许滑到下一题，最后一题显示提交按钮
    private void setLastButton() {
        // Right answer: swiping forward is always unlocked, and on the last page the submit button
        // also appears.
        viewPagerExam.setNextIsCanScrollble(true);
        if (mIsLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        }

    }

    // 保存答案
    public List<BasePracticeBean> updateBasePracticeList(boolean isAnswer, boolean isCorrect, String single,
                                                         List<String> multiples, int type) {
        // Changes the bean at the current position inside the shared list, so the page sees the
        // answer again when revisited and onPageSelected sees isAnswer. Types 1 and 2 store the
        // choice as single, type 4 stores it as selectAnswer, and type 3 stores the option list.
        mBasePracticeList = getPracticeList();
        BasePracticeBean basePracticeBean = getPracticeList().get(mViewPagePosition);
        basePracticeBean.setAnswer(isAnswer);
        basePracticeBean.setCorrect(isCorrect);
        switch (type) {
            case 1://单选
                basePracticeBean.setSingle(single);
                break;
            case 4://填空
                basePracticeBean.setSelectAnswer(single);
                break;
            case 2://多选
                basePracticeBean.setSingle(single);
                break;
            case 3://不定项
                basePracticeBean.setMultiples(multiples);
                break;
        }

        return mBasePracticeList;
    }

    // 记录当前题目的作答数据
    public void checkAnswerCompleted(int type, String single, List<String> multiples,
                                     String rightChoice,
                                     int viewPagePosition, String BlankRightChoice) {
        // Stores the page's answer, the expected answers and the position for the next submitExam.
        // Types 1, 2 and 4 use the single string, with null or empty becoming ""; other types use
        // the option list.
        mViewPagePosition = viewPagePosition;
        if (type == 1 || type == 2 || type == 4) {
            if (TextUtils.isEmpty(single)) {
                mSingle = "";
            } else {
                mSingle = single;
            }
        } else {
            if (DataUtils.isEmpty(multiples)) {
                // A fresh list is used so a list stored at the line below is left untouched.
                mMultiples = new ArrayList<>();
            } else {
                mMultiples = multiples;
            }
        }
        mType = type;
        mRightChoice = rightChoice;
        mBlankRightChoice = BlankRightChoice;
    }

    // 对不定项答案进行处理，从小到大排序
    private String getMultiples(List<String> multiples) {
        StringBuilder sb = new StringBuilder();
        // Sorts the caller's list in place, so the caller also sees it reordered.
        Collections.sort(multiples);//从小到大排序
        for (String item : multiples) {
            sb.append(item);
        }

        return sb.toString();
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelfTestEvent(SelfTestEvent event) {
        // The event is sticky, so it reaches the activity even if it was posted before
        // registration. It is removed once consumed so it is not delivered again, and a null list
        // leaves the current state unchanged.
        if (isCreate()&&event != null) {

            EventBusUtils.removeEvent(event);
            if (event.getBasePracticeBeanList() == null) {
                return;
            }
            mBasePracticeList = event.getBasePracticeBeanList();
            isPostPractice = event.isPostPractice();
            // onPageSelected only runs on page changes, so a single-question list must be marked
            // as last here.
            mIsLast = mBasePracticeList.size() == 1 ? true : false;
        }
    }

    // 获取题目列表
    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }

    // 滑动，设置按钮隐藏，显示
    private void initFragment() {
        // Keeps three pages on each side alive, so their fragments keep their state while the user
        // swipes.
        viewPagerExam.setOffscreenPageLimit(3); //向数组两边预加载3页
        mQuesCount = mBasePracticeList.size();
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            // Type 4 questions use a blank-filling fragment and all other types use the practice
            // fragment. Each gets its index, its 1-based number and the total count.
            if (mBasePracticeList.get(i).getType() == 4) {
                mFragmentList.add(DailyTestBlankFragment.newInstance(i, i + 1,
                        mBasePracticeList.size(),true));
            } else {
                mFragmentList.add(PostPracticeFragment.newInstance(i, i + 1,
                        mBasePracticeList.size()));
            }
        }
        viewPagerExam.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // Old listeners are cleared first so a second initFragment call does not stack a
        // duplicate.
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == mBasePracticeList.size() - 1) {
                    if (positionOffsetPixels == 0) {
                        // 最后一页时继续向左滑
                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Forward swiping is allowed only once the selected question has been answered, so
                // the user cannot skip ahead.
                mIsLast = position == mBasePracticeList.size() - 1;
                if (mBasePracticeList.get(position).isAnswer()) {
                    viewPagerExam.setNextIsCanScrollble(true);
                } else {
                    viewPagerExam.setNextIsCanScrollble(false);
                }
                setButtonVisibility(position, mIsLast);
            }
        });
    }

    /**
     * Shows the submit button only on an answered last page; it never hides the button again.
     */
    private void setButtonVisibility(int position, boolean isLastQuestion) {
        //提交按钮
        if (mBasePracticeList.get(position).isAnswer()) {
            if (isLastQuestion) {
                mSubmitBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsHuman) {
            finish();
        } else {
            showFinishDialog();
        }
    }
}
