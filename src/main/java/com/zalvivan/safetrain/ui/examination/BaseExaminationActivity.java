/*
 * Runs one exam paper screen. A sticky BaseExamEvent or TrainExamEvent sets the paper id, exam
 * type and question list, and InitUI then either builds the question pager from that list or, in
 * training mode, first loads the questions from the server. Question pages report answers through
 * checkAnswerCompleted, which stores choice answers in the shared bean list and sends them at
 * once. Fill-in answers wait for the submit button, which sumitAnswer handles. For types 0 and 1,
 * a CountDownTimer set from the server's remaining time hands in the whole paper when it ends, and
 * the paper dialog can do the same earlier. After each send, a face check may open once the
 * answered count reaches a random target.
 */
package com.zalvivan.safetrain.ui.examination;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.train.TrainResultActivity;
import com.zalvivan.safetrain.ui.examination.dialog.AnswerSheetDialog;
import com.zalvivan.safetrain.ui.examination.dialog.BaseExamUsedGuidDialog;
import com.zalvivan.safetrain.ui.examination.dialog.PaperDialog;
import com.zalvivan.safetrain.ui.examination.event.BaseExamEvent;
import com.zalvivan.safetrain.ui.examination.event.FaceVerificationEvent;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.examination.event.TrainExamEvent;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.ExamPaperUser;
import com.zalvivan.safetrain.ui.examination.model.RandomBean;
import com.zalvivan.safetrain.ui.face.view.FaceExamActivity;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ShareUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础考试页面
 */
public class BaseExaminationActivity extends BaseActivity {

    /**
     * The views below are bound by ButterKnife from activity_base_exam. mPapersBt and tvSubmit are
     * hidden for exam types other than 0 and 1, and tvSubmit is shown only on fill-in pages.
     */
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.mTvCountdown)
    RegularFontTextView mTvCountdown;
    @BindView(R.id.mExplainBt)
    LinearLayout mExplainBt;
    @BindView(R.id.mPapersBt)
    LinearLayout mPapersBt;
    @BindView(R.id.mAnswerSheetBt)
    LinearLayout mAnswerSheetBt;
    @BindView(R.id.viewPagerExam)
    CustomViewpager viewPagerExam;
    @BindView(R.id.mErrorLayout)
    LinearLayout mErrorLayout;
    @BindView(R.id.mTypefaceBt)
    LinearLayout mTypefaceBt;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;

    /**
     * Tag under which the guide, paper and answer sheet dialogs are shown.
     */
    private static final String TAG = "base_dialog";
    /**
     * Created by getCountDownTime and released by cancelCountDownTimer.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * mExamType stays -1 until one of the sticky events sets it. Types 0 and 1 are answerable and
     * get a timer, a submit button and the paper dialog; 2 and 3 switch the answer sheet into its
     * review modes. mViewPagePosition is an index into mBaseExamBeanList, not a pager position.
     */
    private int mExamType = -1, mViewPagePosition;
    /**
     * Question list shared through getBaseExamBeanList; answers are written into its beans in
     * place.
     */
    private List<BaseExamBean> mBaseExamBeanList;
    private ExamPaperUser mBaseExaminationBean;
    private String mExamPaperId;
    private List<Fragment> mFragmentList;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    /**
     * Last answer reported through checkAnswerCompleted. mMultiples holds multiple choices;
     * mSingle holds single, judgement, fill-in and short answers. mRightChoice is the fill-in
     * right choice that getSplit uses, and mType is the question type they belong to.
     */
    private List<String> mMultiples = new ArrayList<>();
    private String mSingle, mRightChoice, mMultiplesAnswer;
    private int mType;

    private String mTrainId;
    /**
     * mIsFace comes from the is_face intent extra and enables the random face check. mIsRandomFace
     * is true once that check has been done for this paper, and getIsRandomFace restores it from
     * storage.
     */
    private boolean mIsTrain = false, mIsFace, mIsRandomFace;
    /**
     * In a mock exam, short answer questions (type 5) get no page, so pager positions and list
     * indices differ; getListIndex maps between them.
     */
    private boolean mIsMockExamine;
    /**
     * A sign of 1 closes the screen after hand-in; any other sign also reports the training as
     * learned through SubmitLearn.
     */
    private int mIsCertification = 1;
    /**
     * Page to open first when the event carried the type six flag.
     */
    private int mPosition;
    private RandomBean randomBean;
    /**
     * isRunCountDownTimer gates the timer callbacks, so no tick or hand-in runs after
     * cancelCountDownTimer.
     */
    private boolean isRunCountDownTimer, mIsTypeSix = false;
    private String mUserSn;
    /**
     * mTotalTime is the paper's time length from getExamPaperDetails. mExamNum is the answered
     * count at which the face check starts, and it stays 0 until getExamNum runs on a non-empty
     * list.
     */
    private int mTotalTime = 0, mExamNum = 0;

    @Override
    public int setLayout() {
        return R.layout.activity_base_exam;
    }

    @Override
    public void BindView() {
        // Compares the stored flag against mExamPaperId, so it gives a result only if the sticky
        // event has already set the paper id.
        getIsRandomFace();
    }

    @Override
    public void InitUI() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mIsFace = getIntent().getBooleanExtra("is_face", false);
        }

        // InitUI reads mIsTrain, mExamType and mExamPaperId, which only the sticky event handlers
        // set. Training papers load their questions here: types 0 and 1 get the live paper, and
        // any other type gets the user's history for mUserSn. Otherwise the list came with
        // BaseExamEvent.
        if (mIsTrain) {
            if (mExamType == 0 || mExamType == 1) {
                getBaseExam(mExamPaperId);
            } else {
                getBaseExamHistory(mExamPaperId);
            }

        } else {
            initFragment();
        }
        // Types other than 0 and 1 only show answers, so the hand-in and submit buttons go away. A
        // non-training answerable paper fetches its timer now; training papers fetch it only after
        // their questions arrive.
        if (mExamType != 0 && mExamType != 1) {
            mPapersBt.setEnabled(false);
            mPapersBt.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.GONE);
        } else {
            if (!mIsTrain) {
                getExamineTime(mExamPaperId);
            }
        }
        // Paper details supply mTotalTime, which isFace needs, and the bean the answer sheet
        // shows.
        if (!DataUtils.isEmpty(mExamPaperId)) {
            getExamPaperDetails();
        }
        setOnclick();
        // Also runs for non-training papers, whose list came with the event and is already set
        // when the delayed call fires.
        getExamCount();
    }

    private void getExamCount() {
        // The target answer count for the random face check is computed one second after InitUI,
        // from whatever question list is loaded at that moment, and again when training questions
        // arrive. If the list is still empty then, mExamNum keeps its initial 0.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getExamNum();
            }
        }, 1000);
    }

    /**
     * Loads the live questions of a training paper. A non-empty list builds the pager, picks the
     * face target and only then starts the countdown. An empty list or a failure shows the error
     * layout, and onNextError logs the user out.
     */
    private void getBaseExam(String mExamPaperId) {
        HttpLayer.getInstance().getSelfTestApi().getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mExamPaperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {

                    @Override
                    public void onSucccess(List<BaseExamBean> data, String msg) {
                        // Each callback checks isCreate first, so a reply arriving after the
                        // screen is gone touches no views.
                        if (!isCreate()) return;
                        if (data != null && data.size() > 0) {
                            mBaseExamBeanList = data;
                            initFragment();
                            getExamNum();
                            getExamineTime(mExamPaperId);
                        } else {
                            initListEmpty(mErrorLayout);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        initListEmpty(mErrorLayout);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));
    }

    /**
     * Loads a past attempt for review. Unlike getBaseExam, an empty reply leaves the pager unbuilt
     * and shows no error layout.
     */
    private void getBaseExamHistory(String mExamPaperId) {
        HttpLayer.getInstance().getSelfTestApi().getBaseExamHistory(SafeTrainApplication.getInstance()
                .getBaseSaving().getToken(), mExamPaperId, mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {

                    @Override
                    public void onSucccess(List<BaseExamBean> data, String msg) {
                        if (!isCreate()) return;
                        if (data != null && data.size() > 0) {
                            mBaseExamBeanList = data;
                            initFragment();
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        initListEmpty(mErrorLayout);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));

    }

    /**
     * Reads the flag saved under randomFace. It counts only when the saved id equals this paper
     * and its face flag is set; with no saved bean, mIsRandomFace keeps its current value.
     */
    private void getIsRandomFace() {
        randomBean = SafeTrainApplication.getInstance().getBaseSaving().getRandomBean("randomFace");
        if (randomBean != null) {
            if (!DataUtils.isEmpty(randomBean.getId()) && randomBean.getId().equals(mExamPaperId) && randomBean.getRandomFace()) {
                mIsRandomFace = true;
            } else {
                mIsRandomFace = false;
            }
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public int getExmaType(){
        return mExamType;
    }

    public List<BaseExamBean> getBaseExamBeanList(){
        return mBaseExamBeanList;
    }

    /**
     * Builds one fragment per question in list order. Type 4 gets the fill-in page, type 5 the
     * short answer page except in mock exams, and any other type the choice page. Each fragment
     * gets its list index, its 1-based number and the list size, so in a mock exam the index
     * passed can be larger than the page position.
     */
    private void initFragment() {
        // Keeps three pages on each side of the current one created.
        viewPagerExam.setOffscreenPageLimit(3);
        viewPagerExam.setNextIsCanScrollble(true);
        mFragmentList = new ArrayList<>();
        if (mBaseExamBeanList != null) {
            for (int i = 0; i < mBaseExamBeanList.size(); i++) {
                if (mBaseExamBeanList.get(i).getQuestion().getType() == 4) {
                    mFragmentList.add(BaseExaminationBlankFragment.newInstance(i, i + 1, mBaseExamBeanList.size()));
                } else if (mBaseExamBeanList.get(i).getQuestion().getType() == 5) {
                    if (!mIsMockExamine) {
                        mFragmentList.add(ShortAnswerFragment.newInstance(i, i + 1, mBaseExamBeanList.size()));
                    }
                } else {
                    mFragmentList.add(BaseExaminationFragment.newInstance(i, i + 1, mBaseExamBeanList.size()));
                }
            }
            baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
            viewPagerExam.setAdapter(baseFragmentPagerAdapter);
            // Clearing first leaves exactly one listener if the pager is built again.
            viewPagerExam.clearOnPageChangeListeners();
            viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setButtonVisibility(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Opens on the requested question, using mPosition directly as a pager position.
            if (mIsTypeSix) {
                viewPagerExam.setCurrentItem(mPosition);
            }
        }
        // The operation guide shows for type 0 while the app_isFirst preference is false.
        boolean guid = ShareUtils.getBoolean(this, "app_isFirst", false);
        if (!guid) {
            //基础操作指南
            if (mExamType == 0) {
                showBaseExamUsedGuidDialog();
            }
        }

        // The listener is told only about later page changes, so the first page's button is set
        // here. For type 1, when the first question is a fill-in that already has an answer, the
        // button shows in its disabled, already-sent look.
        if (mExamType == 1) {
            if (mBaseExamBeanList.get(0).getQuestion().getType() == 4) {
                if (!DataUtils.isEmpty(mBaseExamBeanList.get(0).getAnswer())) {
                    tvSubmit.setVisibility(View.VISIBLE);
                    setCommitBg();
                }

            }
        }


    }

    /**
     * Sets the submit button for the selected page, and non fill-in pages hide it. On a type 0 or
     * 1 fill-in page, the button is hidden while neither the saved answer nor the typed text has
     * content. It shows disabled when a saved answer is unedited, and enabled when the answer was
     * edited (blank update flag) or only typed text exists.
     */
    private void setButtonVisibility(int position) {
        position = getListIndex(position);
        if (mBaseExamBeanList.get(position).getQuestion().getType() != 4) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            if (mExamType == 0 || mExamType == 1) {
                // The fragment is looked up by pager position, while the bean uses the mapped list
                // index.
                String blankAnswer = ((BaseExaminationBlankFragment) mFragmentList.get(viewPagerExam.getCurrentItem())).getSingle();
                if (mBaseExamBeanList.get(position).getQuestion().getType() == 4){
                    if (DataUtils.isEmpty(mBaseExamBeanList.get(position).getAnswer()) && DataUtils.isEmpty(blankAnswer)) {
                        tvSubmit.setVisibility(View.GONE);
                    } else {
                        if (!DataUtils.isEmpty(mBaseExamBeanList.get(position).getAnswer()) && !mBaseExamBeanList.get(position).isBlankUpdate()) {
                            tvSubmit.setVisibility(View.VISIBLE);
                            setCommitBg();
                        } else if (!DataUtils.isEmpty(mBaseExamBeanList.get(position).getAnswer()) && mBaseExamBeanList.get(position).isBlankUpdate()) {
                            tvSubmit.setVisibility(View.VISIBLE);
                            setOkbg();
                        } else {
                            tvSubmit.setVisibility(View.VISIBLE);
                            setOkbg();
                        }
                    }
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }

            } else {
                tvSubmit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps a pager position to a list index; outside mock exams they are equal. Example: with
     * types 1, 5, 2 in a mock exam, pager position 1 skips the type 5 entry and returns index 2. A
     * position past the last page is returned unchanged.
     */
    private int getListIndex(int pagerPosition) {
        if (!mIsMockExamine) return pagerPosition;
        int page = -1;
        for (int i = 0; i < mBaseExamBeanList.size(); i++) {
            if (mBaseExamBeanList.get(i).getQuestion().getType() != 5) page++;
            if (page == pagerPosition) return i;
        }
        return pagerPosition;
    }

    /**
     * The reply is the remaining time as text, parsed and passed to getCountDownTime as
     * milliseconds. On failure no countdown runs.
     */
    private void getExamineTime(String mExamPaperId) {
        HttpLayer.getInstance().getSelfTestApi().getExamTime(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mExamPaperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;
                        getCountDownTime(DataUtils.paseInt(data));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));
    }

    /**
     * Sends one answer with answer, examPaperId and questionId in the body. When the last reported
     * type is fill-in (mType 4), the text is first cut into parts by getSplit.
     */
    private void submitAnswer(String questionId, String answer) {
        String submit = answer;

        if (mType == 4) {
            submit = getSplit(submit);
        }
        Map<String, String> map = new HashMap<>();
        map.put("answer", submit);
        map.put("examPaperId", mExamPaperId);
        map.put("questionId", questionId);
        HttpLayer.getInstance().getSelfTestApi().submitAnswer(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        isSuccess();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));

    }

    /**
     * Cuts the joined fill-in text into &-separated parts whose lengths follow the parts of
     * mRightChoice, and the last part takes whatever text remains. Example: right choice "ab&cde"
     * and answer "xyzuv" give "xy", then "zuv", so "xy&zuv". An answer no longer than the first
     * part, such as "xy", is sent as is.
     */
    public String getSplit(String submit) {
        String mRightChoice = this.mRightChoice;
        String[] listChoice = mRightChoice.split("&");
        StringBuilder builder = new StringBuilder();
        int statIndex = 0;
        for (String s : listChoice) {
            int len = s.length();
            if (len >= submit.substring(statIndex).length()) {
                builder.append(submit.substring(statIndex));
                break;
            }
            String queryChart = submit.substring(statIndex, len + statIndex);
            builder.append(queryChart);
            builder.append("&");
            statIndex = len + statIndex;
        }

        return builder.toString();
    }

    private void isSuccess() {

    }

    /**
     * Hands in the whole paper. On success the saved face flag is cleared, so the next opening
     * finds none. Then a type six paper goes to KnowledgeActivity with its id, a certification
     * sign of 1 closes the screen, and any other sign reports the training through SubmitLearn
     * first.
     */
    private void submitExamPaper() {
        HttpLayer.getInstance().getSelfTestApi().submitExamPaper(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mExamPaperId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        HideLoading();
                        showTip(msg);
                        saveRandomFace(false);
                        mIsRandomFace = false;
                        if (mIsTypeSix) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", mExamPaperId);
                            jumpActivity(KnowledgeActivity.class, bundle, true);
                        } else {
                            if (mIsCertification != 1) {
                                SubmitLearn();
                            } else {
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));
    }

    /**
     * true stores a bean with this paper's id and the flag; false stores null under the same key.
     */
    private void saveRandomFace(boolean bool) {
        RandomBean randomBean = new RandomBean();
        randomBean.setId(mExamPaperId);
        randomBean.setRandomFace(bool);
        SafeTrainApplication.getInstance().getBaseSaving().saveRandomBean("randomFace", bool ? randomBean : null);
    }

    /**
     * Marks the training mTrainId as learned, then opens TrainResultActivity for it and closes
     * this screen. Failures only show a tip.
     */
    private void SubmitLearn() {
        HttpLayer.getInstance().getTrainApi().postTrainLearn(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mTrainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        Bundle bundle = new Bundle();
                        bundle.putString("trainId", mTrainId);
                        jumpActivity(TrainResultActivity.class, bundle, false);
                        finish();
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
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {

    }

    /**
     * Stores the paper's time length and details for isFace and the answer sheet; a null reply or
     * a failure leaves them unchanged.
     */
    private void getExamPaperDetails() {
        HttpLayer.getInstance().getSelfTestApi().getExamPaperDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mExamPaperId,
                SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ExamPaperUser>() {

                    @Override
                    public void onSucccess(ExamPaperUser data, String msg) {
                        if (!isCreate()) return;
                        if (data == null) return;
                        mTotalTime = data.getTimeLength();
                        mBaseExaminationBean = data;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(BaseExaminationActivity.this);
                    }
                }));
    }

    /**
     * Counts down from time milliseconds in one-second ticks and shows hours, minutes and seconds,
     * each padded to two digits. Example: 5400000 gives 1 h 30 min 0 s, shown as 01:30:00. Whole
     * days are subtracted first and not shown. When the timer finishes while still running, it
     * hands in the paper.
     */
    private void getCountDownTime(int time) {
        isRunCountDownTimer = true;
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isRunCountDownTimer) return;
                long day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long min = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
                long s = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - min * (1000 * 60)) / 1000;
                mTvCountdown.setText("剩余时长: " + (hour <= 9 ? ("0" + hour) : hour) + ":" + (min <= 9 ? ("0" + min) : min) + ":" + (s <= 9 ? ("0" + s) : s));
            }

            @Override
            public void onFinish() {
                if (!isRunCountDownTimer) return;
                showLoading("交卷中..");
                submitExamPaper();
            }
        }.start();
    }

    /**
     * After this call, onFinish does nothing even if a callback is already queued, so the paper is
     * not handed in.
     */
    public void cancelCountDownTimer() {
        isRunCountDownTimer = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Stops the timer after the base teardown. Answerable papers (types 0 and 1) post a
     * RefreshEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDownTimer();
        if (mExamType == 0 || mExamType == 1) {
            EventBusUtils.post(new RefreshEvent(true));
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
     * The event is sticky, so one posted before this screen registered is still delivered, and it
     * is removed once read so it does not reach a later screen. The list is replaced only when one
     * is given. The handler also sets type, paper id, mock flag, start page and type six flag,
     * which InitUI then reads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBaseExamEvent(BaseExamEvent event) {
        if (!isCreate()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        if (event.getBaseExamBean() != null) {
            mBaseExamBeanList = event.getBaseExamBean();
        }
        mExamType = event.getExamType();
        mExamPaperId = event.getExamPaperId();
        mIsMockExamine = event.isMockExamina();
        mPosition = event.getPosition();
        mIsTypeSix = event.isIssTypeSix();
    }

    /**
     * The training variant sets type, paper id, training flag, the user sn for history, the
     * certification sign and the training id. It leaves the question list for InitUI to fetch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onTrainExamEvent(TrainExamEvent event) {
        if (!isCreate()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        mExamType = event.getExamType();
        mExamPaperId = event.getExamPaperId();
        mIsTrain = event.isTrain();
        mUserSn = event.getUserSn();
        mIsCertification = event.getSign();
        mTrainId = event.getTrainId();

    }

    public void setPaperOnclick(View view) {
        showPaperDialog();
    }

    /**
     * Confirming the dialog shows a loading tip and hands in the paper; cancel does nothing.
     */
    private void showPaperDialog() {
        PaperDialog paperDialog = new PaperDialog();
        paperDialog.setBaseExamBeanList(getBaseExamBeanList());
        paperDialog.setDialogListener(new PaperDialog.DialogListener() {
            @Override
            public void onPaperButtonClick(Dialog dialog) {
                if (mIsMockExamine) {
                    showLoading("交卷中..");
                    submitExamPaper();
                } else {
                    showLoading("交卷中..");
                    submitExamPaper();
                }
            }

            @Override
            public void onCancelButtonClick(Dialog dialog) {

            }
        });
        paperDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * An event marked random sets both the saved flag and mIsRandomFace, so randomFace does not
     * open the check again for this paper. Unlike the other handlers, this one does not check
     * isCreate.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFaceVerificationEvent(FaceVerificationEvent event) {
        if (event == null) return;
        EventBusUtils.removeEvent(event);
        if (event.isRandom()) {
            saveRandomFace(true);
            mIsRandomFace = true;
        }
    }

    /**
     * Opens the face screen with isStarExam false and the given random flag.
     */
    private void starFace(boolean bool){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStarExam",false);
        bundle.putBoolean("random",bool);
        jumpActivity(FaceExamActivity.class, bundle,false);
    }

    /**
     * isFastClick drops repeated taps, so one tap opens one dialog.
     */
    public void setExplainOnclick(View view) {
        if (isFastClick()) return;
        showAnswerSheetDialog(true);
    }

    public void setAnswerSheetOnclick(View view) {
        if (isFastClick()) return;
        showAnswerSheetDialog(false);
    }

    /**
     * The review flags passed to the dialog are: type 2 for the list, then type 2 or 3 and type 3
     * alone for the paper bean.
     */
    private void showAnswerSheetDialog(boolean isExplain) {
        AnswerSheetDialog answerSheetDialog = new AnswerSheetDialog();
        answerSheetDialog.setExplain(isExplain);
        answerSheetDialog.setBaseExamBeanList(getBaseExamBeanList(), mExamType == 2);
        answerSheetDialog.setBaseExaminationBean(mBaseExaminationBean, mExamType == 2 || mExamType == 3, mExamType == 3);
        answerSheetDialog.setDialogListener(new AnswerSheetDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog, int statPractice) {
                // Choosing a question on the answer sheet jumps the pager to that question's
                // page (in a mock exam, short answers have none).
                int page = statPractice;
                // Example: with types 1, 5, 2 in a mock exam, choosing index 2 subtracts one for
                // the short answer before it and opens page 1.
                for (int i = 0; mIsMockExamine && i < statPractice; i++) {
                    if (mBaseExamBeanList.get(i).getQuestion().getType() == 5) page--;
                }
                viewPagerExam.setCurrentItem(page);
            }

            @Override
            public void onTypefaceButtonClick(Dialog dialog) {

            }

            @Override
            public void onExplainButtonClick(Dialog dialog) {

            }

            @Override
            public void onPapersButtonClick(Dialog dialog) {
                showPaperDialog();
            }

        });
        answerSheetDialog.show(getSupportFragmentManager(), TAG);
    }

    public void setTypefaceOnclick(View view) {

    }

    /**
     * The submit button hides the keyboard after a delay and sends the current page's answer.
     */
    private void setOnclick() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                sumitAnswer();
            }
        });
    }

    /**
     * Runs 300 ms later on the looper of the calling thread.
     */
    public void hideSoftKeyboard() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftKeyboardUtils.hideSoftKeyboard(BaseExaminationActivity.this);
            }
        }, 300);
    }

    /**
     * Receives the state of question statPractice. A fill-in answer only updates the submit
     * button: the button shows enabled whenever text is present and hides on empty text, and for a
     * question with a saved answer the bean is marked as edited. Every other type stores its value
     * and is sent at once by sumitAnswer.
     */
    public void checkAnswerCompleted(int type, String single, List<String> multiples, String checkAnswer, int statPractice) {
        mViewPagePosition = statPractice;
        if (type == 4) {
            if (!DataUtils.isEmpty(mBaseExamBeanList.get(statPractice).getAnswer())) {
                if (!TextUtils.isEmpty(single)) {
                    mSingle = single;
                    tvSubmit.setVisibility(View.VISIBLE);
                    mBaseExamBeanList.get(mViewPagePosition).setBlankUpdate(true);
                    setOkbg();
                } else {
                    mSingle = "";
                    tvSubmit.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(single)) {
                    mSingle = "";
                    tvSubmit.setVisibility(View.GONE);
                } else {
                    mSingle = single;
                    tvSubmit.setVisibility(View.VISIBLE);
                    setOkbg();
                }
            }
            mRightChoice = checkAnswer;
            mType = type;
            return;
        }

        // Types 1, 2 and 5 carry one value in single. Any other type, such as 3, carries its
        // choices in multiples, and a null or empty list is replaced by a new empty one.
        if (type != 1 && type != 2 && type != 5) {
            if (DataUtils.isEmpty(multiples)) {
                mMultiples = new ArrayList<>();
            } else {
                this.mMultiples = multiples;
            }
        } else {
            if (TextUtils.isEmpty(single)) {
                mSingle = "";
            } else {
                mSingle = single;
            }
        }
        mType = type;
        sumitAnswer();
    }

    /**
     * Sorts the list in place and joins it without separators, so B, A becomes "AB" and the tap
     * order does not change the stored answer.
     */
    private String getMultiples(List<String> multiples) {
        StringBuilder builder = new StringBuilder();
        Collections.sort(multiples);
        for (String str : multiples) {
            builder.append(str);
        }
        return builder.toString();
    }

    /**
     * Writes into the bean at mViewPagePosition. hasAnswered becomes 1 or 0 from b; types 1, 2, 4
     * and 5 take single, type 3 takes the sorted multiples, and other types keep their answer.
     */
    public List<BaseExamBean> updateBasePracticeList(boolean b, String single, List<String> multiples, int type) {
        mBaseExamBeanList = getBaseExamBeanList();
        BaseExamBean baseExamBean = mBaseExamBeanList.get(mViewPagePosition);
        baseExamBean.setHasAnswered(b ? 1 : 0);
        switch (type) {
            case 1:
                baseExamBean.setAnswer(single);
                break;
            case 2:
                baseExamBean.setAnswer(single);
                break;
            case 3:
                baseExamBean.setAnswer(getMultiples(multiples));
                break;
            case 4:
                baseExamBean.setAnswer(single);
                break;
            case 5:
                baseExamBean.setAnswer(single);
                break;
            default:
                break;
        }
        return mBaseExamBeanList;
    }

    /**
     * Disabled grey look, shown once the current answer is sent.
     */
    private void setCommitBg() {
        tvSubmit.setEnabled(false);
        tvSubmit.setBackgroundResource(R.drawable.shape_submit_commit_bg);
        tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.color_8f8f8f));
    }

    /**
     * Enabled look for an answer that can be sent.
     */
    private void setOkbg() {
        tvSubmit.setEnabled(true);
        tvSubmit.setBackgroundResource(R.drawable.shape_submit_bg);
        tvSubmit.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * The pager position is mapped to a list index first, since mock exams have no pages for short
     * answers.
     */
    private void sumitAnswer() {
        mViewPagePosition = getListIndex(viewPagerExam.getCurrentItem());
        // The fill-in page's submit button sends that page's own text and right choice, not the
        // ones last reported by another page.
        if (mFragmentList.get(viewPagerExam.getCurrentItem()) instanceof BaseExaminationBlankFragment) {
            mType = 4;
            mSingle = ((BaseExaminationBlankFragment) mFragmentList.get(viewPagerExam.getCurrentItem())).getSingle();
            mRightChoice = mBaseExamBeanList.get(mViewPagePosition).getQuestion().getRightChoice();
        }
        // For single-value types, the bean is updated first and its stored answer is what gets
        // sent. Then the blank update flag is cleared and the button takes its sent look.
        if (mType == 1 || mType == 2 || mType == 4 || mType == 5) {
            updateBasePracticeList(true, mSingle, null, mType);
            if (!TextUtils.isEmpty(mBaseExamBeanList.get(mViewPagePosition).getAnswer())) {
                mSingle = mBaseExamBeanList.get(mViewPagePosition).getAnswer();
            }
            submitAnswer(mBaseExamBeanList.get(mViewPagePosition).getQuestionId(), mSingle);
            if (mBaseExamBeanList.get(mViewPagePosition).isBlankUpdate()){
                mBaseExamBeanList.get(mViewPagePosition).setBlankUpdate(false);
            }
            setCommitBg();
        } else {
            // hasAnswered follows whether any choice is selected.
            updateBasePracticeList(!TextUtils.isEmpty(getMultiples(mMultiples)), "", mMultiples, mType);
            if (!TextUtils.isEmpty(mBaseExamBeanList.get(mViewPagePosition).getAnswer())) {
                mMultiplesAnswer = mBaseExamBeanList.get(mViewPagePosition).getAnswer();
            } else {
                mMultiplesAnswer = getMultiples(mMultiples);
            }
            // The value sent is the sorted join of mMultiples, since this assignment replaces what
            // the branch above set. An empty selection is sent as an empty string.
            if (TextUtils.isEmpty(mMultiplesAnswer = getMultiples(mMultiples))) {
                mMultiplesAnswer = "";
            }
            submitAnswer(mBaseExamBeanList.get(mViewPagePosition).getQuestionId(), mMultiplesAnswer);
        }
        // Each send checks the face trigger.
        randomFace();
    }

    /**
     * Opens the face check only when all of these hold: face is on for this screen, isFace passes,
     * the check is not done yet, the paper is not a mock exam, its type is neither 2 nor 3, and
     * the answered count equals mExamNum exactly.
     */
    private void randomFace() {
        if (!mIsFace) return;
        if (!isFace()) return;
        if (mIsRandomFace) return;
        //模拟考试不走人脸
        if (mIsMockExamine) return;
        if (mExamType != 2&&mExamType != 3){
            if (getAnswered() == mExamNum) {
                starFace(true);
            }
        }

    }

    /**
     * Counts beans whose hasAnswered is 1. A choice question sent with no selection was reset to 0
     * and is not counted.
     */
    private int getAnswered() {
        int count = 0;
        for (int i = 0; i < mBaseExamBeanList.size(); i++) {
            if (mBaseExamBeanList.get(i).getHasAnswered() == 1) {
                count += 1;
            }
        }
        return count;
    }


    /**
     * Picks a target from half the list size up to one less than the size. Example: 10 questions
     * give 5 plus a random value below 5, so 5 to 9. For 7 questions the division is integer
     * before Math.ceil, giving 3 plus a value below 4, so 3 to 6. An empty or missing list leaves
     * mExamNum unchanged.
     */
    private void getExamNum() {
        if (DataUtils.isEmpty(mBaseExamBeanList)) return;
        int mininum = (int) Math.ceil(mBaseExamBeanList.size() / 2);
        mExamNum = new java.util.Random().nextInt(mBaseExamBeanList.size() - mininum) + mininum;
    }

    /**
     * Face checks apply only to papers with more than 5 questions and a time length of at least
     * 30.
     */
    private boolean isFace() {
        if (DataUtils.isEmpty(mBaseExamBeanList)) return false;
        return mBaseExamBeanList.size() > 5 && mTotalTime >= 30;
    }

    private void showBaseExamUsedGuidDialog() {
        BaseExamUsedGuidDialog baseExamUsedGuidDialog = new BaseExamUsedGuidDialog();
        baseExamUsedGuidDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Result code 1 carries a short answer text in the data extra, which is given to the current
     * page; that page must then be a ShortAnswerFragment for the cast to hold.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            if (data.getExtras() != null) {
                ((ShortAnswerFragment)mFragmentList.get(viewPagerExam.getCurrentItem())).setAnswer(data.getExtras().getString("data"));
            }
        }
    }
}
