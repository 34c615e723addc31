/*
 * Runs a timed, paged exam screen: it shows one question page per item, saves each answer to the
 * server as it is given, and submits the whole paper on request or when the countdown ends. Exam
 * type, paper id and, for training exams, the user and training ids reach it through two sticky
 * EventBus events, and InitUI reads those fields to choose which loads to start. Question lists
 * come either from the event or from a paper or history request, and the timer starts only after
 * its duration is fetched. Dialogs and question pages share mBaseExamBeanList, and
 * mViewPagePosition marks the entry that the next saved answer is written to.
 */
package com.dev.safetrain.ui.examination;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.train.TrainResultActivity;
import com.dev.safetrain.ui.examination.dialog.AnswerSheetDialog;
import com.dev.safetrain.ui.examination.dialog.BaseExamUsedGuidDialog;
import com.dev.safetrain.ui.examination.dialog.ExplainDialog;
import com.dev.safetrain.ui.examination.dialog.PaperDialog;
import com.dev.safetrain.ui.examination.event.BaseExamEvent;
import com.dev.safetrain.ui.examination.event.RefreshEvent;
import com.dev.safetrain.ui.examination.event.TrainExamEvent;
import com.dev.safetrain.ui.examination.model.BaseExamBean;
import com.dev.safetrain.ui.examination.model.ExamPaper;
import com.dev.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.dev.safetrain.ui.selftest.viewpager.CustomViewpager;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.ShareUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseExaminationActivity extends BaseActivity {

    /**
     * One tag is shared by every dialog this screen shows through the support fragment manager.
     */
    private static final String TAG = "base_dialog";

    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewPagerExam)
    CustomViewpager viewPagerExam;
    @BindView(R.id.mErrorLayout)
    LinearLayout mErrorLayout;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    @BindView(R.id.mTvCountdown)
    RegularFontTextView mTvCountdown;
    @BindView(R.id.mPapersBt)
    LinearLayout mPapersBt;
    @BindView(R.id.mExplainBt)
    LinearLayout mExplainBt;
    @BindView(R.id.mTypefaceBt)
    LinearLayout mTypefaceBt;
    @BindView(R.id.mAnswerSheetBt)
    LinearLayout mAnswerSheetBt;
    /**
     * One page fragment per question, rebuilt from scratch on each initFragment call.
     */
    private List<Fragment> mFragmentList;

    /**
     * Holds the questions in page order. It is set by the sticky BaseExamEvent or by a paper or
     * history response, and answers are written into its entries in place.
     */
    private List<BaseExamBean> mBaseExamBeanList;
    /**
     * Holds the paper details from getExamPaperDetails and stays null until that response arrives.
     * It is passed to the explain and answer-sheet dialogs.
     */
    private ExamPaper mBaseExaminationBean;
    /**
     * Index of the question whose answer was last reported; updateBasePracticeList writes into
     * this entry.
     */
    private int mViewPagePosition = 0;
    /**
     * Lets the timer callbacks bail out once the timer is cancelled, so a tick or finish that
     * still arrives does not touch the view or auto-submit.
     */
    private boolean isRunCountDownTimer;

    private CountDownTimer mCountDownTimer;
    /**
     * 1:单选题
     * 2:判断题
     * 3:多选题
     */
    private int mType;
    /**
     * Last single-choice or true/false answer, with null stored as the empty string.
     */
    private String mSingle;
    /**
     * Last multiple-choice selection. It may point to the caller's list itself rather than a copy,
     * so clearing or sorting it also changes that list.
     */
    private List<String> mMultiples = new ArrayList<>();
    private boolean mIsFinish;
    /**
     * Sorted, joined multiple-choice answer as sent to the server, for example [B, A] becomes
     * "AB".
     */
    private String mMultiplesAnswer;

    //是否是培训传过来的 默认否
    private boolean mIsTrain = false;

    private int mIsCertification = 1;//是否认证 1不需要认证

    private long startTime;

    /**
     * Reads mIsTrain, mExamType and mExamPaperId, which only the sticky event handlers set;
     * without an event they stay false, 0 and null.
     */
    @Override
    public void InitUI() {

        // Training exams load their questions from the server, while other exams already got their
        // list from BaseExamEvent.
        if (mIsTrain) {
            if (mExamType == 0 || mExamType == 1) {
                getBaseExam(mExamPaperId);
            } else {
                getBaseExamHistory(mExamPaperId);
            }
        } else {
            initFragment();
        }
        //  0:基础试卷   1:全国一模拟考卷  2:精编考卷  3:历史考卷
        if (mExamType == 0 || mExamType == 1) {
            // The timer is fetched here only for non-training types 0 and 1. The training path
            // fetches it in getBaseExam after the questions arrive, and types 2 and 3 get no timer
            // at all.
            if (!mIsTrain) {
                getExamineTime(mExamPaperId);
            }
        } else {
            // Types 2 and 3 have no submit-paper entry, so the button is both disabled and removed
            // from the layout.
            mPapersBt.setEnabled(false);
            mPapersBt.setVisibility(View.GONE);

        }
        // Paper details are fetched for every type, in parallel with the question load.
        getExamPaperDetails();
    }

    /**
     * 获取基础考卷
     */
    private void getBaseExam(String examPaperId) {
        // Loads the training paper's questions. Success builds the pages and then starts the
        // timer; failure and an empty list both show the error layout.
        HttpLayer.getInstance().getSelfTestApi()
                .getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> list, String message) {
                        // Drops the response if the activity is already gone, so no view is
                        // touched after teardown.
                        if (!isCreate()) {
                            return;
                        }
                        // An empty or null list counts as a load error: no pages are built and no
                        // timer is started.
                        if (list == null || list.size() <= 0) {
                            initListEmpty(mErrorLayout);
                            return;
                        }
                        mBaseExamBeanList = list;
                        initFragment();
                        // The timer is started only after the pages exist, so time does not run
                        // while the questions are still loading.
                        getExamineTime(mExamPaperId);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        initListEmpty(mErrorLayout);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    /**
     * 获取历史考卷
     */
    private void getBaseExamHistory(String examPaperId) {
        // Loads a past attempt for the user in mUserSn. Unlike getBaseExam it starts no timer, and
        // an empty result leaves the screen blank instead of showing the error layout.
        HttpLayer.getInstance().getSelfTestApi()
                .getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        examPaperId, mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> list, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        if (list == null || list.size() <= 0) {
                            return;
                        }
                        mBaseExamBeanList = list;
                        initFragment();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        initListEmpty(mErrorLayout);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    @Override
    public void BindView() {
        // Records the moment the views are bound, in epoch milliseconds.
        startTime = System.currentTimeMillis();
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000")
                , Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_base_exam;
    }

    @Override
    public void setListener() {
        // Back simply finishes the activity; it does not submit the paper or ask first.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void toBack() {

    }

    /**
     * Lets pages and dialogs read the exam type code that the sticky event set.
     */
    public int getExmaType() {
        return mExamType;
    }

    public List<BaseExamBean> getBaseExamBeanList() {
        return mBaseExamBeanList;
    }

    /**
     * Builds one page per question and attaches them to the pager. With a null list no adapter is
     * set, but the guide check below still runs.
     */
    private void initFragment() {
        // Keeps up to three pages on each side of the current one alive, so nearby question
        // fragments are not destroyed while swiping.
        viewPagerExam.setOffscreenPageLimit(3);
        viewPagerExam.setNextIsCanScrollble(true);
        mFragmentList = new ArrayList<>();

        if (mBaseExamBeanList != null) {
            // Each fragment gets its zero-based index, its one-based question number and the
            // total, so the third of ten questions gets (2, 3, 10).
            for (int i = 0; i < mBaseExamBeanList.size(); i++) {
                mFragmentList.add(BaseExaminationFragment.newInstance(i, i + 1, mBaseExamBeanList.size()));
            }
            viewPagerExam.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
            // Clears listeners left from an earlier build before adding the new one, so repeated
            // builds do not stack listeners.
            viewPagerExam.clearOnPageChangeListeners();
            viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // The guide appears for type 0 whenever the stored flag is not true; this method only
        // reads the flag and never sets it.
        if (!ShareUtils.getBoolean(this, "app_isFirst", false) && mExamType == 0) {
            showBaseExamUsedGuidDialog();
        }
    }

    private int mExamType;
    private String mExamPaperId;

    /**
     * 获取考试时间
     */
    private void getExamineTime(String examPaperId) {
        // Fetches the allowed exam time as a string and starts the countdown from it. A failure
        // shows the message and starts no timer.
        HttpLayer.getInstance().getSelfTestApi()
                .getExamTime(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        examPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // The parsed integer is used directly as milliseconds for CountDownTimer.
                        getCountDownTime(DataUtils.paseInt(s));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    /**
     * 提交答案
     */
    private void submitAnswer(String question_id, String answer) {
        // Saves one question's answer to the server, keyed by the current paper id and the
        // question id. The local list has already been updated before this call.
        HttpLayer.getInstance().getSelfTestApi()
                .submitAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        answer, mExamPaperId, question_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String message) {

                        // A successful save leaves the screen as it is; only errors give visible
                        // feedback.
                        isSuccess();
                    }

                    @Override
                    public void onFailed(int code, String message) {

                        showTip(message);

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    /**
     * 提交试卷
     * <p>
     * 0:基础试卷   1:全国一模拟考卷  2:精编考卷  3:历史考卷
     */
    private void submitExamPaper() {
        // Submits the whole paper. The caller must first call showLoading, because every callback
        // path here hides it.
        HttpLayer.getInstance().getSelfTestApi()
                .submitExamPaper(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        mExamPaperId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String message) {
                        // On success, mIsCertification equal to 1 just closes the screen. Any
                        // other value goes on to post the training record before leaving.
                        HideLoading();
                        showTip(message);

                        //需要认证时提交培训学习记录
                        if (mIsCertification == 1) {
                            finish();
                        } else {
                            SubmitLearn();
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        showTip(message);

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        HideLoading();
                        showTip(message);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    private void SubmitLearn() {
        // Records the training as learned for mTrainId. Only on success does it open the result
        // screen and close this one, so on failure the user stays on the exam.
        HttpLayer.getInstance().getTrainApi()
                .postTrainLearn(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mTrainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // The result screen gets the training id under the key "trainId".
                        Bundle bundle = new Bundle();
                        bundle.putString("trainId", mTrainId);

                        jumpActivity(TrainResultActivity.class, bundle, false);
                        finish();

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);

                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    /**
     * 获取考卷详情
     */
    private void getExamPaperDetails() {

        // Loads the paper details for the logged-in user taken from saved login data, not mUserSn.
        // A null result leaves mBaseExaminationBean unchanged.
        HttpLayer.getInstance().getSelfTestApi()
                .getExamPaperDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        mExamPaperId, SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ExamPaper>() {
                    @Override
                    public void onSucccess(ExamPaper baseExaminationBeanRespHeader, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // With a null body nothing is stored, and the dialogs keep getting a null
                        // paper.
                        if (baseExaminationBeanRespHeader == null) {
                            return;
                        }
                        mBaseExaminationBean = baseExaminationBeanRespHeader;

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);

                    }
                }));
    }

    /**
     * 开启考试倒计时
     */
    private void getCountDownTime(int millisInFuture) {
        // Starts a countdown of millisInFuture milliseconds that redraws the remaining time every
        // second and submits the paper when it reaches zero.
        isRunCountDownTimer = true;
        // A new timer replaces the reference without cancelling any earlier one, so this should
        // run only once per screen.
        mCountDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isRunCountDownTimer) {
                    return;
                }
                long millis = millisUntilFinished;

                // Whole days are dropped first, so only the time within one day is shown. For
                // example, 90,061,000 ms (1 day 1 h 1 min 1 s) leaves 3,661,000 ms.
                millis = millis - (millis / (24 * 60 * 60 * 1000L)) * (24 * 60 * 60 * 1000L);

                long hour = millis / (60 * 60 * 1000);

                millis -= hour * (60 * 60 * 1000);

                long minute = millis / (60 * 1000);

                millis -= minute * (60 * 1000);

                long second = millis / 1000;

                // Pads each part to two digits, so 5,400,000 ms shows as 01:30:00 and 3,661,000 ms
                // shows as 01:01:01.
                mTvCountdown.setText("剩余时长: " + (hour <= 9 ? ("0" + hour) : hour) + ":" +
                        (minute <= 9 ? ("0" + minute) : minute) + ":"
                        + (second <= 9 ? ("0" + second) : second));
            }

            @Override
            public void onFinish() {
                // A cancelled timer must not auto-submit, which is why this flag is checked before
                // submitting.
                if (!isRunCountDownTimer) {
                    return;
                }
                // The loading is shown here because submitExamPaper hides it on every result.
                showLoading("交卷中..");
                submitExamPaper();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Stops the countdown and clears both the flag and the timer reference, so a late callback
     * cannot submit. It can be called more than once without harm.
     */
    public void cancelCountDownTimer() {
        isRunCountDownTimer = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is cancelled on destroy so it cannot submit after the screen is gone.
        cancelCountDownTimer();
        // Tells any RefreshEvent subscriber elsewhere that the exam screen has closed.
        EventBusUtils.post(new RefreshEvent(true));
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBaseExamEvent(BaseExamEvent event) {
        if (!isCreate() || event == null) {
            return;
        }
        // The sticky event is removed so it is handled once and not delivered again to a later
        // screen.
        EventBusUtils.removeEvent(event);
        // A null list in the event keeps any list already held, while type and paper id are always
        // overwritten.
        if (event.getBaseExamBean() != null) {
            mBaseExamBeanList = event.getBaseExamBean();
        }
        mExamType = event.getExamType();
        mExamPaperId = event.getExamPaperId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTrainExamEvent(TrainExamEvent event) {
        if (!isCreate() || event == null) {
            return;
        }
        // Consumes the training event, then copies the training flag, the user, the sign value
        // (used as mIsCertification) and the training id, all of which InitUI and the submit paths
        // read later.
        EventBusUtils.removeEvent(event);
        mExamType = event.getExamType();
        mExamPaperId = event.getExamPaperId();
        mIsTrain = event.isTrain();
        mUserSn = event.getUserSn();
        mIsCertification = event.getSign();
        mTrainId = event.getTrainId();
    }

    private String mTrainId;
    private String mUserSn;

    public void setPaperOnclick(View view) {//试卷按钮
        showPaperDialog();

    }

    /**
     * 提交试卷对话框
     */
    private void showPaperDialog() {
        // Shows the submit confirmation with the current question list. Only a confirm submits;
        // cancel does nothing.
        PaperDialog dialog = new PaperDialog();
        dialog.setBaseExamBeanList(getBaseExamBeanList());
        dialog.setDialogListener(new PaperDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {

            }

            @Override
            public void onPaperButtonClick(Dialog dialog) {
                // Confirming starts the same loading-then-submit order as the timer's finish.
                showLoading("交卷中..");
                submitExamPaper();
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    public void setExplainOnclick(View view) {//解析按钮
        // The explain button opens the answer sheet in explain mode rather than ExplainDialog.
        showAnswerSheetDialog(true);

    }


    /**
     * 试题解析对话框
     */
    private void showExplainDialog() {
        ExplainDialog dialog = new ExplainDialog();
        // The second flag is true for exam types 2 and 3, and the third only for type 3.
        dialog.setBaseExaminationBean(mBaseExaminationBean, (mExamType == 2 || mExamType == 3),
                mExamType == 3);
        dialog.setDialogListener(new ExplainDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {

            }

            @Override
            public void onPapersButtonClick(Dialog dialog) {
                showPaperDialog();
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    public void setTypefaceOnclick(View view) {//字体按钮
    }

    public void setAnswerSheetOnclick(View view) {//答题卡按钮
        showAnswerSheetDialog(false);

    }

    /**
     * 答题卡对话框
     */
    private void showAnswerSheetDialog(boolean isExplain) {
        AnswerSheetDialog dialog = new AnswerSheetDialog();
        dialog.setExplain(isExplain);
        // The list flag is true only for type 2, while the paper flags follow the same 2-or-3 and
        // 3-only rule as the explain dialog.
        dialog.setBaseExamBeanList(getBaseExamBeanList(), mExamType == 2);
        dialog.setBaseExaminationBean(mBaseExaminationBean, (mExamType == 2 || mExamType == 3),
                mExamType == 3);
        dialog.setDialogListener(new AnswerSheetDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog, int currentIndex) {
                // Closing the sheet jumps the pager to the question index the dialog reports.
                viewPagerExam.setCurrentItem(currentIndex);
            }

            @Override
            public void onExplainButtonClick(Dialog dialog) {
            }

            @Override
            public void onTypefaceButtonClick(Dialog dialog) {

            }

            @Override
            public void onPapersButtonClick(Dialog dialog) {
                showPaperDialog();
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 检查答题完成，更新答题状态
     *
     * @param type      题型
     * @param single    单选/判断题答案
     * @param multiples 多选题答案
     * @param answer    答案
     * @param position  当前题位置
     */
    public void checkAnswerCompleted(int type, String single, List<String> multiples,
                                     String answer, int position) {
        // Stores where and what was answered and then saves it at once. Types 1 and 2 use single;
        // any other type uses multiples.
        mViewPagePosition = position;
        if (type == 1 || type == 2) {
            if (TextUtils.isEmpty(single)) {
                mSingle = "";
            } else {
                mSingle = single;
            }
        } else {
            if (DataUtils.isEmpty(multiples)) {
                mMultiples.clear();
            } else {
                // The caller's list is kept by reference, not copied, so the later sort in
                // getMultiples reorders that list too.
                mMultiples = multiples;
            }
        }
        mType = type;
        sumitAnswer();


    }

    /**
     * Joins the selections in sorted order so the same choice always gives the same string, for
     * example [C, A] becomes "AC" and an empty list becomes "".
     */
    private String getMultiples(List<String> list) {
        StringBuilder builder = new StringBuilder();
        // Collections.sort works in place, so the list passed in is reordered as well.
        Collections.sort(list);
        for (String selectItem : list) {
            builder.append(selectItem);
        }
        return builder.toString();
    }

    /**
     * 更新，存储做题答案
     *
     * @param is_true   是否已作答
     * @param single    单选/判断题答案
     * @param multiples 多选题答案
     * @param is_single 是否为单选/判断题
     * @return 更新后的题目列表
     */
    public List<BaseExamBean> updateBasePracticeList(boolean is_true, String single,
                                                     List<String> multiples, boolean is_single) {
        // Needs a non-null list and mViewPagePosition inside its range, or the get calls below
        // throw. The same list object is updated and returned.
        mBaseExamBeanList = getBaseExamBeanList();
        // The answered flag is stored as an int: 1 when answered, 0 when not.
        mBaseExamBeanList.get(mViewPagePosition).setHasAnswered((is_true == true ? 1 : 0));
        if (is_single) {
            mBaseExamBeanList.get(mViewPagePosition).setAnswer(single);
        } else {
            // Multiple-choice answers are stored as the sorted concatenation, not as a list.
            mBaseExamBeanList.get(mViewPagePosition).setAnswer(getMultiples(multiples));
        }
        return mBaseExamBeanList;
    }

    /**
     * 提交做题答案
     */
    private void sumitAnswer() {
        // Writes the pending answer into the current question and then sends it to the server.
        // Types 1 and 2 are always marked answered, even with an empty answer.
        if (mType == 1 || mType == 2) {
            updateBasePracticeList(true, mSingle, null, true);
            // Reads back the answer just stored, so the value sent matches the list entry.
            if (!TextUtils.isEmpty(mBaseExamBeanList.get(mViewPagePosition).getAnswer())) {
                mSingle = mBaseExamBeanList.get(mViewPagePosition).getAnswer();
            }
            submitAnswer(mBaseExamBeanList.get(mViewPagePosition).getQuestionId(), mSingle);
        } else {
            // A multiple-choice question counts as answered only when at least one option is
            // selected; an empty selection stores "" and marks it unanswered.
            updateBasePracticeList(!TextUtils.isEmpty(getMultiples(mMultiples)), "", mMultiples, false);
            if (!TextUtils.isEmpty(mBaseExamBeanList.get(mViewPagePosition).getAnswer())) {
                mMultiplesAnswer = mBaseExamBeanList.get(mViewPagePosition).getAnswer();
            } else {
                mMultiplesAnswer = getMultiples(mMultiples);
            }
            mMultiplesAnswer = getMultiples(mMultiples);
            // An empty selection is sent as the empty string.
            if (TextUtils.isEmpty(mMultiplesAnswer)) {
                mMultiplesAnswer = "";
            }

            submitAnswer(mBaseExamBeanList.get(mViewPagePosition).getQuestionId(),
                    mMultiplesAnswer);
        }
    }

    private void isSuccess() {

    }

    /**
     * 基础考卷使用指南对话框
     */
    private void showBaseExamUsedGuidDialog() {
        // Shows the first-use guide for the basic paper with the shared dialog tag.
        BaseExamUsedGuidDialog dialog = new BaseExamUsedGuidDialog();
        dialog.show(getSupportFragmentManager(), TAG);
    }

}
