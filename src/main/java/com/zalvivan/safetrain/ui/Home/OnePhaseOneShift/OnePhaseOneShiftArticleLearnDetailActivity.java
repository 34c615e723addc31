/*
 * Shows one article: it reads an "id" extra, fetches the article with the stored login token, and
 * fills in the title, publish time, HTML body and attachment list. BindView uses the id and the
 * adapter that InitUI sets up, so InitUI must run before it. The network result is delivered on
 * the main thread and is ignored once isCreate() reports false. Tapping an attachment opens
 * PreviewActivity with that attachment's URL. Scrolling the page past 90 pixels makes the title
 * bar opaque.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import com.zalvivan.safetrain.ui.Integral.article.adapter.AttachmentListAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.AttachmentListBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OnePhaseOneShiftArticleLearnDetailActivity extends BaseActivity {

    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;

    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;

    @BindView(R.id.time)
    RegularFontTextView mTimeView;

    @BindView(R.id.webview_content)
    WebView mWebviewContentView;

    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;

    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;

    @Override
    public void InitUI() {
        // Without extras, id stays null and the request below is sent with a null id.
        if (getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id");
        }
        // The title starts with no text and a transparent background, so the scroll listener can
        // later switch it between transparent and white.
        initTitle("",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.transparent),0);
        // INVISIBLE keeps the WebView's layout space while the request runs; the success callback
        // then sets it to VISIBLE or GONE.
        mWebviewContentView.setVisibility(View.INVISIBLE);
        // The adapter is built here because BindView registers its click listener on it.
        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView,attachmentAdapter,true,0);
    }

    @Override
    public void BindView() {
         // The result is posted to the main thread, so the listener below is in place before any
         // data reaches the adapter.
         getArticleDetail(id);
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter. OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean bean) {
                // Taps for which ClickUtil.isFastClick() returns false are dropped, so those taps
                // do not open a preview.
                if(!ClickUtil.isFastClick()){
                    return;
                }
                Bundle bundle = new Bundle();
                // The preview screen gets the attachment's URL under the key "file_name".
                bundle.putString("file_name", bean.getUrl());
                jumpActivity(PreviewActivity.class,bundle,false);
            }
        });
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white),Color.WHITE);
        StatusUtil.setSystemStatus(this, false,true);//顶部状态栏字体颜色
    }

    @Override
    public void setListener() {
        // The threshold is strict: at scrollY 90 the bar stays transparent, and at 91 it turns
        // white. The colour is set again on every scroll event, so scrolling back to the top
        // restores the transparency.
        articleScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Title bar turns opaque once the content has scrolled under it
                if(scrollY>90){
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }else{
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    @Override
    public void toBack() {
   finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_base_details;
    }


    /**
     * attachmentAdapter is created in InitUI, and id is read there. Both are used by BindView and
     * the request callback.
     */
    private AttachmentListAdapter attachmentAdapter;
    private String id;
    private String title,content,create;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @BindView(R.id.star_voice)
    FloatingActionButton starVoice;


    /**
     * Sends the detail request on the io scheduler and handles the reply on the main thread.
     * Success fills the views, a failure shows the server message, and onNextError shows the
     * message and then calls LoginTask.ExitLogin.
     */
    private void getArticleDetail(String id){
        HttpLayer.getInstance().getIntegralApi().getArticleTrainDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String msg) {
                        // Once the activity is no longer created, the reply must not touch its
                        // views.
                        if (!isCreate()) return;

                        mTitleView.setText(data.getTitle());
                        // The create time is formatted by DataUtils.DateToString and shown after
                        // the fixed label.
                        mTimeView.setText("发布时间："+ DataUtils.DateToString(data.getCreateTime()));

                        if(!DataUtils.isEmpty(data.getContent())){
                            mWebviewContentView.setVisibility(View.VISIBLE);
                            // Only non-empty content is rendered. With empty content the WebView
                            // is removed from the layout entirely.
                            showWebViewScroll(mWebviewContentView,data.getContent());
                        }else{
                            mWebviewContentView.setVisibility(View.GONE);
                        }

                        // An empty or missing list leaves the adapter with whatever data it
                        // already holds.
                        if(!DataUtils.isEmpty(data.getAfList())){
                           attachmentAdapter.setData(data.getAfList());
                        }
                        // The voice button is only ever hidden here, never shown again, so it
                        // stays visible whenever the article has a simple text version.
                        if(DataUtils.isEmpty(data.getSimpleContent())){
                            starVoice.setVisibility(View.GONE);
                        }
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
                        // The error message is shown before the session exit is triggered with
                        // this activity.
                        LoginTask.ExitLogin(OnePhaseOneShiftArticleLearnDetailActivity.this);
                    }
                }));

    }

}
