/*
 * Shows one article's title, publish date and body, and reports how long and how completely the
 * user read it. The article id comes from the launching intent, and the detail request fills the
 * views. A WebView client and a scroll listener set the shared isReadAll flag to "1" once the
 * bottom of the body is judged visible. startTime is reset on every resume and screen-on, and each
 * onPause posts a reading record for the time since then, provided it reached ten seconds.
 */
package com.dev.safetrain.ui.Integral.article;

import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.dev.safetrain.component.ScreenListener;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.DimenUtil;
import com.dev.safetrain.utils.SkeletonUtils;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ArticleLearnDetailActivity extends BaseActivity {
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;
    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;
    /**
     * Article id from the intent; it stays null if neither source supplies it, and is sent as-is
     * in both requests.
     */
    private String id;
    /**
     * Epoch milliseconds at which the current reading interval began; set in onResume and on
     * screen-on.
     */
    private long startTime;
    private long endTime;
    private ScreenListener mScreenListener;
    /**
     * Sent as a string; once set to "1" nothing in this activity sets it back to "0".
     */
    private String isReadAll = "0";//是否阅读全文 0 否 1 是

    /**
     * View.setOnScrollChangeListener exists only from API 23, hence the M requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void InitUI() {
        // With no extras the activity was opened by a URI, so the id comes from its "id" query
        // parameter; when extras are present, the "id" extra is used and the URI is ignored.
        if (getIntent().getExtras() == null) {
            Uri data = getIntent().getData();
            if (data != null) {
                id = data.getQueryParameter("id");
            }
        } else {
            id = getIntent().getExtras().getString("id");
        }
        // The title bar starts with an empty title and a transparent background; the scroll
        // listener later makes it white.
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.transparent), 0);
        mWebviewContentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                // Waits 500 ms so the WebView has laid out the loaded content before its height is
                // compared.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int webViewHeight = view.getHeight();//webview的总高度
                        int webViewScroll = view.getScrollY();//当前webview未显示的高
                        int scrollY = articleScrollView.getScrollY();//当前scroll未显示的高
                        int svh = articleScrollView.getHeight();//当前scroll的总高度
                        // Visible bottom of the body in scroll coordinates: scroll offset plus
                        // viewport height, minus the date and title heights and a fixed 81 dp.
                        // Example: offset 0, viewport 1800 px, date 40, title 100 and 81 dp = 243
                        // px at density 3 give 1417, so a 1200 px body counts as fully read
                        // without any scrolling.
                        int scrollYY = scrollY + svh - mTimeView.getHeight() - mTitleView.getHeight() - DimenUtil.dp2px(ArticleLearnDetailActivity.this, 81);//滑动的距离
                        if (scrollYY >= mWebviewContentView.getHeight()) {
                            isReadAll = "1";//已完成阅读
                        }
                    }
                }, 500);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating to links tapped inside the
                // article, and nothing else handles them.
                return true;//只加载这个界面
            }
        });
        articleScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollXX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 90 px of scroll the transparent title bar turns white so it stays readable
                // over the content.
                if (scrollY > 90) {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                // Uses the same visible-bottom measure as the page-finished check, but here the
                // value must equal the WebView height exactly for the article to count as read to
                // the end.
                if ((scrollY + articleScrollView.getHeight() - mTimeView.getHeight() - mTitleView.getHeight() - DimenUtil.dp2px(ArticleLearnDetailActivity.this, 81)) == mWebviewContentView.getHeight()) {
                    isReadAll = "1";//已完成阅读
                }

            }
        });
        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        // Requests the article with the id read in InitUI; the response fills the title, date and
        // body.
        getArticleDetail(id);
        mScreenListener = new ScreenListener(this);
        // Screen-on restarts the reading clock, so time spent with the screen off does not count
        // toward the next record.
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            public void onUserPresent() {
            }

            public void onScreenOn() {
                //开始开屏幕计时
                startTime = System.currentTimeMillis();
            }

            public void onScreenOff() {
                Log.d("LWW-----", "屏幕关闭了");
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_learn_detail;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), -1);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts a new reading interval, which the record posted in
        // onPause then closes.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenListener != null) {
            // Stops the screen-state callbacks so they no longer reach this activity after it is
            // destroyed.
            mScreenListener.unregisterListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause, including leaving the page, closes the current interval and may post a
        // record.
        addReadRecord();
    }

    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        //结束开屏幕计时
        long timeLength = (endTime - startTime) / 1000;//阅读时长，单位为秒
        // Intervals under ten seconds are dropped without sending any request.
        if (timeLength >= 10) {
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", id);
            params.put("endTime", ToolUtil.timeStamp2Date(endTime, ""));
            params.put("startTime", ToolUtil.timeStamp2Date(startTime, ""));
            params.put("timeLength", timeLength);
            params.put("type", "1");//阅读类型 1 文章
            params.put("isReadAll", isReadAll);//是否阅读全文 0 否 1 是
            // videoNode is fixed at "0" for article records.
            params.put("videoNode", "0");
            // Sent with the saved login token; the request runs on an IO thread and results arrive
            // on the main thread.
            HttpLayer.getInstance().getIntegralApi().postIntergralReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                        @Override
                        public void onSucccess(String s, String message) {
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            showTip(message);
                        }

                        @Override
                        public void onNextError(int code, String message) {
                            showTip(message);
                            // Shows the message and then logs the user out through LoginTask.
                            LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                        }
                    }));
        }
    }

    private void getArticleDetail(String id) {
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean bean, String message) {
                        // Responses that arrive once isCreate() is false are ignored, so no view
                        // is touched.
                        if (!isCreate()) return;
                        mTitleView.setText(bean.getTitle());
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(bean.getCreateTime()));
                        // The body content is handed to showWebViewScroll together with the
                        // WebView; the fully-read check in onPageFinished runs once that page
                        // finishes loading.
                        showWebViewScroll(mWebviewContentView, bean.getContent());

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) return;
                        showTip(message);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));

    }

}
