/*
 * Shows one course's detail screen: a header image above three tabs (brief, directory, lecturer)
 * backed by a ViewPager. InitUI reads the course id and user serial from the Intent. BindView then
 * requests the detail with those two values plus the stored login token, and initView turns the
 * response into the header image and three fragments. The tab buttons and initView select pages
 * through setBrief, setDirectory and setLecturer, which rely on the fragment order brief,
 * directory, lecturer at indices 0, 1 and 2. A failed request still builds the screen with empty
 * fragments, while onNextError shows the message and calls LoginTask.ExitLogin instead.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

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
import com.zalvivan.safetrain.ui.Home.OneManOneCard.fragment.OneManOneCardCourseDirectoryFragment;
import com.zalvivan.safetrain.ui.course.fragment.CourseBriefFragment;
import com.zalvivan.safetrain.ui.course.fragment.CourseLecturerFragment;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc  一人一卡课程详情
 */
public class OneManOneCardTrainCourseDetailActivity extends BaseActivity {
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
    @BindView(R.id.train_course_lecturer_tv)
    TextView trainCourseLecturerTv;
    @BindView(R.id.train_course_lecturer_view_line)
    View trainCourseLecturerViewLine;
    @BindView(R.id.train_course_lecturer_btn)
    RelativeLayout trainCourseLecturerBtn;

    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Page index reported by onPageSelected; only the listener registered in initView writes it.
     */
    private int mViewPagerPosition;

    private String mId;//课程列表id
    /**
     * Sent together with mId to the detail request and to the directory fragment; null when the
     * Intent has no "userSn" extra.
     */
    private String mUserSn;

    @Override
    public int setLayout() {
        return R.layout.activity_train_course_detail;
    }

    @Override
    public void InitUI() {
        if (null != getIntent()){
            // Either extra is null when absent; the values are passed on unchanged to the request
            // and to the directory fragment.
            mId = getIntent().getStringExtra("id");
            mUserSn = getIntent().getStringExtra("userSn");
        }
        initTitle("课程详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // The request reads mId and mUserSn, so it depends on InitUI having copied them from the
        // Intent first.
        getTrainCourseDetail();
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
            public void onClick(View v) {
                // Taps that isFastClick() flags are dropped, so a quick double tap switches the
                // tab only once.
                if (isFastClick()) {
                    return;
                }
                setBrief();
            }
        });
        trainCourseDirectoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                setDirectory();
            }
        });
        trainCourseLecturerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                setLecturer();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    //切换简介
    private void setBrief() {
        // Each set* method restyles all three tabs, not just the chosen one. The chosen label gets
        // color_333333 and a visible underline. The others get color_ff6C6C6E and an INVISIBLE
        // underline, which keeps its layout space so the tab row does not shift.
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseBriefViewLine.setVisibility(View.VISIBLE);
        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseDirectoryViewLine.setVisibility(View.INVISIBLE);
        trainCourseLecturerTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseLecturerViewLine.setVisibility(View.INVISIBLE);
        // Index 0 must stay the brief fragment, which initView adds first.
        mViewPager.setCurrentItem(0);
    }


    //切换目录
    private void setDirectory() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseBriefViewLine.setVisibility(View.INVISIBLE);
        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseDirectoryViewLine.setVisibility(View.VISIBLE);
        trainCourseLecturerTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseLecturerViewLine.setVisibility(View.INVISIBLE);
        // Index 1 is the directory fragment; initView calls this method so the screen opens on it.
        mViewPager.setCurrentItem(1);
    }

    //切换讲师
    private void setLecturer() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseBriefViewLine.setVisibility(View.INVISIBLE);
        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseDirectoryViewLine.setVisibility(View.INVISIBLE);
        trainCourseLecturerTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseLecturerViewLine.setVisibility(View.VISIBLE);
        // Index 2 is the lecturer fragment, the third one initView adds.
        mViewPager.setCurrentItem(2);
    }


    /**
     * 渲染view布局
     */
    private void initView(TrainCourseDetailModel result) {
        // The URL is used only when result, its course and a non-blank detail URL all exist.
        // Otherwise an empty string is loaded, and that load fails to the error drawable. The
        // error drawable is the same image as the placeholder, so the header falls back to the
        // default background in either case.
        Glide.with(this).load(result != null && null != result.getCourse() && !DataUtils.isEmpty(result.getCourse().getDetailUrl())?result.getCourse().getDetailUrl():"")
                .placeholder(R.mipmap.ic_train_course_detail_bg)
                .error(R.mipmap.ic_train_course_detail_bg)
                .centerCrop().into(trainCourseDetailImg);

        // A fresh list and adapter are built on every call, so the pager holds exactly three
        // fragments, in brief, directory, lecturer order.
        fragmentList = new ArrayList<>();
        if (null != result && null != result.getCourse()){
            TrainCourseDetailModel.CourseBean courseBean = result.getCourse();
            // Class hours that DataUtils.isEmpty judges blank are replaced by an empty string
            // before being handed to the brief fragment.
            fragmentList.add(com.zalvivan.safetrain.ui.course.fragment.CourseBriefFragment.getInstance(null == courseBean ? "" : courseBean.getCourseIntroduce(), DataUtils.isEmpty(result.getClassHour())?"":result.getClassHour()));
            // The directory fragment gets the id and user serial from the Intent, not data from
            // the response.
            fragmentList.add(OneManOneCardCourseDirectoryFragment.getInstance(mId,mUserSn));
            fragmentList.add(com.zalvivan.safetrain.ui.course.fragment.CourseLecturerFragment.getInstance(null == courseBean ? "" : courseBean.getLecturer(), null == courseBean ? "" : courseBean.getLecturerIntroduce()));
        } else {
            // With no result or no course, all three fragments get empty strings, including the
            // directory fragment's id and user serial. The tabs still switch, but they carry no
            // course data.
            fragmentList.add(com.zalvivan.safetrain.ui.course.fragment.CourseBriefFragment.getInstance("",""));
            fragmentList.add(OneManOneCardCourseDirectoryFragment.getInstance("",""));
            fragmentList.add(com.zalvivan.safetrain.ui.course.fragment.CourseLecturerFragment.getInstance("",""));
        }
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        // Each initView call adds another listener to the pager; every one of them only records
        // the position.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only stores the index; tab colors and underlines are changed solely by the set*
                // methods.
                mViewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after setAdapter, so setCurrentItem(1) has three pages to choose from.
        setDirectory();//默认选中目录项
    }


    /**
     * 获取课程详情
     */
    private void getTrainCourseDetail() {
        // The call runs on the io scheduler and delivers its callbacks on the main thread, so the
        // callbacks may touch views directly.
        HttpLayer.getInstance().getTrainCourseApi()
                .getCardTrainCourseDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId,mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseDetailModel>() {
                    @Override
                    public void onSucccess(TrainCourseDetailModel result, String msg) {
                        // A response can arrive after the screen has gone away; when isCreate() is
                        // false, nothing is drawn.
                        if (!isCreate()) {
                            return;
                        }
                        initView(result);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);

                        //加载失败时以空数据展示界面
                        initView(null);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // Unlike onFailed, this path builds no fragments; it shows the message and
                        // passes the activity to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(OneManOneCardTrainCourseDetailActivity.this);
                    }
                }));

    }

}
