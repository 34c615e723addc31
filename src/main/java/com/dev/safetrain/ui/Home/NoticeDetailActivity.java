/*
 * Loads one notice by the id passed in the intent extras and shows its title, edit time, content
 * in a WebView and any attached files. InitUI reads the id and sets up the attachment list and a
 * skeleton layout. BindView shows a loading dialog and sends the request, and every callback hides
 * the dialog before checking isCreate(). Tapping an attachment opens FileDisplayActivity with that
 * file's URL.
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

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
import com.dev.safetrain.ui.Home.adapter.NoticeFileAdapter;
import com.dev.safetrain.ui.Home.bean.NoticeBean;
import com.dev.safetrain.ui.filedisplay.FileDisplayActivity;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 *
 * 公告详情
 */
public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.select_file_tv)
    RegularFontTextView mSlectBtn;

    /**
     * Notice id from the "id" extra; it stays null when the intent has no extras and is sent
     * unchanged in the request.
     */
    private String id;


    private NoticeFileAdapter attachmentAdapter;

    @Override
    public void InitUI() {
        // The id must be set before getVisitorDetail runs, because the request sends it as it is.
        if(getIntent().getExtras()!=null)
            id=getIntent().getExtras().getString("id");
        initTitle("公告详情", getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));
        attachmentAdapter = new NoticeFileAdapter(this);
        initRecyclerView(null, mRecyclerView, attachmentAdapter, false, false, true, 0);
        // Nested scrolling is off, so the attachment list does not scroll on its own apart from
        // the page around it.
        mRecyclerView.setNestedScrollingEnabled(false);
        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        showLoading("加载中...");
        getVisitorDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new NoticeFileAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, NoticeBean.FileListBean bean) {
                Bundle bundle = new Bundle();
                // FileDisplayActivity receives the attachment's URL under the "file_name" key.
                bundle.putString("file_name", bean.getUrl());
                jumpActivity(FileDisplayActivity.class, bundle, false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    public  void getVisitorDetail(){
        // Fetches the notice with the stored token and the id on the io scheduler, and handles the
        // reply on the main thread.
        HttpLayer.getInstance().getHomeApi().getNoticeDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<NoticeBean>() {
                    @Override
                    public void onSucccess(NoticeBean data, String msg) {
                        // The loading dialog is hidden before the isCreate() check, so it is
                        // dismissed on every outcome, even when the views are no longer updated.
                        HideLoading();
                        if(!isCreate()) return;
                        mNameView.setText(data.getTitle());
                        // Shows getEditTime after a fixed prefix label.
                        mTimeView.setText("发布时间："+data.getEditTime());
                        showWebView(mWebView,data.getContent());
                        // The attachment button and list are filled only when the file list is
                        // non-empty; otherwise they keep whatever the layout set.
                        if(!DataUtils.isEmpty(data.getFileList())){
                            mSlectBtn.setVisibility(View.VISIBLE);
                            attachmentAdapter.setData(data.getFileList());
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        if(!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        if(!isCreate()) return;
                        // Unlike onFailed, no tip is shown here; the user is logged out directly
                        // through LoginTask.ExitLogin.
                        LoginTask.ExitLogin(NoticeDetailActivity.this);
                    }
                }));
    }
}
