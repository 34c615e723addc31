/*
 * Shows wrong-answered practice questions one per ViewPager page, using a blank-filling page for
 * type 4 and a general page for every other type, built from a list delivered by a sticky
 * WrongBookEvent. Pages report the current answer through checkAnswerCompleted, which caches the
 * answer, the correct answer and the position. submitExam then grades that cached state, writes
 * the result into the question bean through updateBasePracticeList and posts a SubmitEvent. The
 * remove button drops the current question locally, rebuilds the pages and asks the server to
 * delete it, switching to the empty layout once the server confirms and no pages remain.
 */
package com.zalvivan.safetrain.ui.wrongbook;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import com.zalvivan.safetrain.ui.selftest.event.SubmitEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.adapter.PagerStateAdapter;
import com.zalvivan.safetrain.ui.wrongbook.event.WrongBookEvent;
import com.zalvivan.safetrain.ui.wrongbook.fragment.WrongBookBlankFragment;
import com.zalvivan.safetrain.ui.wrongbook.fragment.WrongBookFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongQuestionBookActivity extends BaseActivity {

    @BindView(R.id.remove)
    ImageButton remove;
    @BindView(R.id.ViewPager)
    ViewPager viewPagerExam;
    @BindView(R.id.exam_empty_layout)
    LinearLayout examEmptyLayout;
    /**
     * Index of the page the user is on; grading and removal both act on the bean at this index, so
     * it has to stay in step with the pager.
     */
    private int mViewPagePosition;
    private List<Fragment> mFragmentList;
    private PagerStateAdapter mPagerAdapter;
    /**
     * Exposed through getPracticeList; grading changes its beans in place.
     */
    private List<BasePracticeBean> mBasePracticeList;//题库列表
    /**
     * Offset in pixels from the previous onPageScrolled call.
     */
    private int lastPositionOffsetPixels = 1;
    /**
     * Options chosen on a multiple-choice question (type 3), cached by checkAnswerCompleted.
     */
    private List<String> mStrings = new ArrayList<>();
    /**
     * Cached answer text for types 1, 2 and 4.
     */
    private String mSingle;
    private String mRightChoice;
    /**
     * Correct answer for blank questions, with its parts separated by '&'.
     */
    private String mBlankRightChoice;
    private int mType;

    @Override
    public void InitUI() {
        initTitle("错题本", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        initFragment();
    }

    private void initFragment() {
        // Keeps up to three pages on each side alive, so nearby pages are not recreated while
        // swiping.
        viewPagerExam.setOffscreenPageLimit(3);
        // Pages come from whatever list is held at this point; when DataUtils.isEmpty reports it
        // empty, the pager starts with no pages.
        if (DataUtils.isEmpty(mBasePracticeList)) {
            mBasePracticeList = new ArrayList<>();
        }
        mFragmentList = new ArrayList<>();
        // Each page gets its index, its one-based number and the total count, so the third of five
        // questions gets 2, 3 and 5.
        for (int i = 0; i < mBasePracticeList.size(); i++) {
            if (mBasePracticeList.get(i).getType() == 4) {
                mFragmentList.add(WrongBookBlankFragment.newInstance(i, i + 1, mBasePracticeList.size()));
            } else {
                mFragmentList.add(WrongBookFragment.newInstance(i, i + 1, mBasePracticeList.size()));
            }
        }
        mPagerAdapter = new PagerStateAdapter(getSupportFragmentManager(), mFragmentList);
        viewPagerExam.setAdapter(mPagerAdapter);
        // Clears earlier listeners so a repeated call does not register the tracking twice.
        viewPagerExam.clearOnPageChangeListeners();
        viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == mBasePracticeList.size() - 1 && positionOffsetPixels == 0) {
                    if (lastPositionOffsetPixels > positionOffsetPixels) {
                    }
                }
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                mViewPagePosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // While the pager settles, the index is read again from the pager's current item
                // as a second source besides onPageSelected.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    mViewPagePosition = viewPagerExam.getCurrentItem();
                }
            }
        });
    }

    /**
     * Grades the answer last cached by checkAnswerCompleted, so that call has to come first. With
     * nothing selected, the question is recorded as answered and correct, and its stored answer is
     * filled from the right choice. For type 3 with select true but an empty cached list, nothing
     * is recorded, yet the SubmitEvent is still posted.
     */
    public void submitExam(int type, boolean select) {//type  判断题型
        mType = type;
        if (type == 1 || type == 2) {
            if (select) {//选择了选项,提交所选结果
                if (mSingle.equals(mRightChoice)) {
                    updateBasePracticeList(true, true, mSingle, null, mType);
                } else {
                    updateBasePracticeList(true, false, mSingle, null, mType);
                }
            } else {//未选择
                mSingle = "";
                updateBasePracticeList(true, true, "", null, mType);
            }
        } else if (type == 3) {
            if (select) {//选择了选项,提交所选结果
                if (!DataUtils.isEmpty(mStrings)) {
                    // getMultiples sorts the cached options before joining them, so picking C then
                    // A gives "AC", which must equal the stored right choice exactly.
                    if (getMultiples(mStrings).equals(mRightChoice)) {
                        updateBasePracticeList(true, true, "", mStrings, mType);
                    } else {
                        updateBasePracticeList(true, false, "", mStrings, mType);
                    }
                }
            } else {//未选择
                mStrings = new ArrayList<>();
                updateBasePracticeList(true, true, "", mStrings, mType);//默认多选
            }
        } else if (type == 4) {
            if (select) {//选择了选项,提交所选结果
                // Blank answers are graded by isRight against the '&'-separated answer rather than
                // by plain equality.
                if (isRight(mBlankRightChoice)) {
                    updateBasePracticeList(true, true, mSingle, null, mType);
                } else {
                    updateBasePracticeList(true, false, mSingle, null, mType);
                }
            } else {//未输入
                mSingle = "";
                mBlankRightChoice = "";
                updateBasePracticeList(true, true, "", null, type);
            }
        }
        // Posted on every call, whether or not a result was recorded.
        EventBusUtils.post(new SubmitEvent(true));
    }

    /**
     * Treats the answer as right when its length equals the correct answer with '&' removed and it
     * contains every '&'-separated part. For example, "ab&cd" needs length 4, so "abcd" and "cdab"
     * both pass, while "abc" fails on length.
     */
    private boolean isRight(String blankRightChoice) {
        String replace = blankRightChoice.replace("&", "");
        if (mSingle.length() != replace.length()) {
            return false;
        } else {
            String[] split = blankRightChoice.split("&");
            boolean isTrue = true;
            for (String s : split) {
                if (!mSingle.contains(s)) {
                    isTrue = false;
                }
            }
            return isTrue;
        }
    }

    /**
     * Writes the result into the bean at the current page index. An empty answer is replaced by
     * the bean's right choice, so an unanswered question ends up showing the correct answer.
     * Returns the same list that getPracticeList hands out.
     */
    public List<BasePracticeBean> updateBasePracticeList(boolean submit, boolean right, String single, List<String> mStrings, int type) {
        mBasePracticeList = getPracticeList();
        BasePracticeBean bean = getPracticeList().get(mViewPagePosition);
        bean.setAnswer(submit);
        bean.setCorrect(right);
        switch (type) {
            case 1:
            case 2:
                bean.setSingle(DataUtils.isEmpty(single) ? bean.getRightChoice() : single);
                break;
            case 3:
                bean.setMultiples(DataUtils.isEmpty(mStrings) ? ToolUtil.getStringList(bean.getRightChoice()) : mStrings);//不存在时,提交给默认
                break;
            case 4:
                bean.setSelectAnswer(DataUtils.isEmpty(single) ? bean.getRightChoice() : single);//不存在时,提交给默认
                break;
        }
        return mBasePracticeList;
    }

    /**
     * Caches the page's answer state and moves the current index to that page. Types 1, 2 and 4
     * fill the single answer and type 3 fills the option list, with empty input stored as an empty
     * value rather than null.
     */
    public void checkAnswerCompleted(int type, String single, List<String> mStrings, String rightChoice, int position, String blankRightChoice) {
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
                if (DataUtils.isEmpty(mStrings)) {
                    this.mStrings = new ArrayList<>();
                } else {
                    this.mStrings = mStrings;
                }
                break;
        }
        mType = type;
        mRightChoice = rightChoice;
        mBlankRightChoice = blankRightChoice;
    }

    /**
     * Sorts the given list in place, so the cached selection stays in sorted order afterwards.
     */
    private String getMultiples(List<String> multiples) {
        StringBuilder stringBuilder = new StringBuilder();
        Collections.sort(multiples);//排序后再拼接,用于和正确答案比较
        for (String bean : multiples) {
            stringBuilder.append(bean);
        }
        return stringBuilder.toString();
    }

    public List<BasePracticeBean> getPracticeList() {
        return mBasePracticeList;
    }


    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        //设置亮色主题,即状态栏内容颜色显示为黑色
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeated taps.
                if (isFastClick()) {
                    return;
                }
                if (mBasePracticeList.isEmpty()) {
                    return;
                }
                // Sends the delete for the current question, then removes it locally and rebuilds
                // all pages at once without waiting for the server, so the remaining questions get
                // new numbers and totals.
                delete(mBasePracticeList.get(mViewPagePosition).getId());
                mBasePracticeList.remove(mViewPagePosition);
                mPagerAdapter.updateData(getFragmentList(mBasePracticeList));
            }
        });
    }

    /**
     * Builds pages the same way as initFragment, so indexes match the shortened list.
     */
    private List<Fragment> getFragmentList(List<BasePracticeBean> basePracticeList) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < basePracticeList.size(); i++) {
            if (basePracticeList.get(i).getType() == 4) {
                fragmentList.add(WrongBookBlankFragment.newInstance(i, i + 1, basePracticeList.size()));
            } else {
                fragmentList.add(WrongBookFragment.newInstance(i, i + 1, basePracticeList.size()));
            }
        }
        return fragmentList;
    }

    private void delete(String id) {
        HttpLayer.getInstance().getMineApi().delete(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Skips view updates when the activity's isCreate check fails, since the
                        // reply can arrive after the screen is gone.
                        if (!isCreate()) return;
                        // The empty layout appears only after a successful delete leaves no pages.
                        if (mPagerAdapter.getCount() <= 0) {
                            viewPagerExam.setVisibility(View.GONE);
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    // This error path also logs the user out through LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(WrongQuestionBookActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_wrong_question_book;
    }

    @Override
    public void toBack() {
        finish();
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
     * Sticky, so a list posted before registration is still delivered, and removing the event
     * afterwards stops it from being delivered again. A null list leaves the current list in
     * place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWrongBookEvent(WrongBookEvent wrongBookEvent) {
        if (!isCreate()) return;
        if (wrongBookEvent != null) {
            EventBusUtils.removeEvent(wrongBookEvent);
            if (wrongBookEvent.getBasePracticeBeanList() != null) {
                mBasePracticeList = wrongBookEvent.getBasePracticeBeanList();
            }
        }
    }
}
