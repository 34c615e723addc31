/*
 * Screen for the details of one special training course, identified by the "id" intent extra.
 * InitUI reads the id and sets the title. BindView then uses that id both to request the course
 * detail, whose image URL is loaded into the header, and to build a two-page ViewPager. Its two
 * tab buttons each restyle both labels and underlines and switch the pager page, with a fast-click
 * guard on each tap.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.CustomViewPager;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.fragment.SpecialCourseContentFragment;
import com.zalvivan.safetrain.ui.Home.OnePhaseOneShift.fragment.SpecialTrainPersonFragment;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 专项培训课程详情
 */

public class SpecialTrainCourseDetailActivity extends BaseActivity {

    @BindView(R.id.train_course_detail_img)
    ImageView trainCourseDetailImg;
    @BindView(R.id.train_course_brief_tv)
    TextView trainCourseBriefTv;
    @BindView(R.id.train_course_brief_view_line)
    View trainCourseBriefViewLine;
    @BindView(R.id.train_course_brief_btn)
    RelativeLayout trainCourseBriefBtn;
    @BindView(R.id.train_course_directory_tv)
    TextView trainCourseDirectoryTv;
    @BindView(R.id.train_course_directory_view_line)
    View trainCourseDirectoryViewLine;
    @BindView(R.id.train_course_directory_btn)
    RelativeLayout trainCourseDirectoryBtn;

    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private int mViewPagerPosition;

    private String mId;

    @Override
    public void InitUI() {
        // mId stays null if the extra is missing, and both the detail request and the two page
        // fragments then receive null.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
        }
        initTitle("培训详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Both calls depend on mId, which InitUI has already set.
        getTrainCourseDetail();
        initFragment();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        trainCourseBriefBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that isFastClick reports as too quick are ignored, so repeated taps do not
                // switch pages again.
                if (isFastClick()) {
                    return;
                }
                setBrief();
            }
        });
        trainCourseDirectoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                setDirectory();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    @Override
    public int setLayout() {
        return R.layout.activity_special_train_course_detail;
    }

    /**
     * Selects page 0, which holds SpecialTrainPersonFragment: its label turns dark with the
     * underline shown, and the other tab is greyed with its underline hidden.
     */
    private void setBrief() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseBriefViewLine.setVisibility(View.VISIBLE);

        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseDirectoryViewLine.setVisibility(View.INVISIBLE);

        mViewPager.setCurrentItem(0);
    }

    /**
     * Mirror of setBrief that selects page 1, which holds SpecialCourseContentFragment.
     */
    private void setDirectory() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseBriefViewLine.setVisibility(View.INVISIBLE);

        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseDirectoryViewLine.setVisibility(View.VISIBLE);

        mViewPager.setCurrentItem(1);
    }

    private void initFragment() {
        // The order of this list fixes the page indices that setBrief (0) and setDirectory (1)
        // rely on.
        fragmentList = new ArrayList<>();
        fragmentList.add(SpecialTrainPersonFragment.getInstance(mId));
        fragmentList.add(SpecialCourseContentFragment.getInstance(mId));
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only records the selected page; the tab styling is not changed here.
                mViewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void getTrainCourseDetail() {
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseDetailModel>() {
                    @Override
                    public void onSucccess(TrainCourseDetailModel trainCourseDetailModel, String msg) {
                        // The response is ignored once the activity is no longer in its created
                        // state, so Glide is never given a view that has gone away.
                        if (!isCreate())
                            return;
                        // Falls back to an empty URL when the model, its course or the detail URL
                        // is missing. The placeholder and the error image are the same default
                        // background, so that image shows until, or instead of, a loaded one.
                        String url = "";
                        if (trainCourseDetailModel != null && trainCourseDetailModel.getCourse() != null) {
                            if (!DataUtils.isEmpty(trainCourseDetailModel.getCourse().getDetailUrl())) {
                                url = trainCourseDetailModel.getCourse().getDetailUrl();
                            }
                        }
                        Glide.with(SpecialTrainCourseDetailActivity.this)
                                .load(url)
                                .placeholder(R.mipmap.ic_train_course_detail_bg)
                                .error(R.mipmap.ic_train_course_detail_bg)
                                .centerCrop()
                                .into(trainCourseDetailImg);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        // This error path also logs the user out after showing the message.
                        showTip(msg);
                        LoginTask.ExitLogin(SpecialTrainCourseDetailActivity.this);
                    }
                }));
    }
}
