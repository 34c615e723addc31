/*
 * Runs a quiz with one question per page. The question list arrives in a sticky SelfTestEvent, and
 * initFragment turns it into one PostPracticeFragment per question inside a ViewPager.
 * checkAnswerCompleted records the current page's selection and shows or hides the submit button.
 * The button's label decides what a tap does: the confirm label grades the selection, marks the
 * question's bean and files its id into the correct or error list; the next label moves on a page;
 * the complete label uploads both lists. onSelfTestEvent must set mBasePracticeList before InitUI
 * runs, because initFragment reads its size.
 */
package com.dev.safetrain.ui.selftest;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.dev.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.dev.safetrain.ui.selftest.dialog.DismissDialog;
import com.dev.safetrain.ui.selftest.dialog.SelfTestCompleteDialog;
import com.dev.safetrain.ui.selftest.event.SelfTestEvent;
import com.dev.safetrain.ui.selftest.event.SubmitEvent;
import com.dev.safetrain.ui.selftest.fragment.PostPracticeFragment;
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

public class PostPracticeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.llBack)
    LinearLayout llBack;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    @BindView(R.id.viewPagerExam)
    CustomViewpager viewPagerExam;


    /**
     * True when the selected page is the last question; onPageSelected sets it, and
     * onSelfTestEvent sets it for a one-question list.
     */
    private boolean mIsLast;
    /**
     * Whether the current page has a selection waiting to be confirmed. checkAnswerCompleted sets
     * it, and each confirm tap clears it, so setButtonVisibility hides the button on a new
     * unanswered page.
     */
    private boolean mIsSingle;
    private boolean mIsMultiples;
    /**
     * Index of the question whose selection was last reported. Grading and updateBasePracticeList
     * use it, not the pager's current item.
     */
    private int mViewPagePosition;
    private int mCurSelPage;
    /**
     * Question type from the last report: types 1 and 2 are graded as one choice, any other value
     * as a set of choices.
     */
    private int mType;
    /**
     * Pixel offset passed to the previous onPageScrolled call.
     */
    private int lastPositionOffsetPixels = 1;
    /**
     * The click handler compares the button's text with these labels to choose an action, so they
     * must match what setButtonVisibility, setButton and setLastButton write.
     */
    private static final String BUTTON_NAME = "确定";
    private static final String BUTTON_NAME_NEXT = "下一题";
    private static final String BUTTON_NAME_COMPLETE = "完成";
    private List<Fragment> mFragmentList;
    private String mSingle;
    private List<String> mMultiples = new ArrayList<>();
    /**
     * Expected answer. For multi-choice questions it is compared with the selections after they
     * are sorted and joined without separators.
     */
    private String mRightChoice;
    private List<BasePracticeBean> mBasePracticeList;
    /**
     * Ids of questions answered right and wrong, kept in answer order.
     */
    private List<String> mCorrectList = new ArrayList<>();
    private List<String> mErrorList = new ArrayList<>();
    private int mQuesCount;
    /**
     * True for the post-test list and false for the error list; it picks which upload the complete
     * step makes.
     */
    private boolean isPostPractice;
    /**
     * Set in onDestroy so that network callbacks arriving later return without touching the UI.
     */
    private boolean mIsFinish;


    private static final String DIALOG_TAG = "show_dialog";


    @Override
    public void InitUI() {
        initFragment();
    }

    @Override
    public void BindView() {
        setSubmitClick();
    }

    private void setSubmitClick() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps while a page change from the previous submit is still pending.
                if (handler.hasMessages(0)) {
                    return;
                }
                // Confirm label: grade the stored selection against mRightChoice.
                if (tvSubmit.getText().toString().equals(BUTTON_NAME)) {
                    if (mType == 1 || mType == 2) {
                        // Example: a single pick of B against a right choice of B counts as
                        // correct.
                        if (mSingle.equals(mRightChoice)) {
                            updateBasePracticeList(true, true, mSingle, null, true);
                            // nextPage only queues the page change 100 ms ahead, so
                            // mViewPagePosition on the next line still names the question just
                            // graded.
                            nextPage();
                            mCorrectList.add(mBasePracticeList.get(mViewPagePosition).getId());
                            // On the last question this also uploads the results at once, with no
                            // further tap.
                            setLastButton();
                        } else {
                            updateBasePracticeList(true, false, mSingle, null, true);
                            mErrorList.add(mBasePracticeList.get(mViewPagePosition).getId());
                            // A wrong answer stays on its page. The button becomes next, or
                            // complete on the last question.
                            setButton();
                        }
                    } else {
                        // An empty selection grades nothing; checkAnswerCompleted has already
                        // hidden the button in that case.
                        if (!DataUtils.isEmpty(mMultiples)) {
                            // getMultiples sorts mMultiples in place, so selections C then A
                            // compare as AC.
                            if (getMultiples(mMultiples).equals(mRightChoice)) {
                                updateBasePracticeList(true, true, "", mMultiples, false);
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
                    EventBusUtils.post(new SubmitEvent(true));


                    // Cleared so the next page starts with the button hidden until a new selection
                    // is reported.
                    mIsSingle = false;
                    mIsMultiples = false;
                } else if (tvSubmit.getText().toString().equals(BUTTON_NAME_NEXT)) {
                    nextPage();
                } else {

                    // Complete label: upload the answers to the endpoint that matches the list's
                    // source.
                    if (isPostPractice) {
                        postCompleteAnswer();
                    } else {
                        postWrongList();
                    }
                }
            }
        });
    }

    /**
     * Sends both id lists along with the saved token. Success opens the result dialog and a
     * failure shows its message. onNextError also logs the user out.
     */
    private void postCompleteAnswer() {
        BaseCompleteBean bean = new BaseCompleteBean();
        bean.setCorrectIds(mCorrectList);
        bean.setErrorIds(mErrorList);
        HttpLayer.getInstance().getSelfTestApi().postCompleteList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String errorMsg, String data) {
                        // Skips UI work once the activity has been destroyed.
                        if (mIsFinish) {
                            return;
                        }
                        showCompleteDialog();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PostPracticeActivity.this);
                    }
                }));
    }

    /**
     * Accuracy is correct answers divided by all questions in the list, times 100, shown with at
     * most two decimals. For example, 2 of 3 gives 66.666… and shows as 66.67%.
     */
    private void showCompleteDialog() {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        SelfTestCompleteDialog dialog = new SelfTestCompleteDialog();
        dialog.setCorrectNumber(String.valueOf(mCorrectList.size()));
        dialog.setErrorNumber(String.valueOf(mErrorList.size()));

        // Float division keeps fractions: with 1 of 4 correct the value is 25, whereas integer
        // division would give 0.
        String result = numberFormat.format((float) mCorrectList.size() / (float) mBasePracticeList.size() * 100);
        //整百特殊处理
        if (mBasePracticeList.size() == 1 && mCorrectList.size() == 1) {
            dialog.setAccuracy(100 + "%");
        } else {
            dialog.setAccuracy(result + "%");
        }
        dialog.setDialogListener(new SelfTestCompleteDialog.DialogListener() {
            @Override
            public void onCancelButtonClick(Dialog dialog) {
                finish();
            }
        });
        // The exit dialog uses the same tag.
        dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Shown for both the back arrow and the system back key. The only callback it is given
     * finishes the activity from its cancel button.
     */
    private void showFinishDialog() {
        DismissDialog dismissDialog = new DismissDialog();
        dismissDialog.setTitle("\n确定要退出答题？");
        dismissDialog.setDialogListener(new DismissDialog.DialogListener() {
            @Override
            public void onCancleButtonClick(Dialog dialog) {
                finish();
            }
        });

        dismissDialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Used for the error-list quiz: only the correct ids are sent, and the callbacks behave as in
     * postCompleteAnswer.
     */
    private void postWrongList() {
        BaseCompleteBean bean = new BaseCompleteBean();
        bean.setCorrectIds(mCorrectList);
        HttpLayer.getInstance().getSelfTestApi().postWrongList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String errorMsg, String data) {
                        if (mIsFinish) {
                            return;
                        }
                        showCompleteDialog();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PostPracticeActivity.this);
                    }
                }));
    }

    /**
     * Each message moves the pager one page forward. obtainMessage() carries what 0, which is what
     * the click handler's hasMessages(0) check looks for. ViewPager clamps the index to its last
     * page, so a queued step on the last question leaves the page where it is.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            viewPagerExam.setCurrentItem(viewPagerExam.getCurrentItem() + 1);
        }
    };

    private void nextPage() {
        handler.sendMessageDelayed(handler.obtainMessage(), 100);
        //100毫秒后发送到目标handler
    }

    /**
     * Runs after a wrong answer. On the last question the label becomes complete; otherwise it
     * becomes next, and setNextIsCanScrollble gets true.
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
     * Runs after a right answer and acts only on the last question, where it switches to complete
     * and uploads at once. Earlier questions rely on the queued page change instead.
     */
    private void setLastButton() {
        if (mIsLast) {
            tvSubmit.setText(BUTTON_NAME_COMPLETE);
            if (isPostPractice) {
                postCompleteAnswer();
            } else {
                postWrongList();
            }

        }
    }


    /**
     * Changes the bean at mViewPagePosition in place: it is marked answered, right or wrong, and
     * stores either the single-choice string or the list of choices, depending on isSingle.
     * onPageSelected later reads this through isAnswer().
     */
    public List<BasePracticeBean> updateBasePracticeList(boolean isAnswered, boolean isCorrect, String answer, List<String> answerList, boolean isSingle) {
        mBasePracticeList = getPracticeList();
        BasePracticeBean ans = mBasePracticeList.get(mViewPagePosition);
        ans.setAnswer(isAnswered);
        ans.setCorrect(isCorrect);
        if (isSingle) {
            ans.setSingle(answer);
        } else {
            ans.setMultiples(answerList);
        }
        return mBasePracticeList;
    }

    /**
     * Receives the current page's selection. An empty selection hides the submit button. A
     * non-empty one shows the button and stores the selection, type and right choice for the next
     * confirm tap. Types 1 and 2 read single; any other type reads multiples.
     */
    public void checkAnswerCompleted(int type, String single, List<String> multiples, String rightChoice, int viewpagePosition) {
        mViewPagePosition = viewpagePosition;
        if (type == 1 || type == 2) {
            if (TextUtils.isEmpty(single)) {
                tvSubmit.setVisibility(View.GONE);
                mSingle = "";
            } else {
                tvSubmit.setVisibility(View.VISIBLE);
                mSingle = single;
                mIsSingle = true;
            }
        } else {
            if (DataUtils.isEmpty(multiples)) {
                tvSubmit.setVisibility(View.GONE);
                // Starts a new list, leaving the one last stored here untouched, since it may be
                // held by a caller or an answered question.
                mMultiples = new ArrayList<>();
                mIsMultiples = false;
            } else {
                tvSubmit.setVisibility(View.VISIBLE);
                mMultiples = multiples;
                mIsMultiples = true;
            }
        }
        mType = type;
        mRightChoice = rightChoice;
    }

    /**
     * Sorts the given list in place and joins its items with no separator; for example, [D, B]
     * gives BD.
     */
    private String getMultiples(List<String> mMultiples) {

        StringBuilder builder = new StringBuilder();
        Collections.sort(mMultiples);
        for (String item : mMultiples) {
            builder.append(item);
        }
        return builder.toString();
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
     * Returns the field's list object itself, not a copy.
     */
    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }

    /**
     * Builds one fragment per question, each given its index, that index plus one, and the total
     * count. The pager keeps up to three pages alive on each side of the current one.
     */
    private void initFragment() {
        viewPagerExam.setOffscreenPageLimit(3);
        mQuesCount = mBasePracticeList.size();
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            mFragmentList.add(PostPracticeFragment.newInstance(i, i + 1, mBasePracticeList.size()));
        }
        viewPagerExam.setAdapter(new BaseFragmentPagerAdapter(this.getSupportFragmentManager(), this.mFragmentList));
        // Removes any earlier listeners so that only this one reacts to page changes.
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // On the last page, the previous offset is read before the line below overwrites
                // it.
                if (position == mBasePracticeList.size() - 1 && positionOffsetPixels == 0) {
                    if (lastPositionOffsetPixels == 0) {

                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(final int position) {
                if (position == mBasePracticeList.size() - 1) {
                    mIsLast = true;
                } else {
                    mIsLast = false;
                }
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
     * Unanswered page: the confirm label is shown, but the button is visible only if a selection
     * is pending. Answered page: the button is visible, labelled complete on the last question and
     * next elsewhere. The mIsLast parameter hides the field of the same name.
     */
    private void setButtonVisibility(int position, boolean mIsLast) {
        if (!mBasePracticeList.get(position).isAnswer()) {
            if (mIsSingle || mIsMultiples) {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(BUTTON_NAME);
            } else {
                tvSubmit.setVisibility(View.GONE);
                tvSubmit.setText(BUTTON_NAME);
            }
        } else {
            if (mIsLast) {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(BUTTON_NAME_COMPLETE);

            } else {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(BUTTON_NAME_NEXT);

            }
        }
    }


    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // Opens the exit confirmation, as the system back key does, rather than leaving directly.
        llBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showFinishDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Cleared here and set in onDestroy; every network callback checks it.
        mIsFinish = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSelfTestEvent(SelfTestEvent event) {
        if (!isCreate() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.getBasePracticeBeanList() != null) {
            mBasePracticeList = event.getBasePracticeBeanList();
            isPostPractice = event.isPostPractice();
            if (mBasePracticeList.size() == 1) {
                mIsLast = true;
            } else {
                mIsLast = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        showFinishDialog();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_post_practice;
    }
}
