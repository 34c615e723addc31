/*
 * Runs a daily practice quiz: a sticky SelfTestEvent supplies the question beans, initFragment
 * builds one DailyTestFragment per bean in the pager, and one submit button moves between confirm,
 * next and complete states, told apart only by its text. The public methods checkAnswerCompleted,
 * updateBasePracticeList and getPracticeList share the current selection and the bean list with
 * other callers. On confirm the selection is compared with the right choice, the question id goes
 * into the correct or error list, and the quiz either advances or offers next. Complete posts
 * those ids and the elapsed time, then shows a result dialog with score and accuracy. The bean
 * list must arrive before initFragment runs, or the pager is left empty.
 */
package com.dev.safetrain.ui.dailtest;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.dailtest.dialog.DailyTestDialog;
import com.dev.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.dev.safetrain.ui.selftest.dialog.DismissDialog;
import com.dev.safetrain.ui.selftest.event.SelfTestEvent;
import com.dev.safetrain.ui.selftest.event.SubmitEvent;
import com.dev.safetrain.ui.selftest.model.BaseCompleteBean;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;
import com.dev.safetrain.ui.selftest.viewpager.CustomViewpager;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DailyTestActivity extends BaseActivity {

    @BindView(R.id.llBack) LinearLayout llBack;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvSubmit) Button tvSubmit;
    @BindView(R.id.viewPagerExam) CustomViewpager viewPagerExam;

    /**
     * One tag is shared by the exit dialog and the result dialog.
     */
    private static final String DIALOG_TAG = "show_dialog";
    /**
     * The click handler picks its branch by comparing the button text with these three values, so
     * editing one text changes behaviour as well as the label.
     */
    private static final String BUTTON_NAME = "确定";
    private static final String BUTTON_NAME_NEXT = "下一题";
    private static final String BUTTON_NAME_COMPLETE = "完成";

    /**
     * Set in onDestroy; the network callbacks check it so no dialog or tip is shown on a destroyed
     * activity.
     */
    private boolean mIsFinish; //判断界面是否销毁

    /**
     * Index of the question last reported through checkAnswerCompleted; it decides which bean is
     * updated and whose id is recorded.
     */
    private int mViewPagePosition; //页码
    /**
     * Types 1 and 2 are judged by one answer string; any other value is judged by the choice list.
     */
    private int mType; //题目类型
    private String mSingle; //单选题答案类型
    private List<String> mMultiples = new ArrayList<>(); //多选题答案类型
    private String mRightChoice; //正确答案类型
    /**
     * These flags say whether a choice is waiting to be confirmed; setButtonVisibility shows the
     * confirm button only when one is set, and every confirm tap clears both.
     */
    private boolean mIsSingle;
    private boolean mIsMultiples;
    private boolean mIsLast; //是否最后一题
    /**
     * Blocks a second upload while one is in flight or has succeeded; the failure callbacks reset
     * it so the user can retry.
     */
    private boolean mIsPosting; //是否正在提交或已提交

    private List<BasePracticeBean> mBasePracticeList; //当前题目界面展示所需list
    private List<Fragment> mFragmentList; //fragment数据源
    private int mCurSelPage; //当前位置
    private int mQuesCount; //题目长度
    private int lastPositionOffsetPixels = 1;
    /**
     * Question ids in the order they were confirmed; their sizes become the counts in the result
     * dialog.
     */
    private List<String> mCorrectList = new ArrayList<>();
    private List<String> mErrorList = new ArrayList<>();

    private long startTime;
    private long endTime;

    @Override
    public void toBack() {}


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    };

    @Override
    public void setListener() {
        // Leaving goes through the confirmation dialog rather than finishing straight away.
        llBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showFinishDialog();
            }
        });
    }

    @Override
    public void BindView() {
        // Timing starts when the views are bound and ends in postCompleteAnswer.
        startTime = System.currentTimeMillis();
    }


    @Override
    public void InitUI() {
        // 初始化ViewPager数据源
        initFragment();
        // 设置单击事件
        setSubmitClick();
    }


    private void showFinishDialog(){
        DismissDialog dialog = new DismissDialog();
        dialog.setDialogListener(new DismissDialog.DialogListener(){
            @Override
            public void onCancleButtonClick(Dialog dialog) {
                // Only this callback finishes the activity; closing the dialog in any other way
                // keeps the quiz running.
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * 提交完成
     */
    private void postCompleteAnswer() {
        if (mIsPosting) return;
        mIsPosting = true;
        endTime = System.currentTimeMillis();

        // Each timestamp is cut to whole seconds before subtracting, so start 10999 ms and end
        // 12001 ms give 12 - 10 = 2 s.
        long timeLength = (endTime/1000) - (startTime/1000);

        BaseCompleteBean baseCompleteBean = new BaseCompleteBean();
        baseCompleteBean.setCorrectIds(mCorrectList);
        baseCompleteBean.setErrorIds(mErrorList);
        baseCompleteBean.setStartTime(startTime);
        baseCompleteBean.setEndTime(endTime);
        baseCompleteBean.setTimeLength(timeLength);
        // The request carries the stored token, runs on the io scheduler and returns its callbacks
        // on the main thread.
        HttpLayer.getInstance()
                .getSelfTestApi()
                .postDailyTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(baseCompleteBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String Score, String extra) {
                        if (mIsFinish) return;
                        // The score string from the server goes to the dialog unchanged;
                        // mIsPosting stays true, so complete cannot upload twice.
                        showCompleteDialog(Score);
                    }

                    @Override
                    public void onFailed(int status, String error) {
                        mIsPosting = false;
                        if (mIsFinish) return;
                        showTip(error);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        mIsPosting = false;
                        if (mIsFinish) return;
                        showTip(msg);
                        // After showing the message this path also signs the user out.
                        LoginTask.ExitLogin(DailyTestActivity.this);}
                }));
    }

    private void showCompleteDialog(String score){
        NumberFormat nt = NumberFormat.getInstance();
        nt.setMaximumFractionDigits(2);
        DailyTestDialog dailyTestDialog = new DailyTestDialog();

        dailyTestDialog.setCorrectNumber(String.valueOf(mCorrectList.size()));
        dailyTestDialog.setErrorNumber(String.valueOf(mErrorList.size()));

        // Accuracy is correct answers over all questions times 100, with at most two fraction
        // digits; for example 2 of 3 gives 66.67.
        String per = nt.format(((float) mCorrectList.size() / (float) mBasePracticeList.size())*100);
        // With one question answered correctly the text is set to 100 directly instead of the
        // formatted value.
        if(mBasePracticeList.size() == 1 && mCorrectList.size() == 1){
            dailyTestDialog.setAccuracy("100" + "%");
        }else {
            dailyTestDialog.setAccuracy(per + "%");
        }

        dailyTestDialog.setScore(score);
        dailyTestDialog.setDialogListener(new DailyTestDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                finish();
            }
        });

        dailyTestDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }


    /**
     * Each message moves the pager one page forward from wherever it currently is.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            viewPagerExam.setCurrentItem(viewPagerExam.getCurrentItem() + 1);
        }
    };
    private void nextPage() {
        // Each call schedules one advance 100 ms later, so two calls before delivery move two
        // pages.
        handler.sendMessageDelayed(handler.obtainMessage(), 100);
    }

    /**
     * Runs after a wrong answer: on a non-last question it offers next and unlocks forward
     * swiping; on the last it shows complete but waits for a tap.
     */
    private void setButton() {
        if (mIsLast) {
            tvSubmit.setText(BUTTON_NAME_COMPLETE);
        } else {
            tvSubmit.setText(BUTTON_NAME_NEXT);
            viewPagerExam.setNextIsCanScrollble(true);
        }
    }
    /**
     * Runs after a correct answer; only on the last question does it upload at once, since
     * elsewhere the scheduled page change resets the button.
     */
    private void setLastButton() {
        if (mIsLast) {
            tvSubmit.setText(BUTTON_NAME_COMPLETE);
            postCompleteAnswer();
        }
    }

    /**
     * 传递点击选项后的数据类型
     *
     * @param isAnswer
     * @param isCorrect
     */
    public List<BasePracticeBean> updateBasePracticeList(boolean isAnswer, boolean isCorrect, String selected, List<String> multipleChoiceList, boolean isSingleChoice) {

        // Updates the bean at mViewPagePosition inside the shared list and returns that same list;
        // a single choice stores the selected string, otherwise the choice list is stored.
        mBasePracticeList = getPracticeList();
        BasePracticeBean progress = getPracticeList().get(mViewPagePosition);
        progress.setAnswer(isAnswer);
        progress.setCorrect(isCorrect);

        if (isSingleChoice) progress.setSingle(selected);
        else progress.setMultiples(multipleChoiceList);

        return mBasePracticeList;
    }

    /**
     * 根据当前题目的选择情况更新提交按钮
     *
     * @param type
     */
    public void checkAnswerCompleted(int type, String singleChoice, List<String> multipleChoiceList, String rightChoice, int position) {
        // The click handler reads mType, mSingle, mMultiples and mRightChoice as set here, so this
        // must run for the current page before confirm is tapped.
        mViewPagePosition = position;
        if (type == 1 || type == 2) {
            if (TextUtils.isEmpty(singleChoice)) {
                // An empty choice hides the button so nothing can be confirmed.
                tvSubmit.setVisibility(View.GONE);
                mSingle = "";
                mIsSingle = false;
            } else {
                tvSubmit.setVisibility(View.VISIBLE);
                mSingle = singleChoice;
                mIsSingle = true;
            }
        } else {
            if (DataUtils.isEmpty(multipleChoiceList)) {
                tvSubmit.setVisibility(View.GONE);
                mMultiples = new ArrayList<>();
                mIsMultiples = false;
            } else {
                tvSubmit.setVisibility(View.VISIBLE);
                // The caller's list is kept by reference; getMultiples later sorts it in place,
                // which also reorders it for the caller.
                mMultiples = multipleChoiceList;
                mIsMultiples = true;
            }
        }

        mType = type;
        mRightChoice = rightChoice;
    }

    private void setSubmitClick() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text decides the action: confirm judges the answer, next advances,
                // anything else uploads the result.
                if (tvSubmit.getText().toString().equals(BUTTON_NAME)) {
                    //当按钮为确定时 判断选择题答案
                    if (mType == 1 || mType == 2) {

                        // A single answer is correct only on an exact string match.
                        if (mSingle.equals(mRightChoice)) {
                            // 更新正确或错误的bean
                            updateBasePracticeList(true, true, mSingle, null, true);
                            //滑向下一页（自动）
                            nextPage();
                            // nextPage only schedules the move, so mViewPagePosition still points
                            // at the answered question when its id is read here.
                            mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                            setLastButton();

                        } else {
                            updateBasePracticeList(true, false, mSingle, null, true);
                            // A wrong answer does not advance; the user sees the result and moves
                            // on with next.
                            mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
                            setButton();
                        }
                    } else {
                        // With no choices selected nothing is recorded, but the SubmitEvent below
                        // is still posted.
                        if (!DataUtils.isEmpty(mMultiples)) {
                            // Choices are compared as a sorted concatenation, so a selection of C
                            // and A becomes "AC" and matches only a right choice of exactly "AC".
                            if (getMultiples(mMultiples).equals(mRightChoice)) {
                                updateBasePracticeList(true, true, "", mMultiples, false);
                                //滑向下一页
                                nextPage();
                                mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                                setLastButton();
                            } else {
                                updateBasePracticeList(true, false, "", mMultiples, false);
                                mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
                                setButton();

                            }
                        }

                    }
                    // Posted after every confirm tap, whatever the outcome.
                    EventBusUtils.post(new SubmitEvent(true));

                    //将选择是单选状态和多选状态都改为false
                    mIsSingle = false;
                    mIsMultiples = false;
                } else if (tvSubmit.getText().toString().equals(BUTTON_NAME_NEXT)) {
                    nextPage();

                } else {
                    //完成按钮
                    postCompleteAnswer();
                }
            }
        });
    }

    /**
     * Sorts the given list in natural string order in place, then joins the entries with no
     * separator.
     */
    private String getMultiples(List<String> multiples) {
        StringBuilder multiplesBuilder = new StringBuilder();
        Collections.sort(multiples);
        for (String abc : multiples) {
            multiplesBuilder.append(abc);
        }

        return multiplesBuilder.toString();
    }

    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }

    private void initFragment() {
        // Keeps up to three pages on each side of the current one alive.
        viewPagerExam.setOffscreenPageLimit(3);
        //创建fragment数据源 以及配置适配器
        if (DataUtils.isEmpty(mBasePracticeList)) mBasePracticeList = new ArrayList<>();
        mQuesCount = mBasePracticeList.size();
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            // Each fragment gets its index, a 1-based number and the total count.
            mFragmentList.add(DailyTestFragment.newInstance(i, i + 1, mBasePracticeList.size()));
        }
        viewPagerExam.setAdapter(new BaseFragmentPagerAdapter(this.getSupportFragmentManager(), mFragmentList));

        // 设置监听
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == mBasePracticeList.size() - 1) {
                    if (positionOffsetPixels == 0) {
                        int lastOffsetPixels = lastPositionOffsetPixels;
                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // The last page is flagged so the button shows complete there.
                if (position == mBasePracticeList.size() - 1) {
                    mIsLast = true;
                } else {
                    mIsLast = false;
                }
                //判断是否完成选择
                if (mBasePracticeList.get(position).isAnswer()) {
                    // Forward swiping is allowed only once the current question has been answered.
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
     * Answered pages show next or complete; unanswered pages show confirm only while a choice is
     * pending, and the text is set to confirm even when hidden, so a later checkAnswerCompleted
     * only has to change visibility.
     */
    private void setButtonVisibility(int position, boolean mLastPage) {
        if (mBasePracticeList.get(position).isAnswer()) {
            if (mLastPage) {
                //最后一页 做过
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(BUTTON_NAME_COMPLETE);
            } else {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(BUTTON_NAME_NEXT);
            }
        } else {
            if (mIsSingle || mIsMultiples) {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(BUTTON_NAME);
            } else {
                tvSubmit.setVisibility(View.GONE);
                tvSubmit.setText(BUTTON_NAME);
            }
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Cleared here and set in onDestroy, so callbacks can tell whether the screen is still
        // alive.
        mIsFinish = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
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

    //启动每日一练传入的练习的数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSelfTestEvent(SelfTestEvent event){

        // Events arriving before the activity is created are ignored; the sticky event is removed
        // so it is not delivered again.
        if (!isCreate()) return;
        if(event == null)return;
        EventBusUtils.removeEvent(event);

        if(event.getBasePracticeBeanList() != null){
            mBasePracticeList = event.getBasePracticeBeanList();
            for (int i = 0; i < mBasePracticeList.size(); i++) {
                // Writes every question's content and right choice to the debug log.
                Log.d("DA-----", mBasePracticeList.get(i).getContent() + "----" + mBasePracticeList.get(i).getRightChoice());
            }
            // With one question no page change ever happens, so onPageSelected would never set
            // mIsLast; it is set here instead.
            if(mBasePracticeList.size() == 1){
                mIsLast = true;
            }else {
                mIsLast = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key shows the same exit confirmation as the back row.
        showFinishDialog();
    }
}
