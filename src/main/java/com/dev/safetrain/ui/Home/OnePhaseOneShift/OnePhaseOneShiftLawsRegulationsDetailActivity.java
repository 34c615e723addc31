/*
 * Shows the detail page for one law or regulation entry. It reads an id and a name from the
 * launching intent's extras. It then requests that entry's detail from the laws-regulations API
 * using the saved token and the id. The response fills the title, year, publish time, HTML body
 * and attachment list. The request runs on the IO scheduler and its callbacks run on the main
 * thread. Each callback hides the loading indicator and then returns early if isCreate() is false.
 * Tapping an attachment opens FileDisplayActivity with that attachment's URL.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.AttachmentAdapter;
import com.dev.safetrain.ui.Home.bean.LegislationDetailBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 法律法规
 */
public class OnePhaseOneShiftLawsRegulationsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;

    @BindView(R.id.year)
    RegularFontTextView mYearView;

    @BindView(R.id.time)
    RegularFontTextView mTimeView;

    @BindView(R.id.webview)
    WebView mWebView;

    private AttachmentAdapter attachmentAdapter;

    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Filled only from intent extras; without extras both stay null.
     */
    private String id,name;


    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }

    @Override
    public void InitUI() {
        // When there are no extras, id remains null and getLegislationDetail passes null as the
        // entry id.
        if (getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id");
            name=getIntent().getExtras().getString("name");
        }
        initTitle(
                "法律法规",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));

        attachmentAdapter=new AttachmentAdapter(this);
        initRecyclerView(null,mRecyclerView, attachmentAdapter,false, false, true, 0);
    }

    @Override
    public void BindView() {
        // The loading indicator is shown here, and every callback of the request hides it again.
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
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean listbean) {
                Bundle bundle=new Bundle();
                // The attachment's URL, not a display name, is stored under the "file_name" key.
                bundle.putString("file_name",listbean.getUrl());
                jumpActivity(FileDisplayActivity.class,bundle,false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    public void getLegislationDetail(){

        // The token and id are read when this method is called, so id must already be set.
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getLegislationDetail(
                        SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.
                        subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                            @Override
                            public void onSucccess(LegislationDetailBean data,String msg) {
                                // The indicator is hidden before the isCreate() check, so it is
                                // dismissed even if the page is gone.
                                HideLoading();
                                // Skips all view updates once isCreate() reports false.
                                if (!isCreate()) return;

                                mNameView.setText(data.getLegislationName());
                                // A year of 2020 is shown as "2020年度".
                                mYearView.setText(data.getYear()+"年度");
                                mTimeView.setText("发布时间："+data.getEditTime());

                                // The response content is handed to showWebView for the WebView.
                                showWebView(mWebView,data.getContent());

                                // The adapter gets the response's list object itself; a null
                                // list leaves the attachment list empty.
                                if (data.getAttachmentList()!=null)
                                    attachmentAdapter.setData(data.getAttachmentList());
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                HideLoading();
                                if (!isCreate())return;
                                showTip(msg);
                            }

                            @Override
                            public void onNextError(int code, String msg) {
                                HideLoading();
                                if (!isCreate())return;
                                LoginTask.ExitLogin(OnePhaseOneShiftLawsRegulationsDetailActivity.this);
                            }
                        }));
    }
}
