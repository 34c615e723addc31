/*
 * Screen that shows one article. InitUI reads the title, content and time from the launching
 * intent's extras and sets up a transparent title bar and a skeleton placeholder. BindView then
 * writes those values into the title, the time label and the web view. BindView depends on the
 * fields InitUI fills, so InitUI must run first; when the extras are missing, those fields stay
 * null.
 */
package com.zalvivan.safetrain.ui.group;

import android.graphics.Color;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

/**
 *  文章详情
 */

public class ArticleDetailActivity extends BaseActivity {
    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;
    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;

    private String mTitle,mContent,id,mTime;

    @Override
    public void InitUI() {
        if(getIntent() != null && getIntent().getExtras() != null){
            mTitle = getIntent().getExtras().getString("title");
            mContent = getIntent().getExtras().getString("content");
            mTime = getIntent().getExtras().getString("time");
        }

        // Empty title text with the black back icon on a transparent background; the last argument
        // passes a title text color of 0.
        initTitle("",getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.transparent), 0);

        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);
    }

    @Override
    public void BindView() {
        mTitleView.setText(mTitle);
        // The raw time string is formatted through DataUtils.DateToString and prefixed with the
        // publish-time label.
        mTimeView.setText("发布时间："+ DataUtils.DateToString(mTime));


        showWebViewScroll(mWebviewContentView,mContent);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_article_base_details;
    }

}
