/*
 * Shows statistics for one organisational unit: headline training and exam counts, a short
 * hot-article list, pie, bar and line charts, and a ranked "lean star" list. BindView starts with
 * the user's own unit and fires eight independent requests through getAllCount, each keyed by
 * mDepartmentSn and each drawing into its own views on the main thread. Four responses are cached
 * in fields so that the two-way tab buttons can redraw a chart without fetching again, and the
 * m-prefixed booleans record which tab of each pair is active. When a ChooseCausesEvent carries a
 * new unit serial, the charts are cleared and every request is sent again for that unit.
 */
package com.zalvivan.safetrain.ui.group;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.group.adapter.HotArticleAdapter;
import com.zalvivan.safetrain.ui.group.adapter.LeanStarAdapter;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCardCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisExamCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisLeanStarBean;
import com.zalvivan.safetrain.ui.group.bean.HotArticleBean;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;
import com.zalvivan.safetrain.ui.group.bean.TrainStatistics;
import com.zalvivan.safetrain.ui.group.bean.UserLeanCountBean;
import com.zalvivan.safetrain.ui.group.event.ChooseCausesEvent;
import com.zalvivan.safetrain.ui.group.manager.BarChartManager;
import com.zalvivan.safetrain.ui.group.manager.LineChartManager;
import com.zalvivan.safetrain.ui.group.manager.PieChartManager;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 子单位统计
 *
 */

public class SubunitsStatisticsActivity extends BaseActivity {
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.trainTotalCount)
    TextView trainTotalCount;
    @BindView(R.id.trainTotalPersonCount)
    TextView trainTotalPersonCount;
    @BindView(R.id.trainTotalTime)
    TextView trainTotalTime;
    @BindView(R.id.trainTime)
    TextView trainTime;
    @BindView(R.id.examTotalCount)
    TextView examTotalCount;
    @BindView(R.id.qualified)
    TextView qualified;
    @BindView(R.id.examPersonCount)
    TextView examPersonCount;
    @BindView(R.id.ParticipationRate)
    TextView ParticipationRate;
    @BindView(R.id.article_recycler_view)
    RecyclerView mArticleView;
    @BindView(R.id.exam_empty_layout)
    LinearLayout mEmptyView;
    @BindView(R.id.ContentBtn)
    LinearLayout ContentBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.SubjectBtn)
    LinearLayout SubjectBtn;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    @BindView(R.id.lean_pie_chart)
    PieChart leanPieChart;
    @BindView(R.id.AddressBtn)
    LinearLayout AddressBtn;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.CardBtn)
    LinearLayout CardBtn;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.card_bar)
    BarChart cardBar;
    @BindView(R.id.GroupCardBtn)
    LinearLayout GroupCardBtn;
    @BindView(R.id.group_card_tv)
    TextView groupCardTv;
    @BindView(R.id.UserCardBtn)
    LinearLayout UserCardBtn;
    @BindView(R.id.user_card_tv)
    TextView userCardTv;
    @BindView(R.id.number_bar)
    BarChart numberBar;
    @BindView(R.id.exam_pie_chart)
    PieChart mExamPieChart;
    @BindView(R.id.user_lean_line)
    LineChart userLeanLine;
    @BindView(R.id.lean_star_recycler_view)
    RecyclerView leanStarRecyclerView;
    @BindView(R.id.UserBtn)
    LinearLayout UserBtn;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.DepartmentBtn)
    LinearLayout DepartmentBtn;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.lean_star_exam_empty_layout)
    LinearLayout leanStarExamEmptyLayout;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.department_name)
    TextView departmentName;
    @BindView(R.id.select_department)
    RelativeLayout selectDepartment;

    /**
     * Tab state for the lean-star list: true shows the user ranking, false the department ranking;
     * it starts true to match the left button.
     */
    private boolean mIsUser = true;
    /**
     * Tab state for the learning-resource pie chart: true draws the content ring chart, false the
     * subject chart.
     */
    private boolean mIsContent = true;
    /**
     * Tab state for cardBar: true draws the training-address bars from getTvoList, false the card
     * bars from getCvoList.
     */
    private boolean mIsTrainAddress = true;
    /**
     * Tab state for numberBar: true draws the group card chart, false the per-person card chart.
     */
    private boolean mIsGroupCard = true;

    /**
     * Unit serial sent with every request; it starts as the user's own unit and is replaced only
     * by a ChooseCausesEvent with a non-empty serial.
     */
    private String mDepartmentSn;
    private String mDepartmentName;
    private HotArticleAdapter mHotArticleAdapter;
    private LeanStarAdapter mLeanStarAdapter;

    /**
     * Last learning-resource response, or null after a failure; both pie tabs redraw from it.
     */
    private LeanResourceBean mLeanResourceBean;
    /**
     * Last training statistics response; when it is null the address and card bar methods return
     * without drawing.
     */
    private TrainStatistics mTrainStatistics;
    /**
     * Last card count response shared by the group and per-person tabs; null after a failure.
     */
    private AnalysisCardCountBean mAnalysisCardCountBean;
    /**
     * Last lean-star response, read again whenever the user and department tabs are switched.
     */
    private AnalysisLeanStarBean mAnalysisLeanStarBean;

    @Override
    public int setLayout() {
        return R.layout.activity_subunits;
    }

    @Override
    public void InitUI() {
        // The title bar gets a black back icon, a white background and dark text to match the
        // white status bar set in SystemStatus.
        initTitle("子单位统计", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Both the displayed name and the request serial start from the logged-in user's own unit,
        // so the first load covers that unit.
        mDepartmentName = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitName();
        mDepartmentSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn();
        departmentName.setText(mDepartmentName);

        // Both lists get a vertical layout before any adapter is attached by the request
        // callbacks.
        setLinearLayout(mArticleView);
        setLinearLayout(leanStarRecyclerView);

        // Requests go out only after the unit serial is set, because every request reads
        // mDepartmentSn when it is built.
        getAllCount();
    }

    /**
     * Sends all eight requests at once; they are independent, finish in any order, and each writes
     * only to its own views or cached field, so the call order here does not matter.
     */
    private void getAllCount() {
        getAnalysisCountDetail();
        getHotArticleList();
        getAnalysisLeanResource();
        getTrainStatisticsList();
        getAnalysisExamCountList();
        getUserLeanCountList();
        getAnalysisCardCount();
        getLeanStarList();
    }

    /**
     * Empties every chart before a reload for another unit, so data from the previous unit does
     * not stay on screen while the new requests are pending; userLeanLine is also reset to its
     * unzoomed viewport.
     */
    private void clear() {
        if (leanPieChart != null) {
            leanPieChart.clear();
            userLeanLine.fitScreen();
        }

        if (cardBar != null) {
            cardBar.clear();
            userLeanLine.fitScreen();
        }

        if (mExamPieChart != null) {
            mExamPieChart.clear();
            userLeanLine.fitScreen();
        }

        if (userLeanLine != null) {
            userLeanLine.clear();
            userLeanLine.fitScreen();
        }

        if (numberBar != null) {
            numberBar.clear();
            userLeanLine.fitScreen();
        }
    }

    /**
     * 设置状态栏字体黑色
     */
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Opens the department picker.
        selectDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(DepartmentThreeActivity.class, false);
            }
        });

        // Selects the content tab: the left button gets the filled shape and white text, the right
        // one is reset, and the pie chart is redrawn from the cached mLeanResourceBean without a
        // new request.
        ContentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsContent = true;
                ContentBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                contentTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));

                SubjectBtn.setBackground(null);
                subjectTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                showLeanContentBar();
            }
        });

        // Selects the subject tab, mirroring the content button with the right-hand shape, and
        // redraws the same cached resource data as a subject chart.
        SubjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsContent = false;
                ContentBtn.setBackground(null);
                contentTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                SubjectBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                subjectTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));

                showLeanSubjectBar();
            }
        });

        // The address tab redraws cardBar from the cached training statistics; if that field is
        // null, nothing is drawn and the bar keeps its current content.
        AddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsTrainAddress = true;
                AddressBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                addressTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));

                CardBtn.setBackground(null);
                cardTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));
                showAddressNumberBar(mTrainStatistics);
            }
        });

        // The card tab draws the card list of the same cached TrainStatistics on the same cardBar.
        CardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsTrainAddress = false;
                AddressBtn.setBackground(null);
                addressTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                CardBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                cardTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));
                showCardNumberBar(mTrainStatistics);
            }
        });

        // The group card tab redraws numberBar from the cached card counts; a null cache is passed
        // on to the chart manager.
        GroupCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsGroupCard = true;
                UserCardBtn.setBackground(null);
                userCardTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                GroupCardBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                groupCardTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));
                showAnalysisCardCountBar(mAnalysisCardCountBean);
            }
        });

        // The per-person card tab draws the same cached card counts as a per-person chart on
        // numberBar.
        UserCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsGroupCard = false;
                GroupCardBtn.setBackground(null);
                groupCardTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                UserCardBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                userCardTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));
                showPersonCardBarChart(mAnalysisCardCountBean);
            }
        });

        // Switching to the user ranking stores the flag first, because setLeanStar is given
        // mIsUser and a later reload also reads it.
        UserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsUser = true;
                DepartmentBtn.setBackground(null);
                departmentTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                UserBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                userTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));
                setLeanStar(mAnalysisLeanStarBean, mIsUser);
            }
        });

        // The department ranking is drawn from the same cached response, so switching tabs needs
        // no request.
        DepartmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsUser = false;
                UserBtn.setBackground(null);
                userTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.color_333333));

                DepartmentBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                departmentTv.setTextColor(ContextCompat.getColor(SubunitsStatisticsActivity.this, R.color.white));
                setLeanStar(mAnalysisLeanStarBean, mIsUser);
            }
        });
    }

    /**
     * Gives the list a vertical LinearLayoutManager and disables its nested scrolling.
     */
    private void setLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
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
     * Sticky delivery hands this subscriber the last posted ChooseCausesEvent even if it was
     * posted before registration, so the event is passed to EventBusUtils.removeEvent before
     * anything else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChooseCausesEvent(ChooseCausesEvent event) {
        EventBusUtils.removeEvent(event);

        if (event == null) {
            return;
        }
        // A new name only changes the label; an event that carries a name but no serial changes
        // the label without reloading any data.
        if (!DataUtils.isEmpty(event.getDepartmentName())) {
            mDepartmentName = event.getDepartmentName();
            departmentName.setText(mDepartmentName);
        }
        // Only a non-empty serial triggers a reload: the charts are cleared first, then all eight
        // requests are sent again with the new mDepartmentSn.
        if (!DataUtils.isEmpty(event.getDepartmentSn())) {
            mDepartmentSn = event.getDepartmentSn();

            clear();
            getAllCount();
        }
    }

    /**
     * Loads the headline counts; the request runs on the io scheduler and the callback on the main
     * thread, so the view updates happen on the UI thread.
     */
    public void getAnalysisCountDetail() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getAnalysisCountDetail(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<AnalysisCountBean>subscriberResponse(new RxHttpResult.HttpCallback<AnalysisCountBean>() {
                    @Override
                    public void onSucccess(AnalysisCountBean analysisCountBean, String msg) {
                        // The response can arrive after the activity has gone; isCreate stops the
                        // callback from touching views in that case, and every callback in this
                        // class repeats the check.
                        if (!isCreate()) {
                            return;
                        }
                        setAnalysisDataDetails(analysisCountBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    // On this error path the loading indicator is hidden and the activity is
                    // handed to LoginTask.ExitLogin; each request in the class does the same.
                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Numeric counts are always written; the text fields are written only when non-empty, so an
     * empty value leaves whatever text the view already shows, which may belong to the previously
     * loaded unit.
     */
    private void setAnalysisDataDetails(AnalysisCountBean bean) {
        trainTotalCount.setText(String.valueOf(bean.getTrainCount()));
        trainTotalPersonCount.setText(String.valueOf(bean.getUserCount()));

        if (!DataUtils.isEmpty(bean.getClassHours())) {
            trainTotalTime.setText(bean.getClassHours());
        }
        if (!DataUtils.isEmpty(bean.getAvgClassHours())) {
            trainTime.setText(bean.getAvgClassHours());
        }

        examTotalCount.setText(bean.getExamPaperCount() + "");

        if (!DataUtils.isEmpty(bean.getAvgPassRate())) {
            qualified.setText(bean.getAvgPassRate());
        }

        // Shows the joined count over the total count, for example 12 joined out of 40 gives
        // "12/40".
        examPersonCount.setText(bean.getExamPaperUserJoinCount() + "/" + bean.getExamPaperUserCount());
        if (!DataUtils.isEmpty(bean.getJoinRate())) {
            ParticipationRate.setText(bean.getJoinRate());
        }
    }

    /**
     * Loads the hot articles; the list view is made visible first and then trimmed to at most
     * three entries before the adapter is built.
     */
    public void getHotArticleList() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getHotArticleList(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<List<HotArticleBean>>subscriberResponse(new RxHttpResult.HttpCallback<List<HotArticleBean>>() {
                    @Override
                    public void onSucccess(List<HotArticleBean> list, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mArticleView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        if (list.size() > 3) {
                            list = getList(list);
                        }
                        setHotArticle(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // A failed request hides the list and shows the empty layout instead.
                        mArticleView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Returns a new list with at most the first three items in their original order, for example
     * five articles become articles 0, 1 and 2; the input is not changed.
     */
    public List<HotArticleBean> getList(List<HotArticleBean> list) {
        List<HotArticleBean> articleBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < 3) {
                articleBeanList.add(list.get(i));
            }
        }
        return articleBeanList;
    }

    /**
     * A new adapter is created for every load, so the click listener and the data always belong to
     * the latest response.
     */
    private void setHotArticle(List<HotArticleBean> list) {
        mHotArticleAdapter = new HotArticleAdapter(this, list);
        mHotArticleAdapter.setOnItemClickListen(new HotArticleAdapter.OnItemClickListen() {
            @Override
            public void onDetails(HotArticleBean hotArticleBean) {
                //详情
                Bundle bundle = new Bundle();
                // The detail screen gets the title, content and submit time in the bundle under
                // the keys "title", "content" and "time".
                bundle.putString("title", hotArticleBean.getTitle());
                bundle.putString("content", hotArticleBean.getContent());
                bundle.putString("time", hotArticleBean.getSubmitTime());
                jumpActivity(ArticleDetailActivity.class, bundle, false);
            }
        });
        mArticleView.setAdapter(mHotArticleAdapter);
        mHotArticleAdapter.notifyDataSetChanged();
    }

    /**
     * Loads the learning-resource data and draws it on whichever pie tab is active.
     */
    public void getAnalysisLeanResource() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getAnalysisLeanResource(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<LeanResourceBean>subscriberResponse(new RxHttpResult.HttpCallback<LeanResourceBean>() {
                    @Override
                    public void onSucccess(LeanResourceBean leanResourceBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mLeanResourceBean = leanResourceBean;
                        if (mIsContent) {
                            showLeanContentBar();
                        } else {
                            showLeanSubjectBar();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // On failure the cache is cleared and the active chart is still redrawn,
                        // so PieChartManager receives null.
                        mLeanResourceBean = null;
                        if (mIsContent) {
                            showLeanContentBar();
                        } else {
                            showLeanSubjectBar();
                        }
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Clears leanPieChart and draws the ring chart from the cached resource data through a fresh
     * PieChartManager.
     */
    private void showLeanContentBar() {
        if (leanPieChart != null) {
            leanPieChart.clear();
        }
        PieChartManager chartManager = new PieChartManager(leanPieChart, this);
        chartManager.showRingPieChart(mLeanResourceBean);
    }

    /**
     * Uses the same pie chart and cache as showLeanContentBar, but draws the subject chart.
     */
    private void showLeanSubjectBar() {
        if (leanPieChart != null) {
            leanPieChart.clear();
        }
        PieChartManager chartManager = new PieChartManager(leanPieChart, this);
        chartManager.showSubjectPieChart(mLeanResourceBean);
    }

    /**
     * Loads the training statistics behind both cardBar tabs and draws the one that is active.
     */
    public void getTrainStatisticsList() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getTrainStatisticsList(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<TrainStatistics>subscriberResponse(new RxHttpResult.HttpCallback<TrainStatistics>() {
                    @Override
                    public void onSucccess(TrainStatistics trainStatistics, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mTrainStatistics = trainStatistics;
                        if (mIsTrainAddress) {
                            showAddressNumberBar(trainStatistics);
                        } else {
                            showCardNumberBar(trainStatistics);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Clearing the cache here makes both tab buttons skip drawing until a
                        // later request succeeds.
                        mTrainStatistics = null;
                        if (mIsTrainAddress) {
                            showAddressNumberBar(null);
                        } else {
                            showCardNumberBar(null);
                        }
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Returns early on null without clearing, so the bar keeps what it already shows; otherwise it
     * clears cardBar and draws the address list through a fresh BarChartManager.
     */
    private void showAddressNumberBar(TrainStatistics trainStatistics) {
        if (trainStatistics == null) {
            return;
        }
        if (cardBar != null) {
            cardBar.clear();
        }
        BarChartManager chartManager = new BarChartManager(cardBar, this);
        chartManager.showChildrenAddressNumberBarChart(trainStatistics.getTvoList(), "");
    }

    /**
     * Same null rule as the address chart, but it draws the card list getCvoList on the same
     * cardBar.
     */
    private void showCardNumberBar(TrainStatistics trainStatistics) {
        if (trainStatistics == null) {
            return;
        }
        if (cardBar != null) {
            cardBar.clear();
        }
        BarChartManager barChartManager = new BarChartManager(cardBar, this);
        barChartManager.showChildrenCardNumberBarChart(trainStatistics.getCvoList(), "");
    }

    /**
     * Loads the exam counts; there is no tab or cache for them, so the exam pie chart is drawn
     * straight from the response.
     */
    public void getAnalysisExamCountList() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getAnalysisExamCountList(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<AnalysisExamCountBean>subscriberResponse(new RxHttpResult.HttpCallback<AnalysisExamCountBean>() {
                    @Override
                    public void onSucccess(AnalysisExamCountBean analysisExamCountBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showExamCountBar(analysisExamCountBean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // A failure draws the exam pie chart with null instead of leaving it
                        // untouched.
                        showExamCountBar(null);
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Builds a PieChartManager on mExamPieChart and draws the given counts; null is passed through
     * unchanged.
     */
    private void showExamCountBar(AnalysisExamCountBean analysisExamCountBean) {
        PieChartManager pieChartManager = new PieChartManager(mExamPieChart, this);
        pieChartManager.showExamCountPieChart(analysisExamCountBean);
    }

    /**
     * Loads the daily learner counts for the line chart; on failure no tip is shown, only the
     * empty chart.
     */
    public void getUserLeanCountList() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getUserLeanCountList(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<List<UserLeanCountBean>>subscriberResponse(new RxHttpResult.HttpCallback<List<UserLeanCountBean>>() {
                    @Override
                    public void onSucccess(List<UserLeanCountBean> list, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showLine(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showLineNull();
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Draws the line chart with a null data list in the same blue as the loaded chart.
     */
    private void showLineNull() {
        LineChartManager chartManager = new LineChartManager(userLeanLine, this);
        chartManager.showUserCountLineChart("", Color.parseColor("#ff1890ff"), null);
    }

    /**
     * Fills the response out to one entry for each of the last 30 days, sorts them by date and
     * draws them as a blue line.
     */
    private void showLine(List<UserLeanCountBean> list) {
        List<UserLeanCountBean> userLeanCountBeanList = getUserLeanCountBeanList(list);

        //对集合中的日期进行排序
        Collections.sort(userLeanCountBeanList, new Comparator<UserLeanCountBean>() {
            @Override
            public int compare(UserLeanCountBean userLeanCountBean, UserLeanCountBean t1) {
                // The dates are "yyyy-MM-dd" strings, so comparing them as strings gives calendar
                // order; the list is built from today backwards, and this sort makes it run from
                // 29 days ago up to today.
                return userLeanCountBean.getDate().compareTo(t1.getDate());
            }
        });

        LineChartManager chartManager = new LineChartManager(userLeanLine, this);
        chartManager.showUserCountLineChart("", Color.parseColor("#ff1890ff"), userLeanCountBeanList);
        chartManager.setDescription("");
    }

    /**
     * 日学习人数
     */
    private List<UserLeanCountBean> getUserLeanCountBeanList(List<UserLeanCountBean> list) {
        List<UserLeanCountBean> userLeanCountBeanList = new ArrayList<>();
        String[] timeArray = new String[30];
        Calendar calendar = Calendar.getInstance();
        // The date is formatted before the calendar is moved back, so i = 0 is today and i = 29 is
        // 29 days earlier.
        for (int i = 0; i < 30; i++) {
            //得到当前日期
            timeArray[i] = new SimpleDateFormat("yyyy-MM-dd").
                    format(new Date(calendar.getTimeInMillis()));
            //每次循环一次，就将时间向前推一天
            calendar.add(Calendar.DATE, -1);

            UserLeanCountBean bean = new UserLeanCountBean();
            bean.setDate(timeArray[i]);
            // The first entry with a matching date sets the score and ends the search; each entry
            // checked before it sets the score to 0, so a day missing from a non-empty response
            // ends up at 0.
            for (int j = 0; j < list.size(); j++) {
                if (timeArray[i].equals(list.get(j).getDate())) {
                    bean.setScore(list.get(j).getScore());
                    break;
                }
                bean.setScore(0);
            }
            // Every day is added whether or not it matched, which gives the chart a continuous
            // 30-day axis.
            userLeanCountBeanList.add(bean);
        }
        return userLeanCountBeanList;
    }

    /**
     * Loads the card counts behind both numberBar tabs and draws the one that is active.
     */
    public void getAnalysisCardCount() {
        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getAnalysisCardCount(token, mDepartmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<AnalysisCardCountBean>subscriberResponse(new RxHttpResult.HttpCallback<AnalysisCardCountBean>() {
                    @Override
                    public void onSucccess(AnalysisCardCountBean analysisCardCountBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mAnalysisCardCountBean = analysisCardCountBean;
                        if (mIsGroupCard) {
                            showAnalysisCardCountBar(analysisCardCountBean);
                        } else {
                            showPersonCardBarChart(analysisCardCountBean);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // The failed state is cached as null, and the active chart is redrawn with
                        // null.
                        mAnalysisCardCountBean = null;

                        if (mIsGroupCard) {
                            showAnalysisCardCountBar(null);
                        } else {
                            showPersonCardBarChart(null);
                        }
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Clears numberBar and resets its viewport, so the zoom from the other tab does not carry
     * over, then draws the group card chart.
     */
    private void showAnalysisCardCountBar(AnalysisCardCountBean analysisCardCountBean) {
        if (numberBar != null) {
            numberBar.clear();
            numberBar.fitScreen();
        }

        BarChartManager barChartManager = new BarChartManager(numberBar, this);
        barChartManager.showGroupCardBarChart(analysisCardCountBean);
    }

    /**
     * Same reset as the group chart, then draws the per-person card chart from the same bean.
     */
    private void showPersonCardBarChart(AnalysisCardCountBean analysisCardCountBean) {
        if (numberBar != null) {
            numberBar.clear();
            numberBar.fitScreen();
        }

        BarChartManager barChartManager = new BarChartManager(numberBar, this);
        barChartManager.showPersonCardBarChart(analysisCardCountBean);
    }

    /**
     * The lean-star list is fetched with a JSON-style body instead of query parameters: page size
     * 4, mPageNum as the current page, and the unit serial.
     */
    public void getLeanStarList() {
        Map map = new HashMap<>();
        map.put("size", String.valueOf(4));
        map.put("current", mPageNum);
        map.put("unitSn", mDepartmentSn);

        String token = SafeTrainApplication.getInstance().getBaseSaving().getToken();

        HttpLayer.getInstance().getGroupApi()
                .getLeanStarList(token, HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<AnalysisLeanStarBean>subscriberResponse(new RxHttpResult.HttpCallback<AnalysisLeanStarBean>() {
                    @Override
                    public void onSucccess(AnalysisLeanStarBean  analysisLeanStarBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The response is cached before drawing so the user and department tabs
                        // can switch later without a new request.
                        mAnalysisLeanStarBean = analysisLeanStarBean;
                        setLeanStar(mAnalysisLeanStarBean, mIsUser);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // On failure the cached bean is dropped and the views are switched to
                        // the empty state.
                        mAnalysisLeanStarBean = null;
                        leanStarRecyclerView.setVisibility(View.GONE);
                        leanStarExamEmptyLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int i, String s) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(SubunitsStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Picks the user or department list, passes it through ToolUtil.getFun, and shows either the
     * list or the empty layout.
     */
    private void setLeanStar(AnalysisLeanStarBean bean, boolean isUser) {
        // No data loaded yet (or the request failed): show the empty view
        if (bean == null) {
            leanStarRecyclerView.setVisibility(View.GONE);
            leanStarExamEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        List<AnalysisLeanStarBean.Department> fun;
        if (isUser) {
            fun = ToolUtil.getFun(bean.getUser());
        } else {
            fun = ToolUtil.getFun(bean.getDepartment());
        }

        // An empty result after ToolUtil.getFun also shows the empty layout, so a tab with no
        // entries never shows an empty list.
        if (DataUtils.isEmpty(fun)) {
            leanStarRecyclerView.setVisibility(View.GONE);
            leanStarExamEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        leanStarRecyclerView.setVisibility(View.VISIBLE);
        leanStarExamEmptyLayout.setVisibility(View.GONE);

        // The adapter is rebuilt on each call and told through isUser which of the two rankings it
        // is showing.
        mLeanStarAdapter = new LeanStarAdapter(this);
        mLeanStarAdapter.setData(fun, isUser);
        leanStarRecyclerView.setAdapter(mLeanStarAdapter);
    }
}
