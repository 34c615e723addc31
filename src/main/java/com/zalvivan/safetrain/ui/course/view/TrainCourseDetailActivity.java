/*
 * Shows one training class, looked up by the "id" extra: it fetches the detail, then loads the
 * header image and builds a three-page pager (brief, directory, lecturer). The request starts in
 * BindView, and both success and failure go through initView; failure passes null, so every page
 * gets empty values. The three tab buttons call setBrief, setDirectory or setLecturer, which
 * restyle the tabs and switch the pager. initView always ends on the directory tab.
 */
package com.zalvivan.safetrain.ui.course.view;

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
import com.zalvivan.safetrain.ui.course.fragment.CourseBriefFragment;
import com.zalvivan.safetrain.ui.course.fragment.CourseDirectoryFragment;
import com.zalvivan.safetrain.ui.course.fragment.CourseLecturerFragment;
import com.zalvivan.safetrain.ui.course.model.TrainCourseDetailModel;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/*
  培训班详情
*/
public class TrainCourseDetailActivity extends BaseActivity {

    @BindView(R.id.train_course_detail_img)
    ImageView trainCourseDetailImg;
    @BindView(R.id.train_course_brief_btn)
    RelativeLayout trainCourseBriefBtn;
    @BindView(R.id.train_course_brief_tv)
    TextView trainCourseBriefTv;
    @BindView(R.id.train_course_brief_view_line)
    View trainCourseBriefViewLine;
    @BindView(R.id.train_course_directory_btn)
    RelativeLayout trainCourseDirectoryBtn;
    @BindView(R.id.train_course_directory_tv)
    TextView trainCourseDirectoryTv;
    @BindView(R.id.train_course_directory_view_line)
    View trainCourseDirectoryViewLine;
    @BindView(R.id.train_course_lecturer_btn)
    RelativeLayout trainCourseLecturerBtn;
    @BindView(R.id.train_course_lecturer_tv)
    TextView trainCourseLecturerTv;
    @BindView(R.id.train_course_lecturer_view_line)
    View trainCourseLecturerViewLine;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;

    private BaseFragmentPagerAdapter baseFragmentPagerAdapter;
    private List<Fragment> fragmentList;
    private int mViewPagerPosition;//顶部切换 0：课程简介 1：目录 2：讲师
    private String mId;//培训班id
    /**
     * Read from the "state" extra with a default of false and handed unchanged to the directory
     * fragment.
     */
    private boolean mState;//培训班状态

    @Override
    public int setLayout() {
        return R.layout.activity_train_course_detail;
    }

    @Override
    public void InitUI() {
        // Without an intent, mId stays null and the detail request is sent with a null id.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mState = getIntent().getBooleanExtra("state", false);
        }
        initTitle("课程详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // The pager has no adapter until this request answers, because it is built only in
        // initView.
        getTrainCourseDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        trainCourseBriefBtn.setOnClickListener(view -> {
            // Each tab handler drops taps that isFastClick() rejects, so quick double taps do not
            // restyle twice.
            if (isFastClick()) {
                return;
            }
            setBrief();
        });
        trainCourseDirectoryBtn.setOnClickListener(view -> {
            if (isFastClick()) {
                return;
            }
            setDirectory();
        });
        trainCourseLecturerBtn.setOnClickListener(view -> {
            if (isFastClick()) {
                return;
            }
            setLecturer();
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Each tab setter colors its own label dark with a visible underline, greys the other two and
     * hides their lines, then selects its page; the indices 0, 1 and 2 must match the order
     * fragmentList is filled in initView.
     */
    private void setBrief() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseBriefViewLine.setVisibility(View.VISIBLE);
        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseDirectoryViewLine.setVisibility(View.INVISIBLE);
        trainCourseLecturerTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseLecturerViewLine.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(0);
    }

    private void setDirectory() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseBriefViewLine.setVisibility(View.INVISIBLE);
        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseDirectoryViewLine.setVisibility(View.VISIBLE);
        trainCourseLecturerTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseLecturerViewLine.setVisibility(View.INVISIBLE);
        mViewPager.setCurrentItem(1);
    }

    private void setLecturer() {
        trainCourseBriefTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseBriefViewLine.setVisibility(View.INVISIBLE);
        trainCourseDirectoryTv.setTextColor(getResources().getColor(R.color.color_ff6C6C6E));
        trainCourseDirectoryViewLine.setVisibility(View.INVISIBLE);
        trainCourseLecturerTv.setTextColor(getResources().getColor(R.color.color_333333));
        trainCourseLecturerViewLine.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(2);
    }

    private void initView(TrainCourseDetailModel model) {
        // Falls back to an empty URL; the same drawable is set as placeholder and error image, so
        // the default background covers both loading and failure.
        String url = "";
        if (model != null && model.getCourse() != null && !DataUtils.isEmpty(model.getCourse().getDetailUrl())) {
            url = model.getCourse().getDetailUrl();
        }
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.ic_train_course_detail_bg)
                .error(R.mipmap.ic_train_course_detail_bg)
                .centerCrop()
                .into(trainCourseDetailImg);
        fragmentList = new ArrayList<>();
        // With no model or no course, every fragment gets empty strings, and the directory gets an
        // empty id rather than mId.
        if (model == null || model.getCourse() == null) {
            fragmentList.add(CourseBriefFragment.getInstance("", ""));
            fragmentList.add(CourseDirectoryFragment.getInstance("", mState));
            fragmentList.add(CourseLecturerFragment.getInstance("", ""));
        } else {
            TrainCourseDetailModel.CourseBean bean = model.getCourse();
            // An empty class-hour value is replaced by an empty string; the introduction is passed
            // as returned.
            fragmentList.add(CourseBriefFragment.getInstance(bean == null ? "" : bean.getCourseIntroduce(),
                    DataUtils.isEmpty(model.getClassHour()) ? "" : model.getClassHour()));
            // The directory page receives the training class id from the intent, not a course id.
            fragmentList.add(CourseDirectoryFragment.getInstance(mId, mState));
            fragmentList.add(CourseLecturerFragment.getInstance(bean == null ? "" : bean.getLecturer(),
                    bean == null ? "" : bean.getLecturerIntroduce()));
        }
        baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        // The listener only records the selected page; the tab colors change only through the tap
        // handlers, not when swiping.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mViewPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Opens on the directory page (index 1) by default.
        setDirectory();
    }

    /**
     * 培训班详情
     */
    private void getTrainCourseDetail() {
        // Sends the stored login token and mId; the call runs on the IO scheduler and the
        // callbacks run on the main thread.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainCourseDetailModel>() {
            @Override
            public void onSucccess(TrainCourseDetailModel model, String msg) {
                if (!isCreate()) {
                    return;
                }
                initView(model);
            }

            @Override
            public void onFailed(int result, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                // Still builds the page with null after showing the error, so the tabs, pager and
                // default image appear even when the request fails.
                initView(null);
            }

            @Override
            public void onNextError(int result, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                // On this error path the message is shown and the activity is passed to
                // LoginTask.ExitLogin, and no page is built.
                LoginTask.ExitLogin(TrainCourseDetailActivity.this);
            }
        }));
    }
}
