/*
 * Runs the home screen of a safety-training app, which shows a banner, a strip of shortcut
 * modules, grouped entry lists for laws, exams, training and records, the latest notice and a
 * message badge. InitUI creates every adapter. BindView and setListener then fill those adapters
 * and attach click handlers, so InitUI has to run first. Server data arrives through RxJava calls
 * that run on an IO thread and deliver on the main thread, and most callbacks check isCreate
 * before touching views. mCommonModuleBeanList is the shared catalog of selectable modules:
 * getUserCommonModule sets its flags from the server, and the customize dialog toggles them and
 * sends add or remove requests. Clicks on any list dispatch on string module keys to the matching
 * screen.
 */
package com.dev.safetrain.ui.Home;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.ImageLoader.MyImageLoader;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.event.OneManOneCardInfoEvent;
import com.dev.safetrain.event.PushMsgEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.LawsRegulations.LawsRegulationsActivity;
import com.dev.safetrain.ui.Home.adapter.ExamAdapter;
import com.dev.safetrain.ui.Home.adapter.HorizontalAdapter;
import com.dev.safetrain.ui.Home.adapter.LawsAdapter;
import com.dev.safetrain.ui.Home.adapter.NormalCustomAdapter;
import com.dev.safetrain.ui.Home.adapter.RecordAdapter;
import com.dev.safetrain.ui.Home.adapter.SelectCustomAdapter;
import com.dev.safetrain.ui.Home.adapter.TrainAdapter;
import com.dev.safetrain.ui.Home.bean.CommonModuleBean;
import com.dev.safetrain.ui.Home.bean.HomeBannerBen;
import com.dev.safetrain.ui.Home.bean.NoticeBean;
import com.dev.safetrain.ui.Home.bean.PushMessageStatisticsBean;
import com.dev.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.dev.safetrain.ui.Home.train.PreJobTrainingActivity;
import com.dev.safetrain.ui.Home.train.ProjectTrainingActivity;
import com.dev.safetrain.ui.Home.train.RegularTrainingActivity;
import com.dev.safetrain.ui.Home.train.TransferJobTrainingActivity;
import com.dev.safetrain.ui.dailtest.DailyTestActivity;
import com.dev.safetrain.ui.examination.BaseExaminationListActivity;
import com.dev.safetrain.ui.selftest.SelfTestActivity;
import com.dev.safetrain.ui.selftest.event.SelfTestEvent;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;
import com.dev.safetrain.utils.EventBusUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    /**
     * Filled by setBannerView on both the success path and the fallback path of getListApp.
     */
    @BindView(R.id.banner)
    Banner mBannerView;
    /**
     * Replaced by a new list on each setBannerView call, so it holds only the nonempty picture
     * URLs from the latest response.
     */
    private List<String> mBannerList;

    @BindView(R.id.messageList) RelativeLayout mMsgListView;//消息列表
    @BindView(R.id.unitName) TextView mUnitNameView;//单位名称

    @BindView(R.id.notice) RegularFontTextView mNoticeView;//警示、公告
    @BindView(R.id.notice_layout) LinearLayout mNoticeLayView;//警示、公告布局
    /**
     * Visible only while the push statistics total is above zero; gettencentMessageRecord hides it
     * otherwise.
     */
    @BindView(R.id.msg_count) RegularFontTextView mMsgCountView;//提示消息条数

    /**
     * Its data is a list of module keys built by getUserCommonModule, and a click is dispatched on
     * that key in setListener.
     */
    @BindView(R.id.horizontal_list) RecyclerView mCustomHorizontalListView;//常用模块列表
    private HorizontalAdapter mCustomAdapter;

    @BindView(R.id.law_listview) RecyclerView mLawListView;//法律法规
    private LawsAdapter mLawsAdapter;

    @BindView(R.id.exam_listview) RecyclerView mExamListView;//考试列表
    private ExamAdapter mExamAdapter;

    @BindView(R.id.train_listview) RecyclerView mTrainListView;//培训列表
    private TrainAdapter mTrainAdapter;

    @BindView(R.id.record_listview) RecyclerView mRecordListView;//档案列表
    private RecordAdapter mRecordAdapter;


    /**
     * Catalog of every module the user can pin to the strip, built by setCustomList. Its select
     * flags are set true from the server list and flipped by the dialog, and both dialog adapters
     * are given this same list.
     */
    private List<CommonModuleBean> mCommonModuleBeanList;

    /**
     * Set true only in InitUI and reset nowhere in this class, so every resume after setup
     * triggers the refresh requests below.
     */
    private boolean mIsFirst = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the banner, the notice line and the badge counts on resume. The module strip
        // is not refetched here; it changes only through BindView or the dialog's submit button.
        if (mIsFirst){
            getList();//获取公告列表
            gettencentMessageRecord();//获取通知统计
            getListApp();
        }

    }

    @Override
    public void InitUI() {
        // Raised before any adapter exists; onResume reads it only on the main thread after this
        // method returns.
        mIsFirst = true;
        mCustomAdapter = new HorizontalAdapter(this);
        // The strip adapter must exist before setListener attaches its click handler and before
        // getUserCommonModule sets its data.
        initHorizontalRecyclerView(mCustomHorizontalListView,mCustomAdapter);
        mLawsAdapter = new LawsAdapter(this);
        // The last argument goes to initRecyclerView in BaseActivity. Here laws and records pass
        // 2, training passes 3 and exams pass 4.
        initRecyclerView(mLawListView,mLawsAdapter,false,2);
        mExamAdapter = new ExamAdapter(this);
        initRecyclerView(mExamListView,mExamAdapter,false,4);
        mTrainAdapter = new TrainAdapter(this);
        initRecyclerView(mTrainListView,mTrainAdapter,false,3);
        mRecordAdapter = new RecordAdapter(this);
        initRecyclerView(mRecordListView,mRecordAdapter,false,2);

        // Created once and reused by every CustomDialog call, so each time the dialog opens it
        // replaces these adapters' click listeners and data.
        mSelectCustomAdapter = new SelectCustomAdapter(this);
        mNormalCustomAdapter = new NormalCustomAdapter(this);
    }

    @Override
    public void BindView() {
        // Reads the unit name through the saved user info, which this screen expects to be present
        // when it binds.
        mUnitNameView.setText(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitName());


        // Starts the banner request; the result is applied later on the main thread.
        getListApp();//获取轮播图
        // Must run before getUserCommonModule below, because that call's success handler marks
        // entries of mCommonModuleBeanList. With an empty catalog, no chosen module would reach
        // the strip.
        setCustomList();
        // Fixed keys for the entry lists; the click handlers in setListener map each key to a
        // screen by this same spelling.
        List<String> lawData = new ArrayList<>();
        lawData.add("national_policy");
        lawData.add("local_policy");
        lawData.add("industry_regulations");
        lawData.add("business_regulations");
        mLawsAdapter.setData(lawData);

        List<String> examData = new ArrayList<>();
        examData.add("simulation_exam");
        examData.add("monthly_exam");
        examData.add("special_exam");
        examData.add("qualifying_exam");
        mExamAdapter.setData(examData);


        List<String> trainData = new ArrayList<>();
        trainData.add("pre_job_training");
        trainData.add("on_the_job_training");
        trainData.add("regular_training");
        trainData.add("job_transfer_training");
        trainData.add("project_training");
        trainData.add("visitors_training");
        mTrainAdapter.setData(trainData);

        List<String> recordData = new ArrayList<>();
        recordData.add("one_man_and_card");
        // one_phase_shift is added only with the dossier permission; setCustomList checks the same
        // flag, so the catalog and this list stay in step.
        if (SafeTrainApplication.getInstance().getDossierPermissValue()){
            recordData.add("one_phase_shift");
        }
        mRecordAdapter.setData(recordData);


        // These three requests run at the same time, and each one updates its own view when it
        // answers.
        getUserCommonModule();
        getList();//获取公告列表
        gettencentMessageRecord();//获取通知统计

    }

    /**
     * 获取app首页轮播图
     */
    private void getListApp(){
        // Fetches banner entries with the saved token. On failure it falls back to a single
        // built-in picture, and on the onNextError path it shows the error and calls
        // LoginTask.ExitLogin.
        HttpLayer.getInstance().getHomeApi().getListApp(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<HomeBannerBen>>() {
                    @Override
                    public void onSucccess(List<HomeBannerBen> result, String msg) {
                        // The response can arrive after the screen is gone, so view work is
                        // skipped unless the activity is still created.
                        if (!isCreate()) {
                            return;
                        }
                        setBannerView(result);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        //默认轮播图
                        List<HomeBannerBen> list = new ArrayList<>();
                        HomeBannerBen homeBannerBen = new HomeBannerBen();
                        homeBannerBen.setPictureUrl("http://resource.example/j0p4jsLBvoj1RJM4Yes3VdG66X8B95vi.jpg");
                        list.add(homeBannerBen);
                        setBannerView(list);
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the server message first, then hands the activity to
                        // LoginTask.ExitLogin.
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }

    /**
     * Rebuilds the banner from a response. Only entries with a nonempty picture URL are kept, and
     * the same entries are saved for click handling.
     */
    private void setBannerView(List<HomeBannerBen> result){
        mBannerList = new ArrayList<>();
        List<HomeBannerBen> shownBanners = new ArrayList<>();
        // Both lists get an entry in the same step, so index i in mBannerList and in shownBanners
        // refer to one item. For example, input [A with URL, B empty, C with URL] gives positions
        // 0→A and 1→C, and a click on position 1 opens C.
        for (int i=0;i<result.size();i++){
            if (!TextUtils.isEmpty(result.get(i).getPictureUrl())){
                mBannerList.add(result.get(i).getPictureUrl());
                shownBanners.add(result.get(i));
            }
        }
        //设置图片加载器
        mBannerView.setImageLoader(new MyImageLoader());
        //设置banner样式
        mBannerView.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        mBannerView.setDelayTime(3000);
        //设置自动轮播
        mBannerView.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        mBannerView.setIndicatorGravity(6);
        //设置图片集合
        mBannerView.setImages(mBannerList).start();
        // The listener captures this call's shownBanners, so a later refresh installs a new
        // listener over a new list.
        mBannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                openUrl(shownBanners.get(position));
            }
        });
    }

    /**
     * Only banners whose type is 2 act on click, opening their page URL in HomeWebViewActivity
     * under the "url" key; every other type does nothing.
     */
    private void openUrl(HomeBannerBen bannerBen){
        switch (bannerBen.getType()){
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("url",bannerBen.getPageUrl());
                jumpActivity(HomeWebViewActivity.class,bundle,false);
                break;
        }
    }

    /**
     * 填入我的模块
     */
    private void setCustomList(){
        // Builds the catalog in a fixed order: 4 law keys, 4 exam keys, 6 training keys and
        // one_man_and_card, which makes 15 entries, plus one_phase_shift as the 16th with the
        // dossier permission. Every entry starts unselected, and getUserCommonModule later marks
        // the ones the server returns. This order also decides the order of chosen modules in the
        // strip.
        mCommonModuleBeanList = new ArrayList<>();

        CommonModuleBean lawsBean1 = new CommonModuleBean();
        lawsBean1.setModuleKey("national_policy");
        lawsBean1.setModuleName("国家政策");
        lawsBean1.setSelect(false);
        mCommonModuleBeanList.add(lawsBean1);

        CommonModuleBean lawsBean2 = new CommonModuleBean();
        lawsBean2.setModuleKey("local_policy");
        lawsBean2.setModuleName("地方政策");
        lawsBean2.setSelect(false);
        mCommonModuleBeanList.add(lawsBean2);

        CommonModuleBean lawsBean3 = new CommonModuleBean();
        lawsBean3.setModuleKey("industry_regulations");
        lawsBean3.setModuleName("行业法规");
        lawsBean3.setSelect(false);
        mCommonModuleBeanList.add(lawsBean3);

        CommonModuleBean lawsBean4 = new CommonModuleBean();
        lawsBean4.setModuleKey("business_regulations");
        lawsBean4.setModuleName("企业法规");
        lawsBean4.setSelect(false);
        mCommonModuleBeanList.add(lawsBean4);


        CommonModuleBean examBean1 = new CommonModuleBean();
        examBean1.setModuleKey("simulation_exam");
        examBean1.setModuleName("模拟考试");
        examBean1.setSelect(false);
        mCommonModuleBeanList.add(examBean1);

        CommonModuleBean examBean2 = new CommonModuleBean();
        examBean2.setModuleKey("monthly_exam");
        examBean2.setModuleName("月度考试");
        examBean2.setSelect(false);
        mCommonModuleBeanList.add(examBean2);

        CommonModuleBean examBean3 = new CommonModuleBean();
        examBean3.setModuleKey("special_exam");
        examBean3.setModuleName("专项考试");
        examBean3.setSelect(false);
        mCommonModuleBeanList.add(examBean3);

        CommonModuleBean examBean4 = new CommonModuleBean();
        examBean4.setModuleKey("qualifying_exam");
        examBean4.setModuleName("资格考试");
        examBean4.setSelect(false);
        mCommonModuleBeanList.add(examBean4);

        CommonModuleBean trainBean1 = new CommonModuleBean();
        trainBean1.setModuleKey("pre_job_training");
        trainBean1.setModuleName("岗前培训");
        trainBean1.setSelect(false);
        mCommonModuleBeanList.add(trainBean1);

        CommonModuleBean trainBean2 = new CommonModuleBean();
        trainBean2.setModuleKey("on_the_job_training");
        trainBean2.setModuleName("在岗培训");
        trainBean2.setSelect(false);
        mCommonModuleBeanList.add(trainBean2);

        CommonModuleBean trainBean3 = new CommonModuleBean();
        trainBean3.setModuleKey("regular_training");
        trainBean3.setModuleName("常规培训");
        trainBean3.setSelect(false);
        mCommonModuleBeanList.add(trainBean3);

        CommonModuleBean trainBean4 = new CommonModuleBean();
        trainBean4.setModuleKey("job_transfer_training");
        trainBean4.setModuleName("转岗培训");
        trainBean4.setSelect(false);
        mCommonModuleBeanList.add(trainBean4);

        CommonModuleBean trainBean5 = new CommonModuleBean();
        trainBean5.setModuleKey("project_training");
        trainBean5.setModuleName("项目培训");
        trainBean5.setSelect(false);
        mCommonModuleBeanList.add(trainBean5);

        CommonModuleBean trainBean6 = new CommonModuleBean();
        trainBean6.setModuleKey("visitors_training");
        trainBean6.setModuleName("访客培训");
        trainBean6.setSelect(false);
        mCommonModuleBeanList.add(trainBean6);

        CommonModuleBean recordBean1 = new CommonModuleBean();
        recordBean1.setModuleKey("one_man_and_card");
        recordBean1.setModuleName("一人一卡");
        recordBean1.setSelect(false);
        mCommonModuleBeanList.add(recordBean1);

        // The same permission check as in BindView, so a user without it can neither see nor pin
        // this module.
        if (SafeTrainApplication.getInstance().getDossierPermissValue()){
            CommonModuleBean recordBean2 = new CommonModuleBean();
            recordBean2.setModuleKey("one_phase_shift");
            recordBean2.setModuleName("一期一档");
            recordBean2.setSelect(false);
            mCommonModuleBeanList.add(recordBean2);
        }
    }

    @Override
    public void SystemStatus() {
        // White status bar with dark status icons to fit the white header.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this,true,true);
    }

    @Override
    public void setListener() {
        // Tapping the message area opens the message list. The badge count there is refreshed on
        // the next resume or push event.
        mMsgListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(MessageListActivity.class,false);
            }
        });
        // Dispatches strip taps by module key; a key not listed here does nothing.
        mCustomAdapter.setOnItemClickListen(new HorizontalAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int selectPosition,String customKey) {
                switch (customKey){
                    // The trailing "custom" entry opens the dialog for editing the pinned modules.
                    case "custom":
                        CustomDialog();
                        break;
                    case "daily"://每日一练
                        // Does not navigate directly; getDailyTestList opens the daily test only
                        // when the server returns questions.
                        getDailyTestList();
                        break;
                    case "self_test_practice":
                        jumpActivity(SelfTestActivity.class,false);
                        break;
                    case "article_video":
                        // The article/video screen is opened with type "3".
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type","3");
                        jumpActivity(ArticleVideoLearnActivity.class,bundle1,false);
                        break;
                    // The four law keys open one regulations screen, each on a different tab:
                    // country, local, industry or enterprise.
                    case "national_policy":
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("tab","country");
                        jumpActivity(LawsRegulationsActivity.class,bundle2,false);
                        break;
                    case "local_policy":
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("tab","local");
                        jumpActivity(LawsRegulationsActivity.class,bundle3,false);
                        break;
                    case "industry_regulations":
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("tab","industry");
                        jumpActivity(LawsRegulationsActivity.class,bundle4,false);
                        break;
                    case "business_regulations":
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("tab","enterprise");
                        jumpActivity(LawsRegulationsActivity.class,bundle5,false);
                        break;

                    //考试类型 1-月度考试，2-资格考试，3-专项考试，4-模拟考试
                    case "monthly_exam":
                        jumpActivityExamination("月度考试","1");
                        break;
                    case "qualifying_exam":
                        jumpActivityExamination("资格考试","2");
                        break;
                    case "special_exam":
                        jumpActivityExamination("专项考试","3");
                        break;
                    case "simulation_exam":
                        jumpActivityExamination("模拟考试","4");
                        break;

                    case "pre_job_training":
                        jumpActivity(PreJobTrainingActivity.class,false);
                        break;
                    // On-the-job training is opened here with trainId "3", and job-transfer
                    // training further down with trainId "4".
                    case  "on_the_job_training":
                        Bundle train_bundle3 = new Bundle();
                        train_bundle3.putString("trainId","3");
                        jumpActivity(OnJobTrainingActivity.class,train_bundle3,false);
                        break;
                    case "regular_training":
                        jumpActivity(RegularTrainingActivity.class,false);

                        break;
                    case "job_transfer_training":
                        Bundle train_bundle4 = new Bundle();
                        train_bundle4.putString("trainId","4");
                        jumpActivity(TransferJobTrainingActivity.class,train_bundle4,false);
                        break;
                    // Project and visitor training share ProjectTrainingActivity and differ only
                    // by type: "2" for project, "1" for visitor.
                    case "project_training":
                        Bundle bundle6 = new Bundle();
                        bundle6.putString("type","2");
                        jumpActivity(ProjectTrainingActivity.class,bundle6,false);
                        break;
                    case "visitors_training":
                        Bundle bundle7 = new Bundle();
                        bundle7.putString("type","1");
                        jumpActivity(ProjectTrainingActivity.class,bundle7,false);
                        break;
                    case "one_man_and_card":
                        // Posts the current user's serial number on the event bus just before
                        // opening the card screen.
                        EventBusUtils.post(new OneManOneCardInfoEvent(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()));
                        jumpActivity(OneManOneCardActivity.class,false);
                        break;
                    case "one_phase_shift":
                        jumpActivity(OnePhaseOneshiftActivity.class,false);
                        break;

                }

            }
        });
        // Maps a key to a position (0–3) and then the position to a tab. An unknown key leaves
        // index at -1, which matches no case, so nothing opens.
        mLawsAdapter.setOnItemClickListen(new LawsAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int selectPosition,String customKey) {
                int index = -1;
                switch (customKey){
                    case "national_policy":
                        index=0;
                        break;
                    case "local_policy":
                        index=1;
                        break;
                    case "industry_regulations":
                        index=2;
                        break;
                    case "business_regulations":
                        index=3;
                        break;
                }
                switch (index){
                    case 0:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("tab","country");
                        jumpActivity(LawsRegulationsActivity.class,bundle1,false);
                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("tab","local");
                        jumpActivity(LawsRegulationsActivity.class,bundle2,false);
                        break;
                    case 2:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("tab","industry");
                        jumpActivity(LawsRegulationsActivity.class,bundle3,false);
                        break;

                    case 3:
                        Bundle bundle4 = new Bundle();
                        bundle4.putString("tab","enterprise");
                        jumpActivity(LawsRegulationsActivity.class,bundle4,false);
                        break;
                }
            }
        });

        // Positions follow the order of examData in BindView. Each position opens the exam list
        // with the type code noted in the comment above the strip's exam cases.
        mExamAdapter.setOnItemClickListen(new ExamAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int selectPosition,String customKey) {
                int index = -1;
                switch (customKey){
                    case "simulation_exam":
                        index=0;
                        break;
                    case "monthly_exam":
                        index=1;
                        break;
                    case "special_exam":
                        index=2;
                        break;
                    case "qualifying_exam":
                        index=3;
                        break;
                }
                switch (index){
                    case 0:
                        jumpActivityExamination("模拟考试","4");
                        break;
                    case 1:
                        jumpActivityExamination("月度考试","1");
                        break;
                    case 2:
                        jumpActivityExamination("专项考试","3");
                        break;

                    case 3:
                        jumpActivityExamination("资格考试","2");
                        break;



                }
            }
        });

        // Positions 0–5 follow the order of trainData in BindView. Positions 4 and 5 share one
        // screen with type "2" and "1".
        mTrainAdapter.setOnItemClickListen(new TrainAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int selectPosition,String customKey) {
                int index = -1;
                switch (customKey){
                    case "pre_job_training":
                        index=0;
                        break;
                    case "on_the_job_training":
                        index=1;
                        break;
                    case "regular_training":
                        index=2;
                        break;
                    case "job_transfer_training":
                        index=3;
                        break;
                    case "project_training":
                        index=4;
                        break;
                    case "visitors_training":
                        index=5;
                        break;
                }
                switch (index){
                    case 0:
                        jumpActivity(PreJobTrainingActivity.class,false);
                        break;
                    case 1:
                        jumpActivity(OnJobTrainingActivity.class,false);
                        break;
                    case 2:
                        jumpActivity(RegularTrainingActivity.class,false);
                        break;

                    case 3:
                        jumpActivity(TransferJobTrainingActivity.class,false);
                        break;

                    case 4:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("type","2");
                        jumpActivity(ProjectTrainingActivity.class,bundle2,false);
                        break;
                    case 5:
                        Bundle bundle3 = new Bundle();
                        bundle3.putString("type","1");
                        jumpActivity(ProjectTrainingActivity.class,bundle3,false);
                        break;

                }
            }
        });

        // Position 1 occurs only when the record list holds one_phase_shift, which needs the
        // dossier permission.
        mRecordAdapter.setOnItemClickListen(new RecordAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int selectPosition,String customKey) {
                int index = -1;
                switch (customKey){
                    case "one_man_and_card":
                        index=0;
                        break;
                    case "one_phase_shift":
                        index=1;
                        break;
                }
                switch (index){
                    case 0:
                        EventBusUtils.post(new OneManOneCardInfoEvent(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()));
                        jumpActivity(OneManOneCardActivity.class,false);
                        break;
                    case 1:
                        jumpActivity(OnePhaseOneshiftActivity.class,false);
                        break;
                }
            }
        });

        // Tapping the notice line opens the full notice list.
        mNoticeLayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(NoticeActivity.class,false);
            }
        });
    }

    /**
     * Both adapters are bound to mCommonModuleBeanList each time the dialog opens, and their flags
     * change through the clicks handled in CustomDialog.
     */
    private SelectCustomAdapter mSelectCustomAdapter;
    private NormalCustomAdapter mNormalCustomAdapter;
    /**
     * Opens the module editor. Each tap sends an add or remove request and flips the catalog flag
     * at once. Submit closes the dialog and refetches the strip, so edits reach the strip only
     * through that refetch.
     */
    private void CustomDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertDialog dialog;
        View view;
        // 获取布局文件的视图
        view = LayoutInflater.from(this).inflate(R.layout.custom_dialog, null, false);

        RecyclerView selectCustomRecyclerView = (RecyclerView) view.findViewById(R.id.select_RecyclerView);
        RecyclerView normalCustomRecyclerView = (RecyclerView) view.findViewById(R.id.normal_RecyclerView);
        Button submitButton = (Button) view.findViewById(R.id.submit);

        // The dialog's views are new on each open, while the adapters are reused from InitUI.
        initRecyclerView(selectCustomRecyclerView,mSelectCustomAdapter,false,3);
        initRecyclerView(normalCustomRecyclerView,mNormalCustomAdapter,false,3);
        // Both adapters get the same catalog list; what each one shows from it is left to the
        // adapter.
        mSelectCustomAdapter.setData(mCommonModuleBeanList);
        mNormalCustomAdapter.setData(mCommonModuleBeanList);

        mNormalCustomAdapter.setOnItemClickListen(new NormalCustomAdapter.OnItemClickListen() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void toDetail(int selectPosition, CommonModuleBean commonModuleBean) {
                // The old flag is read before any request is sent, so every entry with the same
                // key is flipped to its opposite. The local list changes at once, before the
                // server answers. On success both dialog lists are refilled from it; a failure
                // shows a tip and undoes the flip.
                boolean commonModuleBeanSelect = commonModuleBean.isSelect();
                if (commonModuleBean.isSelect()){
                    RemoveUserCommonModule(commonModuleBean);
                }else {
                    AddUserCommonModule(commonModuleBean);
                }
                for (int i=0;i<mCommonModuleBeanList.size();i++){
                    if (mCommonModuleBeanList.get(i).getModuleKey().equalsIgnoreCase(commonModuleBean.getModuleKey())){
                        mCommonModuleBeanList.get(i).setSelect(!commonModuleBeanSelect);
                    }
                }
            }
        });

        // A tap in the selected list always sends a remove request, whatever the flag, and then
        // flips every entry with the same key case-insensitively.
        mSelectCustomAdapter.setOnItemClickListen(new SelectCustomAdapter.OnItemClickListen() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void toDetail(int selectPosition, CommonModuleBean commonModuleBean) {
                // The flag is read before the loop changes it, so the flip uses the value from
                // before the tap.
                boolean commonModuleBeanSelect = commonModuleBean.isSelect();
                RemoveUserCommonModule(commonModuleBean);
                for (int i=0;i<mCommonModuleBeanList.size();i++){
                    if (mCommonModuleBeanList.get(i).getModuleKey().equalsIgnoreCase(commonModuleBean.getModuleKey())){
                        mCommonModuleBeanList.get(i).setSelect(!commonModuleBeanSelect);
                    }
                }
            }
        });


        builder.setView(view);
        // show() both shows the dialog and returns it. finalDialog is an effectively-final copy so
        // the anonymous listener can use it.
        dialog = builder.show();
        AlertDialog finalDialog = dialog;
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses and refetches the user's modules, which rebuilds the strip from the
                // server's view of the choices.
                if (finalDialog != null) {
                    finalDialog.dismiss();
                    getUserCommonModule();
                }
            }
        });
    }

    /**
     * Fetches the daily questions. On a non-empty result it posts them on the event bus and opens
     * the daily test; a null or empty result does nothing.
     */
    private void getDailyTestList() {
        HttpLayer.getInstance().getSelfTestApi()
                .getDailyTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> result, String msg) {
                        if (result != null && result.size() > 0) {
                            // The list is posted before the activity starts, together with a false
                            // flag whose use lies in the receiver.
                            EventBusUtils.post(new SelfTestEvent(result, false));
                            jumpActivity(DailyTestActivity.class,false);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        // Like the other requests, the onNextError path shows the message and then
                        // hands off to LoginTask.ExitLogin.
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }

    /**
     * Opens the shared exam list screen with the exam type code under "examPagerType" and the
     * title under "name". For example, ("月度考试","1") opens the monthly exam list.
     */
    private void jumpActivityExamination(String title,String examPagerType) {
        Bundle bundle = new Bundle();
        bundle.putString("examPagerType",examPagerType);
        bundle.putString("name",title);
        jumpActivity(BaseExaminationListActivity.class,bundle,false);
    }

    /**
     * 添加我的模块
     * @param commonModuleBean
     */
    private void AddUserCommonModule(CommonModuleBean commonModuleBean){
        // Sends the module to the server as a request body. The catalog flag has already been set
        // true by the caller, so success only redraws both dialog lists from the catalog.
        HttpLayer.getInstance().getHomeApi().addUserCommonModule(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(commonModuleBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mSelectCustomAdapter.setData(mCommonModuleBeanList);
                        mNormalCustomAdapter.setData(mCommonModuleBeanList);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        // Undoes the early change by setting the key back to unselected and
                        // redrawing both lists.
                        setModuleSelect(commonModuleBean.getModuleKey(), false);
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }

    /**
     * 移除我的模块
     * @param commonModuleBean
     */
    private void RemoveUserCommonModule(CommonModuleBean commonModuleBean){
        // The removal counterpart of AddUserCommonModule; the caller has already flipped the flag
        // before the server answers.
        HttpLayer.getInstance().getHomeApi().deleteUserCommonModule(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(commonModuleBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mSelectCustomAdapter.setData(mCommonModuleBeanList);
                        mNormalCustomAdapter.setData(mCommonModuleBeanList);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        // Undoes the early removal by setting the key back to selected.
                        setModuleSelect(commonModuleBean.getModuleKey(), true);
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }

    /**
     * Sets every catalog entry whose key matches case-insensitively, then redraws both dialog
     * lists, so a duplicate key changes all its copies.
     */
    private void setModuleSelect(String moduleKey, boolean select){
        for (int i=0;i<mCommonModuleBeanList.size();i++){
            if (mCommonModuleBeanList.get(i).getModuleKey().equalsIgnoreCase(moduleKey)){
                mCommonModuleBeanList.get(i).setSelect(select);
            }
        }
        mSelectCustomAdapter.setData(mCommonModuleBeanList);
        mNormalCustomAdapter.setData(mCommonModuleBeanList);
    }

    /**
     * 获取我的模块
     */
    private void getUserCommonModule(){
        // Builds the strip from the server's list of chosen modules, marking each matching catalog
        // entry selected. On failure it shows the tip and falls back to the fixed entries plus
        // "custom".
        HttpLayer.getInstance().getHomeApi().getUserCommonModule(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<CommonModuleBean>>() {
                    @Override
                    public void onSucccess(List<CommonModuleBean> result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The strip is always three fixed entries, then the user's chosen modules,
                        // then "custom" last, which opens the edit dialog. With a null or empty
                        // result, the strip shows only the fixed entries and "custom".
                        List<String> data = new ArrayList<>();
                        data.add("article_video");
                        data.add("daily");
                        data.add("self_test_practice");
                        if (result != null && result.size() > 0){

                            // The outer loop runs over the catalog, so chosen modules appear in
                            // catalog order, not server order. For example, server [monthly_exam,
                            // national_policy] gives the strip article_video, daily,
                            // self_test_practice, national_policy, monthly_exam, custom. Keys that
                            // are not in the catalog are skipped, and flags are only set true
                            // here, never cleared.
                            for (int i=0;i<mCommonModuleBeanList.size();i++){
                                for (int j=0;j<result.size();j++){
                                    if (mCommonModuleBeanList.get(i).getModuleKey().equalsIgnoreCase(result.get(j).getModuleKey())){
                                        mCommonModuleBeanList.get(i).setSelect(true);
                                        // Adds the key as spelled in the server result. A key that
                                        // appears twice in the result is added twice.
                                        data.add(result.get(j).getModuleKey());
                                    }
                                }
                            }
                        }
                        data.add("custom");
                        mCustomAdapter.setData(data);
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the error and then the default strip, so the dialog stays
                        // reachable through "custom".
                        showTip(err);
                        List<String> list = new ArrayList<>();
                        list.add("article_video");
                        list.add("daily");
                        list.add("self_test_practice");
                        list.add("custom");
                        mCustomAdapter.setData(list);//默认
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }

    /**
     * Left with an empty body.
     */
    @Override
    public void toBack() {

    }

    /**
     * Requests page 1 of up to 20 notices with state "1" for the current user, and shows only the
     * first title. An empty result or a failure shows the placeholder text.
     */
    private void getList(){
        Map<String, Object> map = new HashMap<>();
        map.put("size",String.valueOf(20));
        map.put("current", String.valueOf(1));
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("state", "1");
        HttpLayer.getInstance().getHomeApi().getNoticeList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<NoticeBean>>() {
                    @Override
                    public void onSucccess(int count, List<NoticeBean> result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Null and empty results both fall back to the placeholder instead of
                        // reading index 0.
                        if (result == null || result.isEmpty()) {
                            mNoticeView.setText("暂无公告");
                            return;
                        }
                        mNoticeView.setText(result.get(0).getTitle());

                    }
                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        mNoticeView.setText("暂无公告");
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }
    /**
     * Fetches push message counts. Both the training and exam adapters get them for their dot
     * markers, and the total drives the message badge.
     */
    private void gettencentMessageRecord() {
        HttpLayer.getInstance().getHomeApi().getTecentMessageApp(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PushMessageStatisticsBean>() {
                    @Override
                    public void onSucccess(PushMessageStatisticsBean result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mTrainAdapter.setDotData(result);
                        mExamAdapter.setDotData(result);
                        // A total of zero or less hides the badge completely rather than showing
                        // 0.
                        if (result.getAll()>0){
                            mMsgCountView.setVisibility(View.VISIBLE);
                            // Concatenation turns the count into text. An int passed straight to
                            // setText would be read as a string resource id.
                            mMsgCountView.setText(""+result.getAll());
                        }else{
                            mMsgCountView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        // On failure the badge and dots keep whatever values they last showed.
                        showTip(err);
                    }

                    @Override
                    public void onNextError(int errCode, String err) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(err);
                        LoginTask.ExitLogin((HomeActivity.this));
                    }
                }));
    }

    @Override
    public void registerEventBus() {
        // Registration lets onPushMsgEvent receive push events, including sticky ones posted
        // before this screen registered.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // Calls the base implementation first, then removes this activity from the event bus.
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * Sticky, so a push event posted while the screen was not registered is still delivered when
     * it registers. It runs on the main thread because it starts a request whose callbacks update
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMsgEvent event) {
        // Removes the sticky event through EventBusUtils first, so the same event is not delivered
        // again on a later registration.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Only message-type push events refresh the counts; other events are dropped after
            // removal.
            if (event.isMsg()) {
                gettencentMessageRecord();
            }
        }
    }
    @Override
    public int setLayout() {
        return R.layout.activity_home;
    }

}
