/*
 * Activity for a statistics dashboard covering the signed-in user's unit. When its views are bound
 * it fires eight independent requests, each keyed by the session token and the unit serial number
 * read in InitUI. The responses fill header counters, a hot-article list, pie charts, bar charts,
 * a 30-day line chart and a ranking podium with an overflow list. Four pairs of toggle buttons
 * flip boolean flags and redraw from cached response beans. The response callbacks read the same
 * flags, so whichever side of a toggle is currently selected is the one rendered when data
 * arrives.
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
import com.zalvivan.safetrain.ui.group.adapter.PlateIntegralRankAdapter;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCardCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisExamCountBean;
import com.zalvivan.safetrain.ui.group.bean.AnalysisLeanStarBean;
import com.zalvivan.safetrain.ui.group.bean.HotArticleBean;
import com.zalvivan.safetrain.ui.group.bean.LeanResourceBean;
import com.zalvivan.safetrain.ui.group.bean.TrainStatistics;
import com.zalvivan.safetrain.ui.group.bean.UserLeanCountBean;
import com.zalvivan.safetrain.ui.group.manager.BarChartManager;
import com.zalvivan.safetrain.ui.group.manager.LineChartManager;
import com.zalvivan.safetrain.ui.group.manager.PieChartManager;
import com.zalvivan.safetrain.utils.DataUtils;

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

/**
 * Screen built on BaseActivity's hooks: InitUI reads the unit serial number, BindView prepares the
 * lists and starts loading, setListener wires the toggles, and setLayout supplies the layout
 * resource.
 */
public class PlateStatisticsActivity extends BaseActivity {

    /**
     * ContentBtn and SubjectBtn form one segmented toggle; both redraw the same leanPieChart from
     * mLeanResourceBean.
     */
    @BindView(R.id.ContentBtn)
    LinearLayout ContentBtn;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.SubjectBtn)
    LinearLayout SubjectBtn;
    @BindView(R.id.subject_tv)
    TextView subjectTv;
    /**
     * Shared by the content and subject views, so every redraw clears it before a new
     * PieChartManager draws into it.
     */
    @BindView(R.id.lean_pie_chart)
    PieChart leanPieChart;

    @BindView(R.id.exam_pie_chart)
    PieChart mExamPieChart;

    @BindView(R.id.user_lean_line)
    LineChart userLeanLine;
    @BindView(R.id.AddressBtn)
    LinearLayout AddressBtn;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.CardBtn)
    LinearLayout CardBtn;
    @BindView(R.id.card_tv)
    TextView cardTv;
    /**
     * Shared by the address and card views of the train statistics; only one data set is drawn at
     * a time.
     */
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
    /**
     * Shared by the group and personal certificate views of mAnalysisCardCountBean.
     */
    @BindView(R.id.number_bar)
    BarChart numberBar;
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
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.article_recycler_view)
    RecyclerView mArticleView;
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
    @BindView(R.id.rank_one_name_tv)
    TextView rankOneNameTv;
    @BindView(R.id.rank_one_person_dp)
    TextView rankOnePersonDp;
    @BindView(R.id.rank_one_person_number)
    TextView rankOnePersonNumber;
    @BindView(R.id.rank_one_person_score)
    TextView rankOnePersonScore;
    @BindView(R.id.rank_one_dp_name)
    TextView rankOneDpName;
    @BindView(R.id.rank_one_dp_score)
    TextView rankOneDpScore;
    /**
     * Alternative podium layouts: person_layout shows user rankings and department_layout shows
     * department rankings; setLeanStar makes exactly one of them visible.
     */
    @BindView(R.id.person_layout)
    LinearLayout personLayout;
    @BindView(R.id.department_layout)
    LinearLayout departmentLayout;
    @BindView(R.id.rank_two_name_tv)
    TextView rankTwoNameTv;
    @BindView(R.id.rank_two_person_dp)
    TextView rankTwoPersonDp;
    @BindView(R.id.rank_two_person_number)
    TextView rankTwoPersonNumber;
    @BindView(R.id.rank_two_person_score)
    TextView rankTwoPersonScore;
    @BindView(R.id.rank_two_department_name)
    TextView rankTwoDepartmentName;
    @BindView(R.id.rank_two_department_score)
    TextView rankTwoDepartmentScore;
    @BindView(R.id.rank_three_name_tv)
    TextView rankThreeNameTv;
    @BindView(R.id.rank_three_person_dp)
    TextView rankThreePersonDp;
    @BindView(R.id.rank_three_person_number)
    TextView rankThreePersonNumber;
    @BindView(R.id.rank_three_person_score)
    TextView rankThreePersonScore;
    @BindView(R.id.rank_three_department_name)
    TextView rankThreeDepartmentName;
    @BindView(R.id.rank_three_department_score)
    TextView rankThreeDepartmentScore;
    /**
     * Podium background; viewVisible hides it for the empty state and setLeanStar shows it again
     * when there are entries.
     */
    @BindView(R.id.bg_layout)
    LinearLayout bgLayout;
    @BindView(R.id.lean_star_exam_empty_layout)
    LinearLayout leanStarExamEmptyLayout;
    @BindView(R.id.exam_empty_layout)
    LinearLayout mEmptyView;

    /**
     * Selected side of each toggle, all starting on the left option. Click handlers write them and
     * response callbacks read them, so a late response draws the tab the user picked.
     */
    private boolean mIsUser = true;
    private boolean mIsContent = true;
    private boolean mIsTrainAddress = true;
    private boolean mIsGroupCard = true;

    /**
     * Adapters are recreated on every render rather than updated in place.
     */
    private PlateIntegralRankAdapter mLeanStarAdapter;
    private HotArticleAdapter mHotArticleAdapter;

    /**
     * Unit serial number sent with every request; it must be set by InitUI before BindView starts
     * loading.
     */
    private String mDepartmentSn;
    /**
     * Last successful responses, cached so that toggle clicks can redraw without a new request.
     * They stay null until the first success, and on failure only mLeanResourceBean is reset to
     * null.
     */
    private AnalysisLeanStarBean mAnalysisLeanStarBean;
    private LeanResourceBean mLeanResourceBean;
    private TrainStatistics mTrainStatistics;
    private AnalysisCardCountBean mAnalysisCardCountBean;

    @Override
    public void InitUI() {
        // Title bar with a dark back arrow, white background and dark text.
        initTitle("统计分析", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));
        // Reads the unit serial number from the stored login info; any null along this chain would
        // throw here, before any request runs.
        this.mDepartmentSn = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn();
    }

    @Override
    public void BindView() {
        // Both lists use a vertical linear layout before any adapter is attached by the callbacks.
        setLinearLayout(mArticleView);
        setLinearLayout(leanStarRecyclerView);
        // Kicks off all data loading once the views are bound.
        getAllCount();
    }

    /**
     * The eight calls are asynchronous, and their results land on the main thread in whatever
     * order they finish. Each callback writes only its own views and cached field, so the call
     * order here does not matter.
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

    @Override
    public void SystemStatus() {
        //获取沉浸状态栏
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        // Applies the white status bar and system status flags; the library call decides what the
        // boolean arguments mean.
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // Every toggle handler follows the same order: set the flag, restyle both halves of the
        // toggle (the selected side gets the rounded shape and white text, the other side loses
        // its background), then redraw from the cached bean.
        this.ContentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsContent = true;
                ContentBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                contentTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                SubjectBtn.setBackground(null);
                subjectTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                showLeanContentBar();
            }
        });
        this.SubjectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsContent = false;
                ContentBtn.setBackground(null);
                contentTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                SubjectBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                subjectTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                showLeanSubjectBar();
            }
        });
        this.AddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsTrainAddress = true;
                AddressBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                addressTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                CardBtn.setBackground(null);
                cardTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                // Uses the cached bean; before the first successful response it is null and
                // showAddressNumberBar returns without drawing.
                showAddressNumberBar(mTrainStatistics);
            }
        });
        this.CardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsTrainAddress = false;
                AddressBtn.setBackground(null);
                addressTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                CardBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                cardTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                // Same cached bean as the address view, but it draws the card list instead.
                showCardNumberBar(mTrainStatistics);
            }
        });
        this.GroupCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsGroupCard = true;
                UserCardBtn.setBackground(null);
                userCardTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                GroupCardBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                groupCardTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                // May pass null before any response has arrived; the chart manager receives that
                // null as is.
                showAnalysisCardCountBar(mAnalysisCardCountBean);
            }
        });
        this.UserCardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsGroupCard = false;
                GroupCardBtn.setBackground(null);
                groupCardTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                UserCardBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                userCardTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                showPersonCardBarChart(mAnalysisCardCountBean);
            }
        });
        this.UserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsUser = true;
                DepartmentBtn.setBackground(null);
                departmentTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                UserBtn.setBackgroundResource(R.drawable.group_children_bg_left_shape);
                userTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                // A null cached bean makes setLeanStar show the empty ranking state.
                setLeanStar(mAnalysisLeanStarBean,mIsUser);
            }
        });
        this.DepartmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsUser = false;
                UserBtn.setBackground(null);
                userTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.color_333333));
                DepartmentBtn.setBackgroundResource(R.drawable.group_children_bg_right_shape);
                departmentTv.setTextColor(ContextCompat.getColor(PlateStatisticsActivity.this, R.color.white));
                // Re-sorts and re-renders the department list from the same cached response, with
                // no new request.
                setLeanStar(mAnalysisLeanStarBean,mIsUser);
            }
        });
    }

    @Override
    public void toBack() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_plate;
    }

    /**
     * Shared setup for both RecyclerViews. Turning off nested scrolling stops each list from
     * taking part in nested scrolling with a parent.
     */
    private void setLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 首页数据统计-表头数据
     */
    public void getAnalysisCountDetail() {
        // Request pattern shared by all loaders: the call runs on the io scheduler, results come
        // back on the main thread, and RxHttpResult routes them into onSucccess, onFailed or
        // onNextError.
        HttpLayer.getInstance().getGroupApi().getAnalysisCountDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<AnalysisCountBean>() {
                    @Override
                    public void onSucccess(AnalysisCountBean result, String message) {
                        // Every callback first checks isCreate() and returns without touching
                        // views when it reports false, which guards responses that arrive after
                        // the screen is gone.
                        if (!isCreate()) return;
                        setAnalysisDataDetails(result);
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        // On failure the header keeps whatever text the layout already shows.
                        showTip(message);
                    }

                    // This error path hides any loading indicator and hands control to
                    // LoginTask.ExitLogin instead of showing a tip.
                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * 设置统计数据
     *
     * @param bean 统计数据
     */
    private void setAnalysisDataDetails(AnalysisCountBean bean) {
        // Numeric counts are always written. The string fields below are written only when
        // non-empty, so an empty value leaves the view's existing text in place.
        trainTotalCount.setText(String.valueOf(bean.getTrainCount()));
        trainTotalPersonCount.setText(String.valueOf(bean.getUserCount()));
        if (!DataUtils.isEmpty(bean.getClassHours())) {
            trainTotalTime.setText(bean.getClassHours());
        }
        if (!DataUtils.isEmpty(bean.getAvgClassHours())) {
            trainTime.setText(bean.getAvgClassHours());
        }
        examTotalCount.setText( bean.getExamPaperCount() + "");
        if (!DataUtils.isEmpty(bean.getAvgPassRate())) {
            qualified.setText(bean.getAvgPassRate());
        }
        // Shows joined over total, for example 12 joined of 40 gives "12/40".
        examPersonCount.setText(bean.getExamPaperUserJoinCount() + "/" + bean.getExamPaperUserCount());
        if (!DataUtils.isEmpty(bean.getJoinRate())) {
            ParticipationRate.setText(bean.getJoinRate());
        }
    }


    /**
     * 获取热文列表
     */
    public void getHotArticleList() {
        // Hot articles for the unit; at most three are shown.
        HttpLayer.getInstance().getGroupApi().getHotArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<HotArticleBean>>() {
                    @Override
                    public void onSucccess(List<HotArticleBean> result, String message) {
                        if (!isCreate()) return;
                        // Success always shows the list, even for an empty result, and hides the
                        // empty view.
                        mArticleView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        List<HotArticleBean> list = result;
                        // Lists of three or fewer are used as they are; longer lists are cut down
                        // to their first three entries.
                        if (result.size() > 3) {
                            list = getList(result);
                        }
                        setHotArticle(list);
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // Failure swaps the list for the empty view after showing the message.
                        mArticleView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Copies the first three elements in their original order. For example, seven articles give
     * indices 0, 1 and 2; a list of three or fewer comes back as a full copy.
     */
    public List<HotArticleBean> getList(List<HotArticleBean> list) {
        List<HotArticleBean> beans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i < 3) {
                beans.add(list.get(i));
            }
        }
        return beans;
    }

    private void setHotArticle(List<HotArticleBean> list) {
        // A new adapter is built on each load, and the click listener is attached before the
        // adapter is set on the view.
        mHotArticleAdapter = new HotArticleAdapter(this, list);
        mHotArticleAdapter.setOnItemClickListen(new HotArticleAdapter.OnItemClickListen() {
            @Override
            public void onDetails(HotArticleBean bean) {
                //详情
                Bundle bundle = new Bundle();
                bundle.putString("title", bean.getTitle());
                bundle.putString("content", bean.getContent());
                bundle.putString("time", bean.getSubmitTime());
                jumpActivity(ArticleDetailActivity.class, bundle, false);
            }
        });
        mArticleView.setAdapter(mHotArticleAdapter);
        // Redundant after a fresh setAdapter, but harmless.
        mHotArticleAdapter.notifyDataSetChanged();
    }


    /**
     * 学习资源额统计
     */
    public void getAnalysisLeanResource() {
        // Learning-resource statistics feed the ring pie chart, drawn either by content or by
        // subject depending on mIsContent.
        HttpLayer.getInstance().getGroupApi().getAnalysisLeanResource(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LeanResourceBean>() {
                    @Override
                    public void onSucccess(LeanResourceBean result, String message) {
                        if (!isCreate()) return;
                        // Cached so that the content and subject toggles can redraw without a new
                        // request.
                        mLeanResourceBean = result;
                        if (mIsContent) {
                            showLeanContentBar();
                        } else {
                            showLeanSubjectBar();
                        }
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // Clears the cache on failure, then redraws, so the chart manager receives
                        // null and the old data does not linger in the cache.
                        mLeanResourceBean = null;
                        if (mIsContent) {
                            showLeanContentBar();
                        } else {
                            showLeanSubjectBar();
                        }
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Clears old entries first so that the new PieChartManager draws onto an empty chart.
     */
    private void showLeanContentBar() {
        if (null != leanPieChart) {
            leanPieChart.clear();
        }
        PieChartManager manager = new PieChartManager(leanPieChart, this);
        manager.showRingPieChart(mLeanResourceBean);
    }

    /**
     * Same chart as the content view; only the manager method used to draw it differs.
     */
    private void showLeanSubjectBar() {
        if (null != leanPieChart) {
            leanPieChart.clear();
        }
        PieChartManager manager = new PieChartManager(leanPieChart, this);
        manager.showSubjectPieChart(mLeanResourceBean);
    }

    /**
     * Train statistics hold two lists, tvoList for the address view and cvoList for the card view,
     * and both draw into cardBar.
     */
    public void getTrainStatisticsList() {
        HttpLayer.getInstance().getGroupApi().getTrainStatisticsList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TrainStatistics>() {
                    @Override
                    public void onSucccess(TrainStatistics result, String message) {
                        if (!isCreate()) return;
                        // Cached only on success; a failure leaves any previously cached bean in
                        // place.
                        mTrainStatistics = result;
                        if(mIsTrainAddress){
                            showAddressNumberBar(result);
                        }else {
                            showCardNumberBar(result);
                        }
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        if(mIsTrainAddress){
                            // Passing null makes the show method return early, so the chart keeps
                            // whatever it last displayed.
                            showAddressNumberBar(null);
                        }else {
                            showCardNumberBar(null);
                        }
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    private void showAddressNumberBar(TrainStatistics bean){
        // Returns before clearing, so a null bean never blanks the chart.
        if(null == bean) return;
        if(null != cardBar){
            cardBar.clear();
        }
        BarChartManager manager = new BarChartManager(cardBar, this);
        // Draws tvoList with an empty label string.
        manager.showChildrenAddressNumberBarChart(bean.getTvoList(), "");
    }

    private void showCardNumberBar(TrainStatistics bean){
        if(null == bean) return;
        if(null != cardBar){
            cardBar.clear();
        }
        BarChartManager manager = new BarChartManager(cardBar, this);
        // Draws cvoList with an empty label string.
        manager.showChildrenCardNumberBarChart(bean.getCvoList(), "");
    }

    /**
     * 考试统计
     */
    public void getAnalysisExamCountList() {
        // Exam statistics are drawn into a single pie chart; there is no toggle, so nothing is
        // cached.
        HttpLayer.getInstance().getGroupApi().getAnalysisExamCountList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<AnalysisExamCountBean>() {
                    @Override
                    public void onSucccess(AnalysisExamCountBean result, String message) {
                        if (!isCreate()) return;
                        showExamCountBar(result);
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // On failure the pie manager is handed null.
                        showExamCountBar(null);
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Unlike the other chart methods, this one does not clear the chart before drawing.
     */
    private void showExamCountBar(AnalysisExamCountBean bean){
        PieChartManager manager = new PieChartManager(mExamPieChart, this);
        manager.showExamCountPieChart(bean);
    }

    /**
     * 获取用户学习统计线
     */
    public void getUserLeanCountList(){
        // Daily learning counts for the unit, plotted as a 30-day line.
        HttpLayer.getInstance().getGroupApi().getUserLeanCountList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserLeanCountBean>>() {
                    @Override
                    public void onSucccess(List<UserLeanCountBean> result, String message) {
                        if (!isCreate()) return;
                        // The raw result is normalised to exactly 30 days before plotting.
                        showLine(result);
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        // Draws the same chart with null data and the same colour.
                        showLineNull();
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Failure path for the line chart: same label and colour as showLine, but with a null list.
     */
    private void showLineNull() {
        LineChartManager lineChartManager = new LineChartManager(userLeanLine, this);
        lineChartManager.showUserCountLineChart("", Color.parseColor("#ff1890ff"), null);
    }

    private void showLine(List<UserLeanCountBean> list) {
        // Builds 30 day buckets from today going backwards, then sorts them so the oldest day
        // comes first on the x axis.
        List<UserLeanCountBean> userLeanCountBeans = getUserLeanCountBeanList(list);
        //对集合进行排序
        Collections.sort(userLeanCountBeans, new Comparator<UserLeanCountBean>() {
            @Override
            public int compare(UserLeanCountBean o1, UserLeanCountBean o2) {
                //升序排序
                return o1.getDate().compareTo(o2.getDate());
            }
        });
        LineChartManager lineChartManager = new LineChartManager(userLeanLine, this);
        lineChartManager.showUserCountLineChart("", Color.parseColor("#ff1890ff"), userLeanCountBeans);
        // The description is cleared after the data is drawn.
        lineChartManager.setDescription("");
    }

    /**
     * Produces one bean per day for today and the 29 days before it, taking each day's score from
     * the first server entry whose date string matches exactly.
     */
    private List<UserLeanCountBean> getUserLeanCountBeanList(List<UserLeanCountBean> list){
        List<UserLeanCountBean> userLeanCountBeans = new ArrayList<>();
        // Thirty slots, one per day; the length of this array sets how many days the chart covers.
        String[] chartLabels = new String[30];
        Calendar calendar = Calendar.getInstance();
        //获取当前日期30天前
        for (int i = 0; i < chartLabels.length; i++) {
            // The label is formatted before the calendar steps back, so index 0 is today and index
            // 29 is 29 days ago; the list therefore starts newest-first until showLine sorts it.
            chartLabels[i] = new SimpleDateFormat("yyyy-MM-dd").format(new Date(calendar.getTimeInMillis()));
            calendar.add(Calendar.DATE,-1);
            UserLeanCountBean bean = new UserLeanCountBean();
            bean.setDate(chartLabels[i]);
            // Linear scan of the server list for each day; dates are matched as strings, so an
            // entry must use the same yyyy-MM-dd form to count.
            for (int j = 0; j < list.size(); j++) {
                if(chartLabels[i].equals(list.get(j).getDate())){
                    // The first match wins and stops the scan; any later duplicates for the same
                    // date are ignored.
                    bean.setScore(list.get(j).getScore());
                    break;
                }else{
                    // A non-match sets the score to 0, so a day the server omitted ends up at 0.
                    bean.setScore(0);
                }
            }
            userLeanCountBeans.add(bean);
        }
        return userLeanCountBeans;
    }

    /**
     * 获取分组持证情况
     */
    public void getAnalysisCardCount(){
        // Certificate statistics serve two views, group and personal, both drawn into numberBar.
        HttpLayer.getInstance().getGroupApi().getAnalysisCardCount(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mDepartmentSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<AnalysisCardCountBean>() {
                    @Override
                    public void onSucccess(AnalysisCardCountBean result, String message) {
                        if (!isCreate()) return;
                        // Cached for the group and personal toggles; a failure leaves any previous
                        // cached bean untouched.
                        mAnalysisCardCountBean = result;
                        if(mIsGroupCard){
                            showAnalysisCardCountBar(result);
                        }else{
                            showPersonCardBarChart(result);
                        }
                    }

                    @Override
                    public void onFailed(int status, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        if(mIsGroupCard){
                            // On failure the currently selected view is drawn with null.
                            showAnalysisCardCountBar(null);
                        }else{
                            showPersonCardBarChart(null);
                        }
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Clears the data and resets any zoom or scroll with fitScreen, so the new bars start from an
     * unzoomed view.
     */
    private void showAnalysisCardCountBar(AnalysisCardCountBean bean){
        if(null != numberBar){
            numberBar.clear();
            numberBar.fitScreen();
        }
        BarChartManager manager = new BarChartManager(numberBar, this);
        manager.showGroupCardBarChart(bean);
    }

    /**
     * Same reset as the group view, then the personal certificate drawing.
     */
    private void showPersonCardBarChart(AnalysisCardCountBean bean){
        if(null != numberBar){
            numberBar.clear();
            numberBar.fitScreen();
        }
        BarChartManager manager = new BarChartManager(numberBar, this);
        manager.showPersonCardBarChart(bean);
    }


    /**
     * Ranking list for the unit. It is the only loader that sends a JSON-style body, carrying page
     * size, page index and unit serial number, instead of separate parameters.
     */
    public void getLeanStarList() {
        Map<String, Object> leanStarMap = new HashMap<>();
        // Asks for eight entries per page; the size is sent as a string while the page index comes
        // straight from mPageNum.
        leanStarMap.put("size", String.valueOf(8));
        leanStarMap.put("current", mPageNum);
        leanStarMap.put("unitSn", mDepartmentSn);
        HttpLayer.getInstance().getGroupApi().getLeanStarList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(leanStarMap))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<AnalysisLeanStarBean>() {
                    @Override
                    public void onSucccess(AnalysisLeanStarBean result, String message) {
                        if (!isCreate()) return;
                        // Cached for the user and department toggle; the render reads the current
                        // mIsUser.
                        mAnalysisLeanStarBean = result;
                        setLeanStar(mAnalysisLeanStarBean,mIsUser);
                    }

                    @Override
                    public void onFailed(int status, String message) {

                        if (!isCreate()) return;
                        showTip(message);
                        // Failure shows the empty state but keeps mAnalysisLeanStarBean, so a
                        // later toggle click re-renders any earlier successful data.
                        viewVisible();
                    }

                    @Override
                    public void onNextError(int status, String message) {
                        if (!isCreate()) return;
                        HideLoading();
                        LoginTask.ExitLogin(PlateStatisticsActivity.this);
                    }
                }));
    }

    /**
     * Shared empty state for the ranking section. It hides the podium background and the list and
     * shows the empty layout. setLeanStar shows bgLayout again when it has entries to render.
     */
    private void viewVisible(){
        bgLayout.setVisibility(View.GONE);
        leanStarRecyclerView.setVisibility(View.GONE);
        leanStarExamEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Renders either the user or the department ranking. The top three entries fill the podium and
     * the rest go into the RecyclerView; a null bean or an empty selected list shows the empty
     * state.
     */
    private void setLeanStar(AnalysisLeanStarBean bean,boolean isUser){
        // no ranking data loaded yet (request pending or failed)
        if(bean == null){
            viewVisible();
            return;
        }
        // This is the bean's own list, not a copy, so the sort below reorders the cached response
        // in place.
        List<AnalysisLeanStarBean.Department> list;
        if(isUser){
            list = bean.getUser();
        }else{
            list = bean.getDepartment();
        }
        if(DataUtils.isEmpty(list)){
            viewVisible();
            return;
        }
        //对集合进行排序
        Collections.sort(list,new Comparator<AnalysisLeanStarBean.Department>() {
            @Override
            public int compare(AnalysisLeanStarBean.Department o1, AnalysisLeanStarBean.Department o2) {
                //降序排序
                return Integer.valueOf(o2.getScore()).compareTo(Integer.valueOf(o1.getScore()));
            }
        });
        // Switches between the person and department podium before filling it.
        if(isUser){
            personLayout.setVisibility(View.VISIBLE);
            departmentLayout.setVisibility(View.GONE);
        }else{
            departmentLayout.setVisibility(View.VISIBLE);
            personLayout.setVisibility(View.GONE);
        }
        bgLayout.setVisibility(View.VISIBLE);
        leanStarExamEmptyLayout.setVisibility(View.GONE);
        // With three or fewer entries only the podium is used and the list is hidden. With one or
        // two entries, the unused podium slots are not written and keep their existing text.
        if (list.size() <= 3){
            leanStarRecyclerView.setVisibility(View.GONE);
            setRankValue(list, isUser);
        }else{
            List<AnalysisLeanStarBean.Department> beanList = new ArrayList<>();
            List<AnalysisLeanStarBean.Department> newBean = new ArrayList<>();
            // Indices 0 to 2 go to the podium and the rest go to the list; for example 5 entries
            // give 3 podium entries and 2 list rows.
            for (int i = 0;i < list.size(); i++){
                if(i <= 2){
                    beanList.add(list.get(i));
                }else{
                    newBean.add(list.get(i));
                }
            }
            setRankValue(beanList, isUser);
            leanStarRecyclerView.setVisibility(View.VISIBLE);
            // The empty layout stays hidden in this branch, where the list becomes visible.
            leanStarExamEmptyLayout.setVisibility(View.GONE);
            // A new adapter is built for each render with the overflow entries and the current
            // mode.
            mLeanStarAdapter = new PlateIntegralRankAdapter(this);
            mLeanStarAdapter.setData(newBean, isUser);
            leanStarRecyclerView.setAdapter(mLeanStarAdapter);
        }
    }

    /**
     * Maps list positions 0, 1 and 2 to the first, second and third podium slots; any entries past
     * index 2 are ignored.
     */
    private void setRankValue(List<AnalysisLeanStarBean.Department> list, boolean isUser){
        for (int i = 0; i < list.size(); i++){
            if(i == 0){
                setRankOne(list.get(i),isUser);
            }
            if(i == 1){
                setRankTwo(list.get(i),isUser);
            }
            if(i == 2){
                setRankThree(list.get(i),isUser);
            }
        }
    }

    /**
     * Fills the first-place slot. In user mode it sets name, department, mobile number and score;
     * in department mode it sets department name and score. Empty strings leave the view's
     * previous text.
     */
    private void setRankOne(AnalysisLeanStarBean.Department bean, boolean isUser){
        if(isUser){
            if(!DataUtils.isEmpty(bean.getUserName())){
                rankOneNameTv.setText(bean.getUserName());
            }
            if(!DataUtils.isEmpty(bean.getDepartmentName())){
                rankOnePersonDp.setText(bean.getDepartmentName());
            }
            if(!DataUtils.isEmpty(bean.getMobileNumber())){
                rankOnePersonNumber.setText(bean.getMobileNumber());
            }
            // The score is written without an emptiness check, unlike the text fields above.
            rankOnePersonScore.setText(bean.getScore());
        }else{
            if(!DataUtils.isEmpty(bean.getDepartmentName())){
                rankOneDpName.setText(bean.getDepartmentName());
            }
            rankOneDpScore.setText(bean.getScore());
        }
    }

    /**
     * Second-place slot, filled by the same rules as setRankOne but in its own views.
     */
    private void setRankTwo(AnalysisLeanStarBean.Department bean, boolean isUser){
        if(isUser){
            if(!DataUtils.isEmpty(bean.getUserName())){
                rankTwoNameTv.setText(bean.getUserName());
            }
            if(!DataUtils.isEmpty(bean.getDepartmentName())){
                rankTwoPersonDp.setText(bean.getDepartmentName());
            }
            if(!DataUtils.isEmpty(bean.getMobileNumber())){
                rankTwoPersonNumber.setText(bean.getMobileNumber());
            }
            rankTwoPersonScore.setText(bean.getScore());
        }else{
            if(!DataUtils.isEmpty(bean.getDepartmentName())){
                rankTwoDepartmentName.setText(bean.getDepartmentName());
            }
            rankTwoDepartmentScore.setText(bean.getScore());
        }
    }

    /**
     * Third-place slot, filled by the same rules as setRankOne but in its own views.
     */
    private void setRankThree(AnalysisLeanStarBean.Department bean, boolean isUser){
        if(isUser){
            if(!DataUtils.isEmpty(bean.getUserName())){
                rankThreeNameTv.setText(bean.getUserName());
            }
            if(!DataUtils.isEmpty(bean.getDepartmentName())){
                rankThreePersonDp.setText(bean.getDepartmentName());
            }
            if(!DataUtils.isEmpty(bean.getMobileNumber())){
                rankThreePersonNumber.setText(bean.getMobileNumber());
            }
            rankThreePersonScore.setText(bean.getScore());
        }else{
            if(!DataUtils.isEmpty(bean.getDepartmentName())){
                rankThreeDepartmentName.setText(bean.getDepartmentName());
            }
            rankThreeDepartmentScore.setText(bean.getScore());
        }
    }


}
