/*
 * Runs an in-class quiz for a training course, with one pager page per question. A sticky event
 * supplies the question set, and the answer on the current page is recorded through
 * checkAnswerCompleted. submitExam then grades that answer: it marks the question in the shared
 * list and files it as correct or wrong. Grading also unlocks forward paging or shows the submit
 * button on the last page. Submitting totals the per-type scores over the correct answers, sends
 * the total to the server, and on success shows a results dialog and posts a completion event.
 */
package com.zalvivan.safetrain.ui.course.practice;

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
import com.zalvivan.safetrain.ui.course.event.ClassroomPracticeEvent;
import com.zalvivan.safetrain.ui.course.event.TrainCourseCompleteEvent;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;
import com.zalvivan.safetrain.ui.dailtest.dialog.DailyTestDialog;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.ui.selftest.dialog.DismissDialog;
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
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

public class ClassroomPracticeActivity extends BaseActivity {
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
    private int mType;//1表示判断题，2表示单选题，3表示多选题，4表示填空题
    /**
     * Latest answer for true/false, single-choice and fill-in questions; checkAnswerCompleted
     * turns a null or empty answer into "", never null.
     */
    private String mSingle;
    private List<String> mMultiples = new ArrayList<>();
    /**
     * Compared to mSingle as is for types 1 and 2, and to the sorted concatenation of picks for
     * type 3.
     */
    private String mRightChoice;
    private String mBlankRightChoice;//填空题正确答案，以&分隔
    /**
     * Index into mBasePracticeList of the question being graded; set only by checkAnswerCompleted.
     */
    private int mViewPagePosition;
    private List<Fragment> mFragmentList;//fragment集合
    private int mQuesCount;
    private boolean mIsLast;
    /**
     * Offset from the previous onPageScrolled call; starts at 1 so the first call cannot see two
     * zero readings in a row.
     */
    private int lastPositionOffsetPixels = 1;
    private boolean mIsFinish;
    private static final String DIALOG_TAG = "show_dialog";
    private long startTime;//开始时间
    private long endTime;//结束时间
    private TrainCourseVideoDetailModel.CoursePracticeBean mCoursePracticeBean;
    private int mSingleChoiceScore;//每道单选题分数
    private int mJudgementScore;//每道判断题分数
    private int mMultiChoiceScore;//每道多选题分数
    private int mFillBlankScore;//每道填空题分数
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> mCorrectList = new ArrayList<>();//正确列表
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> mErrorList = new ArrayList<>();//错误列表
    /**
     * Question list from the event; updateBasePracticeList changes its entries in place, and the
     * correct and wrong lists hold the same objects.
     */
    private List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> mBasePracticeList;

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
    public void toBack() {

    }

    @Override
    public void BindView() {
        // Start time of the practice, taken when views are bound.
        startTime = System.currentTimeMillis();

    }

    @Override
    public void InitUI() {
        mTitle.setText("随堂练习");
        initFragment();
        setSubmitClick();
    }
    private void setSubmitClick(){
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick reports are ignored and do not reach submitPractice.
                if (isFastClick()) {
                    return;
                }
                submitPractice();
            }
        });
    }
    /**
     * 交卷
     */
    private void submitPractice() {
        // Per-type scores are read at submit time, so mCoursePracticeBean must already have come
        // from onClassroomPracticeEvent.
        mSingleChoiceScore = mCoursePracticeBean.getSingleChoiceScore();
        mJudgementScore = mCoursePracticeBean.getJudgementScore();
        mMultiChoiceScore = mCoursePracticeBean.getMultiChoiceScore();
        mFillBlankScore = mCoursePracticeBean.getFillBlankScore();
        // j, d, dc and tk count correct answers of types 1 to 4; any other type adds nothing to
        // the score.
        int j = 0, d = 0, dc = 0, tk = 0;
        for (TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean questionsBean : mCorrectList) {
            int type = questionsBean.getType();
            switch (type) {
                case 1:
                    j++;//判断题
                    break;
                case 2:
                    d++;//单选题
                    break;
                case 3:
                    dc++;//多选题
                    break;
                case 4:
                    tk++;//填空题
                    break;
            }
        }
        // Example: 2 true/false at 5 points and 3 single-choice at 10 points give 2*5 + 3*10 = 40.
        int score = j * mJudgementScore + d * mSingleChoiceScore + dc * mMultiChoiceScore + tk * mFillBlankScore;
        //上报分数
        addTrainCourseClassUser(score);
    }

    /**
     * Grades the answer last stored by checkAnswerCompleted for mViewPagePosition; a right answer
     * goes through setLastButton, a wrong one through setButton.
     */
    public void submitExam() {
        int type = mType;
        if (type == 1 || type == 2) {
            if (mSingle.equals(mRightChoice)) {//表示正确
                updateBasePracticeList(true, true, mSingle, null, mType);
                // Adds the same question object that updateBasePracticeList has just marked.
                mCorrectList.add(mBasePracticeList.get(mViewPagePosition));
                setLastButton();
            } else {//表示错误
                updateBasePracticeList(true, false, mSingle, null, mType);
                mErrorList.add(mBasePracticeList.get(mViewPagePosition));
                setButton();
            }
        } else if (type == 3) {
            // With no picks the question stays ungraded and paging stays locked, but SubmitEvent
            // is still posted below.
            if (!DataUtils.isEmpty(mMultiples)) {
                String multiples = getMultiples(mMultiples);
                // Example: picks [C, A] become "AC" and match a right choice of "AC" regardless of
                // pick order.
                if (multiples.equals(mRightChoice)) {//表示正确
                    updateBasePracticeList(true, true, "", mMultiples, mType);
                    mCorrectList.add(mBasePracticeList.get(mViewPagePosition));
                    setLastButton();
                } else {//表示错误
                    updateBasePracticeList(true, false, "", mMultiples, mType);
                    mErrorList.add(mBasePracticeList.get(mViewPagePosition));
                    setButton();
                }
            }
        } else if (type == 4) {
            if (isRight(mBlankRightChoice)) {//表示正确
                updateBasePracticeList(true, true, mSingle, null, mType);
                mCorrectList.add(mBasePracticeList.get(mViewPagePosition));
                setLastButton();
            } else {//表示错误
                updateBasePracticeList(true, false, mSingle, null, mType);
                mErrorList.add(mBasePracticeList.get(mViewPagePosition));
                setButton();
            }
        }
        // Posted after every branch, whether or not the question was graded.
        EventBusUtils.post(new SubmitEvent(true));
    }
    /**
     * Checks length first, then that each &-separated part occurs somewhere in mSingle. Example:
     * "fire&exit" joins to "fireexit" (8 chars), and "exitfire" also has 8 chars and contains both
     * parts, so it is right; part order is not checked.
     */
    private boolean isRight(String rightChoice) {
        String joinedChoice = rightChoice.replace("&", "");
        if (mSingle.length() != joinedChoice.length()) {
            return false;
        }
        String[] rightChoices = rightChoice.split("&");
        boolean isRight = true;
        for (String choice : rightChoices) {
            if (!mSingle.contains(choice)) {
                isRight = false;
            }
        }
        return isRight;
    }
    /**
     * Sends the login token, the practice id and the score as a string, with the request on the io
     * scheduler and the callbacks on the main thread.
     */
    private void addTrainCourseClassUser(int score) {
        HttpLayer.getInstance().getTrainCourseApi().addTrainCourseClassUser(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                mCoursePracticeBean.getId(), String.valueOf(score))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String stringRxHttpResult, String message) {
                        // Each callback does nothing once isCreate is false.
                        if (!isCreate()) {
                            return;
                        } else {
                            showCompleteDialog(score + "");
                            // The completion event is posted only after a successful upload.
                            EventBusUtils.post(new TrainCourseCompleteEvent(false));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        } else {
                            showTip(message);
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        } else {
                            showTip(message);
                            // This error path shows the message and then logs the user out through
                            // LoginTask.
                            LoginTask.ExitLogin(ClassroomPracticeActivity.this);
                        }
                    }
                }));
    }

    private void showCompleteDialog(String score) {
        // Caps the accuracy at two fraction digits.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        DailyTestDialog dialog = new DailyTestDialog();
        dialog.setCorrectNumber(mCorrectList.size() + "");
        dialog.setErrorNumber(mErrorList.size() + "");
        // Example: 2 right out of 3 gives 66.666… and formats as "66.67".
        String result = numberFormat.format((float) mCorrectList.size() / (float) mBasePracticeList.size() * 100);
        // A one-question quiz answered correctly is set to "100%" directly; every other case uses
        // the formatted value.
        if (mBasePracticeList.size() == 1 && mCorrectList.size() == 1) {
            dialog.setAccuracy("100%");
        } else {
            dialog.setAccuracy(result + "%");
        }
        dialog.setScore(score);
        dialog.setDialogListener(new DailyTestDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                // Closing the results dialog also closes the activity.
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Confirmation on leaving; only its cancel button finishes the activity.
     */
    private void showFinishDialog() {
        DismissDialog dialog = new DismissDialog();
        dialog.setDialogListener(new DismissDialog.DialogListener() {
            @Override
            public void onCancleButtonClick(Dialog dialog) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * After a wrong answer, the last page shows the submit button and other pages unlock forward
     * paging.
     */
    private void setButton() {
        if (mIsLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        } else {
            viewPagerExam.setNextIsCanScrollble(true);
        }
    }

    /**
     * After a right answer, forward paging is always unlocked, and the last page also shows
     * submit.
     */
    private void setLastButton() {
        viewPagerExam.setNextIsCanScrollble(true);
        if (mIsLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the question at mViewPagePosition as answered and right or wrong, and stores the
     * answer in the field that fits its type: single for 1 and 2, multiples for 3, selectAnswer
     * for 4.
     */
    public List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> updateBasePracticeList(boolean isAnswer, boolean isRight, String single, List<String> multiples, int type) {
        mBasePracticeList = getPracticeList();
        TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean mQuestionsBean = getPracticeList().get(mViewPagePosition);
        mQuestionsBean.setAnswer(isAnswer);
        mQuestionsBean.setCorrect(isRight);
        switch (type) {
            case 1:
            case 2:
                mQuestionsBean.setSingle(single);
                break;
            case 3:
                mQuestionsBean.setMultiples(multiples);
                break;
            case 4:
                mQuestionsBean.setSelectAnswer(single);
                break;
        }
        return mBasePracticeList;
    }

    /**
     * Only stores the answer state and the right answers for later grading by submitExam; nothing
     * is graded here.
     */
    public void checkAnswerCompleted(int type, String single, List<String> multiples, String rightChoice, int viewPagePosition, String blankRightChoice) {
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
                    // Starts a fresh empty list, so a list a caller passed in earlier keeps its
                    // picks.
                    mMultiples = new ArrayList<>();
                } else {
                    // Keeps the caller's list itself, which getMultiples later sorts in place.
                    mMultiples = multiples;
                }
                break;
        }
        mType = type;
        mRightChoice = rightChoice;
        mBlankRightChoice = blankRightChoice;
    }

    //拼接多选选对情况
    private String getMultiples(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        // Sorting makes the result independent of pick order; it reorders the passed list itself.
        Collections.sort(list);
        for (String string : list) {
            stringBuilder.append(string);
        }
        return stringBuilder.toString();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // The back arrow, like the system back key, asks for confirmation before leaving.
        llBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showFinishDialog();
            }
        });
    }

    public List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> getPracticeList() {
        return mBasePracticeList;
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Keeps up to three pages on each side of the current one alive.
        viewPagerExam.setOffscreenPageLimit(3);
        // A null or empty list becomes an empty one, so the loop and adapter run with zero pages.
        if (DataUtils.isEmpty(mBasePracticeList)) {
            mBasePracticeList = new ArrayList<>();
        }
        mQuesCount = mBasePracticeList.size();
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            // Fill-in questions get the blank fragment; each fragment gets its index, a 1-based
            // number and the total count.
            if (mBasePracticeList.get(i).getType() == 4) {
                mFragmentList.add(ClassroomPracticeBlankFragment.newInstance(i, i + 1, mBasePracticeList.size()));
            } else {
                mFragmentList.add(ClassroomPracticeFragment.newInstance(i, i + 1, mBasePracticeList.size()));
            }
        }
        viewPagerExam.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // Clearing first stops a repeat call from stacking page listeners.
        viewPagerExam.clearOnPageChangeListeners();
        //为viewpager设置Listener监听viewpager切换
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == mBasePracticeList.size() - 1) {
                    if (positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {
                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Forward paging is unlocked only when the selected question is already answered.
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
     * Only ever shows the submit button and never hides it again.
     */
    private void setButtonVisibility(int currentPosition, boolean isLast) {
        List<TrainCourseVideoDetailModel.CoursePracticeBean.QuestionsBean> list = mBasePracticeList;
        if (list.get(currentPosition).isAnswer() && isLast) {
            mSubmitBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_post_practice;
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
     * Sticky, so an event posted before registration is still delivered; removing it right away
     * means it is used only once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClassroomPracticeEvent(ClassroomPracticeEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.getCoursePracticeBean() != null) {
            mCoursePracticeBean = event.getCoursePracticeBean();
            mBasePracticeList = mCoursePracticeBean.getQuestions();
            // A one-question quiz is last from the start, because onPageSelected does not fire for
            // the first page shown.
            mIsLast = mBasePracticeList.size() == 1;
        }
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }
}
