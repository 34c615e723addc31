/*
 * Shows one industry standard fetched by the id passed in the "id" extra: its name, creation time,
 * explanation in a WebView and a list of attachment files. InitUI reads the id and builds the
 * attachment adapter. BindView shows a loading dialog and starts the request, and the success
 * callback fills the views. Tapping an attachment opens PreviewActivity with that file's URL under
 * "file_name".
 */
package com.zalvivan.safetrain.ui.Home.industry;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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
import com.zalvivan.safetrain.ui.Home.adapter.IndustryAttachmentAdapter;
import com.zalvivan.safetrain.ui.Home.industry.model.InsduryStandardBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 行业标准详情页
 */

public class IndustryStandardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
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
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rootView)
    LinearLayout mRootView;

    private IndustryAttachmentAdapter         attachmentAdapter;
    private String                            id;
    private String                            name;

    @Override
    public void InitUI() {
        // Without extras, id stays null and the request is still made with it.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        initTitle("行业标准", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));

        attachmentAdapter = new IndustryAttachmentAdapter(this);
        initRecyclerView(mRecyclerView, attachmentAdapter, true, 0);

        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        // Each of the three callbacks dismisses this dialog with HideLoading before its isCreate()
        // check, so the dialog closes even when the views are not updated.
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
        attachmentAdapter.setOnItemClickListen(new IndustryAttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int postion, InsduryStandardBean.FileListBean bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The attachment's URL, not a display name, is put into the "file_name" extra.
                bundle.putString("file_name", bean.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    /***
     * 获取详情
     */
    public void getLegislationDetail() {
        // The token and the id go as separate arguments; the request runs on the io scheduler and
        // its callbacks run on the main thread, where views may be touched.
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getIndustryDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<InsduryStandardBean>() {


                    @Override
                    public void onSucccess(InsduryStandardBean data, String msg) {
                       HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        mNameView.setText(data.getName());
                        // The prefix means "publish time"; createTime is concatenated as the
                        // server returned it, with no formatting.
                        mTimeView.setText("发布时间：" + data.getCreateTime());
                        // When DataUtils.isEmpty reports the explanation empty, the WebView is
                        // left untouched.
                        if (!DataUtils.isEmpty(data.getExplain())) {
                            showWebView(mWebView, data.getExplain());
                        }
                        // The attachments header is made visible only when the file list is
                        // non-empty; otherwise its visibility stays as the layout set it.
                        if (!DataUtils.isEmpty(data.getFileList())) {
                            mViewAttachments.setVisibility(View.VISIBLE);
                            attachmentAdapter.setData(data.getFileList());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                       HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        // Only a tip is shown; the views keep whatever they showed before the
                        // request.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(IndustryStandardDetailActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_insdutry_standard_detail;
    }
}
