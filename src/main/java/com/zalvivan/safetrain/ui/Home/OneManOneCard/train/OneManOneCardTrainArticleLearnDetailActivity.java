/*
 * Shows one article with its title, publish time, HTML body and attachments, fetched by the "id"
 * extra. InitUI reads the id, sets up a transparent title bar and attaches an empty attachment
 * adapter; BindView starts the request, and the main-thread callback fills the views. setListener
 * makes the title bar white once the page scrolls past 90 pixels and opens PreviewActivity with an
 * attachment's URL when it is tapped. The voice button is hidden when the article has no simple
 * content.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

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

public class OneManOneCardTrainArticleLearnDetailActivity extends BaseActivity {
    @BindView(R.id.star_voice)
    FloatingActionButton starVoice;
    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview_content)
    WebView mWebViewContentView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;
    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;

    private AttachmentListAdapter attachmentAdapter;

    /**
     * Stays null when the intent has no extras; the request is then still sent with a null id.
     */
    private String id;//文章id

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        // Empty title text over a transparent bar; the scroll listener later gives the bar a white
        // background.
        initTitle("", getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.transparent), 0);
        attachmentAdapter = new AttachmentListAdapter(this);
        // The adapter is created here, before any data exists; setListener relies on it and would
        // throw NullPointerException if it ran before InitUI.
        initRecyclerView(mFileView,attachmentAdapter,true,0);
    }


    @Override
    public void BindView() {
        getArticleDetail(id);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        articleScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, a scrollY of 91 pixels makes the bar white, while 90 or less keeps
                // it transparent.
                if (scrollY > 90) {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean item) {
                // A tap is ignored whenever ClickUtil.isFastClick() returns false.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // PreviewActivity receives the attachment's URL under the key "file_name".
                bundle.putString("file_name", item.getUrl());
                jumpActivity(PreviewActivity.class,bundle,false);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }


    private void getArticleDetail(String id) {
        HttpLayer.getInstance()
                .getCardApi()
                .getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean bean, String message) {
                        // When isCreate() is false the response is dropped without touching any
                        // view.
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(bean.getTitle());
                        // The create time goes through DataUtils.DateToString and is prefixed with
                        // the label "发布时间：".
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(bean.getCreateTime()));
                        // An empty body hides the WebView entirely instead of loading an empty
                        // page.
                        if(!DataUtils.isEmpty(bean.getContent())){
                            mWebViewContentView.setVisibility(View.VISIBLE);
                            showWebView(mWebViewContentView, bean.getContent());
                        }else {
                            mWebViewContentView.setVisibility(View.GONE);
                        }
                        // The adapter is given data only when the attachment list is non-empty, so
                        // an article without attachments leaves it empty.
                        if(!DataUtils.isEmpty(bean.getAfList())){
                            attachmentAdapter.setData(bean.getAfList());
                        }
                        // The voice button is only ever hidden here, never shown again, so its
                        // starting visibility comes from the layout.
                        if(DataUtils.isEmpty(bean.getSimpleContent())){
                            starVoice.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onFailed(int resultCode, String message) {
                        if(!isCreate()){
                            return;
                        }
                        // A failed request only shows the message; the rest of the page stays
                        // empty.
                        showTip(message);
                    }
                    @Override
                    public void onNextError(int resultCode, String message) {
                        if(!isCreate()){
                            return;
                        }
                        showTip(message);
                        // This error path reports the message and then logs the user out through
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(OneManOneCardTrainArticleLearnDetailActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_base_details;
    }
}
