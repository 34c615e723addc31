/*
 * Runs a timed challenge quiz in which questions arrive by a sticky event and each becomes a pager
 * page. Every answer reported through checkAnswerCompleted is scored against the right choice, and
 * a correct answer records the question id and advances after a short delay. When the countdown
 * stops without a submit, the player is first offered a resurrection; a later stop in the same
 * round posts the round's result and offers a new round. Selecting the second-to-last page arms a
 * one-at-a-time fetch of more questions, which updateFragment appends to both the list and the
 * pager. Round state is mCorrectList, mErrorList, startTime and mIsResurrection, all reset in
 * onContinue.
 */
package com.zalvivan.safetrain.ui.challenge.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.challenge.assembly.CountDownView;
import com.zalvivan.safetrain.ui.challenge.dialog.ChallengeOverContinueDialog;
import com.zalvivan.safetrain.ui.challenge.dialog.ChallengeOverDialog;
import com.zalvivan.safetrain.ui.challenge.event.ChallengeQuestionEvent;
import com.zalvivan.safetrain.ui.challenge.fragment.ChallengeQuestionFragment;
import com.zalvivan.safetrain.ui.challenge.model.ChallengeQuestionModel;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChallengeAnsweringQuestionsActivity extends BaseActivity {

    private static final String DIALOG_TAG = "show_dialog";

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.CountDownView)
    CountDownView CountDownView;
    @BindView(R.id.viewPagerExam)
    CustomViewPager viewPagerExam;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<BasePracticeBean> mBasePracticeList;//试卷的题目列表，包括答对与否
    private List<Fragment> mFragmentList;
    private String mSingle;//单选题选项
    private String mRightChoice;//正确选项
    private int mType;//题型
    private int lastPositionOffsetPixels = 1;
    /**
     * Index of the question last reported by checkAnswerCompleted; updateBasePracticeList and
     * submitExam use it to pick the bean and its id.
     */
    private int mViewPagePosition;
    /**
     * Ids of the questions answered right and wrong in the current round; the correct count is
     * what gets posted and shown, and both lists are cleared when a new round starts.
     */
    private List<String> mCorrectList = new ArrayList<>();
    private List<String> mErrorList = new ArrayList<>();

    /**
     * True once the player has taken a resurrection in this round; the next countdown stop then
     * posts the result instead of offering another.
     */
    private boolean mIsResurrection = false;
    /**
     * mLoading is set when the second-to-last page is selected and is cleared only by a non-empty
     * fetch, so a failed or empty fetch is retried on the next answer; mFetching keeps a second
     * request from starting while one is pending.
     */
    private boolean mLoading = false;
    private boolean mFetching = false;

    /**
     * Best correct count, taken first from the sticky event and then from each fetch, and raised
     * in onContinue when a round beats it; it is passed to the continue dialog.
     */
    private int mHighestCount;

    /**
     * Round timing in epoch milliseconds, sent with the result; startTime restarts on a
     * resurrection and on each new round.
     */
    private long startTime, endTime;

    /**
     * The page change is deferred through the handler by 100 ms; handleMessage then moves to the
     * next page and restarts the countdown.
     */
    private void nextPage() {
        handler.sendMessageDelayed(handler.obtainMessage(), 100);
    }

    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the activity, which is the main thread for an Activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPagerExam.setCurrentItem(viewPagerExam.getCurrentItem() + 1);
            CountDownView.startCountDown(false);
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_challenge_answer;
    }

    @Override
    public void InitUI() {
        initFragment();
    }

    @Override
    public void BindView() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        llBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Only a countdown that ended without a submit matters here. The first such stop in a
        // round shows the over dialog with its resurrection offer, and a stop after a resurrection
        // posts the result with false, which leads to the continue dialog.
        CountDownView.setOnCountDownListener(new CountDownView.OnCountDownListener() {
            @Override
            public void countDownFinished(boolean isSubmit) {
                // isCreate guards each callback in this class so that no dialog or tip is shown on
                // a finished activity.
                if (!isCreate()) return;
                if (!isSubmit) {// 停止了计时器
                    if (mIsResurrection) {
                        postChallengeQuestion(false);
                    } else {
                        showChallengeOverDialog();
                    }
                }
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the listener keeps a countdown that ends after destruction from calling back
        // into this activity.
        if (CountDownView != null) {
            CountDownView.setOnCountDownListener(null);
        }
    }

    /**
     * Only types 1 and 2 are scored, by an exact string match of the chosen option against the
     * right choice; any other type only posts SubmitEvent. For example, a single of "B" with a
     * right choice of "B" stops the timer with true, marks the bean correct, adds its id to
     * mCorrectList and moves on. An empty choice never matches, so it counts as wrong.
     */
    public void submitExam() {
        if (mType == 1 || mType == 2) {
            if (mSingle.equals(mRightChoice)) {//答对了
                if (CountDownView != null) {
                    CountDownView.stopCountDdwn(true);
                }
                updateBasePracticeList(true, true, mSingle, mType);
                mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                nextPage();
            } else {//答错了
                if (CountDownView != null) {
                    CountDownView.stopCountDdwn(false);
                }
                updateBasePracticeList(true, false, mSingle, mType);
                // No nextPage call on a wrong answer, so the pager stays on this question.
                mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
            }
        }
        // Posted on every call, whether or not the answer was scored.
        EventBusUtils.post(new SubmitEvent(true));
    }

    /**
     * Reports a round with type 11, the correct count and the round's start and end times, sent
     * with the stored token; the response is handled on the main thread. With isResurrection true
     * (the over dialog's cancel), success closes the screen. With false (a stop after a
     * resurrection), success opens the continue dialog with the returned string as the points.
     */
    private void postChallengeQuestion(boolean isResurrection) {

        endTime = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 11);
        map.put("correctNum", mCorrectList.size());
        map.put("startTime", startTime);
        map.put("endTime", endTime);

        HttpLayer.getInstance().getSelfTestApi().postChallengeQuestion(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String message) {
                if (!isCreate()) return;
                if (isResurrection) {
                    finish();
                } else {
                    showChallengeOverContinueDialog(data);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                if (!isCreate()) return;
                showTip(message);
            }

            @Override
            public void onNextError(int code, String message) {
                if (!isCreate()) return;
                showTip(message);
                // A next error also shows the message and logs the user out through LoginTask.
                LoginTask.ExitLogin(ChallengeAnsweringQuestionsActivity.this);
            }
        }));
    }

    private void showChallengeOverContinueDialog(String integral) {
        ChallengeOverContinueDialog dialog = new ChallengeOverContinueDialog(ChallengeAnsweringQuestionsActivity.this, mCorrectList.size(), mHighestCount, integral);
        dialog.setDialogListener(new ChallengeOverContinueDialog.DialogListener() {
            @Override
            public void onCancel() {
                finish();
            }

            // Starts a new round. The best count is raised to this round's count if it is higher
            // (best 5 and 7 correct gives 7), then the round state is reset and the next question
            // is shown.
            @Override
            public void onContinue() {
                if (mHighestCount < mCorrectList.size()) {
                    mHighestCount = mCorrectList.size();
                }
                mIsResurrection = false;
                mCorrectList.clear();
                mErrorList.clear();
                startTime = System.currentTimeMillis();
                nextPage();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showChallengeOverDialog() {
        ChallengeOverDialog dialog = new ChallengeOverDialog(ChallengeAnsweringQuestionsActivity.this, mCorrectList.size());
        dialog.setDialogListener(new ChallengeOverDialog.DialogListener() {
            @Override
            public void onCancel() {
                postChallengeQuestion(true);
            }

            // A resurrection keeps the round's counts but restarts startTime and moves past the
            // question that ended the timer.
            @Override
            public void onResurrection() {
                mIsResurrection = true;
                startTime = System.currentTimeMillis();
                nextPage();
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Writes the answer state into the bean at mViewPagePosition and returns that same list; the
     * chosen option is stored only for types 1 and 2.
     */
    public List<BasePracticeBean> updateBasePracticeList(boolean isAnswer, boolean isCorrect, String single, int type) {
        mBasePracticeList = getPracticeList();
        BasePracticeBean bean = getPracticeList().get(mViewPagePosition);
        bean.setAnswer(isAnswer);
        bean.setCorrect(isCorrect);
        if (type == 1 || type == 2) {
            bean.setSingle(single);
        }
        return mBasePracticeList;
    }

    /**
     * 检查题目是否答完
     */
    public void checkAnswerCompleted(int type, String single, String rightChoice, int viewPagePosition) {
        // The pending extra fetch starts here, on the first answer after the second-to-last page
        // was selected, and at most one runs at a time.
        if (mLoading && !mFetching) {
            mFetching = true;
            getChallengeQuestionList();
        }
        this.mViewPagePosition = viewPagePosition;
        if (type == 1 || type == 2) {
            // A null or empty choice is stored as an empty string, so submitExam compares a
            // non-null value.
            if (TextUtils.isEmpty(single)) {
                mSingle = "";
            } else {
                mSingle = single;
            }
        }
        // For other types mSingle keeps its previous value, but submitExam does not read it for
        // those types.
        mType = type;
        mRightChoice = rightChoice;
        submitExam();
    }

    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }

    private void initFragment() {
        // Up to three pages on each side of the current one stay alive.
        viewPagerExam.setOffscreenPageLimit(3);
        // Without questions from the event, the pager starts with no pages.
        if (DataUtils.isEmpty(mBasePracticeList)) {
            mBasePracticeList = new ArrayList<>();
        }
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            // Each fragment receives only its index into mBasePracticeList.
            mFragmentList.add(ChallengeQuestionFragment.newInstance(i));
        }
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPagerExam.setAdapter(baseFragmentPagerAdapter);
        // Cleared first so that a repeated call does not stack listeners.
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                if (i == mBasePracticeList.size() - 1 && i1 == 0) {
                    if (lastPositionOffsetPixels > i1) {

                    }
                }
                lastPositionOffsetPixels = i1;
            }

            @Override
            public void onPageSelected(int i) {
                // Selecting the second-to-last page arms the fetch. With 10 questions, selecting
                // index 8 sets mLoading, and the next answer requests more.
                if (i == mBasePracticeList.size() - 2) {
                    mLoading = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts timing the first question.
        CountDownView.startCountDown(false);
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
     * Sticky, so an event posted before registration is still delivered, and removing it stops
     * redelivery. A null list keeps the current list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChallengeQuestionEvent(ChallengeQuestionEvent event) {
        if (!isCreate()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        mHighestCount = event.getHighestCount();
        if (event.getBasePracticeBeanList() != null) {
            mBasePracticeList = event.getBasePracticeBeanList();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getChallengeQuestionList() {

        HttpLayer.getInstance().getSelfTestApi().getChallengeQuestionList(SafeTrainApplication.getInstance().getBaseSaving().getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ChallengeQuestionModel>() {
            @Override
            public void onSucccess(ChallengeQuestionModel data, String message) {
                // mFetching is reset before the isCreate check, so the guard clears on every
                // outcome.
                mFetching = false;
                if (!isCreate()) return;
                if (data == null) return;
                // Null or empty data leaves mLoading set, so the next answer asks again.
                if (DataUtils.isEmpty(data.getQuestions())) return;
                mLoading = false;
                // New pages start at the old size: with 10 questions and 5 returned, startIndex is
                // 10 and fragments 10 to 14 are added.
                int startIndex = mBasePracticeList.size();
                mHighestCount = data.getHighestCount();
                updateFragment(data.getQuestions(), startIndex);
            }

            @Override
            public void onFailed(int status, String message) {
                mFetching = false;
                if (!isCreate()) return;
            }

            @Override
            public void onNextError(int code, String message) {
                mFetching = false;
                if (!isCreate()) return;
                showTip(message);
                LoginTask.ExitLogin(ChallengeAnsweringQuestionsActivity.this);
            }
        }));
    }

    /**
     * Appends to the same list the fragments index into, adds one fragment for each new index,
     * then notifies the adapter so the pager shows them.
     */
    private void updateFragment(List<BasePracticeBean> mSelfTestChoicePagerBeanList, int startIndex) {
        mBasePracticeList.addAll(mSelfTestChoicePagerBeanList);
        for (int i = startIndex; i < mBasePracticeList.size(); i++) {
            mFragmentList.add(ChallengeQuestionFragment.newInstance(i));
        }
        if (baseFragmentPagerAdapter != null) {
            baseFragmentPagerAdapter.notifyDataSetChanged();
        }
    }

}
