/*
 * Loads one law or regulation entry by the "id" extra and fills in its title, year, publish time,
 * an optional HTML body and an attachment list. On pause it posts a read record with type "1" for
 * that entry within training "trainId". BindView starts the detail request and a ScreenListener
 * whose screen-on callback sets startTime. Tapping an attachment opens FileDisplayActivity with
 * the attachment URL under "file_name". Because onPause always records and finishes, opening an
 * attachment also ends this screen's reading session.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.ScreenListener;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.AttachmentAdapter;
import com.dev.safetrain.ui.Home.bean.LegislationDetailBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 法律法规详情
 */

public class TrainLawsRegulationsDetailActivity extends BaseActivity {

    /**
     * These fields are not private so that TrainLawsRegulationsDetailActivity_ViewBinding can
     * assign them by id.
     */
    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;//标题
    @BindView(R.id.year)
    RegularFontTextView mYearView;//发布年度
    @BindView(R.id.time)
    RegularFontTextView mTimeView;//发布时间
    @BindView(R.id.webview)
    WebView mWebView;//正文
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;//附件

    /**
     * Receives the attachment list when the detail loads, and reports taps to the handler set in
     * setListener.
     */
    private AttachmentAdapter attachmentAdapter;//附件Adapter

    /**
     * This id selects the entry to fetch and is also sent as itemId in the read record.
     */
    private String id;
    private String trainId;

    private long startTime;
    private long endTime;
    private ScreenListener mScreenListener;

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }

    @Override
    public void InitUI() {
        // Without extras, id and trainId stay null.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }
        initTitle("法律法规", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));

        attachmentAdapter = new AttachmentAdapter(this);
        initRecyclerView(null, mRecyclerView, attachmentAdapter, false, false, true, 0);

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void BindView() {
        // The spinner shown here is hidden in each of the three detail callbacks.
        showLoading("加载中...");
        getLegislationDetail();

        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
                Log.d("LWW-----", "屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    @Override
    public void setListener() {
        // The attachment's URL goes under the same "file_name" key that the file viewer reads.
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean attachmentListBean) {
                Bundle bundle = new Bundle();
                bundle.putString("file_name", attachmentListBean.getUrl());
                jumpActivity(FileDisplayActivity.class, bundle, false);
            }
        });
    }

    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi().getLegislationDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {

                    @Override
                    public void onSucccess(LegislationDetailBean legislationDetailBean, String msg) {
                        // HideLoading runs before the isCreate check, so the spinner is dismissed
                        // even when the views are no longer filled.
                        HideLoading();
                        if (!isCreate()) return;
                        mNameView.setText(legislationDetailBean.getLegislationName());
                        // The year gets a suffix; for example, 2020 becomes "2020年度".
                        mYearView.setText(legislationDetailBean.getYear() + "年度");//发布年度
                        mTimeView.setText("发布时间：" + legislationDetailBean.getEditTime());
                        // The WebView is made visible only for non-empty content, so an entry
                        // without body text leaves it as the layout declared it.
                        if (!DataUtils.isEmpty(legislationDetailBean.getContent())) {
                            mWebView.setVisibility(View.VISIBLE);
                            showWebView(mWebView, legislationDetailBean.getContent());
                        }
                        attachmentAdapter.setData(legislationDetailBean.getAttachmentList());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) return;
                        // This error goes straight to LoginTask.ExitLogin without a tip, unlike
                        // onFailed.
                        LoginTask.ExitLogin(TrainLawsRegulationsDetailActivity.this);
                    }
                }));
    }

    /**
     * Sends the same fields as the file screen's record but with type "1". timeLength is endTime
     * minus startTime; for example, 5,000 and 35,000 give 30,000 ms.
     */
    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        long readTime = (endTime - startTime);
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", id);
        params.put("trainId", trainId);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("timeLength", readTime);
        params.put("type", "1");

        HttpLayer.getInstance().getTrainApi().
                postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        // Posts PreJobTrainObjectEvent for trainId even if this activity has
                        // already finished, since no view is touched.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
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
                        LoginTask.ExitLogin(TrainLawsRegulationsDetailActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the screen receiver so that it does not outlive the activity.
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The record is sent before finish, so each pause closes the screen after logging the time
        // read.
        addReadRecord();
        finish();
    }
}
