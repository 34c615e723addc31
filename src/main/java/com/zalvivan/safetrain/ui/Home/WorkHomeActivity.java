/*
 * Drives the home tab from network data. InitUI sets up the refresh header and three lists.
 * loadData runs from BindView, pull-to-refresh and unit switches: it shows or hides sections by
 * login state and fires independent Rx requests whose callbacks run on the main thread. The app
 * grid needs two results, held in mModules and mStatistics; setMenu rebuilds it when either
 * arrives, so their order does not matter. A grid tap goes through label(), which turns a module
 * key into a fixed label, and then openMenu, which picks the screen. Callbacks that touch views
 * first check isCreate().
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.youth.banner.Transformer;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.ImageLoader.MyImageLoader;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.constant.KeyConstant;
import com.zalvivan.safetrain.dualdefense.hidden.HiddenHomeActivity;
import com.zalvivan.safetrain.dualdefense.three.ThreeViolationsHomeActivity;
import com.zalvivan.safetrain.event.PushMsgEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.LawsRegulations.LawsRegulationsActivity;
import com.zalvivan.safetrain.ui.Home.OneManOneCard.OnePersonFileActivity;
import com.zalvivan.safetrain.ui.Home.adapter.WorkArticleAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.WorkVrAdapter;
import com.zalvivan.safetrain.ui.Home.banner.Banner;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;
import com.zalvivan.safetrain.ui.Home.bean.HomeBannerBen;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;
import com.zalvivan.safetrain.ui.Home.bean.PushMessageStatisticsBean;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateHomeMenuEvent;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateTabEvent;
import com.zalvivan.safetrain.ui.Home.industry.IndustryStandardActivity;
import com.zalvivan.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.ProjectTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.RegularTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.TransferJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.ui.Home.work.holder.AbstractHolder;
import com.zalvivan.safetrain.ui.Home.work.holder.PageMenuViewHolderCreator;
import com.zalvivan.safetrain.ui.Integral.article.ArticleLearnDetailActivity;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.player.VideoPlayerActivity;
import com.zalvivan.safetrain.ui.Integral.video.VideoTencentActivity;
import com.zalvivan.safetrain.ui.Mine.questionnaire.QuestionnaireListActivity;
import com.zalvivan.safetrain.ui.challenge.event.ChallengeQuestionEvent;
import com.zalvivan.safetrain.ui.challenge.model.ChallengeQuestionModel;
import com.zalvivan.safetrain.ui.challenge.view.ChallengeAnsweringQuestionsActivity;
import com.zalvivan.safetrain.ui.course.view.TrainCourseListActivity;
import com.zalvivan.safetrain.ui.dailtest.DailyTestActivity;
import com.zalvivan.safetrain.ui.examination.BaseExaminationListActivity;
import com.zalvivan.safetrain.ui.group.GroupStatisticsActivity;
import com.zalvivan.safetrain.ui.group.PlateStatisticsActivity;
import com.zalvivan.safetrain.ui.group.SubunitsStatisticsActivity;
import com.zalvivan.safetrain.ui.human.HumanSocietyActivity;
import com.zalvivan.safetrain.ui.human.InjectionSafetyDescribeActivity;
import com.zalvivan.safetrain.ui.human.LiveDescribeActivity;
import com.zalvivan.safetrain.ui.human.ThreePostDescribeActivity;
import com.zalvivan.safetrain.ui.knowledge.KnowledgeBaseActivity;
import com.zalvivan.safetrain.ui.laws.BaseVrActivity;
import com.zalvivan.safetrain.ui.laws.ExamPracticeActivity;
import com.zalvivan.safetrain.ui.laws.KindsTrainActivity;
import com.zalvivan.safetrain.ui.laws.LawsRegulationsHomeActivity;
import com.zalvivan.safetrain.ui.live.ui.LiveListActivity;
import com.zalvivan.safetrain.ui.mail.bean.WorkPermissionModel;
import com.zalvivan.safetrain.ui.mall.PointsMallHomeActivity;
import com.zalvivan.safetrain.ui.mutual.view.AnswerCenterActivity;
import com.zalvivan.safetrain.ui.mutual.view.MeAnswerActivity;
import com.zalvivan.safetrain.ui.mutual.view.MutualAssistanceActivity;
import com.zalvivan.safetrain.ui.mutual.view.MyQuestionActivity;
import com.zalvivan.safetrain.ui.questionanswer.view.QuestionAnsweringListActivity;
import com.zalvivan.safetrain.ui.questionbank.view.QuestionBankTestListActivity;
import com.zalvivan.safetrain.ui.selftest.SelfTestActivity;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.ui.wrongbook.WrongQuestionBookActivity;
import com.zalvivan.safetrain.ui.wrongbook.event.WrongBookEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页（MainActivity 第一个 tab）：单位名称、消息角标、轮播图、我的应用宫格（服务端的常用模块加"全部"）、
 * 公告、扫一扫、查隐患/反三违、精选文章、VR 与公开课列表。未登录时只显示轮播图、VR 与公开课和登录提示。
 */
public class WorkHomeActivity extends BaseActivity {
    @BindView(R.id.unitName)
    TextView unitName;
    @BindView(R.id.msg_image)
    ImageView mMsgButton;
    @BindView(R.id.msg_count)
    RegularFontTextView mMsgCountView;
    @BindView(R.id.messageList)
    RelativeLayout messageList;
    @BindView(R.id.banner)
    Banner mBannerView;
    /**
     * Paged icon grid; setMenu gives it its entries and attaches indicatorLine to its inner
     * ViewPager.
     */
    @BindView(R.id.view_pager)
    PageMenuLayout<ModelHomeEntrance> mPageMenuLayout;
    /**
     * Holds one TextView per notice title; setNotice refills it and starts flipping only when
     * there are two or more titles.
     */
    @BindView(R.id.ViewFlipper)
    ViewFlipper mViewFlipper;
    @BindView(R.id.notice)
    RegularFontTextView mNoticeView;
    @BindView(R.id.notice_layout)
    LinearLayout noticeLayout;
    @BindView(R.id.select_article_btn)
    RelativeLayout selectArticleBtn;
    @BindView(R.id.article_view)
    RecyclerView articleView;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.indicator_line)
    ViewPagerIndicator indicatorLine;
    @BindView(R.id.article_empty_layout)
    LinearLayout articleEmptyLayout;
    /**
     * Pull-to-refresh container whose refresh action is loadData; load-more is switched off in
     * InitUI.
     */
    @BindView(R.id.refresh)
    com.zalvivan.safetrain.ui.Home.view.SmartRefreshLayout refreshLayout;
    /**
     * Visible only while logged out; a tap opens the login dialog.
     */
    @BindView(R.id.no_login_layout)
    LinearLayout noLoginLayout;
    @BindView(R.id.scan_login_btn)
    RelativeLayout scanLoginBtn;
    @BindView(R.id.vr_btn)
    RelativeLayout vrBtn;
    @BindView(R.id.vr_view)
    RecyclerView vrView;
    @BindView(R.id.public_btn)
    RelativeLayout publicBtn;
    @BindView(R.id.public_view)
    RecyclerView publicView;
    @BindView(R.id.hidden_btn)
    ImageButton hiddenBtn;
    @BindView(R.id.three_violations_btn)
    ImageButton threeViolationsBtn;
    /**
     * Shown only when logged in, as set in loadData.
     */
    @BindView(R.id.dual_defense_layout)
    LinearLayout dualDefenseLayout;

    /** "全部"：宫格最后一项，打开我的应用编辑 */
    private static final String ALL = "全部";
    /** "文章视频"：切到文章 tab */
    private static final String ARTICLE_VIDEO = "文章视频";

    /**
     * Adapter for the featured-article list; getArticleList replaces its contents.
     */
    private WorkArticleAdapter mArticleAdapter;
    /**
     * The same adapter class serves both the VR list and the public-course list. Both get their
     * data through ListCallback and share one click listener.
     */
    private WorkVrAdapter mVrAdapter;
    private WorkVrAdapter mPublicAdapter;
    /**
     * Null until the first module response; setMenu does nothing while it is null.
     */
    private List<CommonModuleBean> mModules;
    /**
     * Latest message statistics; while null, count() gives 0 for every module, so the grid shows
     * no badges.
     */
    private PushMessageStatisticsBean mStatistics;
    /** 首次加载完成后，回到本页时刷新消息和公告 */
    private boolean mIsFirst;

    @Override
    public int setLayout() {
        return R.layout.activity_work_home;
    }

    @Override
    public void SystemStatus() {
        // Paints the status bar white through StatusUtil from crossoverone.statuslib, matching the
        // white page top.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void InitUI() {
        MaterialHeader header = new MaterialHeader(this);
        // Tints the MaterialHeader spinner orange.
        header.setColorSchemeColors(Color.parseColor("#fb7126"));
        refreshLayout.setRefreshHeader(header);
        // Nothing on this page is paged, so load-more is off and only pull-down refresh applies.
        refreshLayout.setEnableLoadMore(false);

        mArticleAdapter = new WorkArticleAdapter(this);
        articleView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off on the inner list, so it moves with mNestedScrollView instead of
        // scrolling separately inside it.
        articleView.setNestedScrollingEnabled(false);
        articleView.setAdapter(mArticleAdapter);
        mVrAdapter = new WorkVrAdapter(this);
        initHorizontalRecyclerView(vrView, mVrAdapter);
        mPublicAdapter = new WorkVrAdapter(this);
        initHorizontalRecyclerView(publicView, mPublicAdapter);
    }

    @Override
    public void BindView() {
        loadData();
        // Set after loadData has started the first requests; from then on, onResume fetches
        // notices and message counts again each time the page comes back.
        mIsFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requires login because both requests send the token and the notice request also reads
        // the user's userSn.
        if (mIsFirst && isLogin()) {
            getNoticeList();
            getMessageStatistics();
        }
    }

    private boolean isLogin() {
        // Reads the login flag of the saved session on every call, so it follows logins and
        // logouts made elsewhere.
        return SafeTrainApplication.getInstance().getBaseSaving().IsLogin();
    }

    /**
     * 按登录状态显示各区域并请求数据；下拉刷新也走这里
     */
    private void loadData() {
        boolean login = isLogin();
        // When logged out, only the login prompt, the banner and the VR and public-course areas
        // stay visible; the grid, its indicator, the notices, the dual-defense area and the
        // articles are hidden.
        noLoginLayout.setVisibility(login ? View.GONE : View.VISIBLE);
        mPageMenuLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        indicatorLine.setVisibility(login ? View.VISIBLE : View.GONE);
        noticeLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        dualDefenseLayout.setVisibility(login ? View.VISIBLE : View.GONE);
        selectArticleBtn.setVisibility(login ? View.VISIBLE : View.GONE);
        articleView.setVisibility(login ? View.VISIBLE : View.GONE);
        // The empty-article placeholder and the message badge start hidden on each load; only
        // their own request results show them again.
        articleEmptyLayout.setVisibility(View.GONE);
        mMsgCountView.setVisibility(View.GONE);
        // These three requests run in both states. The banner and VR requests pick their endpoint
        // by login, and the public-course request never sends a token.
        getBannerList(login);
        getVrList(login);
        getPublicList();
        if (login) {
            // When logged in, the unit name comes from the saved user info, so that info must
            // already be stored.
            unitName.setText(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitName());
            getUserCommonModule();
            getMessageStatistics();
            getNoticeList();
            getArticleList();
        }
    }

    /**
     * 滑动到顶部（MainActivity 再次点击首页 tab 时调用）
     */
    public void backTop() {
        // Scrolls only the outer NestedScrollView; the inner lists have nested scrolling off and
        // move with it.
        mNestedScrollView.scrollTo(0, 0);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(layout -> {
            // The header is finished here with finishRefresh(1000), not from the request
            // callbacks, so closing it is not tied to the responses.
            loadData();
            layout.finishRefresh(1000);
        });
        messageList.setOnClickListener(v -> {
            // ClickUtil.isFastClick must return true for the tap to go on; otherwise the tap is
            // dropped. The same guard opens each click handler below except the login prompt's.
            if (!ClickUtil.isFastClick()) return;
            // The message list needs a logged-in user; a guest gets the login dialog instead.
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            jumpActivity(MessageListActivity.class, false);
        });
        // No login check here: noticeLayout is GONE while logged out, so it cannot be tapped then.
        noticeLayout.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            jumpActivity(NoticeActivity.class, false);
        });
        // The only handler in this method without the fast-click guard; every tap opens the login
        // dialog.
        noLoginLayout.setOnClickListener(v -> showLoginDialog());
        scanLoginBtn.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            if (!isLogin()) {
                showLoginDialog();
                return;
            }
            jumpActivity(ScanLoginActivity.class, false);
        });
        hiddenBtn.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            jumpActivity(HiddenHomeActivity.class, false);
        });
        threeViolationsBtn.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            jumpActivity(ThreeViolationsHomeActivity.class, false);
        });
        // 更多文章：切到 MainActivity 的文章 tab
        selectArticleBtn.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            EventBusUtils.post(new UpdateTabEvent(1));
        });
        vrBtn.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            Bundle bundle = new Bundle();
            // Opens BaseVrActivity with isVr true; the public-course button below opens the same
            // activity with false.
            bundle.putBoolean("isVr", true);
            jumpActivity(BaseVrActivity.class, bundle, false);
        });
        publicBtn.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) return;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isVr", false);
            jumpActivity(BaseVrActivity.class, bundle, false);
        });
        mArticleAdapter.setOnItemClickListen((position, bean) -> {
            if (!ClickUtil.isFastClick()) return;
            // The adapter's updateState is called for the tapped row before this page is left.
            mArticleAdapter.updateState(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            // Type "1" opens the article reader. Any other type is a video, and videoSource "1"
            // selects VideoTencentActivity. For example, type "2" with videoSource "0" opens
            // VideoPlayerActivity. Because the literal is compared first, a null type or source
            // simply falls through to the next branch.
            if ("1".equalsIgnoreCase(bean.getType())) {
                jumpActivity(ArticleLearnDetailActivity.class, bundle, false);
            } else if ("1".equalsIgnoreCase(bean.getVideoSource())) {
                jumpActivity(VideoTencentActivity.class, bundle, false);
            } else {
                jumpActivity(VideoPlayerActivity.class, bundle, false);
            }
        });
        // VR 与公开课的条目与"更多"页 BaseVrActivity 一样打开播放页
        WorkVrAdapter.OnItemClickListen playListener = (position, bean) -> {
            if (!ClickUtil.isFastClick()) return;
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            bundle.putBoolean("isVr", true);
            jumpActivity(VideoPlayerActivity.class, bundle, false);
        };
        // One lambda instance serves both horizontal lists.
        mVrAdapter.setOnItemClickListen(playListener);
        mPublicAdapter.setOnItemClickListen(playListener);
    }

    /**
     * 获取轮播图（未登录时取免 token 的列表）
     */
    private void getBannerList(boolean login) {
        (login ? HttpLayer.getInstance().getHomeApi().getListApp(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                : HttpLayer.getInstance().getHomeApi().getNoTokenListApp())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<HomeBannerBen>>() {
                    @Override
                    public void onSucccess(List<HomeBannerBen> result, String msg) {
                        // A null result is treated as an empty list, so setBannerView still runs
                        // and starts the banner with no images.
                        if (!isCreate()) return;
                        setBannerView(result == null ? new ArrayList<>() : result);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) return;
                        // A failed request also clears the banner rather than keeping the previous
                        // images.
                        setBannerView(new ArrayList<>());
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) return;
                        // Here and in every other onNextError of this class, the message is shown
                        // and LoginTask.ExitLogin is called with this activity; RxHttpResult
                        // routes the session-related error codes to this method.
                        showTip(err);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * 图片为空的项不显示；点击 type 为 2 的图打开其网页
     */
    private void setBannerView(List<HomeBannerBen> result) {
        // banners and images are filled together, so banner position i is banners.get(i). For
        // example, with three beans where the second has no picture URL, images holds the first
        // and third, and position 1 opens the third bean.
        List<HomeBannerBen> banners = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (HomeBannerBen bean : result) {
            if (!TextUtils.isEmpty(bean.getPictureUrl())) {
                banners.add(bean);
                images.add(bean.getPictureUrl());
            }
        }
        // The loader, animation, 3000 ms delay and autoplay are set again on every call before
        // start(), so a reload restarts the banner with the new images.
        mBannerView.setImageLoader(new MyImageLoader());
        mBannerView.setBannerAnimation(Transformer.Default);
        mBannerView.setDelayTime(3000);
        mBannerView.isAutoPlay(true);
        mBannerView.setIndicatorGravity(6);
        mBannerView.setImages(images).start();
        mBannerView.setOnBannerListener(position -> {
            if (!ClickUtil.isFastClick()) return;
            HomeBannerBen bean = banners.get(position);
            // Only type 2 with a non-empty page URL reacts to a tap, opening HomeWebViewActivity
            // with that URL; other types do nothing.
            if (bean.getType() == 2 && !DataUtils.isEmpty(bean.getPageUrl())) {
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getPageUrl());
                jumpActivity(HomeWebViewActivity.class, bundle, false);
            }
        });
    }

    /**
     * 获取我的应用（常用模块）
     */
    private void getUserCommonModule() {
        HttpLayer.getInstance().getHomeApi().getUserCommonModule(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<CommonModuleBean>>() {
                    @Override
                    public void onSucccess(List<CommonModuleBean> result, String msg) {
                        if (!isCreate()) return;
                        // A null result is treated as no modules, so setMenu shows only the "全部"
                        // entry.
                        mModules = result == null ? new ArrayList<>() : result;
                        setMenu();
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        // 与我的应用页失败时相同的默认模块
                        mModules = new ArrayList<>();
                        mModules.add(module(KeyConstant.HomeCustomType.DAILY, KeyConstant.WorkHomeName.DAILY));
                        mModules.add(module(KeyConstant.HomeCustomType.SELF_TEST_PRACTICE, KeyConstant.WorkHomeName.SELF_TEST_PRACTICE));
                        mModules.add(module(KeyConstant.HomeCustomType.WRONG_QUESTION_BOOK, KeyConstant.WorkHomeName.WRONG_QUESTION_BOOK));
                        // mModules is set before setMenu, so the grid still appears when the
                        // request fails.
                        setMenu();
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * Builds a bean with only the key and name set; its other fields keep their defaults.
     */
    private static CommonModuleBean module(String key, String name) {
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey(key);
        bean.setModuleName(name);
        return bean;
    }

    /**
     * 模块按服务端顺序排列，最后加"全部"；名称优先用服务端的 moduleName，角标取消息统计里对应的数量
     */
    private void setMenu() {
        // getMessageStatistics also calls setMenu, so statistics may arrive first; the grid is
        // then built later, when mModules is set.
        if (mModules == null) return;
        List<ModelHomeEntrance> entrances = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (CommonModuleBean bean : mModules) {
            String label = label(bean.getModuleKey(), bean.getModuleName());
            // Modules with an empty label get no slot. Skipping them here also keeps icon() from
            // switching on null, which would throw NullPointerException.
            if (DataUtils.isEmpty(label)) continue;
            // labels and entrances grow in step, so entry i's label is labels.get(i). Example: the
            // monthly-exam key with moduleName "月考" gets label WorkHomeName.MONTHLY_EXAM and shows
            // "月考". A tap then calls openMenu(label, "月考"), which opens the exam list titled "月考"
            // with type "1".
            labels.add(label);
            entrances.add(new ModelHomeEntrance(DataUtils.isEmpty(bean.getModuleName()) ? label : bean.getModuleName(),
                    icon(label), count(bean.getModuleKey())));
        }
        // "全部" always comes last, with count 0 and so no badge.
        labels.add(ALL);
        entrances.add(new ModelHomeEntrance(ALL, R.mipmap.all, 0));
        mPageMenuLayout.setPageDatas(entrances, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ModelHomeEntrance>(itemView) {
                    private ImageView mIconImage;
                    private TextView mNameTv;
                    private TextView mCount;

                    @Override
                    protected void initView(View view) {
                        mIconImage = view.findViewById(R.id.icon);
                        mNameTv = view.findViewById(R.id.title);
                        mCount = view.findViewById(R.id.count);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ModelHomeEntrance data, int index) {
                        mNameTv.setText(data.getName());
                        mIconImage.setImageResource(data.getImage());
                        mCount.setText(String.valueOf(data.getCount()));
                        // The badge shows the count and is hidden at 0, so modules without a
                        // statistic never show one.
                        mCount.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
                        holder.itemView.setOnClickListener(v -> {
                            if (!ClickUtil.isFastClick()) return;
                            // labels.get(index) assumes index is the entry's position in
                            // entrances, since both lists are built in the same order.
                            openMenu(labels.get(index), data.getName());
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });
        // The indicator is attached again after each rebuild so it follows the current pager.
        indicatorLine.setViewPager(mPageMenuLayout.getViewPager());
    }

    /**
     * 模块 key 对应的菜单名（KeyConstant.WorkHomeName）；没有 key 或 key 不认识时用服务端的名称
     */
    public static String label(String key, String name) {
        // With no key the server name is returned as it is, possibly null or empty, and setMenu
        // then drops the module.
        if (DataUtils.isEmpty(key)) return name;
        switch (key) {
            // Known keys map to fixed labels, so a renamed module from the server still gets the
            // same icon and target page.
            case KeyConstant.HomeCustomType.ALL: return ALL;
            case KeyConstant.HomeCustomType.ARTICLE_VIDEO: return ARTICLE_VIDEO;
            case KeyConstant.HomeCustomType.DAILY: return KeyConstant.WorkHomeName.DAILY;
            case KeyConstant.HomeCustomType.SELF_TEST_PRACTICE: return KeyConstant.WorkHomeName.SELF_TEST_PRACTICE;
            case KeyConstant.HomeCustomType.WRONG_QUESTION_BOOK: return KeyConstant.WorkHomeName.WRONG_QUESTION_BOOK;
            case KeyConstant.HomeCustomType.NATIONAL_POLICY: return KeyConstant.WorkHomeName.NATIONAL_POLICY;
            case KeyConstant.HomeCustomType.LOCAL_POLICY: return KeyConstant.WorkHomeName.LOCAL_POLICY;
            case KeyConstant.HomeCustomType.INDUSTRY_REGULATIONS: return KeyConstant.WorkHomeName.INDUSTRY_REGULATIONS;
            case KeyConstant.HomeCustomType.BUSINESS_REGULATIONS: return KeyConstant.WorkHomeName.BUSINESS_REGULATIONS;
            case KeyConstant.HomeCustomType.INDUSTRY_STANDARD: return KeyConstant.WorkHomeName.INDUSTRY_STANDARD;
            case KeyConstant.HomeCustomType.MONTHLY_EXAM: return KeyConstant.WorkHomeName.MONTHLY_EXAM;
            case KeyConstant.HomeCustomType.QUALIFYING_EXAM: return KeyConstant.WorkHomeName.QUALIFYING_EXAM;
            case KeyConstant.HomeCustomType.SPECIAL_EXAM: return KeyConstant.WorkHomeName.SPECIAL_EXAM;
            case KeyConstant.HomeCustomType.SIMULATION_EXAM: return KeyConstant.WorkHomeName.SIMULATION_EXAM;
            case KeyConstant.HomeCustomType.KNOWLEDGE_EXAM: return KeyConstant.WorkHomeName.KNOWLEDGE_EXAM;
            case KeyConstant.HomeCustomType.PRE_JOB_TRAINING: return KeyConstant.WorkHomeName.PRE_JOB_TRAINING;
            case KeyConstant.HomeCustomType.ON_THE_JOB_TRAINING: return KeyConstant.WorkHomeName.ON_THE_JOB_TRAINING;
            case KeyConstant.HomeCustomType.REGULAR_TRAINING: return KeyConstant.WorkHomeName.REGULAR_TRAINING;
            case KeyConstant.HomeCustomType.JOB_TRANSFER_TRAINING: return KeyConstant.WorkHomeName.JOB_TRANSFER_TRAINING;
            case KeyConstant.HomeCustomType.PROJECT_TRAINING: return KeyConstant.WorkHomeName.PROJECT_TRAINING;
            case KeyConstant.HomeCustomType.VISITORS_TRAINING: return KeyConstant.WorkHomeName.VISITORS_TRAINING;
            case KeyConstant.HomeCustomType.MY_LIVE_ROOM: return KeyConstant.WorkHomeName.MY_LIVE_ROOM;
            case KeyConstant.HomeCustomType.MY_VR: return KeyConstant.WorkHomeName.MY_VR;
            case KeyConstant.HomeCustomType.ONE_MAN_AND_CARD: return KeyConstant.WorkHomeName.ONE_MAN_AND_CARD;
            case KeyConstant.HomeCustomType.ONE_PHASE_SHIFT: return KeyConstant.WorkHomeName.ONE_PHASE_SHIFT;
            case KeyConstant.HomeCustomType.MY_QUESTIONNAIRE: return KeyConstant.WorkHomeName.MY_QUESTIONNAIRE;
            case KeyConstant.HomeCustomType.MY_VOTE: return KeyConstant.WorkHomeName.MY_VOTE;
            case KeyConstant.HomeCustomType.ANSWER_CENTER: return KeyConstant.WorkHomeName.ANSWER_CENTER;
            case KeyConstant.HomeCustomType.MY_QUESTION: return KeyConstant.WorkHomeName.MY_QUESTION;
            case KeyConstant.HomeCustomType.MY_ANSWER: return KeyConstant.WorkHomeName.MY_ANSWER;
            // An unknown key falls back to the name, so icon() and openMenu still act when that
            // name equals one of their labels. For example, name "我的投票" with an unknown key gets
            // the vote icon and opens the vote list.
            default: return name;
        }
    }

    public static int icon(String label) {
        // label must not be null, since switching on a null String throws NullPointerException;
        // setMenu filters empty labels before calling this.
        switch (label) {
            case ARTICLE_VIDEO: return R.mipmap.article_video;
            case KeyConstant.WorkHomeName.DAILY: return R.mipmap.daily;
            case KeyConstant.WorkHomeName.SELF_TEST_PRACTICE: return R.mipmap.self_test_practice;
            case KeyConstant.WorkHomeName.WRONG_QUESTION_BOOK: return R.mipmap.error_book;
            case KeyConstant.WorkHomeName.QUESTION_BANK_PRACTICE:
            case KeyConstant.WorkHomeName.CHALLENGE_QUESTION_ANSWERING:
            case KeyConstant.WorkHomeName.QUESTION_ANSWERING: return R.mipmap.question_icon;
            case KeyConstant.WorkHomeName.LAWS_REGULATIONS:
            case KeyConstant.WorkHomeName.NATIONAL_POLICY: return R.mipmap.national_policy_icon;
            case KeyConstant.WorkHomeName.LOCAL_POLICY: return R.mipmap.local_policy_icon;
            case KeyConstant.WorkHomeName.INDUSTRY_REGULATIONS: return R.mipmap.industry_regulations_icon;
            case KeyConstant.WorkHomeName.BUSINESS_REGULATIONS: return R.mipmap.business_regulations_icon;
            case KeyConstant.WorkHomeName.KNOWLEDGE_BASE:
            case KeyConstant.WorkHomeName.INDUSTRY_STANDARD: return R.mipmap.insdutry_standard_icon;
            case KeyConstant.WorkHomeName.ONLINE_EXAMINATION: return R.mipmap.exam_icon;
            case KeyConstant.WorkHomeName.MONTHLY_EXAM: return R.mipmap.monthly_exam_icon;
            case KeyConstant.WorkHomeName.QUALIFYING_EXAM: return R.mipmap.qualifying_exam_icon;
            case KeyConstant.WorkHomeName.SPECIAL_EXAM: return R.mipmap.special_exam_icon;
            case KeyConstant.WorkHomeName.SIMULATION_EXAM: return R.mipmap.simulation_exam_icon;
            case KeyConstant.WorkHomeName.KNOWLEDGE_EXAM: return R.mipmap.knowledge_exam_icon;
            case KeyConstant.WorkHomeName.ONLINE_TRAINING:
            case KeyConstant.WorkHomeName.HUMAN_SOCIETY:
            case KeyConstant.WorkHomeName.THREE_POST:
            case KeyConstant.WorkHomeName.TRAIN_COURSE: return R.mipmap.train_icon;
            case KeyConstant.WorkHomeName.PRE_JOB_TRAINING: return R.mipmap.pre_job_training_icon;
            case KeyConstant.WorkHomeName.ON_THE_JOB_TRAINING: return R.mipmap.on_the_job_training_icon;
            case KeyConstant.WorkHomeName.REGULAR_TRAINING: return R.mipmap.regular_training_icon;
            case KeyConstant.WorkHomeName.JOB_TRANSFER_TRAINING: return R.mipmap.job_transfer_training_icon;
            case KeyConstant.WorkHomeName.PROJECT_TRAINING: return R.mipmap.project_training_icon;
            case KeyConstant.WorkHomeName.VISITORS_TRAINING: return R.mipmap.visitors_training_icon;
            case KeyConstant.WorkHomeName.MY_LIVE_ROOM:
            // Literal names such as "直播中心" and "虚拟现实" are matched as well as the constants, so a
            // server name passed through by label()'s fallback still gets the right icon.
            case "直播中心":
            case KeyConstant.WorkHomeName.MY_VR:
            case "虚拟现实": return R.mipmap.ic_home_live_room;
            case KeyConstant.WorkHomeName.ONE_MAN_AND_CARD: return R.mipmap.one_man_and_card_icon;
            case KeyConstant.WorkHomeName.ONE_PHASE_SHIFT: return R.mipmap.one_phase_shift_icon;
            case KeyConstant.WorkHomeName.MY_QUESTIONNAIRE:
            case "我的问卷": return R.mipmap.my_questionnaire;
            case KeyConstant.WorkHomeName.MY_VOTE:
            case "我的投票": return R.mipmap.my_vote;
            case KeyConstant.WorkHomeName.ANSWER_CENTER:
            case KeyConstant.WorkHomeName.AID_ANSWER:
            case KeyConstant.WorkHomeName.MY_ANSWER: return R.mipmap.ic_answer_center;
            case KeyConstant.WorkHomeName.MY_QUESTION: return R.mipmap.ic_my_question;
            case KeyConstant.WorkHomeName.POINTS_MALL: return R.mipmap.ic_mall_all_products;
            // Any label not matched above gets the generic custom icon.
            default: return R.mipmap.custom;
        }
    }

    /**
     * 模块 key 对应的待办数量（消息统计）
     */
    private int count(String key) {
        // Keyed by module key, not by label. For example, the regular-training key reads
        // getRoutineTraining and the job-transfer key reads getChangeJobTraining. Null statistics
        // or an empty key give 0.
        if (mStatistics == null || DataUtils.isEmpty(key)) return 0;
        switch (key) {
            case KeyConstant.HomeCustomType.ARTICLE_VIDEO: return mStatistics.getArticleVideo();
            case KeyConstant.HomeCustomType.MONTHLY_EXAM: return mStatistics.getMonthlyExamination();
            case KeyConstant.HomeCustomType.QUALIFYING_EXAM: return mStatistics.getQualificationExamination();
            case KeyConstant.HomeCustomType.SPECIAL_EXAM: return mStatistics.getSpecialExamination();
            case KeyConstant.HomeCustomType.KNOWLEDGE_EXAM: return mStatistics.getKnowledgeExamination();
            case KeyConstant.HomeCustomType.PRE_JOB_TRAINING: return mStatistics.getPreJobTraining();
            case KeyConstant.HomeCustomType.ON_THE_JOB_TRAINING: return mStatistics.getOnJobTraining();
            case KeyConstant.HomeCustomType.REGULAR_TRAINING: return mStatistics.getRoutineTraining();
            case KeyConstant.HomeCustomType.JOB_TRANSFER_TRAINING: return mStatistics.getChangeJobTraining();
            case KeyConstant.HomeCustomType.MY_QUESTIONNAIRE: return mStatistics.getMyQuestionnaire();
            case KeyConstant.HomeCustomType.MY_VOTE: return mStatistics.getMyVote();
            case KeyConstant.HomeCustomType.MY_LIVE_ROOM: return mStatistics.getMyLive();
            default: return 0;
        }
    }

    /**
     * 宫格点击：按菜单名打开对应页面，不认识的名称不响应
     */
    private void openMenu(String label, String name) {
        // label picks the screen; name is passed on only as the exam list title in
        // jumpExamination.
        switch (label) {
            case ALL:
                jumpActivity(UpdateHomeActivity.class, false);
                break;
            case ARTICLE_VIDEO:
                EventBusUtils.post(new UpdateTabEvent(1));
                break;
            case KeyConstant.WorkHomeName.DAILY:
                // Daily test, wrong book and challenge entries first fetch their questions and
                // jump only when the response allows it.
                getDailyTestList();
                break;
            case KeyConstant.WorkHomeName.SELF_TEST_PRACTICE:
                jumpActivity(SelfTestActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.WRONG_QUESTION_BOOK:
                getWrongBookList();
                break;
            case KeyConstant.WorkHomeName.QUESTION_BANK_PRACTICE:
                jumpActivity(QuestionBankTestListActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.CHALLENGE_QUESTION_ANSWERING:
                getChallengeQuestionList();
                break;
            case KeyConstant.WorkHomeName.KNOWLEDGE_BASE:
                jumpActivity(KnowledgeBaseActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.LAWS_REGULATIONS:
                jumpActivity(LawsRegulationsHomeActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.NATIONAL_POLICY:
                // The four policy entries open the same LawsRegulationsActivity on the tabs
                // country, local, industry and enterprise.
                jumpLaws("country");
                break;
            case KeyConstant.WorkHomeName.LOCAL_POLICY:
                jumpLaws("local");
                break;
            case KeyConstant.WorkHomeName.INDUSTRY_REGULATIONS:
                jumpLaws("industry");
                break;
            case KeyConstant.WorkHomeName.BUSINESS_REGULATIONS:
                jumpLaws("enterprise");
                break;
            case KeyConstant.WorkHomeName.INDUSTRY_STANDARD:
                jumpActivity(IndustryStandardActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.ONLINE_EXAMINATION:
                jumpActivity(ExamPracticeActivity.class, false);
                break;
            //考试类型 1-月度考试，2-资格考试，3-专项考试，4-模拟考试，6-知识竞赛
            case KeyConstant.WorkHomeName.MONTHLY_EXAM:
                jumpExamination(name, "1");
                break;
            case KeyConstant.WorkHomeName.QUALIFYING_EXAM:
                jumpExamination(name, "2");
                break;
            case KeyConstant.WorkHomeName.SPECIAL_EXAM:
                jumpExamination(name, "3");
                break;
            case KeyConstant.WorkHomeName.SIMULATION_EXAM:
                jumpExamination(name, "4");
                break;
            case KeyConstant.WorkHomeName.KNOWLEDGE_EXAM:
                jumpExamination(name, "6");
                break;
            case KeyConstant.WorkHomeName.ONLINE_TRAINING:
                jumpActivity(KindsTrainActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.PRE_JOB_TRAINING:
                jumpActivity(PreJobTrainingActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.ON_THE_JOB_TRAINING:
                // trainId and type go as strings: "3" for on-the-job and "4" for job transfer;
                // project training uses type "2" and visitor training type "1" on the same
                // activity.
                jumpWithString(OnJobTrainingActivity.class, "trainId", "3");
                break;
            case KeyConstant.WorkHomeName.REGULAR_TRAINING:
                jumpActivity(RegularTrainingActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.JOB_TRANSFER_TRAINING:
                jumpWithString(TransferJobTrainingActivity.class, "trainId", "4");
                break;
            case KeyConstant.WorkHomeName.PROJECT_TRAINING:
                jumpWithString(ProjectTrainingActivity.class, "type", "2");
                break;
            case KeyConstant.WorkHomeName.VISITORS_TRAINING:
                jumpWithString(ProjectTrainingActivity.class, "type", "1");
                break;
            case KeyConstant.WorkHomeName.HUMAN_SOCIETY:
            case KeyConstant.WorkHomeName.THREE_POST:
            case KeyConstant.WorkHomeName.MY_LIVE_ROOM:
            case "直播中心":
                // These entries depend on what the unit has enabled, so the target page is chosen
                // only after getWorkPermission answers.
                getWorkPermission(label);
                break;
            case KeyConstant.WorkHomeName.TRAIN_COURSE:
                jumpActivity(TrainCourseListActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.MY_VR:
            case "虚拟现实":
                Bundle vrBundle = new Bundle();
                vrBundle.putBoolean("isVr", true);
                jumpActivity(BaseVrActivity.class, vrBundle, false);
                break;
            case KeyConstant.WorkHomeName.ONE_MAN_AND_CARD:
                // 有一人一档权限的看单位人员列表，否则打开本人档案
                if (SafeTrainApplication.getInstance().getCardPermissValue()) {
                    jumpActivity(OnePersonFileActivity.class, false);
                } else {
                    Bundle bundle = new Bundle();
                    // The profile page receives the current user's userSn and is_my_file set to
                    // true.
                    bundle.putString("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
                    bundle.putBoolean("is_my_file", true);
                    jumpActivity(PersonalProfileActivity.class, bundle, false);
                }
                break;
            case KeyConstant.WorkHomeName.ONE_PHASE_SHIFT:
                jumpActivity(OnePhaseOneshiftActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.MY_QUESTIONNAIRE:
            case "我的问卷":
                // Questionnaires and votes share QuestionnaireListActivity and are told apart by
                // type "1" and "2".
                jumpWithString(QuestionnaireListActivity.class, "type", "1");
                break;
            case KeyConstant.WorkHomeName.MY_VOTE:
            case "我的投票":
                jumpWithString(QuestionnaireListActivity.class, "type", "2");
                break;
            case KeyConstant.WorkHomeName.ANSWER_CENTER:
                jumpActivity(AnswerCenterActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.MY_QUESTION:
                jumpActivity(MyQuestionActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.MY_ANSWER:
                jumpActivity(MeAnswerActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.AID_ANSWER:
                jumpActivity(MutualAssistanceActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.QUESTION_ANSWERING:
                jumpActivity(QuestionAnsweringListActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.POINTS_MALL:
                jumpActivity(PointsMallHomeActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.GROUP_STATISTICS:
                // label() maps no key to these statistics labels, or to several earlier ones such
                // as the knowledge base or points mall. They are reached only when label() passed
                // the server's own name through unchanged.
                jumpActivity(GroupStatisticsActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.STATISTICS_ANALYSIS:
                jumpActivity(PlateStatisticsActivity.class, false);
                break;
            case KeyConstant.WorkHomeName.CHILDREN_STATISTICS:
                jumpActivity(SubunitsStatisticsActivity.class, false);
                break;
            default:
                break;
        }
    }

    private void jumpLaws(String tab) {
        jumpWithString(LawsRegulationsActivity.class, "tab", tab);
    }

    /**
     * Passes the exam type code and the display name that the list page shows.
     */
    private void jumpExamination(String name, String examPagerType) {
        Bundle bundle = new Bundle();
        bundle.putString("examPagerType", examPagerType);
        bundle.putString("name", name);
        jumpActivity(BaseExaminationListActivity.class, bundle, false);
    }

    /**
     * Opens clazz with a single string extra.
     */
    private void jumpWithString(Class<? extends android.app.Activity> clazz, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        jumpActivity(clazz, bundle, false);
    }

    /**
     * 每日一测：题目经 SelfTestEvent 带到答题页，没有题目时不跳转
     */
    private void getDailyTestList() {
        HttpLayer.getInstance().getSelfTestApi()
                .getDailyTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> data, String msg) {
                        if (!isCreate()) return;
                        // The questions travel in a SelfTestEvent rather than the Bundle, and the
                        // event is posted before jumpActivity. An empty or null list does nothing.
                        if (data != null && data.size() > 0) {
                            EventBusUtils.post(new SelfTestEvent(data, false));
                            jumpActivity(DailyTestActivity.class, false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * 错题本：错题经 WrongBookEvent 带到错题页，没有错题时提示
     */
    private void getWrongBookList() {
        HashMap<String, Object> param = new HashMap<>();
        // Asks for page 1 with 100 items, so at most 100 questions reach the wrong-question book;
        // current goes as a number and size as text.
        param.put("current", 1);
        param.put("size", String.valueOf(100));
        HttpLayer.getInstance().getMineApi()
                .getWrongBookList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(int total, List<BasePracticeBean> data, String msg) {
                        if (!isCreate()) return;
                        if (DataUtils.isEmpty(data)) {
                            showTip("暂无错题!");
                            return;
                        }
                        EventBusUtils.post(new WrongBookEvent(data));
                        jumpActivity(WrongQuestionBookActivity.class, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // an empty page (no records) comes here: the book is empty
                        if (code == RxHttpResult.DEFAULT_SUCCESS_CODE) {
                            // Reusing onSucccess with null data shows the "暂无错题!" tip through
                            // onSucccess's own isCreate check.
                            onSucccess(0, null, msg);
                            return;
                        }
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * 挑战答题：题目经 ChallengeQuestionEvent 带到答题页
     */
    private void getChallengeQuestionList() {
        HttpLayer.getInstance().getSelfTestApi()
                .getChallengeQuestionList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ChallengeQuestionModel>() {
                    @Override
                    public void onSucccess(ChallengeQuestionModel data, String msg) {
                        if (!isCreate()) return;
                        // A null model or an empty question list shows a tip instead of opening
                        // the answering page.
                        if (data == null || DataUtils.isEmpty(data.getQuestions())) {
                            showTip("暂无题目!");
                            return;
                        }
                        // The highest count travels in the event together with the questions.
                        EventBusUtils.post(new ChallengeQuestionEvent(data.getQuestions(), data.getHighestCount()));
                        jumpActivity(ChallengeAnsweringQuestionsActivity.class, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        // An empty error message is replaced by the same tip used for no
                        // questions.
                        showTip(TextUtils.isEmpty(msg) ? "暂无题目!" : msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * 注安培训、三岗培训、直播按单位开通情况打开，未开通时打开对应的介绍页
     */
    private void getWorkPermission(String label) {
        // Sends the token and the user's unitSn; the callback keeps label to choose the branch.
        HttpLayer.getInstance().getHomeApi()
                .getWorkPermission(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<WorkPermissionModel>() {
                    @Override
                    public void onSucccess(WorkPermissionModel data, String msg) {
                        if (!isCreate()) return;
                        switch (label) {
                            case KeyConstant.WorkHomeName.HUMAN_SOCIETY:
                                // A flag of exactly 1 opens HumanSocietyActivity, with isHuman
                                // true here and false in the three-post branch. Any other value,
                                // or null data, opens the matching describe page.
                                if (data != null && data.getSecure() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isHuman", true);
                                    jumpActivity(HumanSocietyActivity.class, bundle, false);
                                } else {
                                    jumpActivity(InjectionSafetyDescribeActivity.class, false);
                                }
                                break;
                            case KeyConstant.WorkHomeName.THREE_POST:
                                if (data != null && data.getThree() == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isHuman", false);
                                    jumpActivity(HumanSocietyActivity.class, bundle, false);
                                } else {
                                    jumpActivity(ThreePostDescribeActivity.class, false);
                                }
                                break;
                            default:
                                // Covers the live-room label and "直播中心": live flag 1 opens the
                                // live list, and anything else opens the live describe page.
                                jumpActivity(data != null && data.getLive() == 1 ? LiveListActivity.class
                                        : LiveDescribeActivity.class, false);
                                break;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * 消息统计：总数显示在消息图标上，各模块数量显示在宫格角标上
     */
    private void getMessageStatistics() {
        HttpLayer.getInstance().getHomeApi().getTecentMessageApp(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PushMessageStatisticsBean>() {
                    @Override
                    public void onSucccess(PushMessageStatisticsBean result, String msg) {
                        if (!isCreate()) return;
                        // The result is stored even when null, so the setMenu below then drops
                        // every grid badge.
                        mStatistics = result;
                        // For example getAll 12 shows "12" on the message icon; 0 or null hides
                        // it.
                        if (result != null && result.getAll() > 0) {
                            mMsgCountView.setVisibility(View.VISIBLE);
                            mMsgCountView.setText(String.valueOf(result.getAll()));
                        } else {
                            mMsgCountView.setVisibility(View.GONE);
                        }
                        // Rebuilds the grid with the new counts; it does nothing until mModules
                        // has arrived.
                        setMenu();
                    }

                    // A failure leaves the badge and grid as they are; on a reload, loadData has
                    // already hidden the badge.
                    @Override
                    public void onFailed(int errCode, String err) {
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * 公告：标题在滚动条里轮播，没有公告时显示"暂无公告"
     */
    private void getNoticeList() {
        Map<String, Object> map = new HashMap<>();
        // Asks for the first 20 notices with state "1" for this user's userSn; all values are sent
        // as strings.
        map.put("size", String.valueOf(20));
        map.put("current", String.valueOf(1));
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("state", "1");
        HttpLayer.getInstance().getHomeApi().getNoticeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<NoticeBean>>() {
                    @Override
                    public void onSucccess(int count, List<NoticeBean> result, String msg) {
                        if (!isCreate()) return;
                        setNotice(result);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) return;
                        // A failure is displayed like an empty result: the flipper is hidden and
                        // "暂无公告" is shown.
                        setNotice(null);
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    private void setNotice(List<NoticeBean> result) {
        // Stops and clears the flipper first, so repeated loads from onResume or refresh do not
        // stack old titles.
        mViewFlipper.stopFlipping();
        mViewFlipper.removeAllViews();
        if (DataUtils.isEmpty(result)) {
            mViewFlipper.setVisibility(View.GONE);
            mNoticeView.setVisibility(View.VISIBLE);
            mNoticeView.setText("暂无公告");
            return;
        }
        mNoticeView.setVisibility(View.GONE);
        mViewFlipper.setVisibility(View.VISIBLE);
        for (NoticeBean bean : result) {
            TextView textView = new TextView(this);
            textView.setText(bean.getTitle());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            // TextView.setTextSize(float) uses sp, so this is 14 sp.
            textView.setTextSize(14);
            mViewFlipper.addView(textView);
        }
        // A single notice stays still; flipping starts only from two titles.
        if (result.size() > 1) {
            mViewFlipper.startFlipping();
        }
    }

    /**
     * 精选文章
     */
    private void getArticleList() {
        Map<String, Object> params = new HashMap<>();
        // Page 1 of 10 with top set to 1; current and top go as numbers and size as text.
        params.put("current", 1);
        params.put("size", String.valueOf(10));
        params.put("top", 1);
        HttpLayer.getInstance().getIntegralApi()
                .getArticleList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean>>() {
                    @Override
                    public void onSucccess(int total, List<ArticleBean> result, String msg) {
                        if (!isCreate()) return;
                        // clear then setData replaces the whole list, and a null result becomes an
                        // empty list.
                        mArticleAdapter.clear();
                        mArticleAdapter.setData(result == null ? new ArrayList<>() : result);
                        boolean empty = DataUtils.isEmpty(result);
                        articleEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                        articleView.setVisibility(empty ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) return;
                        // Articles already on screen are kept after a failure; the placeholder
                        // appears only if nothing has loaded yet.
                        if (mArticleAdapter.getItemCount() == 0) {
                            articleEmptyLayout.setVisibility(View.VISIBLE);
                            articleView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) return;
                        showTip(err);
                        LoginTask.ExitLogin(WorkHomeActivity.this);
                    }
                }));
    }

    /**
     * VR 列表（未登录时取免 token 的列表）
     */
    private void getVrList(boolean login) {
        // Page 1 of 10 items; the logged-in call sends the token with this body, and the guest
        // call sends the same body without it.
        Map<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", String.valueOf(10));
        (login ? HttpLayer.getInstance().getIntegralApi().getVrList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                : HttpLayer.getInstance().getIntegralApi().getNoTokenVrList(HttpLayer.createRequestBody(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new ListCallback(mVrAdapter)));
    }

    /**
     * 公开课列表
     */
    private void getPublicList() {
        Map<String, Object> map = new HashMap<>();
        map.put("current", 1);
        map.put("size", String.valueOf(10));
        // Always uses the token-free endpoint, even for a logged-in user.
        HttpLayer.getInstance().getIntegralApi().getNoTokenPublicList(HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new ListCallback(mPublicAdapter)));
    }

    /**
     * VR 与公开课列表的回调：结果整体替换列表内容
     */
    private class ListCallback implements RxHttpResult.PageHttpCallback<List<ArticleBean>> {
        /**
         * One callback class serves both horizontal lists; each instance fills the adapter it was
         * given.
         */
        private final WorkVrAdapter mAdapter;

        ListCallback(WorkVrAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public void onSucccess(int total, List<ArticleBean> result, String msg) {
            if (!isCreate()) return;
            // Replaces the whole list; a null result becomes an empty list.
            mAdapter.setData(result == null ? new ArrayList<>() : result);
        }

        /**
         * A failure leaves the list as it was.
         */
        @Override
        public void onFailed(int errCode, String err) {
        }

        @Override
        public void onNextError(int errCode, String err) {
            if (!isCreate()) return;
            showTip(err);
            LoginTask.ExitLogin(WorkHomeActivity.this);
        }
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // The base class unregisters first, then this page removes itself from EventBusUtils.
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 我的应用修改后重新加载宫格
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateHomeMenuEvent(UpdateHomeMenuEvent event) {
        // Runs before any check, for every delivered event. Because the subscription is sticky, an
        // event posted while this page was not registered still arrives once it registers.
        EventBusUtils.removeEvent(event);
        // Reloads only the module list, not the rest of the page; it is skipped when logged out or
        // before the grid view is bound.
        if (event != null && event.isUpdate() && mPageMenuLayout != null && isLogin()) {
            getUserCommonModule();
        }
    }

    /**
     * 登录、切换部门后按新的用户重新加载单位、宫格等
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchUnitUpdateMenuEvent(SwitchUnitUpdateMenuEvent event) {
        if (event != null && event.isUpdate()) {
            // A full reload; loadData itself picks the sections and requests for the new login
            // state and user.
            loadData();
        }
    }

    /**
     * 收到推送后刷新消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMsgEvent event) {
        // Refreshes only the statistics; through setMenu this also updates the grid badges.
        if (event != null && event.isMsg() && mPageMenuLayout != null && isLogin()) {
            getMessageStatistics();
        }
    }

    @Override
    public void toBack() {

    }
}
