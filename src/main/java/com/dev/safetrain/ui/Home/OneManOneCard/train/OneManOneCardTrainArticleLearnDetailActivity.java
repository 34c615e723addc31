/*
 * Shows one training article's title, publish time and HTML body. InitUI reads the article id and
 * trainId from the intent extras, sets a blank title over a transparent bar, and hides the web
 * view. BindView then fetches the article by id; on success the title and time are filled, the
 * content goes to the web view, and only then does the web view become visible. Scrolling past 90
 * pixels turns the title bar white, and onPause finishes the activity.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.graphics.Color;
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
 * 线上安全培训，文章学习详情页
 */
public class OneManOneCardTrainArticleLearnDetailActivity extends BaseActivity {

    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;
    private String id;
    private String trainId;
    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;


    @Override
    public int setLayout() {
        return R.layout.activity_article_learn_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            this.id = getIntent().getExtras().getString("id");
            this.trainId = getIntent().getExtras().getString("trainId");
        }
        // Empty title text and a transparent background, so the bar sits over the article until
        // the scroll listener turns it white.
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.transparent), 0);
        //内容加载完成前先隐藏
        mWebviewContentView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void BindView() {
        //获取文章详情
        getArticleDetail(id);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, which is what this annotation
     * states.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setListener() {
        articleScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The check runs on every scroll change: for example, scrollY 100 gives a white
                // bar and scrollY 50 a transparent one, so the bar switches back when the user
                // scrolls to the top.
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

    //离开页面执行
    @Override
    protected void onPause() {
        // Any pause, such as switching apps or opening another screen, closes this activity, so
        // returning means opening it again from the caller.
        super.onPause();
        //关闭当前页面
        finish();
    }

    /**
     * 查询文章明细
     */
    private void getArticleDetail(String articleId) {
        // articleId is null when the intent had no extras, and it is sent unchanged.
        HttpLayer.getInstance().getCardApi().getArticleDetail(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {

                    @Override
                    public void onSucccess(ArticleBean bean, String msg) {
                        if (!isCreate()) return;

                        mTitleView.setText(bean.getTitle());
                        // The creation time is formatted by DataUtils.DateToString and prefixed
                        // with the label for "publish time".
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(bean.getCreateTime()));

                        // The body string goes to the inherited showWebView helper as-is; the view
                        // is made visible only after this call.
                        showWebView(mWebviewContentView, bean.getContent());
                        //设置数据
                        mWebviewContentView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        // Shows only the message, leaving the title, time and hidden web view as
                        // they were.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(OneManOneCardTrainArticleLearnDetailActivity.this);
                    }
                }));
    }


}
