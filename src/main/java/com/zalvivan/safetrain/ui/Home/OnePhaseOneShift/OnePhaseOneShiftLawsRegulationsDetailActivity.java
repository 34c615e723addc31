/*
 * Shows the detail page of one law or regulation. InitUI reads the "id" and "name" extras, sets
 * the title and creates the attachment adapter. BindView shows a loading dialog and requests the
 * detail with the saved token and id; the request runs on the io scheduler and its result arrives
 * on the main thread. A successful reply fills the name, year, publish time, HTML content and
 * attachment list, and hides the voice button when there is no simple content. setListener uses
 * attachmentAdapter, which is only assigned in InitUI, so InitUI must run before setListener.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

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
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 一企一策  法律法规详情
 */
public class OnePhaseOneShiftLawsRegulationsDetailActivity extends BaseActivity {
    /**
     * Hidden when the detail has no simple content; its click handler is empty.
     */
    @BindView(R.id.star_voice)
    FloatingActionButton starVoice;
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

    /**
     * Sent as the key of the detail request; stays null when the activity is started without
     * extras.
     */
    private String id;// 法律法规id
    /**
     * Used as the page title; null without extras.
     */
    private String name;
    private AttachmentAdapter attachmentAdapter;



    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }

    @Override
    public void InitUI() {
        if(getIntent().getExtras()!=null){
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
        }

        // The extra name is the title text, passed with a back icon and two colors.
        initTitle(name, getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));

        attachmentAdapter = new AttachmentAdapter(this);
        initRecyclerView(null, mRecyclerView, attachmentAdapter, false, false, true, 0);

    }

    @Override
    public void BindView() {
        // Each of the three callbacks of getLegislationDetail hides this dialog again.
        showLoading("加载中...");
        getLegislationDetail(); // 法律法规详情
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);//修改状态栏字体颜色为深色
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean bean) {
                // The preview opens only when ClickUtil.isFastClick() returns true; any other tap
                // is dropped.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                // PreviewActivity receives the attachment's url under the key "file_name".
                bundle.putString("file_name",bean.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
        starVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * 法律法规 详情信息
     */
    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getLegislationDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                    @Override
                    public void onSucccess(LegislationDetailBean bean, String msg) {
                        HideLoading();
                        // Loading is hidden before this check, so the dialog goes away even when
                        // isCreate() is false and the views are left untouched.
                        if (!isCreate()) {
                            return;
                        }
                        mNameView.setText(bean.getLegislationName());
                        // A year of 0 or below hides the field; for example, 2020 is shown as
                        // "2020年度".
                        if(bean.getYear()<=0){
                            mYearView.setVisibility(View.GONE);
                        }else{
                            mYearView.setVisibility(View.VISIBLE);
                            mYearView.setText(bean.getYear()+"年度");
                        }

                        mTimeView.setText("发布时间："+bean.getEditTime()); //发布时间用“editTime”

                        // Empty content hides the web view instead of loading an empty page.
                        if (!DataUtils.isEmpty(bean.getContent())){
                            showWebView(mWebView,bean.getContent());
                        }else{
                            mWebView.setVisibility(View.GONE);
                        }
                        // Only a non-empty list replaces the adapter data, so an empty list leaves
                        // the adapter as it was when created.
                        if (!DataUtils.isEmpty(bean.getAttachmentList())){
                            attachmentAdapter.setData(bean.getAttachmentList());
                        }
                        // The button is only hidden here and never shown again, so its visibility
                        // comes from the layout when simple content is present.
                        if (DataUtils.isEmpty(bean.getSimpleContent())){ // 语音缺失
                            starVoice.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(int status, String msg) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        // Shows the message returned with the failure.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int status, String msg) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        // On this error path the user is logged out and no message is shown.
                        LoginTask.ExitLogin(OnePhaseOneShiftLawsRegulationsDetailActivity.this);

                    }
                }));
    }

}
