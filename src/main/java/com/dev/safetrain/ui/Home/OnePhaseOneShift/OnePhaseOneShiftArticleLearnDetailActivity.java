/*
 * Shows one article's detail screen. The id from the launching intent's extras is sent with the
 * saved token to the article-detail API. On success, the title, a publish-time line and the
 * content passed through showWebViewScroll fill the views, and the web view, hidden until then, is
 * revealed. The request runs on an IO thread and its callbacks run on the main thread, each
 * returning early when isCreate() is false. A scroll listener switches the title bar from
 * transparent to white once the page scrolls past 90 pixels.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 文章学习
 */
public class OnePhaseOneShiftArticleLearnDetailActivity extends BaseActivity {
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;
    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;

    private String title;
    private String content;
    private String id;
    private String create;
    private String isReadAll = "0";
    private long startTime;
    private long endTime;

    @Override
    public int setLayout() {
        return R.layout.activity_article_learn_detail;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void InitUI() {
        // Extras may be missing; then id stays null and the detail request made in BindView is
        // sent with a null id.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
        }
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources()
                .getColor(R.color.transparent), 0);
        // The web view is only made visible in onSucccess, after its content has been set.
        mWebviewContentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void BindView() {
        startTime = System.currentTimeMillis();
        // Uses the id read in InitUI, so InitUI must have run before this call.
        getArticleDetail(id);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), -1);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setListener() {
        // View.setOnScrollChangeListener exists only from API 23, which is why this method carries
        // @RequiresApi(M).
        articleScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is strict and in pixels: scrollY 91 turns the bar white, while 90
                // or less keeps it transparent, matching the transparent colour given to
                // initTitle.
                if (scrollY > 90) {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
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
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //获取文章详情
    private void getArticleDetail(String id) {
        // The token comes from the application's stored session; the work is subscribed on
        // Schedulers.io() and observed on the main thread so the callbacks may touch views.
        HttpLayer.getInstance().getIntegralApi()
                .getArticleTrainDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String msg) {
                        // Returns before touching any view when isCreate() is false; the same
                        // guard opens every callback in this subscriber.
                        if (!isCreate()) {
                            return;
                        }
                        mTitleView.setText(data.getTitle());
                        // Prefixes the formatted creation time with the "publish time:" label.
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(data.getCreateTime()));
                        showWebViewScroll(mWebviewContentView, data.getContent());
                        mWebviewContentView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Unlike onFailed, this path also passes the activity to
                        // LoginTask.ExitLogin after showing the message.
                        LoginTask.ExitLogin(OnePhaseOneShiftArticleLearnDetailActivity.this);
                    }
                }));
    }
}
