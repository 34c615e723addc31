/*
 * Builds a statistics screen for the signed-in user's unit. BindView reads the unit serial number
 * from the stored user info and then starts ten independent requests through HttpLayer's group
 * API, each carrying the stored token and that serial number. Each request runs on the io
 * scheduler and delivers its callback on the main thread, where the result goes to the six
 * counters, one of two paged ViewPagers, or one of the line and bar charts. The two pagers share
 * MAX_NUMBER as page size, and each keeps its own fragment list and last index, which its
 * page-change listener reads.
 */
package com.zalvivan.safetrain.ui.group;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.ViewPagerForScrollView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.group.bean.AnalysisDataBean;
import com.zalvivan.safetrain.ui.group.bean.CardNumber;
import com.zalvivan.safetrain.ui.group.bean.IntegralBean;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;
import com.zalvivan.safetrain.ui.group.bean.MonthExamNumberBean;
import com.zalvivan.safetrain.ui.group.bean.MonthTrainBean;
import com.zalvivan.safetrain.ui.group.bean.SubjectTypeBean;
import com.zalvivan.safetrain.ui.group.bean.TrainLineBean;
import com.zalvivan.safetrain.ui.group.fragment.MonthExamFragment;
import com.zalvivan.safetrain.ui.group.fragment.MonthTrainFragment;
import com.zalvivan.safetrain.ui.group.manager.BarChartManager;
import com.zalvivan.safetrain.ui.group.manager.LineChartManager;
import com.zalvivan.safetrain.ui.selftest.adapter.BaseFragmentPagerAdapter;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 集团统计
 * */
public class GroupStatisticsActivity extends BaseActivity {

    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.text)
    RegularFontTextView text;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    /**
     * These six counters are filled together by setAnalysisDataDetails from a single
     * AnalysisDataBean. They are not changed when the summary request fails.
     */
    @BindView(R.id.SubordinateUnitNumber)
    TextView SubordinateUnitNumber;
    @BindView(R.id.GroupStaffNumber)
    TextView GroupStaffNumber;
    @BindView(R.id.MonthTrainNumber)
    TextView MonthTrainNumber;
    @BindView(R.id.YearTrainNumber)
    TextView YearTrainNumber;
    @BindView(R.id.MonthExamNumber)
    TextView MonthExamNumber;
    @BindView(R.id.YearExamNumber)
    TextView YearExamNumber;
    /**
     * nextLayout holds the training pager's arrow buttons. initFragment shows it only when there
     * is more than one page. The training list failure path hides it and shows trainEmptyLayout
     * instead.
     */
    @BindView(R.id.nextLayout)
    LinearLayout nextLayout;
    @BindView(R.id.trainViewpager)
    ViewPagerForScrollView trainViewpager;
    @BindView(R.id.btnRight)
    RelativeLayout btnRight;
    @BindView(R.id.btnRight_image)
    ImageView btnRightImage;
    @BindView(R.id.btnLeft)
    RelativeLayout btnLeft;
    @BindView(R.id.btnLeft_image)
    ImageView btnLeftImage;
    @BindView(R.id.train_empty_layout)
    LinearLayout trainEmptyLayout;
    /**
     * Each chart view here is handed to a new LineChartManager or BarChartManager on every draw
     * call. The two line charts share showLine, which picks the target chart by its isExam flag.
     */
    @BindView(R.id.month_train_line)
    LineChart monthTrainLine;
    @BindView(R.id.subject_type_bar)
    BarChart mSubjectTypeBar;
    @BindView(R.id.lear_resource_bar)
    BarChart learResourceBar;
    @BindView(R.id.month_exam_line)
    LineChart monthExamLine;
    @BindView(R.id.exam_number_bar)
    BarChart examNumberBar;
    @BindView(R.id.integral_bar)
    BarChart integralBar;
    @BindView(R.id.card_bar)
    BarChart cardBar;

    /**
     * Holds the training pager's fragments, one per page, rebuilt by initFragment. mMaxPosition is
     * the last page index, pageCount - 1, so it becomes -1 when the returned total is 0.
     */
    private List<Fragment> mFragmentList;
    private int mMaxPosition;
    /**
     * Holds the unit serial number assigned in BindView. It is sent with every request and passed
     * to each page fragment, so requests must be started only after it is assigned, as BindView
     * does.
     */
    private String mUnitSn;
    /**
     * Keeps the pixel offset from the previous onPageScrolled call of the training pager. It
     * starts at 1 rather than 0 before the first call.
     */
    private int lastPositionOffsetPixels = 1;
    /**
     * Sets the page size. It is sent as the size parameter of both monthly list requests and used
     * as the divisor when each returned total is split into pager pages.
     */
    private static final int MAX_NUMBER = 6;
    @BindView(R.id.examNextLayout)
    LinearLayout examNextLayout;
    @BindView(R.id.examViewpager)
    ViewPagerForScrollView examViewpager;
    @BindView(R.id.examBtnRight)
    RelativeLayout examBtnRight;
    @BindView(R.id.examBtnRight_image)
    ImageView examBtnRightImage;
    @BindView(R.id.examBtnLeft)
    RelativeLayout examBtnLeft;
    @BindView(R.id.examBtnLeft_image)
    ImageView examBtnLeftImage;
    @BindView(R.id.exam_empty_layout)
    LinearLayout examEmptyLayout;
    /**
     * These are the exam pager's counterparts of mFragmentList and mMaxPosition. initExamFragment
     * fills them and updateExamImage reads the last index.
     */
    private List<Fragment> mExamFragmentList;
    private int mExamMaxPosition;

    @Override
    public void InitUI() {
        // Passes the title text, the back icon, a white title bar background and the title text
        // color to BaseActivity's initTitle.
        initTitle("集团统计", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_group;
    }

    @Override
    public void BindView() {
        // The serial number must be read before the calls below, because each of them reads
        // mUnitSn when it builds its request or its page fragments.
        mUnitSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo()
                .getUser().getUnitSn();

        // The ten requests do not depend on each other, and their callbacks may arrive in any
        // order. Each callback updates only its own views, so the call order here does not fix the
        // order in which results appear.
        getAnalysisDataBeanDetail();


        getMonthTrainList();
        getMonthExamList();
        getMonthTrainLineList();
        getSubjectTypeList();
        getLeanResourceList();
        getMonthExamLineList();

        getExamNumberList();
        getIntegralList();
        getCardNumberList();

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);//白底黑字状态栏
    }

    @Override
    public void setListener() {
        // Each arrow button steps the training pager by one page. ViewPager clamps the requested
        // index to the adapter range, so pressing right on the last page or left on the first
        // leaves the page where it is. A real page change then reaches updateImage through the
        // listener added in initFragment.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = trainViewpager.getCurrentItem();
                trainViewpager.setCurrentItem(currentItem + 1);
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = trainViewpager.getCurrentItem();
                trainViewpager.setCurrentItem(currentItem - 1);
            }
        });


        // The exam arrow buttons do the same for examViewpager. They step by one page with
        // clamping at both ends, and updateExamImage is reached through the listener added in
        // initExamFragment.
        examBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = examViewpager.getCurrentItem();
                examViewpager.setCurrentItem(currentItem + 1);
            }
        });

        examBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = examViewpager.getCurrentItem();
                examViewpager.setCurrentItem(currentItem - 1);
            }
        });

    }

    @Override
    public void toBack() {
        // Back navigation simply finishes the activity.
        finish();
    }


    //获取分析数据详情（集团）
    public void getAnalysisDataBeanDetail() {
        // Fetches the unit's summary counts. Each callback returns early when isCreate() is false,
        // so no view is touched after that check fails. On success the six counters are filled; on
        // failure only a tip is shown, and the counters keep whatever text they had.
        HttpLayer.getInstance()
                .getGroupApi().getAnalysisDataBeanDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<AnalysisDataBean>() {

                    @Override
                    public void onSucccess(AnalysisDataBean analysisDataBean, String msg) {
                        if (!isCreate())
                            return;
                        setAnalysisDataDetails(analysisDataBean);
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
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }


    private void setAnalysisDataDetails(AnalysisDataBean analysisDataBean) {
        // String.valueOf turns each count into display text; for example, a unit count of 12 is
        // shown as "12".
        SubordinateUnitNumber.setText(String.valueOf(analysisDataBean.getUnitCount()));
        GroupStaffNumber.setText(String.valueOf(analysisDataBean.getUserCount()));
        MonthTrainNumber.setText(String.valueOf(analysisDataBean.getMonthTrainCount()));
        YearTrainNumber.setText(String.valueOf(analysisDataBean.getYearTrainCount()));
        MonthExamNumber.setText(String.valueOf(analysisDataBean.getMonthExamPaperCount()));
        YearExamNumber.setText(String.valueOf(analysisDataBean.getYearExamPaperCount()));
    }


    //获取月度培训进度
    public void getMonthTrainList() {
        // Requests the first page, with mPageNum from BaseActivity as current and MAX_NUMBER as
        // size. Only the returned total is used, to size the pager: the records list handed to
        // onSucccess is ignored, and each page fragment receives its own index instead.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(MAX_NUMBER));
        params.put("unitSn", mUnitSn);
        HttpLayer.getInstance()
                .getGroupApi().getMonthTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MonthTrainBean>>() {

                    @Override
                    public void onSucccess(int total, List<MonthTrainBean> information, String message) {
                        if (!isCreate())
                            return;
                        initFragment(total);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        //展示默认页面
                        nextLayout.setVisibility(View.GONE);
                        // trainEmptyLayout is made visible only in this failure path; initFragment
                        // does not change its visibility.
                        trainEmptyLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }


    //获取月度考试进度
    public void getMonthExamList() {
        // Uses the same parameter map as getMonthTrainList, against the exam endpoint. The records
        // are typed as MonthTrainBean and again only the total is used, passed to
        // initExamFragment.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(MAX_NUMBER));
        params.put("unitSn", mUnitSn);
        HttpLayer.getInstance()
                .getGroupApi().getMonthExamList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MonthTrainBean>>() {

                    @Override
                    public void onSucccess(int total, List<MonthTrainBean> information, String message) {
                        if (!isCreate())
                            return;
                        initExamFragment(total);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        //展示默认页面
                        examNextLayout.setVisibility(View.GONE);
                        // On failure the exam arrows are hidden and examEmptyLayout is shown in
                        // place of the exam pager.
                        examEmptyLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }


    /**
     * Builds one MonthTrainFragment per page and attaches them to trainViewpager.
     * setOffscreenPageLimit(3) keeps up to three pages on each side of the current one alive
     * rather than recreating them.
     */
    private void initFragment(int total) {
        trainViewpager.setOffscreenPageLimit(3);
        mFragmentList = new ArrayList<>();
        int mTotal = total;
        //页数
        int pageCount = (total + MAX_NUMBER - 1) / MAX_NUMBER;
        // The arrows are shown only when there is another page to move to; with one page or none
        // they stay hidden.
        if (pageCount > 1) {
            nextLayout.setVisibility(View.VISIBLE);
        } else {
            nextLayout.setVisibility(View.GONE);
        }

        // With 3 pages mMaxPosition is 2, the index that updateImage treats as the last page.
        mMaxPosition = pageCount - 1;
        for (int i = 0; i < pageCount; i++) {
            // Each fragment receives its index i, i + 1 and the unit serial number, so with 3
            // pages the first two arguments run (0, 1), (1, 2), (2, 3).
            mFragmentList.add(MonthTrainFragment.newInstance(i, i + 1, mUnitSn));
        }
        // The adapter is built on the activity's support FragmentManager over the freshly built
        // mFragmentList.
        trainViewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // Each call adds a listener rather than replacing one. In this activity initFragment runs
        // only from the training list success callback, which BindView triggers once.
        trainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                if (position == 0 && positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {

                } else if (position == mTotal - 1 && positionOffsetPixels == 0) {

                }
                // The offset is stored after the position checks, so the next call compares
                // against the value from the previous call.
                lastPositionOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                // Only page selection updates the arrow images, so the images follow both swipes
                // and button presses.
                updateImage(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Sets the arrow backgrounds by page index. With mMaxPosition 2, index 0 greys the left arrow
     * and highlights the right, index 1 highlights both, and index 2 highlights the left and greys
     * the right. The first branch is tested first, so with a single page, index 0 gets the
     * first-page images.
     */
    private void updateImage(int position) {
        if (position == 0) {
            //左边灰
            btnLeftImage.setBackground(getResources().getDrawable(R.mipmap.left_normal_bg));
            //右边蓝
            btnRightImage.setBackground(getResources().getDrawable(R.mipmap.right_select_bg));
        } else if (position > 0 && position < mMaxPosition) {
            btnLeftImage.setBackground(getResources().getDrawable(R.mipmap.left_select_bg));
            btnRightImage.setBackground(getResources().getDrawable(R.mipmap.right_select_bg));
        } else if (position == mMaxPosition) {
            //右边灰
            btnLeftImage.setBackground(getResources().getDrawable(R.mipmap.left_select_bg));
            btnRightImage.setBackground(getResources().getDrawable(R.mipmap.right_normal_bg));
        }
    }


    /**
     * Mirrors initFragment for the exam pager, with the same ceiling division and arrow visibility
     * rule. It fills mExamFragmentList with MonthExamFragment pages and sets mExamMaxPosition. Its
     * listener only forwards page selection to updateExamImage.
     */
    private void initExamFragment(int total) {
        examViewpager.setOffscreenPageLimit(3);
        mExamFragmentList = new ArrayList<>();
        //页数
        int pageCount = (total + MAX_NUMBER - 1) / MAX_NUMBER;

        // Logs the computed exam page count at error level under a fixed tag.
        Log.e("分页页书", pageCount + "");

        if (pageCount > 1) {
            examNextLayout.setVisibility(View.VISIBLE);
        } else {
            examNextLayout.setVisibility(View.GONE);
        }

        mExamMaxPosition = pageCount - 1;
        for (int i = 0; i < pageCount; i++) {
            mExamFragmentList.add(MonthExamFragment.newInstance(i, i + 1, mUnitSn));
        }
        examViewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), mExamFragmentList));
        examViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateExamImage(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Makes the same three-way choice as updateImage, using mExamMaxPosition and the exam arrow
     * image views.
     */
    private void updateExamImage(int position) {
        if (position == 0) {
            //左边灰
            examBtnLeftImage.setBackground(getResources().getDrawable(R.mipmap.left_normal_bg));
            //右边蓝
            examBtnRightImage.setBackground(getResources().getDrawable(R.mipmap.right_select_bg));
        } else if (position > 0 && position < mExamMaxPosition) {
            examBtnLeftImage.setBackground(getResources().getDrawable(R.mipmap.left_select_bg));
            examBtnRightImage.setBackground(getResources().getDrawable(R.mipmap.right_select_bg));
        } else if (position == mExamMaxPosition) {
            //右边灰
            examBtnLeftImage.setBackground(getResources().getDrawable(R.mipmap.left_select_bg));
            examBtnRightImage.setBackground(getResources().getDrawable(R.mipmap.right_normal_bg));
        }
    }


    //月度培训趋势
    public void getMonthTrainLineList() {
        // Loads the monthly training trend and draws it into monthTrainLine through showLine with
        // isExam false. A failure only shows a tip and leaves the chart undrawn.
        HttpLayer.getInstance()
                .getGroupApi().getMonthTrainLineList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<TrainLineBean>>() {

                    @Override
                    public void onSucccess(List<TrainLineBean> trainLineBeans, String msg) {
                        showLine(trainLineBeans, false);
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
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }


    /**
     * Shared by both trend requests: isExam picks the target chart. The flag and the raw beans are
     * also passed on to LineChartManager.showAirLineChart.
     */
    private void showLine(List<TrainLineBean> trainLineBeans, boolean isExam) {
        LineChartManager manager;
        if (isExam) {
            manager = new LineChartManager(monthExamLine, this);
        } else {
            manager = new LineChartManager(monthTrainLine, this);
        }

        // The x and y lists are built index by index from the same bean list, so entry i of each
        // comes from bean i and both lists have the list's length. For example, beans (month 1,
        // count 4) and (month 2, count 7) give x [1.0, 2.0] and y [4.0, 7.0].
        List<Float> xValues = new ArrayList<>();  //x轴数据集合
        for (int i = 0; i < trainLineBeans.size(); i++) {
            TrainLineBean trainLineBean = trainLineBeans.get(i);
            xValues.add(Float.valueOf(trainLineBean.getMonth()));
        }

        List<Float> yValues = new ArrayList<>();  //y轴数据集合
        for (int i = 0; i < trainLineBeans.size(); i++) {
            TrainLineBean trainLineBean = trainLineBeans.get(i);
            yValues.add(Float.valueOf(trainLineBean.getCount()));
        }

        // The line color is parsed from an ARGB hex string and is the same for the training and
        // exam charts.
        int color = Color.parseColor("#ff1890ff");

        // An empty string is passed as the series label and again as the chart description.
        manager.showAirLineChart(xValues, yValues, "", color, isExam, trainLineBeans);
        manager.setDescription("");


    }


    //考试题型占比
    public void getSubjectTypeList() {
        // Loads the shares of each question type and draws them as a stacked bar chart. On failure
        // a tip is shown, and the chart method is still called, with null in place of a list.
        HttpLayer.getInstance()
                .getGroupApi().getSubjectTypeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<SubjectTypeBean>>() {

                    @Override
                    public void onSucccess(List<SubjectTypeBean> subjectTypeBeans, String msg) {
                        showSubjectTypeBar(subjectTypeBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        showSubjectTypeBar(null);

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }


    private void showSubjectTypeBar(List<SubjectTypeBean> subjectTypeBeans) {

        // A new BarChartManager is created on each draw, bound to mSubjectTypeBar and this
        // activity.
        BarChartManager manager = new BarChartManager(mSubjectTypeBar, this);
        manager.showStackedBarChart(subjectTypeBeans, "");
    }


    //学习资源偏好
    public void getLeanResourceList() {
        // Loads learning resource preferences into learResourceBar through showMoreBarChart. Like
        // the question type chart, it calls the draw method with null after a failure tip.
        HttpLayer.getInstance()
                .getGroupApi().getLeanResourceList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<LeanResourceBean>>() {

                    @Override
                    public void onSucccess(List<LeanResourceBean> leanResourceBeans, String msg) {
                        showLeanResourceBar(leanResourceBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        showLeanResourceBar(null);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }

    private void showLeanResourceBar(List<LeanResourceBean> leanResourceBeans) {

        BarChartManager manager = new BarChartManager(learResourceBar, this);
        manager.showMoreBarChart(leanResourceBeans);
    }


    //月度考试趋势
    public void getMonthExamLineList() {
        // Works as the exam counterpart of the training trend request: showLine with isExam true
        // draws into monthExamLine. A failure only shows a tip.
        HttpLayer.getInstance()
                .getGroupApi().getMonthExamLineList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<TrainLineBean>>() {

                    @Override
                    public void onSucccess(List<TrainLineBean> trainLineBeans, String msg) {
                        showLine(trainLineBeans, true);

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
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }


    //组织考试排名
    public void getExamNumberList() {
        // Loads the organisation exam ranking into examNumberBar. On failure it shows a tip first
        // and then calls the chart method with null.
        HttpLayer.getInstance()
                .getGroupApi().getExamNumberList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<MonthExamNumberBean>>() {

                    @Override
                    public void onSucccess(List<MonthExamNumberBean> monthExamTrendBeans, String msg) {
                        showExamNumberBar(monthExamTrendBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        showExamNumberBar(null);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }

                }));
    }


    /**
     * A new BarChartManager is bound to examNumberBar for each draw, with an empty string as the
     * last argument.
     */
    private void showExamNumberBar(List<MonthExamNumberBean> monthExamTrendBeans) {
        BarChartManager manager = new BarChartManager(examNumberBar, this);
        manager.showExamNumberBarChart(monthExamTrendBeans, "");
    }


    //积分排名
    public void getIntegralList() {
        // Loads the points ranking into integralBar through showLeanIntegralBar. On failure it
        // shows a tip and then calls the draw method with null.
        HttpLayer.getInstance()
                .getGroupApi().getIntegralList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<IntegralBean>>() {

                    @Override
                    public void onSucccess(List<IntegralBean> integralBeans, String msg) {
                        showLeanIntegralBar(integralBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        showLeanIntegralBar(null);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }

    private void showLeanIntegralBar(List<IntegralBean> integralBeans) {

        BarChartManager manager = new BarChartManager(integralBar, this);
        manager.showLeanIntegralBarChart(integralBeans);
    }


    //刷卡统计
    public void getCardNumberList() {
        // Loads card swipe statistics into cardBar. Unlike the other bar chart requests, its
        // failure path draws the null chart before showing the tip.
        HttpLayer.getInstance()
                .getGroupApi().getCardNumberList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<CardNumber>>() {

                    @Override
                    public void onSucccess(List<CardNumber> cardNumbers, String msg) {
                        showCardNumberBar(cardNumbers);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showCardNumberBar(null);
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(GroupStatisticsActivity.this);
                    }
                }));
    }

    /**
     * A new BarChartManager is bound to cardBar for each draw, with the same empty string argument
     * as the exam ranking chart.
     */
    private void showCardNumberBar(List<CardNumber> cardNumbers) {
        BarChartManager manager = new BarChartManager(cardBar, this);
        manager.showCardNumberBarChart(cardNumbers, "");
    }

}
