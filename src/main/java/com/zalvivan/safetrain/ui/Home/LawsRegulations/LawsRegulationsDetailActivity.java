/*
 * Shows one law or regulation fetched by its id and reports how long the user read it. InitUI
 * reads the id and type code from the intent, sets the title and builds the attachment list.
 * BindView stamps the start time and requests the detail, and the success callback fills the name,
 * year, publish time, web content and attachments. Reading time is posted by addReadRecord from
 * onPause, and from the sticky AddPointsEvent when the user comes back from an attachment preview.
 * mActivityIsOnPause makes sure that opening a preview neither posts a record on pause nor
 * restarts the clock on resume.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.AttachmentAdapter;
import com.zalvivan.safetrain.ui.Home.bean.LegislationDetailBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LawsRegulationsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.year)
    RegularFontTextView mYearView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_viewAttachments)
    RegularFontTextView mViewAttachments;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.star_voice)
    FloatingActionButton starVoice;

    /**
     * Legislation id from the intent; it is sent both to the detail request and as legislationId
     * in the read record.
     */
    private String id;
    private String name;
    private AttachmentAdapter attachmentAdapter;

    /**
     * Epoch milliseconds; startTime begins the reading span and endTime is written by
     * addReadRecord so that onAddPointsEvent can start the next span from it.
     */
    private long startTime;
    private long endTime;

    /**
     * True only from an attachment click until the next onResume.
     */
    private boolean mActivityIsOnPause = false;

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void InitUI() {
        // Without extras, id and name stay null and the request goes out with a null id.
        if(getIntent().getExtras() != null){
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
        }
        // 法规列表传来的是类型代码（如 country），标题显示其中文名称
        int typeIndex = Arrays.asList("country", "local", "industry", "enterprise").indexOf(name);
        // Example: name "local" is at index 1 and gives the second title. An unknown code, or a
        // null name, gives -1 and the raw name is shown unchanged.
        String titleName = typeIndex < 0 ? name : new String[]{"国家政策", "地方政策", "行业法规", "企业法规"}[typeIndex];
        initTitle(titleName,getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));

        attachmentAdapter = new AttachmentAdapter(this);
        initRecyclerView(mRecyclerView,attachmentAdapter,true,0);

        SkeletonUtils.initView(mRootView,R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {

        // Taken before the request so that loading time counts, and later handed to the preview
        // screen.
        startTime = System.currentTimeMillis();

        showLoading("加载中...");
        getLegislationDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(LawsRegulationsDetailActivity.this, false, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean data) {

                // The click goes on only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // Keeps the onPause caused by the preview from posting a record, and keeps the
                // following onResume from resetting startTime.
                mActivityIsOnPause = true;
                Bundle bundle = new Bundle();
                bundle.putString("file_name", data.getUrl());
                // The start time goes with the file name; onAddPointsEvent later restores
                // startTime from the event's start time.
                bundle.putLong("time",startTime);
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }

    /**
     * Sends the token and id on the io scheduler and handles the reply on the main thread. Every
     * callback hides the loading first, then stops if the activity is no longer created, so views
     * are never touched after teardown.
     */
    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi().getLegislationDetail(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                    @Override
                    public void onSucccess(LegislationDetailBean result, String message) {

                        HideLoading();
                        if (!isCreate()){
                            return;
                        }
                        mNameView.setText(result.getLegislationName());
                        // A year of 0 or less hides the label; for example, 2021 is shown as
                        // "2021年度".
                        if (result.getYear() <= 0) {
                            mYearView.setVisibility(View.GONE);
                        } else {
                            mYearView.setVisibility(View.VISIBLE);
                            mYearView.setText(result.getYear() + "年度");
                        }
                        mTimeView.setText("发布时间：" + result.getEditTime());

                        // Empty content hides the web view instead of loading a blank page.
                        if (!DataUtils.isEmpty(result.getContent())) {
                            showWebView(mWebView, result.getContent());
                        } else {
                            mWebView.setVisibility(View.GONE);
                        }

                        // The attachments label is only shown here; with no attachments it keeps
                        // its layout visibility.
                        if (!DataUtils.isEmpty(result.getAttachmentList())) {
                            mViewAttachments.setVisibility(View.VISIBLE);
                            attachmentAdapter.setData(result.getAttachmentList());
                        }

                        // The voice button is only ever hidden here, when there is no simple
                        // content.
                        if(DataUtils.isEmpty(result.getSimpleContent())){
                            starVoice.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        HideLoading();
                        if (!isCreate()){
                            return;
                        }
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {

                        HideLoading();
                        if (!isCreate()){
                            return;
                        }
                        // This error path signs the user out through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(LawsRegulationsDetailActivity.this);
                    }
                })
                );
    }

    /**
     * 增加阅读记录
     */
    private void addReadRecord(){

        // Stored in the field because onAddPointsEvent reads endTime right after this call.
        endTime = System.currentTimeMillis();
        // Each timestamp is cut to whole seconds before subtracting. Example: start 1999 ms and
        // end 3001 ms give 3 - 1 = 2, although only 1002 ms passed.
        long timeLength = (endTime / 1000) - (startTime / 1000);

        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("legislationId", id);
        dataMap.put("endTime", endTime);
        dataMap.put("startTime", startTime);
        dataMap.put("timeLength", timeLength);

        HttpLayer.getInstance().getLawsRegulationsApi().addKnowledge(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(dataMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    // A successful or failed record is ignored; only onNextError acts.
                    @Override
                    public void onSucccess(String result, String message) {
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(LawsRegulationsDetailActivity.this);
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause caused by opening a preview posts no record; that span is posted from the event
        // instead.
        if(!mActivityIsOnPause) {
            addReadRecord();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a preview keeps startTime, which the event handler sets. Any other
        // resume starts a new span at the current time.
        if(mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * The sticky event is removed first so that it is handled once. When isAdd is true, the span
     * from the event's start time up to now is posted. startTime then moves to endTime, so the
     * next record counts from this moment. Example: event start T0 and now T1 record T0..T1, and
     * startTime becomes T1.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null) {
            if(event.isAdd()) {
                startTime = event.getStarTime();
                addReadRecord();
                startTime = endTime;
            }
        }
    }
}
