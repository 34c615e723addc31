/*
 * Loads one training article by id and shows its title, publish time and HTML body in a WebView
 * nested inside a ScrollView, then reports reading time to the server. startTime is stamped by the
 * screen listener when the screen turns on, and endTime is stamped when the activity pauses. Each
 * pause sends a read record of type "1"; when that record succeeds, a PreJobTrainObjectEvent for
 * the training is posted and the screen closes. Two checks, one after the page loads and one on
 * every scroll, compare how far the ScrollView reaches against the WebView height, and they set
 * isReadAll to "1" once the end is reached.
 */
package com.dev.safetrain.ui.Home.train.detail;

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
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Integral.article.bean.ArticleBean;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.DimenUtil;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TrainArticleLearnDetailActivity extends BaseActivity {

    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;

    /**
     * Milliseconds from System.currentTimeMillis. startTime stays 0 until the first onScreenOn
     * callback, and endTime is set in onPause before the record is built.
     */
    private long startTime;
    private long endTime;
    private ScreenListener mScreenListener;

    /**
     * Both values are read from the intent extras "id" and "trainId", and both stay null when
     * there are no extras. id selects the article to fetch and is sent as itemId; trainId goes
     * into the record and the posted event.
     */
    private String id;
    private String trainId;

    private String title;
    private String create;
    private String content;

    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;

    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;

    /**
     * Starts as "0" and only ever changes to "1", from either the delayed load check or the scroll
     * check; nothing sets it back.
     */
    private String isReadAll = "0";

    @Override
    public int setLayout() {
        return R.layout.activity_article_learn_detail;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }

        // The title bar starts transparent with no text; the scroll listener below turns it white
        // once the page is scrolled.
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.transparent), 0);

        // Kept invisible until the article detail arrives; onSucccess makes it visible whether or
        // not there is content.
        mWebviewContentView.setVisibility(View.INVISIBLE);
        mWebviewContentView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);

                // Heights are read 500 ms after the page finishes, on the UI thread's looper, so
                // they are the views' sizes at that moment rather than when loading ended.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                int webViewHeight = view.getHeight();
                                int scrollY = view.getScrollY();

                                // This is the scroll bottom minus the time line, the title and
                                // 81dp, taken as how much of the WebView is in reach. For example,
                                // with scrollY 0, a scroll view height of 1800, a time of 60, a
                                // title of 120 and 81dp at 243px, the result is 1377.
                                int scrollViewHeight = articleScrollView.getScrollY() + articleScrollView.getHeight()
                                        - mTimeView.getHeight()
                                        - mTitleView.getHeight()
                                        - DimenUtil.dp2px(TrainArticleLearnDetailActivity.this,81.0F);

                                // Uses >=, so a body short enough to fit without scrolling counts
                                // as fully read right after loading.
                                if (scrollViewHeight >= (mWebviewContentView.getHeight()))
                                {
                                    isReadAll = "1";
                                }
                            }
                        }, 500);


            }
        });

        articleScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // More than 90px of scroll gives the title bar a white background; at 90 or less
                // it goes back to transparent.
                if (scrollY > 90)
                {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                }
                else
                {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }

                // The same measure as the delayed check, but it uses the scrollY delivered with
                // this scroll event.
                int scrollViewHeight = scrollY + articleScrollView.getHeight()
                        - mTimeView.getHeight()
                        - mTitleView.getHeight()
                        - DimenUtil.dp2px(TrainArticleLearnDetailActivity.this,81.0F);

                // Only exact equality counts here. With the numbers above and a WebView height of
                // 2377, only a scrollY of exactly 1000 sets the flag.
                if (scrollViewHeight == (mWebviewContentView.getHeight()))
                {
                    isReadAll = "1";
                }
            }
        });

        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        // Requests the article using the id from the extras.
        getArticleDetail(id);

        mScreenListener = new ScreenListener(this);
        // startTime is reset to the current time on every screen-on event.
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {//在Activity才需监听
            @Override
            public void onScreenOn() {
                //开屏
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
                //锁屏
                Log.d("LWW-----","屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
                //解锁
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), -1);
        StatusUtil.setSystemStatus(this, false, true);//是否沉浸状态栏
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing true clears the WebView's disk cache files as well as its in-memory cache.
        mWebviewContentView.clearCache(true);
        endTime = System.currentTimeMillis();

        // Runs on every pause, not only on back, so switching away from the app also sends a
        // record.
        addReadRecord();
    }

    private void addReadRecord() {
        // timeLength uses the endTime stamped in onPause, and endTime is then stamped again. The
        // endTime sent can therefore be a little later than startTime plus timeLength.
        long totalTime = endTime - startTime;
        endTime = System.currentTimeMillis();

        Map<String, Object> params = new HashMap<>();
        params.put("itemId", id);
        params.put("trainId", trainId);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("timeLength", totalTime);
        params.put("type", "1");

        HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // On success the training is told to refresh through the event, and the
                        // screen closes even if the pause came from leaving the app.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        // A next-error shows the message and then logs the user out via LoginTask.
                        LoginTask.ExitLogin (TrainArticleLearnDetailActivity.this);
                    }
                }));
    }

    private void getArticleDetail (String articleId) {
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean bean, String msg) {
                        // Stops before touching any view when isCreate() reports false.
                        if (!isCreate()) {
                            return;
                        }

                        mTitleView.setText(bean.getTitle());

                        // The label is prefixed to the creation time as formatted by
                        // DataUtils.DateToString.
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(bean.getCreateTime()));

                        // The body is passed to showWebViewScroll only when the content is
                        // non-empty; the WebView is made visible in either case.
                        if (!DataUtils.isEmpty(bean.getContent())) {
                            mWebviewContentView.setVisibility(View.VISIBLE);
                            showWebViewScroll(mWebviewContentView, bean.getContent());
                        }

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
                        LoginTask.ExitLogin (TrainArticleLearnDetailActivity.this);
                    }
                }));
    }
}
