/*
 * Shows an online-training screen with two parts: a horizontal row of six training categories with
 * badge counts, and below it a paged, pull-to-refresh list of recent trainings fetched from the
 * train API. Tapping a category opens that category's screen. Tapping a list item does one of
 * three things: it starts the training on the server and then opens the detail list, it opens the
 * detail list directly, or it only shows a tip while grading is pending. A certificate button
 * fetches certificate data and shows it in a dialog. The page counter mPageNum is shared by
 * refresh, load-more and the reloads in BindView and onResume, and mIsFirst makes every later
 * onResume reload once a detail screen has been opened.
 */
package com.zalvivan.safetrain.ui.laws;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.MessageRecordBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.train.OnJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.train.ProjectTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.RegularTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.TransferJobTrainingActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.ui.Home.work.bean.ModelHomeEntrance;
import com.zalvivan.safetrain.ui.laws.adapter.BaseHorizontalColumnAdapter;
import com.zalvivan.safetrain.ui.laws.adapter.KindsTrainListAdapter;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @type 在线培训
 */
public class KindsTrainActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.column_recyclerView)
    RecyclerView columnRecyclerView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.AppBarLayout)
    AppBarLayout AppBarLayout;
    @BindView(R.id.article_empty_layout)
    LinearLayout articleEmptyLayout;

    /**
     * Feeds the category row; it is created in setLinearLayout and refilled by initData whenever
     * counts arrive.
     */
    private BaseHorizontalColumnAdapter baseColumnAdapter;
    /**
     * Holds the six category entries; initData builds a new list on every call and it replaces the
     * old one.
     */
    private List<ModelHomeEntrance> homeEntrances;
    private KindsTrainListAdapter kindsTrainListAdapter;

    /**
     * Set to true after a detail screen is opened and never cleared here, so from then on every
     * onResume reloads the list and the counts.
     */
    private boolean mIsFirst=false;

    /**
     * setLinearLayout must run before initData(null), because initData only hands entries to
     * baseColumnAdapter when it is non-null; with null data every badge count starts at 0. The
     * list itself is first loaded in BindView, not here.
     */
    @Override
    public void InitUI() {
        initTitle("在线培训", getResources().getDrawable(R.mipmap.back_black)
                , getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        titleName.setText("最新培训");
        setLinearLayout();

        kindsTrainListAdapter = new KindsTrainListAdapter(this);
        initRecyclerView(mXRefreshView, mRecycleView, kindsTrainListAdapter, true);

        initXRecyclerView();
        initData(null);
    }

    @Override
    public void setListener() {

    }

    private void initXRecyclerView() {

        // AppBarLayout reports offset 0 when fully expanded and a negative offset while
        // collapsing, so pull-to-refresh is enabled only while the header is fully shown; an
        // offset of -40, for example, disables it.
        AppBarLayout.addOnOffsetChangedListener((layout, offset) -> {
            if (offset >= 0) {
                mXRefreshView.setEnabled(true);
            } else {
                mXRefreshView.setEnabled(false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            // A pull-down refresh restarts from page 1 and asks getAllTrainList to clear the
            // adapter first.
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getAllTrainList(true);
            }

            // Load-more advances the page counter before fetching, and the new page is appended to
            // the rows already shown.
            @Override
            public void onLoadMore(boolean isSilence) {
                mPageNum = mPageNum + 1;
                getAllTrainList(false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });

        kindsTrainListAdapter.setOnItemClickListen(new KindsTrainListAdapter.OnItemClickListen() {
            // typeCode maps to trainType as follows: 1 gives "2", 2 gives "1", and 3 and 4 keep
            // their own value; any other code returns with no action. After that, downState 0
            // starts the training through setStartTrain. Otherwise qualified 3 only shows the
            // grading tip, and any other item opens the detail list with its downState passed as
            // "state".
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {
                // The click is dropped when ClickUtil.isFastClickTwo() returns false.
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }

                Bundle bundle = null;
                String trainType="";

                switch (bean.getTypeCode()){
                    case 1:
                        trainType="2";
                        bundle = new Bundle();
                        bundle.putString("trainType","2");
                        break;
                    case 2:
                        trainType="1";
                        bundle = new Bundle();
                        bundle.putString("trainType","1");
                        break;
                    case 3:
                        trainType="3";
                        bundle = new Bundle();
                        bundle.putString("trainType","3");
                        break;
                    case 4:
                        trainType="4";
                        bundle = new Bundle();
                        bundle.putString("trainType","4");
                        break;
                    default:
                        return;
                }

                // bundle is non-null here, because the only path that leaves it null returns in
                // the default branch.
                bundle.putString("trainId",bean.getId());
                bundle.putString("state",bean.getDownState()+"");

                if (bean.getDownState()==0){
                  setStartTrain(bean.getId(),trainType);
                }else if (bean.getQualified()==3){
                    showTip("阅卷中，请稍后");
                    return;
                }
                else{
                    // An item with an empty id opens nothing.
                    if (DataUtils.isEmpty(bean.getId())){
                        return;
                    }
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    // Records that a detail screen was opened so that onResume reloads data on
                    // return.
                    mIsFirst=true;
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                // The certificate request needs the current user's serial number from the saved
                // user info, besides the training id.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });

    }

    /**
     * Tells the server that the training has begun, then opens the detail list with state "0" and
     * the given trainType. The bundle is built only on success, so the detail screen does not open
     * after a failed start.
     */
    private void setStartTrain(String trainId,String trainType){

        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(),trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String o, String message) {
                        // Skips UI work when isCreate() reports false, since the response can
                        // arrive after the screen is gone.
                        if (!isCreate()) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("trainId",trainId);
                        bundle.putString("trainType",trainType);
                        bundle.putString("state","0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                        mIsFirst=true;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    // onNextError shows the message and also calls LoginTask.ExitLogin, whereas
                    // onFailed only shows the tip.
                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(KindsTrainActivity.this);
                    }
                }));
    }

    /**
     * Posts userSn and trainId as a map and, on success, passes the certificate data to
     * CustomDialog.
     */
    private void getCertificate(String trainId, String userSn) {

        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", trainId);

        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean o, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        CustomDialog(o);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(KindsTrainActivity.this);
                    }
                }));
    }

    /**
     * Builds the certificate text from the start and end time, the training name and the class
     * hours. A qualified value equal to "1", ignoring case, reads as passed; any other value reads
     * as failed.
     */
    private void CustomDialog(CertificateBookBean bean) {
        TrainCertificateDialog dialog = new TrainCertificateDialog();

        String contentDes = "在 " + bean.getStartTime() + " 至 " + bean.getEndTime()+ " 期间，参与《"+bean.getTrainName()+
                "》培训，共"+bean.getTrainClassHours()+"学时，培训"+(bean.getQualified().equalsIgnoreCase("1")?"合格":"不合格")+"，特此证明。";
        dialog.setContent(contentDes);
        dialog.setNme(bean.getUserName());
        dialog.setSingImageUrl(bean.getSignUrl());
        dialog.setPhotoList(bean.getPhotoList());
        dialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }

    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        columnRecyclerView.setLayoutManager(linearLayoutManager);

        baseColumnAdapter = new BaseHorizontalColumnAdapter(this);
        // A click maps the column name to a code, then the code to a screen. A name that matches
        // none of the six leaves code at -1, and nothing opens. For example, "在岗培训" gives code 1
        // and opens OnJobTrainingActivity with trainId "3".
        baseColumnAdapter.setOnItemClickListen((position, columnName) -> {
            int code = -1;
            switch (columnName) {
                case "岗前培训":
                    code = 0;
                    break;
                case "在岗培训":
                    code = 1;
                    break;
                case "常规培训":
                    code = 2;
                    break;
                case "转岗培训":
                    code = 3;
                    break;
                case "项目培训":
                    code = 4;
                    break;
                case "访客培训":
                    code = 5;
                    break;
            }
            switch (code) {
                case 0:
                    jumpActivity(PreJobTrainingActivity.class, false);
                    break;
                case 1:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("trainId", "3");
                    jumpActivity(OnJobTrainingActivity.class, bundle1, false);
                    break;
                case 2:
                    jumpActivity(RegularTrainingActivity.class, false);
                    break;
                case 3:
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("trainId", "4");
                    jumpActivity(TransferJobTrainingActivity.class, bundle3, false);
                    break;
                // The project and visitor categories share ProjectTrainingActivity and differ only
                // in the "type" extra, "2" or "1".
                case 4:
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("type", "2");
                    jumpActivity(ProjectTrainingActivity.class, bundle4, false);
                    break;
                case 5:
                    Bundle bundle5 = new Bundle();
                    bundle5.putString("type", "1");
                    jumpActivity(ProjectTrainingActivity.class, bundle5, false);
                    break;
            }
        });
        columnRecyclerView.setAdapter(baseColumnAdapter);
    }

    /**
     * A null bean gives zero counts; the project and visitor counts are always 0, whatever the
     * bean holds.
     */
    private void initData(MessageRecordBean bean) {
        homeEntrances = new ArrayList<>();
        homeEntrances.add(new ModelHomeEntrance("常规培训", R.mipmap.ic_train_routine, bean == null ? 0 : bean.getRoutineTraining()));
        homeEntrances.add(new ModelHomeEntrance("在岗培训", R.mipmap.ic_train_on_duty, bean == null ? 0 : bean.getOnJobTraining()));
        homeEntrances.add(new ModelHomeEntrance("岗前培训", R.mipmap.ic_train_pre_job, bean == null ? 0 : bean.getPreJobTraining()));
        homeEntrances.add(new ModelHomeEntrance("转岗培训", R.mipmap.ic_train_transfer, bean == null ? 0 : bean.getChangeJobTraining()));
        homeEntrances.add(new ModelHomeEntrance("项目培训", R.mipmap.ic_train_project, 0));
        homeEntrances.add(new ModelHomeEntrance("访客培训", R.mipmap.ic_train_visitor, 0));

        // baseColumnAdapter is null until setLinearLayout has run, and in that case only the field
        // is updated.
        if (baseColumnAdapter != null) {
            baseColumnAdapter.setData(homeEntrances);
        }
    }

    /**
     * The request body carries the page number and a fixed page size of 10.
     */
    private void getAllTrainList(boolean isRefresh) {

        HashMap map = new HashMap();
        map.put("current", mPageNum);
        map.put("size", String.valueOf(10));

        HttpLayer.getInstance().getTrainApi().getAllTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> o, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        // A successful response hides the empty layout, even when the page it
                        // returns is empty.
                        hideEmptyView();
                        mXRefreshView.stopRefresh();

                        // On refresh, clearing before appending keeps page 1 from stacking on the
                        // old rows, and setLoadComplete(false) re-enables load-more after an
                        // earlier end.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            kindsTrainListAdapter.clear();
                        }
                        kindsTrainListAdapter.setData(o);
                        // Loading ends once the adapter holds total items. With total 23, pages of
                        // 10, 10 and 3 reach 23 after the third page; until then, stopLoadMore
                        // leaves further loading possible.
                        if (kindsTrainListAdapter.getAdapterItemCount() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();

                        // Any failure, including a failed load-more, swaps the list for the empty
                        // layout.
                        showEmptyView();
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(KindsTrainActivity.this);
                    }
                }));
    }


    private void showEmptyView() {
        mXRefreshView.setVisibility(View.GONE);
        articleEmptyLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        mXRefreshView.setVisibility(View.VISIBLE);
        articleEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public int setLayout() {
        // This layout must contain every id bound with @BindView above.
        return R.layout.activity_exam_home;
    }

    /**
     * Loads page 1 and the category counts for the first time. onResume repeats this only after
     * mIsFirst is set, so a fresh start fetches once.
     */
    @Override
    public void BindView() {
        mPageNum=1;
        getAllTrainList(true);
        getTrainCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a detail screen reloads page 1 and the counts, so changes made there show
        // up in the list.
        if (mIsFirst){
            mPageNum=1;
            getAllTrainList(true);
            getTrainCount();
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#FFFFFF"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * Back navigation only finishes the activity.
     */
    @Override
    public void toBack() {
        finish();
    }

    /**
     * Fetches the badge counts and rebuilds the category entries through initData(bean).
     */
    private void getTrainCount() {
        HttpLayer.getInstance().getHomeApi().getTrainCount(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MessageRecordBean>() {
                    @Override
                    public void onSucccess(MessageRecordBean bean, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        initData(bean);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(KindsTrainActivity.this);
                    }
                }));
    }
}
