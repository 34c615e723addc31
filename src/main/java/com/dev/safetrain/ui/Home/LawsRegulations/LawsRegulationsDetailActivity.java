/*
 * Shows one law or regulation fetched by id. InitUI reads the id and type code from the launching
 * intent, titles the screen from the code and sets up the attachment list; BindView then shows a
 * loading dialog and starts the request. getLegislationDetail fetches on an IO thread and fills
 * the name, year, time, HTML content and attachments back on the main thread. setListener uses the
 * adapter that InitUI creates, so InitUI has to run first. Tapping an attachment opens
 * FileDisplayActivity with that attachment's URL.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LawsRegulationsDetailActivity extends BaseActivity {
    /**
     * Type code sent by the opening screen (SearchLawsActivity passes the item's type code); it is
     * used only to pick the title.
     */
    private String name;
    /**
     * Record id sent with the detail request; stays null when the intent has no extras.
     */
    private String id;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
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

    private AttachmentAdapter attachmentAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }

    @Override
    public void InitUI() {

        // With no extras both fields stay null, and a null name matches none of the branches
        // below, so no title is set.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            name = getIntent().getExtras().getString("name");
        }

        // Codes are compared ignoring case; an unknown code leaves the title unset while the rest
        // of the screen still loads.
        if ("country".equalsIgnoreCase(name)){
            initTitle("国家政策",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
        } else if ("local".equalsIgnoreCase(name)) {
            initTitle("地方政策",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
        } else if ("industry".equalsIgnoreCase(name)) {
            initTitle("行业法规",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
        } else if ("enterprise".equalsIgnoreCase(name)) {
            initTitle("企业法规",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
        }

        // Created here because setListener registers its click handler on this adapter, which
        // would still be null otherwise.
        attachmentAdapter = new AttachmentAdapter(this);
        initRecyclerView(mRecyclerView, attachmentAdapter, true, 0);

        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        // Every callback of getLegislationDetail closes this dialog, whatever the outcome.
        showLoading("加载中...");
        getLegislationDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean bean) {
                Bundle bundle = new Bundle();
                // The attachment's URL is what travels under the file_name key.
                bundle.putString("file_name",bean.getUrl());
                jumpActivity(FileDisplayActivity.class,bundle,false);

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
        // The token and id are read when the call is built; the request runs on an IO thread and
        // its callbacks run on the main thread, so they can update views.
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getLegislationDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                    @Override
                    public void onSucccess(LegislationDetailBean bean, final String message) {
                        // Hiding comes before the isCreate check, so the dialog is dismissed even
                        // when the check returns early and the views are left untouched.
                        HideLoading();
                        if (!isCreate()) return;

                        mNameView.setText(bean.getLegislationName());
                        // Example: a year of 2020 is shown as "2020年度", and the edit time gets the
                        // "发布时间：" prefix on the next line.
                        mYearView.setText(bean.getYear() + "年度");
                        mTimeView.setText("发布时间：" + bean.getEditTime());

                        // Empty content skips loading the WebView, which then stays blank.
                        if (!DataUtils.isEmpty(bean.getContent())) {
                            showWebView(mWebView, bean.getContent());
                        }

                        // The attachment header is made visible only when there is at least one
                        // attachment; otherwise it keeps the visibility the layout gives it.
                        if (!DataUtils.isEmpty(bean.getAttachmentList())) {
                            mViewAttachments.setVisibility(View.VISIBLE);
                            attachmentAdapter.setData(bean.getAttachmentList());
                        }

                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        HideLoading();
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int errorCode, String message) {
                        HideLoading();
                        if (!isCreate()) return;
                        // On this path the activity is handed to LoginTask.ExitLogin instead of
                        // showing a tip.
                        LoginTask.ExitLogin(LawsRegulationsDetailActivity.this);
                    }
                }));
    }
}
