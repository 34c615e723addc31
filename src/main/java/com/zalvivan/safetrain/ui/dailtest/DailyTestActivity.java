/*
 * Runs a daily test as a pager of question pages. The question list comes in through a sticky
 * SelfTestEvent, and initFragment builds one page per question. Each answer is handled in two
 * steps: checkAnswerCompleted stores the page's input and answer keys, then submitExam grades it,
 * records the question id as correct or wrong, marks the bean and either unlocks the next page or
 * shows the submit button. Submitting either posts the daily result with start and end times or,
 * when started with is_answering, stops the seconds timer and posts counts and duration for the
 * activity id. A result dialog then lets the user finish the screen.
 */
package com.zalvivan.safetrain.ui.dailtest;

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
import com.zalvivan.safetrain.ui.dailtest.dialog.DailyTestDialog;
import com.zalvivan.safetrain.ui.live.ui.common.utils.TCUtils;
import com.zalvivan.safetrain.ui.questionanswer.dialog.AnswerResultDialog;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.dialog.DismissDialog;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.model.BaseCompleteBean;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:每日一测页面
 */
public class DailyTestActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.viewPagerExam)
    CustomViewpager viewPagerExam;
    @BindView(R.id.title)
    BoldFontTextView mTitle;
    @BindView(R.id.time_img)
    ImageView mTimeImg;


    //页面类型
    private int mType;//1:单选 2：判断 3：多选 4：填空
    //提交按钮true：点击交卷 false:下一题
    private boolean mIsLast;
    /**
     * Selected option keys for a multiple-choice page; it is replaced on every
     * checkAnswerCompleted call of type 3 and sorted when graded.
     */
    private List<String> mMultiples = new ArrayList<>();
    private int lastPositionOffsetPixels = 1;
    //答案描述
    private String mSingle;
    //正确答案
    private String mRightChoice;
    /**
     * Answer key for fill-in pages, with parts separated by "&", read by isRight.
     */
    private String mBlankRightChoice;
    //练习题数量
    private int mQuesCount;
    /**
     * One page per question, in the same order as mBasePracticeList, so a pager position is also a
     * list index.
     */
    private List<Fragment> mFragmentList;
    /**
     * Question beans shared with the pages through getPracticeList; updateBasePracticeList marks
     * them answered and correct in place.
     */
    private List<BasePracticeBean> mBasePracticeList;
    /**
     * Ids of questions graded correct; its size is sent as the right count and shown in both
     * result dialogs.
     */
    private List<String> mCorrectList = new ArrayList<>();
    /**
     * Ids of questions graded wrong; its size is the error count.
     */
    private List<String> mErrorList = new ArrayList<>();
    /**
     * Index of the page whose answer checkAnswerCompleted last stored; submitExam and
     * updateBasePracticeList write results to this index.
     */
    private int mViewPagePosition;
    private String mActivityId;
    /**
     * True when the intent asks for answering mode, which shows the timer and submits through
     * addActivityAnswer instead of postCompleteAnswer.
     */
    private boolean mIsQuestionAnswering = false;
    /**
     * Epoch milliseconds taken in BindView, and the start of the time length sent by
     * postCompleteAnswer.
     */
    private long startTime;
    private long endTime;

    private static final String DIALOG_TAG = "show_dialog";

    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    /**
     * Elapsed seconds counted by BroadcastTimerTask, written on the timer thread and read on the
     * UI thread for the title, the request and the dialog.
     */
    protected long mSecond = 0;
    private boolean mIsFinish;

    /**
     * Shows the elapsed seconds in the title, and does nothing while the title view is not bound.
     */
    private void onBroadcasterTimeUpdate(long timeSecond) {
        if (mTitle == null) {
            return;
        }
        mTitle.setText(TCUtils.formattedTime(timeSecond));
    }

    /**
     * Each tick adds one second, then posts the title update to the UI thread, because the
     * TimerTask runs on the Timer's own thread.
     */
    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            mSecond = mSecond + 1;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBroadcasterTimeUpdate(mSecond);
                }
            });
        }
    }

    private void startTimer() {
        // The null check keeps a second call from creating another timer; the daemon Timer waits
        // one second, then ticks every second.
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    /**
     * Cancels the task and the timer's thread, which stops later ticks; mSecond keeps its last
     * value for the submit request and the result dialog.
     */
    private void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
        }
    }

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),
                -1);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_post_practice;
    }

    @Override
    public void setListener() {
        // The back arrow goes through the same confirm dialog as the system back key, so leaving
        // mid-test always asks first.
        llBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showFinishDialog();
            }
        });
    }

    @Override
    public void InitUI() {
        // Reads the mode flag and the activity id used as answerId; without the extras, normal
        // daily-test mode is used and the id stays null.
        if (getIntent() != null) {
            mIsQuestionAnswering = getIntent().getBooleanExtra("is_answering", false);
            mActivityId = getIntent().getStringExtra("id");
        }
        if (mIsQuestionAnswering) {
            mTimeImg.setVisibility(View.VISIBLE);
            startTimer();
        } else {
            mTimeImg.setVisibility(View.GONE);
            mTitle.setText("每日一测");
        }
        // Pages are built from whatever mBasePracticeList holds at this point, so the question
        // list must already have come in through onSelfTestEvent.
        initFragment();
        setSubmitClick();
    }

    @Override
    public void BindView() {
        startTime = System.currentTimeMillis();
    }

    private void setSubmitClick() {
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when ClickUtil.isFastClickTwo() returns true, so repeated taps
                // don't send the answers twice.
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                if (mIsQuestionAnswering) {
                    // The timer is stopped before the request is built, so the duration sent is
                    // fixed at the moment of the tap.
                    stopTimer();
                    addActivityAnswer();
                } else {
                    postCompleteAnswer();
                }
            }
        });

    }

    /**
     * Grades the answer that checkAnswerCompleted stored last, so that call must come first for
     * the same page. A correct answer always unlocks the next page. A wrong answer unlocks it only
     * when the page is not the last, and on the last page either result shows the submit button. A
     * SubmitEvent is posted in every case.
     */
    public void submitExam() {
        switch (mType) {
            case 1:
            case 2:
                // Single-choice and true/false answers match only when the chosen key equals the
                // key string exactly.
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
                // With no option selected, nothing is recorded or unlocked, and only the
                // SubmitEvent is posted.
                if (!DataUtils.isEmpty(mMultiples)) {
                    // Options are sorted and joined before the comparison, so a selection of C
                    // then A becomes "AC" and matches a key written "AC".
                    String multiples = getMultiples(mMultiples);
                    if (multiples.equals(mRightChoice)) {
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
                // Fill-in answers are graded by isRight against the "&"-separated key rather than
                // by plain equality.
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
     * 填空题答案以 & 分隔，长度一致且包含每一项即为正确
     */
    private boolean isRight(String rightAnswer) {
        // Worked example: with the key "ab&cd" the joined length is 4; the answer "cdab" has
        // length 4 and contains both "ab" and "cd", so it is right, while "abcde" fails the length
        // check.
        boolean flag = true;
        String joinedAnswer = rightAnswer.replace("&", "");
        if (mSingle.length() != joinedAnswer.length())
            return false;
        String[] answerParts = rightAnswer.split("&");
        for (String s : answerParts) {
            if (!mSingle.contains(s))
                flag = false;
        }
        return flag;
    }

    /**
     * Sends the activity id, the right and error counts and the elapsed timer seconds. On success
     * it shows AnswerResultDialog, and on failure it shows the server message.
     */
    private void addActivityAnswer() {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("answerId", mActivityId);
        objectMap.put("right", mCorrectList.size());
        objectMap.put("error", mErrorList.size());
        objectMap.put("duration", mSecond);
        HttpLayer.getInstance().getTrainCourseApi().addActivityAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(objectMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String result, String msg) {
                // Every callback returns early when isCreate() is false, so no dialog or tip is
                // shown after the screen is gone.
                if (!isCreate()) return;
                showAnswerResultDialog();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                // After the message is shown, onNextError also calls LoginTask.ExitLogin with this
                // activity.
                LoginTask.ExitLogin(DailyTestActivity.this);
            }
        }));
    }

    private void showAnswerResultDialog() {
        // Accuracy is correct divided by total times 100, with at most two fraction digits: 2 of 3
        // gives 66.666664, shown as 66.67 in the default locale's format.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        AnswerResultDialog answerResultDialog = new AnswerResultDialog();
        answerResultDialog.setCorrectNumber(String.valueOf(mCorrectList.size()));
        answerResultDialog.setErrorNumber(String.valueOf(mErrorList.size()));
        String accuracy = numberFormat.format((float) mCorrectList.size() / (float) mBasePracticeList.size() * 100);
        if (mBasePracticeList.size() == 1 && mCorrectList.size() == 1) {
            answerResultDialog.setAccuracy("100%");
        } else {
            answerResultDialog.setAccuracy(accuracy + "%");
        }
        answerResultDialog.setTime(TCUtils.formattedTime(mSecond));
        answerResultDialog.setDialogListener(new AnswerResultDialog.DialogListener() {
            @Override
            public void onCancelButtonClick() {
                finish();
            }
        });
        // Both result dialogs and the exit dialog use the same fragment tag.
        answerResultDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Posts the correct and wrong id lists and the times for the normal daily-test mode, then
     * shows the score dialog with the result string the server returns.
     */
    private void postCompleteAnswer() {
        endTime = System.currentTimeMillis();
        // Each time is cut to whole seconds before the subtraction: a start of 10,500 ms and an
        // end of 13,200 ms give 13 − 10 = 3 seconds.
        long timeLength = (endTime  / 1000) - (startTime / 1000);
        BaseCompleteBean mBaseCompleteBean = new BaseCompleteBean();
        mBaseCompleteBean.setCorrectIds(mCorrectList);
        mBaseCompleteBean.setErrorIds(mErrorList);
        mBaseCompleteBean.setStartTime(startTime);
        mBaseCompleteBean.setEndTime(endTime);
        mBaseCompleteBean.setTimeLength(timeLength);
        HttpLayer.getInstance().getSelfTestApi().postDailyTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(mBaseCompleteBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String result, String msg) {
                if (!isCreate()) return;
                showCompleteDialog(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (!isCreate()) return;
                showTip(msg);
                LoginTask.ExitLogin(DailyTestActivity.this);
            }
        }));
    }

    /**
     * 显示 成绩dialog
     */
    private void showCompleteDialog(String score) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        DailyTestDialog dailyTestDialog = new DailyTestDialog();
        dailyTestDialog.setCorrectNumber(String.valueOf(mCorrectList.size()));
        dailyTestDialog.setErrorNumber(String.valueOf(mErrorList.size()));
        String accuracy = numberFormat.format((float) mCorrectList.size() / (float) mBasePracticeList.size() * 100);
        if (mBasePracticeList.size() == 1 && mCorrectList.size() == 1) {
            dailyTestDialog.setAccuracy("100%");
        } else {
            dailyTestDialog.setAccuracy(accuracy + "%");
        }
        // The score text is the raw result string from postCompleteAnswer's success callback.
        dailyTestDialog.setScore(score);

        // Both the key listener and the button listener close the screen, so either way of leaving
        // the score dialog ends the test.
        dailyTestDialog.setDialogKeyListener(new DailyTestDialog.DialogKeyListener() {
            @Override
            public void onKeyCancelButtonClick(Dialog dialog) {
                finish();
            }
        });

        dailyTestDialog.setDialogListener(new DailyTestDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                finish();
            }
        });
        dailyTestDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * 显示信息提示 dialog
     */
    private void showFinishDialog() {
        // Only the dialog's cancel button finishes the activity; otherwise the user stays on the
        // current question.
        DismissDialog dismissExamDialog = new DismissDialog();
        dismissExamDialog.setDialogListener(new DismissDialog.DialogListener() {
            @Override
            public void onCancleButtonClick(Dialog dialog) {
                finish();
            }
        });
        dismissExamDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Called after a wrong answer: on the last page the submit button appears, and on other pages
     * swiping to the next question is unlocked.
     */
    private void setButton() {
        if (mIsLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        } else {
            viewPagerExam.setNextIsCanScrollble(true);
        }
    }

    /**
     * Called after a correct answer: swiping forward is always unlocked, and the submit button
     * also appears on the last page.
     */
    private void setLastButton() {
        viewPagerExam.setNextIsCanScrollble(true);
        if (mIsLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the bean at mViewPagePosition as answered and stores the given answer on it: single
     * and true/false answers in single, multiple answers as the list, and fill-in answers as the
     * selected answer. The bean is changed in place, so pages that share the list see the result.
     */
    public List<BasePracticeBean> updateBasePracticeList(boolean isAnswer, boolean isCorrect, String single, List<String> multiples, int type) {
        mBasePracticeList = getPracticeList();
        BasePracticeBean basePracticeBean = getPracticeList().get(mViewPagePosition);
        basePracticeBean.setAnswer(isAnswer);
        basePracticeBean.setCorrect(isCorrect);
        switch (type) {
            case 1:
                basePracticeBean.setSingle(single);
                break;
            case 2:
                basePracticeBean.setSingle(single);
                break;
            case 3:
                basePracticeBean.setMultiples(multiples);
                break;
            case 4:
                basePracticeBean.setSelectAnswer(single);
                break;
        }
        return mBasePracticeList;
    }

    /**
     * Stores the current page's answer and keys for the next submitExam. Empty single input
     * becomes "" and an empty multiple selection gets a new list. Otherwise mMultiples refers to
     * the caller's list, which getMultiples later sorts in place.
     */
    public void checkAnswerCompleted(int type, String single, List<String> multiples, String rightChoice, int position, String blankRightChoice) {
        mViewPagePosition = position;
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
            default:
                break;
        }
        mType = type;
        mRightChoice = rightChoice;
        mBlankRightChoice = blankRightChoice;
    }

    /**
     * The parameter shadows the field of the same name.
     */
    private String getMultiples(List<String> mMultiples) {
        StringBuilder sb = new StringBuilder();
        // The sort puts the selection in a fixed order before joining, so the result doesn't
        // depend on the order the options were tapped in.
        Collections.sort(mMultiples);
        for (String str : mMultiples) {
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Gives other code the same list object, not a copy, which is why bean updates are shared.
     */
    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }

    private void initFragment() {
        // Keeps up to three pages on each side of the current one alive, so answered pages keep
        // their state while the user moves between them.
        viewPagerExam.setOffscreenPageLimit(3);
        // A missing list becomes an empty one, which builds no pages.
        if (DataUtils.isEmpty(mBasePracticeList)) {
            mBasePracticeList = new ArrayList<>();
        }
        mQuesCount = mBasePracticeList.size();
        mFragmentList = new ArrayList<>();


        for (int i = 0; i < mBasePracticeList.size(); i++) {
            if (mBasePracticeList.get(i).getType() == 4) { //fill the blank question
                // Fill-in questions (type 4) get the blank page and all other types get the choice
                // page; each page gets its index, its 1-based number and the total count.
                mFragmentList.add(DailyTestBlankFragment.newInstance(i, i + 1, mBasePracticeList.size(), false));//填空题
            } else {
                mFragmentList.add(DailyTestFragment.newInstance(i, i + 1, mBasePracticeList.size()));
            }
        }

        viewPagerExam.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // Clearing first leaves only this listener on the pager.
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == mBasePracticeList.size() - 1 && positionOffsetPixels == 0) {
                    if (lastPositionOffsetPixels != 0) {
                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Forward swiping is allowed only from a page whose question is already answered,
                // so a new page stays locked until submitExam unlocks it.
                mIsLast = position == mBasePracticeList.size() - 1;

                if (mBasePracticeList.get(position).isAnswer()) {
                    viewPagerExam.setNextIsCanScrollble(true);
                } else {
                    viewPagerExam.setNextIsCanScrollble(false);
                }
                setButtonVisibility(position, mIsLast);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Only ever shows the button, never hides it, so once shown it stays visible.
     */
    private void setButtonVisibility(int position, boolean isLast) {
        if (mBasePracticeList.get(position).isAnswer() && isLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        }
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
        stopTimer();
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
     * Sticky delivery lets the list arrive even if it was posted before this screen registered.
     * Removing the event afterwards keeps it from being delivered again later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelfTestEvent(SelfTestEvent selfTestEvent) {
        if (!isCreate())
            return;
        if (selfTestEvent != null) {
            EventBusUtils.removeEvent(selfTestEvent);
            if (selfTestEvent.getBasePracticeBeanList() != null) {
                mBasePracticeList = selfTestEvent.getBasePracticeBeanList();
                // A single question has no page change to set mIsLast, so it is set here;
                // otherwise onPageSelected sets it.
                mIsLast = mBasePracticeList.size() == 1;
            }
        }
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }
}
