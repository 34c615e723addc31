/*
 * Shows one law or regulation: its name, an optional year, the publish time, an HTML body and a
 * list of attachments. InitUI reads the id and title from the Intent and prepares the attachment
 * list. BindView shows a loading dialog and requests the detail with the stored token, and the
 * success callback fills the views. Tapping an attachment opens PreviewActivity with that
 * attachment's URL under "file_name".
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 法律法规详情
 */
public class OneManOneCardTrainLawsRegulationsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.year)
    RegularFontTextView mYearView;    // 年度
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Sent as the legislation id in the detail request.
     */
    private String id;
    /**
     * Used only as the screen title; null when the extra is absent.
     */
    private String name;
    private AttachmentAdapter attachmentAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }

    @Override
    public void InitUI() {
        // Only the extras bundle is null-checked; when it is null, id and name both stay null.
        if (null != getIntent().getExtras()) {
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
        }
        initTitle(name, getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));

        // The adapter is created before the request starts, so setData in the success callback
        // always has a target.
        attachmentAdapter = new AttachmentAdapter(this);
        initRecyclerView(null, mRecyclerView, attachmentAdapter, false, false, true, 0);
    }

    @Override
    public void BindView() {
        // Each callback below calls HideLoading before its isCreate check, so the dialog is
        // dismissed even when the screen no longer draws the result.
        showLoading("加载中...");
        getLegislationDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int postion, LegislationDetailBean.AttachmentListBean item) {
                if (!ClickUtil.isFastClick()) {//防止快速点击
                    return;
                }
                Bundle bundle = new Bundle();
                // The attachment URL travels under the key "file_name" in the bundle handed to
                // PreviewActivity.
                bundle.putString("file_name", item.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * 获取法律法规详情
     */
    public void getLegislationDetail() {
        HttpLayer.getInstance().getCardApi()
                .getLegislationDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                    @Override
                    public void onSucccess(LegislationDetailBean result, String msg) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        mNameView.setText(result.getLegislationName());
                        // Zero or negative years hide the field; a positive year N is shown as N
                        // followed by 年度.
                        if (result.getYear() <= 0) {
                            mYearView.setVisibility(View.GONE);
                        } else {
                            mYearView.setVisibility(View.VISIBLE);
                            mYearView.setText(result.getYear() + "年度");
                        }
                        // The edit time is shown exactly as returned, after the publish label.
                        mTimeView.setText("发布时间：" + result.getEditTime());
                        // A body that DataUtils.isEmpty judges blank hides the WebView rather than
                        // loading empty HTML.
                        if (!DataUtils.isEmpty(result.getContent())) {
                            showWebView(mWebView, result.getContent());
                        } else {
                            mWebView.setVisibility(View.GONE);
                        }
                        // The attachment list from the response replaces the adapter's data, which
                        // drives the RecyclerView below the body.
                        attachmentAdapter.setData(result.getAttachmentList());
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        // No tip is shown on this path; the user is sent straight through
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(OneManOneCardTrainLawsRegulationsDetailActivity.this);
                    }
                }));
    }

}
