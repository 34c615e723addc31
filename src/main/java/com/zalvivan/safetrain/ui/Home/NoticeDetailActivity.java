/*
 * Loads one notice by the id passed in the intent and shows its title, edit time, content in a
 * WebView and its attachment list. InitUI reads the id and builds the attachment adapter. BindView
 * then shows a loading dialog and calls getVisitorDetail, whose callbacks fill the views on the
 * main thread. Tapping an attachment opens PreviewActivity with that file's url.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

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
import com.zalvivan.safetrain.ui.Home.adapter.NoticeFileAdapter;
import com.zalvivan.safetrain.ui.Home.bean.NoticeBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.select_file_tv)
    RegularFontTextView mSlectBtn;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    /**
     * Comes from the intent's "id" extra, which NoticeActivity sets; it stays null if the intent
     * carries no extras.
     */
    private String id;
    private NoticeFileAdapter attachmentAdapter;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }

        initTitle("公告详情",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333)
        );

        attachmentAdapter = new NoticeFileAdapter(this);
        // No refresh view is passed, so the attachment list has no pull-to-refresh or load-more.
        initRecyclerView(null,mRecyclerView, attachmentAdapter, false, false,true,0);
        // Nested scrolling is turned off so the attachment list takes no part in its parent's
        // nested scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);

        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        // Each callback of getVisitorDetail dismisses this dialog with HideLoading.
        showLoading("加载中...");
        getVisitorDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new NoticeFileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, NoticeBean.FileListBean bean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The attachment's url travels under the "file_name" key, which PreviewActivity
                // reads.
                bundle.putString("file_name", bean.getUrl());
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void toBack() {
        // Unlike the list screen, back here simply finishes the activity.
        finish();
    }


    /**
     * Fetches the notice using the saved token and the id. There is no paging; one response fills
     * the whole screen.
     */
    public void getVisitorDetail() {
        HttpLayer.getInstance().getHomeApi().getNoticeDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<NoticeBean>() {
                    @Override
                    public void onSucccess(NoticeBean data, String msg) {
                        // HideLoading runs before the isCreate check, so the dialog is dismissed
                        // even when the screen is no longer active; only the view updates are
                        // skipped.
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        mNameView.setText(data.getTitle());
                        mTimeView.setText("发布时间：" + data.getEditTime());
                        showWebView(mWebView,data.getContent());
                        // The attachment button is made visible, and the adapter filled, only when
                        // the file list is not empty.
                        if (!DataUtils.isEmpty(data.getFileList())) {
                            mSlectBtn.setVisibility(View.VISIBLE);
                            attachmentAdapter.setData(data.getFileList());
                        }
                    }

                    @Override
                    public void onFailed(int statusCode, String message) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int statusCode, String message) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        // Hands the activity to LoginTask.ExitLogin instead of showing a tip.
                        LoginTask.ExitLogin(NoticeDetailActivity.this);
                    }
                }));
    }

}
