/*
 * Lets the user edit which modules appear in their "common" (常用) list and in what order. The
 * user's saved common list is fetched from the server, and the default three modules are used if
 * that request fails. Each category grid is built from a fixed list of modules, and the entries
 * already in the common list are marked selected. Tapping a category entry hands it to the common
 * adapter, and deleting from the common grid clears the matching category mark. Leaving edit mode
 * renumbers the common list by position and posts it back, and a successful save broadcasts an
 * UpdateHomeMenuEvent.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.ExamUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.LawsUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.LiveUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.MutualUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.QuestionnaireUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.RecordUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.TrainUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.UpdateHomeAdapter;
import com.zalvivan.safetrain.ui.Home.adapter.VrUpdateAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CommonModuleBean;
import com.zalvivan.safetrain.ui.Home.channel.event.UpdateHomeMenuEvent;
import com.zalvivan.safetrain.ui.Home.channel.helper.ItemDragHelperCallback;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that edits the common-module list; all adapters and lists are created lazily once the
 * fetch result arrives.
 */
public class UpdateHomeActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.my_recyclerView)
    RecyclerView myRecyclerView;
    @BindView(R.id.law_recyclerView)
    RecyclerView lawRecyclerView;
    @BindView(R.id.exam_recyclerView)
    RecyclerView examRecyclerView;
    @BindView(R.id.train_recyclerView)
    RecyclerView trainRecyclerView;
    @BindView(R.id.record_recyclerView)
    RecyclerView recordRecyclerView;
    @BindView(R.id.questionnaire_recyclerView)
    RecyclerView questionnaireRecyclerView;
    @BindView(R.id.live_recyclerView)
    RecyclerView liveRecyclerView;
    @BindView(R.id.vr_recyclerView)
    RecyclerView vrRecyclerView;
    @BindView(R.id.mutual_recyclerView)
    RecyclerView mutualRecyclerView;
    /**
     * Backs the draggable top grid; it is null until initAllView runs, which the edit toggle
     * checks before doing anything.
     */
    private UpdateHomeAdapter mUpdateHomeAdapter;//常用模块
    private LawsUpdateAdapter mLawsAdapter;//法规模块
    private ExamUpdateAdapter mExamAdapter;//考试模块
    private TrainUpdateAdapter mTrainAdapter;//培训模块
    private RecordUpdateAdapter mRecordAdapter;//档案模块
    private QuestionnaireUpdateAdapter mQuestionnaireAdapter;//问卷模块
    private LiveUpdateAdapter mLiveAdapter;//直播模块
    private MutualUpdateAdapter mMutualAdapter;//互动模块
    private VrUpdateAdapter mVrAdapter;//VR模块

    /**
     * Starts as the server's list, or the built-in defaults on failure, and drives the selected
     * marks set by getList.
     */
    private List<CommonModuleBean> mCommonModuleBeanList;//常用模块
    private List<CommonModuleBean> mLawsModuleBeanList;//法规模块
    private List<CommonModuleBean> mExamModuleBeanList;//考试模块
    private List<CommonModuleBean> mTrainModuleBeanList;//培训模块
    private List<CommonModuleBean> mRecordModuleBeanList;//档案模块
    private List<CommonModuleBean> mQuestionnaireModuleBeanList;//问卷模块
    private List<CommonModuleBean> mLiveModuleBeanList;;//直播模块
    private List<CommonModuleBean> mMutualModuleBeanList;//互动模块
    private List<CommonModuleBean> mVrModuleBeanList;;//VR模块
    /**
     * True while edit mode is on; the edit/finish button flips it and saves on the true-to-false
     * transition.
     */
    private boolean mIsComplete = false;

    /**
     * Sets up a four-column grid that stays still when a single item changes, because change
     * animations are off, and does not take part in nested scrolling, so it moves with its parent.
     */
    private void initRecyclerView(RecyclerView RecyclerView) {
        RecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) RecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * Fills the fixed category lists before any grid is built; getList later walks these lists, so
     * they must exist before the fetch callback calls initAllView.
     */
    @Override
    public void InitUI() {
        setCustomList();
        setExamList();
        setTrainList();
        setRecordList();
        setQuestionnaireList();
        setLiveList();
        setMutualList();
        initRecyclerView(myRecyclerView);
        initRecyclerView(lawRecyclerView);
        initRecyclerView(examRecyclerView);
        initRecyclerView(trainRecyclerView);
        initRecyclerView(recordRecyclerView);
        initRecyclerView(questionnaireRecyclerView);
        initRecyclerView(liveRecyclerView);
        initRecyclerView(mutualRecyclerView);
    }

    /**
     * Only starts the fetch; the grids are built in its callbacks, not here.
     */
    @Override
    public void BindView() {
        getUserCommonModule();
    }

    /**
     * Paints the status bar white.
     */
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Toggles edit mode; entering shows the finish label, leaving shows the edit label and
        // saves.
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the fetch result has built the adapters, the tap is ignored so that
                // startEditMode never reaches a null adapter.
                if (mUpdateHomeAdapter == null) {
                    return;
                }
                if(!mIsComplete){
                    completeTv.setText(R.string.finish);
                    mIsComplete = true;
                    startEditMode(true);
                }else{
                    completeTv.setText(R.string.edit);
                    mIsComplete = false;
                    startEditMode(false);

                    // The save happens only when edit mode is left, so intermediate drags and taps
                    // stay local until then.
                    addUserCommon();
                }
            }
        });
    }

    /**
     * Pushes the same edit flag to the common adapter and to the seven category adapters built by
     * initAllView; each adapter decides how edit mode looks.
     */
    private void startEditMode(boolean isCompile){
        mUpdateHomeAdapter.setComplete(isCompile);

        mLawsAdapter.setComplete(isCompile);
        mExamAdapter.setComplete(isCompile);
        mTrainAdapter.setComplete(isCompile);
        mRecordAdapter.setComplete(isCompile);
        mQuestionnaireAdapter.setComplete(isCompile);
        mLiveAdapter.setComplete(isCompile);
        mMutualAdapter.setComplete(isCompile);
    }
    /**
     * Copies key, name and type into fresh beans and sets order to position plus one, so the
     * current (possibly dragged) sequence is saved. Example: after dragging to
     * [wrong_question_book, daily], the orders become 1 and 2. When DataUtils.isEmpty reports the
     * list empty, an empty list is still sent.
     */
    private void addUserCommon(){
        List<CommonModuleBean> addUserCommonModuleList = new ArrayList<>();
        List<CommonModuleBean> mDatas = mUpdateHomeAdapter.getCommonModuleList();
        if (!DataUtils.isEmpty(mDatas)){
            for (int i = 0; i < mDatas.size(); i++) {
                CommonModuleBean commonModuleBean = new CommonModuleBean();
                commonModuleBean.setModuleKey(mDatas.get(i).getModuleKey());
                commonModuleBean.setModuleName(mDatas.get(i).getModuleName());
                commonModuleBean.setType(mDatas.get(i).getType());
                commonModuleBean.setOrder(i + 1);
                addUserCommonModuleList.add(commonModuleBean);
            }
        }
        addUserCommonModule(addUserCommonModuleList);

    }

    /**
     * Sends the list as a request body built by HttpLayer.createRequestBody with the stored token.
     * The call runs on the io scheduler and its callbacks run on the main thread.
     */
    private void addUserCommonModule(List<CommonModuleBean> list){
        HttpLayer.getInstance().getHomeApi().addUserCommonModule(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(list))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        // Each callback returns early when isCreate() reports false, so no tip,
                        // event or logout is triggered then.
                        if (!isCreate()) {
                            return;
                        }
                        showTip("修改应用成功！");
                        // Subscribers of UpdateHomeMenuEvent learn that the saved list changed.
                        EventBusUtils.post(new UpdateHomeMenuEvent(true));
                    }

                    @Override
                    public void onFailed(int code, String failDesc) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(failDesc);
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMessage);
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(UpdateHomeActivity.this);
                    }
                }));
    }
    /**
     * Marks every entry in datas whose module key occurs in mCommonModuleBeanList as selected,
     * using a nested scan, and returns the same list, mutated in place. Example: common holds
     * daily and monthly_exam, so in the exam list only monthly_exam gets selected. Marks are only
     * set here, never cleared. mCommonModuleBeanList must be non-null.
     */
    private List<CommonModuleBean> getList(List<CommonModuleBean> datas){
        for (int i = 0; i <mCommonModuleBeanList.size() ; i++) {
            for (int j = 0; j <datas.size() ; j++) {
                if(mCommonModuleBeanList.get(i).getModuleKey().equals(datas.get(j).getModuleKey())){
                    datas.get(j).setSelect(true);
                }
            }
        }
        return datas;
    }
    /**
     * 加载页面
     */
    private void initAllView(){
        initCustomView();
        initLawsView();
        initExamView();
        initTrainView();
        initRecordView();
        initQuestionnaireView();
        initLiveView();
        initMutualView();
    }
    /**
     * 获取常用模块
     */
    private void getUserCommonModule() {
        HttpLayer.getInstance().getHomeApi().getUserCommonModule(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<CommonModuleBean>>() {
                    @Override
                    public void onSucccess(List<CommonModuleBean> data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // A null success payload leaves every adapter unbuilt, so the edit toggle
                        // stays inert.
                        if (data != null) {
                            mCommonModuleBeanList = data;
                            initAllView();
                        }
                    }

                    @Override
                    public void onFailed(int code, String failDesc) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(failDesc);
                        // On failure the three default type "0" modules stand in for the server
                        // list, so the screen still builds.
                        setCommonList();
                        initAllView();
                    }

                    @Override
                    public void onNextError(int code, String errorMessage) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(errorMessage);
                        // Like the save call, this error path shows the message and then logs the
                        // user out.
                        LoginTask.ExitLogin(UpdateHomeActivity.this);
                    }
                }));
    }

    /**
     * 我的应用
     */
    private void initCustomView() {
        // The ItemTouchHelper built from ItemDragHelperCallback is attached to the top grid for
        // dragging, and the same helper is handed to the adapter.
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(myRecyclerView);
        mUpdateHomeAdapter = new UpdateHomeAdapter(this, mCommonModuleBeanList, helper);
        // When an item is deleted from the common grid, its parsed type picks the category list to
        // unmark, and that category adapter gets the updated list, so the entry shows as
        // unselected again. Example: deleting monthly_exam (type "2") clears its mark in the exam
        // list. A type with no case here, such as the default "0" modules, changes no category.
        mUpdateHomeAdapter.setOnItemDeleteClickListen(new UpdateHomeAdapter.OnItemDeleteClickListen() {
            @Override
            public void delete(int position, CommonModuleBean commonModuleBean) {
                switch (DataUtils.paseInt(commonModuleBean.getType())){
                    case 1:
                        mLawsAdapter.update(getUpdateList(mLawsModuleBeanList,commonModuleBean));
                        break;
                    case 2:
                        mExamAdapter.update(getUpdateList(mExamModuleBeanList,commonModuleBean));
                        break;
                    case 3:
                        mTrainAdapter.update(getUpdateList(mTrainModuleBeanList,commonModuleBean));
                        break;
                    case 4:
                        mRecordAdapter.update(getUpdateList(mRecordModuleBeanList,commonModuleBean));
                        break;
                    case 5:
                        mQuestionnaireAdapter.update(getUpdateList(mQuestionnaireModuleBeanList,commonModuleBean));
                        break;
                    case 6:
                        mLiveAdapter.update(getUpdateList(mLiveModuleBeanList,commonModuleBean));
                        break;
                    case 7:
                        mMutualAdapter.update(getUpdateList(mMutualModuleBeanList,commonModuleBean));
                        break;
                }
            }
        });
        myRecyclerView.setAdapter(mUpdateHomeAdapter);
    }
    /**
     * Clears the selected flag on every entry whose key matches the given bean and returns the
     * same list, mutated in place; if nothing matches, the list comes back unchanged.
     */
    private List<CommonModuleBean> getUpdateList(List<CommonModuleBean> list, CommonModuleBean commonModuleBean){
        for (int i = 0; i < list.size() ; i++) {
            if(list.get(i).getModuleKey().equals(commonModuleBean.getModuleKey())){
                list.get(i).setSelect(false);
            }
        }
        return list;
    }
    /**
     * 法规管理
     */
    private void initLawsView() {
        // getList sets the selected marks before the adapter first sees the list.
        mLawsAdapter = new LawsUpdateAdapter(this, getList(mLawsModuleBeanList));
        mLawsAdapter.setOnItemClickListen(new LawsUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mLawsAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        lawRecyclerView.setAdapter(mLawsAdapter);
        mLawsAdapter.notifyDataSetChanged();
    }

    /**
     * 考试中心
     */
    private void initExamView() {
        // Same pattern as the laws grid, applied to the exam list.
        mExamAdapter = new ExamUpdateAdapter(this, getList(mExamModuleBeanList));
        mExamAdapter.setOnItemClickListen(new ExamUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mExamAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        examRecyclerView.setAdapter(mExamAdapter);
        mExamAdapter.notifyDataSetChanged();
    }

    /**
     * 培训中心
     */
    private void initTrainView() {
        // Same pattern, applied to the training list.
        mTrainAdapter = new TrainUpdateAdapter(this, getList(mTrainModuleBeanList));
        mTrainAdapter.setOnItemClickListen(new TrainUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mTrainAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        trainRecyclerView.setAdapter(mTrainAdapter);
        mTrainAdapter.notifyDataSetChanged();
    }

    /**
     * 档案中心
     */
    private void initRecordView() {
        // Same pattern, applied to the record list, whose length depends on the dossier
        // permission.
        mRecordAdapter = new RecordUpdateAdapter(this, getList(mRecordModuleBeanList));
        mRecordAdapter.setOnItemClickListen(new RecordUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mRecordAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        recordRecyclerView.setAdapter(mRecordAdapter);
        mRecordAdapter.notifyDataSetChanged();
    }

    /**
     * 问卷调查
     */
    private void initQuestionnaireView() {
        // Same pattern, applied to the questionnaire list.
        mQuestionnaireAdapter = new QuestionnaireUpdateAdapter(this, getList(mQuestionnaireModuleBeanList));
        mQuestionnaireAdapter.setOnItemClickListen(new QuestionnaireUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean ) {
                mQuestionnaireAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        questionnaireRecyclerView.setAdapter(mQuestionnaireAdapter);
        mQuestionnaireAdapter.notifyDataSetChanged();
    }

    /**
     * 直播中心
     */
    private void initLiveView() {
        // Same pattern, applied to the single-entry live list.
        mLiveAdapter = new LiveUpdateAdapter(this, getList(mLiveModuleBeanList));
        mLiveAdapter.setOnItemClickListen(new LiveUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mLiveAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        liveRecyclerView.setAdapter(mLiveAdapter);
        mLiveAdapter.notifyDataSetChanged();
    }

    /**
     *VR模块
     */
    private void initVrView() {
        // Same pattern, applied to the VR list.
        mVrAdapter = new VrUpdateAdapter(this, getList(mVrModuleBeanList));
        mVrAdapter.setOnItemClickListen(new VrUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mVrAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        vrRecyclerView.setAdapter(mVrAdapter);
        mVrAdapter.notifyDataSetChanged();
    }
    /**
     *互动模块
     */
    private void initMutualView() {
        // Same pattern, applied to the mutual (interaction) list.
        mMutualAdapter = new MutualUpdateAdapter(this, getList(mMutualModuleBeanList));
        mMutualAdapter.setOnItemClickListen(new MutualUpdateAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, CommonModuleBean commonModuleBean) {
                mMutualAdapter.setThisPosition(position);
                mUpdateHomeAdapter.update(commonModuleBean);
            }
        });
        mutualRecyclerView.setAdapter(mMutualAdapter);
        mMutualAdapter.notifyDataSetChanged();
    }

    /**
     * Default common modules used when the fetch fails; their type "0" matches none of the delete
     * cases.
     */
    private void setCommonList(){
        mCommonModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("daily");
        bean.setModuleName("每日一测");
        bean.setType("0");
        mCommonModuleBeanList.add(bean);

        CommonModuleBean bean1 = new CommonModuleBean();
        bean1.setModuleKey("self_test_practice");
        bean1.setModuleName("自测练习");
        bean1.setType("0");
        mCommonModuleBeanList.add(bean1);

        CommonModuleBean bean2 = new CommonModuleBean();
        bean2.setModuleKey("wrong_question_book");
        bean2.setModuleName("错题本");
        bean2.setType("0");
        mCommonModuleBeanList.add(bean2);
    }
    /**
     * Fills the laws list, not a custom list; every entry has type "1", which the delete switch
     * maps back to this list, so changing the type would stop deletions from unmarking these
     * entries.
     */
    private void setCustomList(){
        mLawsModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("national_policy");
        bean.setModuleName("国家政策");
        bean.setType("1");
        mLawsModuleBeanList.add(bean);

        CommonModuleBean bean1 = new CommonModuleBean();
        bean1.setModuleKey("local_policy");
        bean1.setModuleName("地方政策");
        bean1.setType("1");
        mLawsModuleBeanList.add(bean1);

        CommonModuleBean bean2 = new CommonModuleBean();
        bean2.setModuleKey("industry_regulations");
        bean2.setModuleName("行业法规");
        bean2.setType("1");
        mLawsModuleBeanList.add(bean2);

        CommonModuleBean bean3 = new CommonModuleBean();
        bean3.setModuleKey("business_regulations");
        bean3.setModuleName("企业法规");
        bean3.setType("1");
        mLawsModuleBeanList.add(bean3);

        CommonModuleBean bean4 = new CommonModuleBean();
        bean4.setModuleKey("industry_standard");
        bean4.setModuleName("行业标准");
        bean4.setType("1");
        mLawsModuleBeanList.add(bean4);


    }

    /**
     * Exam modules with type "2", which the delete switch maps back to this list.
     */
    private void setExamList(){
        mExamModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("simulation_exam");
        bean.setModuleName("模拟考试");
        bean.setType("2");
        mExamModuleBeanList.add(bean);

        CommonModuleBean bean1 = new CommonModuleBean();
        bean1.setModuleKey("monthly_exam");
        bean1.setModuleName("月度考试");
        bean1.setType("2");
        mExamModuleBeanList.add(bean1);

        CommonModuleBean bean2 = new CommonModuleBean();
        bean2.setModuleKey("special_exam");
        bean2.setModuleName("专项考试");
        bean2.setType("2");
        mExamModuleBeanList.add(bean2);

        CommonModuleBean bean3 = new CommonModuleBean();
        bean3.setModuleKey("qualifying_exam");
        bean3.setModuleName("资格考试");
        bean3.setType("2");
        mExamModuleBeanList.add(bean3);

        CommonModuleBean bean4 = new CommonModuleBean();
        bean4.setModuleKey("knowledge_exam");
        bean4.setModuleName("知识竞赛");
        bean4.setType("2");
        mExamModuleBeanList.add(bean4);
    }

    /**
     * Training modules with type "3", which the delete switch maps back to this list.
     */
    private void setTrainList(){
        mTrainModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("pre_job_training");
        bean.setModuleName("岗前培训");
        bean.setType("3");
        mTrainModuleBeanList.add(bean);

        CommonModuleBean bean1 = new CommonModuleBean();
        bean1.setModuleKey("on_the_job_training");
        bean1.setModuleName("在岗培训");
        bean1.setType("3");
        mTrainModuleBeanList.add(bean1);

        CommonModuleBean bean2 = new CommonModuleBean();
        bean2.setModuleKey("regular_training");
        bean2.setModuleName("常规培训");
        bean2.setType("3");
        mTrainModuleBeanList.add(bean2);

        CommonModuleBean bean3 = new CommonModuleBean();
        bean3.setModuleKey("job_transfer_training");
        bean3.setModuleName("转岗培训");
        bean3.setType("3");
        mTrainModuleBeanList.add(bean3);

        CommonModuleBean bean4 = new CommonModuleBean();
        bean4.setModuleKey("project_training");
        bean4.setModuleName("项目培训");
        bean4.setType("3");
        mTrainModuleBeanList.add(bean4);

        CommonModuleBean bean5 = new CommonModuleBean();
        bean5.setModuleKey("visitors_training");
        bean5.setModuleName("访客培训");
        bean5.setType("3");
        mTrainModuleBeanList.add(bean5);
    }

    /**
     * The record list holds one entry, or two when the application reports the dossier permission
     * as true.
     */
    private void setRecordList(){
        mRecordModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("one_man_and_card");
        bean.setModuleName("一人一档");
        bean.setType("4");
        mRecordModuleBeanList.add(bean);

        if (SafeTrainApplication.getInstance().getDossierPermissValue()){
            CommonModuleBean bean1 = new CommonModuleBean();
            bean1.setModuleKey("one_phase_shift");
            bean1.setModuleName("一期一档");
            bean1.setType("4");
            mRecordModuleBeanList.add(bean1);
        }

    }

    /**
     * Questionnaire modules with type "5", which the delete switch maps back to this list.
     */
    private void setQuestionnaireList(){
        mQuestionnaireModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("my_questionnaire");
        bean.setModuleName("我的问卷");
        bean.setType("5");
        mQuestionnaireModuleBeanList.add(bean);

        CommonModuleBean bean1 = new CommonModuleBean();
        bean1.setModuleKey("my_vote");
        bean1.setModuleName("我的投票");
        bean1.setType("5");
        mQuestionnaireModuleBeanList.add(bean1);
    }
    /**
     * Single live module with type "6", which the delete switch maps back to this list.
     */
    private void setLiveList(){
        mLiveModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("my_live_room");
        bean.setModuleName("直播中心");
        bean.setType("6");
        mLiveModuleBeanList.add(bean);
    }
    /**
     * Single VR module with type "8".
     */
    private void setVrList(){
        mVrModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("my_vr");
        bean.setModuleName("虚拟现实");
        bean.setType("8");
        mVrModuleBeanList.add(bean);
    }
    /**
     * Interaction modules with type "7", which the delete switch maps back to this list.
     */
    private void setMutualList(){
        mMutualModuleBeanList = new ArrayList<>();
        CommonModuleBean bean = new CommonModuleBean();
        bean.setModuleKey("answer_center");
        bean.setModuleName("问答中心");
        bean.setType("7");
        mMutualModuleBeanList.add(bean);

        CommonModuleBean bean1 = new CommonModuleBean();
        bean1.setModuleKey("my_question");
        bean1.setModuleName("我的问题");
        bean1.setType("7");
        mMutualModuleBeanList.add(bean1);

        CommonModuleBean bean2 = new CommonModuleBean();
        bean2.setModuleKey("my_answer");
        bean2.setModuleName("我的回答");
        bean2.setType("7");
        mMutualModuleBeanList.add(bean2);
    }
    /**
     * Layout that holds the back button, the edit button and all the grids bound above.
     */
    @Override
    public int setLayout() {
        return R.layout.activity_update_home;
    }

    /**
     * No extra back handling here; the back button's own listener calls finish.
     */
    @Override
    public void toBack() {

    }
}
