/*
 * Abstract base for the app's screens. Its onCreate runs the subclass hooks in a fixed order,
 * binds views with ButterKnife and creates the loading dialog. It also offers shared helpers for
 * refreshable lists, HTML content in a WebView, confirm dialogs, loading indicators, navigation
 * and fullscreen video. Some state is shared by all these helpers: a single `dialog` field holds
 * whichever confirm dialog was shown last, the two loading dialogs are reused across calls, and
 * the login flag is refreshed on every onStart. onDestroy dismisses the dialogs before unbinding
 * the views, so anything a subclass shows through these helpers is closed with the activity.
 */
package com.zalvivan.safetrain.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.LoadingDailog;
import com.zalvivan.safetrain.component.NetWorkLoadingDialog;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.CenterLayoutManager;
import com.zalvivan.safetrain.component.view.CustomExamHeader;
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.component.view.XRefreshViewGreyFooter;
import com.zalvivan.safetrain.component.view.webview.AlerWebViewClient;
import com.zalvivan.safetrain.component.view.webview.NewsWebViewClient;
import com.zalvivan.safetrain.ui.Home.view.ClassicsHomeFooter;
import com.zalvivan.safetrain.ui.Home.view.SmartRefreshLayout;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Splash.ProtrolActivity;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.StringUtil;
import com.zalvivan.safetrain.utils.ToolUtil;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Login state read from the application's saved settings. It is refreshed on every onStart, so
     * it already reflects a login made on another screen by the time this one is visible again.
     */
    public boolean mIsLogin;

    @Override
    protected void onStart() {
        super.onStart();
        // Read here rather than in onCreate, so the value is re-read each time the activity comes
        // back to the foreground.
        mIsLogin = SafeTrainApplication.getInstance().getBaseSaving().IsLogin();
    }

    /**
     * Called third in onCreate, after InitUI, to fill views with data.
     */
    public abstract void BindView();

    /**
     * Called second in onCreate, after the content view is set, ButterKnife has bound the views
     * and registerEventBus has run.
     */
    public abstract void InitUI();

    /**
     * Layout resource for the screen. Returning 0 skips setContentView, and the subclass must then
     * supply its own content.
     */
    public abstract int setLayout();

    /**
     * Called right after the content view is set and before ButterKnife binding, so it must not
     * touch bound fields.
     */
    public abstract void SystemStatus();

    public abstract void setListener();

    /**
     * ButterKnife binding handle. It is created in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    //加载
    protected LoadingDailog mLoadingDailog;

    /**
     * True from the end of onCreate's layout step until onDestroy. It is exposed through isCreate.
     */
    private boolean mIsCreate;

    /**
     * 网络较差导致的请求超时,基类显示loading 弹出的统一处理dialog
     */
    private NetWorkLoadingDialog mNetWorkLoadingDialog;

    /**
     * Starts as null and is never assigned in this class.
     */
    protected WebView webView = null;

    /**
     * Paging state starts at page 1 with a total of 0.
     */
    public int mPageNum = 1;
    public int mTotal = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setLayout is called twice, so it should return the same value each time.
        if (setLayout() != 0) {
            setContentView(setLayout());
        }
        mIsCreate = true;
        SystemStatus();
        // Binding must follow setContentView, otherwise the annotated views cannot be found.
        unbinder = ButterKnife.bind(this);
        //事件注册
        registerEventBus();

        //初始化
        InitUI();

        //绑定数据
        BindView();

        //事件点击
        setListener();

        // Created only after every subclass hook has run. A showLoading call made inside InitUI,
        // BindView or setListener finds a null dialog and silently does nothing.
        mLoadingDailog = new LoadingDailog(this, "登录中……");

        // Reset so that the first isFastClick call sees a large gap and returns false.
        lastClickTime = 0;
    }

    /**
     * 把SmartRefreshLayout和RecyclerView关联
     * 并设置MaterialHeader
     *
     * @param recyclerView
     * @param smartRefreshLayout
     */
    public void initSmartRefreshLayout(boolean isLinearManager, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
                                       boolean EnableFooterFollowWhenNoMoreData,
                                       boolean DisableContentWhenLoading, boolean EnableHeaderTranslationContent) {
        // A layout manager is installed only for the linear case; otherwise the caller must have
        // set one already.
        if (isLinearManager) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
        }
        smartRefreshLayout.setReboundInterpolator(new DecelerateInterpolator());
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // A drag rate of 2 and a header max drag rate of 2 set how far a pull moves the content
        // and how far the header may stretch.
        smartRefreshLayout.setDragRate(2);
        smartRefreshLayout.setHeaderMaxDragRate(2);
        //头部背景是否随列表滚动  默认是滚动的false。如果想背景不动的话 设置 true
        smartRefreshLayout.setEnableHeaderTranslationContent(EnableHeaderTranslationContent);
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(Color.parseColor("#fb7126"));
        smartRefreshLayout.setRefreshHeader(header);
        // These footer texts are static, so the assignment changes the strings of every
        // ClassicsHomeFooter created afterwards, on any screen.
        ClassicsHomeFooter.REFRESH_FOOTER_FINISH = " ";
        ClassicsHomeFooter.REFRESH_FOOTER_NOTHING = "暂无更多数据";
        ClassicsHomeFooter.REFRESH_FOOTER_LOADING = "加载中";
        smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(EnableFooterFollowWhenNoMoreData);//是否在全部加载结束之后Footer跟随内容
        smartRefreshLayout.setDisableContentWhenLoading(DisableContentWhenLoading);//是否在加载的时候禁止列表的内容
        // A finish duration of 0 makes the footer drop its 'finished' state immediately after a
        // load completes.
        ClassicsHomeFooter footer = new ClassicsHomeFooter(this).setFinishDuration(0).setProgressDrawable(getResources().getDrawable(R.drawable.work_loading_anim));
        smartRefreshLayout.setRefreshFooter(footer);
    }


    /**
     * 初始化头部VIEW
     *
     * @param title
     */
    public void initTitleBlack(String title) {
        // Does nothing when the layout has no title_layout container. Inside that container the
        // back and title ids must exist, or the calls below fail.
        View view = findViewById(R.id.title_layout);
        if (view != null) {
            LinearLayout back_layout = (LinearLayout) findViewById(R.id.back);
            TextView view_title = (TextView) findViewById(R.id.title);
            view_title.setText(title);
            back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back area delegates to the subclass's toBack.
                    toBack();
                }
            });
        }
    }

    /**
     * 初始化头部VIEW
     *
     * @param title
     */
    public void initTitle(String title, Drawable drawable, int color, int textColor) {
        // Same as initTitleBlack, but it looks for a title_view container and also sets its
        // background colour and title text colour. A null drawable keeps the back icon the layout
        // already has.
        View view = findViewById(R.id.title_view);
        if (view != null) {
            LinearLayout back_layout = (LinearLayout) findViewById(R.id.back);
            // The cast requires the layout's title view to be a BoldFontTextView.
            BoldFontTextView view_title = (BoldFontTextView) findViewById(R.id.title);
            ImageView back_image = (ImageView) findViewById(R.id.back_image);
            view_title.setTextColor(textColor);
            view.setBackgroundColor(color);
            if (drawable != null) {
                back_image.setBackgroundDrawable(drawable);
            }
            view_title.setText(title);
            back_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toBack();
                }
            });
        }
    }


    /**
     * Swaps the given list view for the layout's empty_view. It does nothing when the layout has
     * no empty_view.
     */
    public void initListEmpty(View view) {
        View empty_view = findViewById(R.id.empty_view);
        if (empty_view != null) {
            view.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of initListEmpty: it shows the list and hides empty_view, again only when empty_view
     * exists.
     */
    public void initListNoEmpty(View view) {
        View empty_view = findViewById(R.id.empty_view);
        if (empty_view != null) {
            view.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the previous isFastClick call, in milliseconds. It is shared by every caller in this
     * activity.
     */
    private long lastClickTime;
    private final int MIN_DELAY_TIME = 500;

    /**
     * Returns true when less than 500 ms have passed since the previous call. For example, calls
     * at 1000 and 1300 ms make the second return true, and a third at 1900 ms returns false
     * because the gap is 600 ms.
     */
    public boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        // The timestamp is updated even when the call returns true, so steady rapid tapping keeps
        // returning true until a gap of at least 500 ms occurs.
        lastClickTime = currentClickTime;

        return isAllowClick;
    }

    /**
     * The text id is looked up and written whether or not empty_view exists. The layout therefore
     * needs a RegularFontTextView with id text, while the hide/show swap happens only when
     * empty_view is present.
     */
    public void initListEmptyText(View view, String text) {
        View empty_view = findViewById(R.id.empty_view);
        RegularFontTextView textView = (RegularFontTextView) findViewById(R.id.text);
        if (empty_view != null) {
            view.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
        textView.setText(text);
    }

    /**
     * 显示加载框
     *
     * @param msg
     */
    public void showLoading(String msg) {
        // Replaces the default message set in onCreate with msg and shows the dialog. It does
        // nothing before onCreate has created it.
        if (mLoadingDailog != null) {
            mLoadingDailog.setMessage(msg);
            mLoadingDailog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void HideLoading() {
        // The dialog is kept, not cleared, so it can be shown again with showLoading.
        if (mLoadingDailog != null) {
            mLoadingDailog.cancel();
            mLoadingDailog.dismiss();
        }
    }


    /**
     * 显示网络加载
     *
     * @param msg
     */
    public void showNetworkLoadingDailog(String msg) {
        // Created lazily on first use and then reused. Later calls only change the message and
        // show it again.
        if (mNetWorkLoadingDialog == null) {
            mNetWorkLoadingDialog = new NetWorkLoadingDialog(BaseActivity.this);
        }
        if (mNetWorkLoadingDialog != null) {
            mNetWorkLoadingDialog.setMessage(msg);
            mNetWorkLoadingDialog.show();
        }
    }

    /**
     * 隐藏网络加载
     */
    public void hideNetWorkLoading() {
        // Safe to call before the dialog was ever created; onDestroy relies on this.
        if (mNetWorkLoadingDialog != null) {
            mNetWorkLoadingDialog.cancel();
            mNetWorkLoadingDialog.dismiss();
        }
    }

    /**
     * span is the column count, used only when isLinearManager is false; with 3, items flow three
     * per row. Nested scrolling is disabled so the list scrolls with an enclosing scroll
     * container.
     */
    public void initRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter, boolean isLinearManager, int span) {
        if (isLinearManager) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, span);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Same layout setup as the plain overload, plus XRefreshView configuration when one is given.
     */
    public void initRecyclerView(XRefreshView xRefreshView, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                 boolean isPullLoadEnable, boolean isPullRefreshEnable, boolean isLinearManager, int span) {
        if (isLinearManager) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, span);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (xRefreshView != null) {
            xRefreshView.setPullLoadEnable(isPullLoadEnable);
            xRefreshView.setPullRefreshEnable(isPullRefreshEnable);
            // Auto load-more follows the pull-load flag, so a list that can't load more never
            // triggers it by reaching the bottom.
            xRefreshView.setAutoLoadMore(isPullLoadEnable);
            xRefreshView.setAutoRefresh(false);
            xRefreshView.setCustomHeaderView(new CustomGifHeader(this));
            // Header stays pinned for 1200 ms after a refresh, and its pull distance is capped at
            // 100.
            xRefreshView.setPinnedTime(1200);
            xRefreshView.setHeadMoveLargestDistence(100);

        }
    }

    /**
     * Overload for BaseRecyclerAdapter, which receives the load-more footer itself. Nested
     * scrolling is left as the RecyclerView already has it.
     */
    public void initRecyclerView(XRefreshView xRefreshView, RecyclerView recyclerView, BaseRecyclerAdapter adapter,
                                 boolean pullLoadEnable, boolean pullRefreshEnable, boolean isLinearManager, int span) {
        if (isLinearManager) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, span);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        if (xRefreshView != null) {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            // Turning off change animations stops items from flashing when they are updated with
            // notifyItemChanged.
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            // Load-more is enabled unconditionally here, whatever the caller passed.
            xRefreshView.setPullLoadEnable(true);
            recyclerView.setAdapter(adapter);
            xRefreshView.setPinnedTime(800);
            CustomGifHeader header = new CustomGifHeader(this);
            xRefreshView.setCustomHeaderView(header);
            XRefreshViewFooter footer = new XRefreshViewFooter(this);
            // The footer goes to the adapter rather than to the XRefreshView, so the adapter draws
            // the load-more row at the end of the list.
            adapter.setCustomLoadMoreView(footer);
            // Lets horizontal movement pass through during a pull.
            xRefreshView.setMoveForHorizontal(true);
            xRefreshView.setHeadMoveLargestDistence(100);
        } else {
            // Without a refresh view the list gets only its layout manager and adapter.
            recyclerView.setAdapter(adapter);
        }
    }


    /**
     * Same as the previous overload but always uses 2 grid columns, with the exam-style header and
     * the grey footer.
     */
    public void initRecyclerView(XRefreshView xRefreshView, RecyclerView recyclerView, BaseRecyclerAdapter adapter, boolean isLinearManager) {
        if (isLinearManager) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
        }

        if (xRefreshView != null) {
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            xRefreshView.setPullLoadEnable(true);
            recyclerView.setAdapter(adapter);
            xRefreshView.setPinnedTime(800);
            CustomExamHeader header = new CustomExamHeader(this);
            xRefreshView.setCustomHeaderView(header);
            XRefreshViewGreyFooter footer = new XRefreshViewGreyFooter(this);
            adapter.setCustomLoadMoreView(footer);
            xRefreshView.setMoveForHorizontal(true);
            xRefreshView.setHeadMoveLargestDistence(100);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Only installs a linear manager; when isLinearManager is false the caller must have set a
     * layout manager before this call. Otherwise it matches the first XRefreshView overload,
     * except that it uses the exam-style header.
     */
    public void initRecyclerView(XRefreshView xRefreshView, RecyclerView recyclerView, RecyclerView.Adapter adapter,
                                 boolean isPullLoadEnable, boolean isPullRefreshEnable, boolean isLinearManager) {
        if (isLinearManager) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        if (xRefreshView != null) {
            xRefreshView.setPullLoadEnable(isPullLoadEnable);
            xRefreshView.setPullRefreshEnable(isPullRefreshEnable);
            xRefreshView.setAutoLoadMore(isPullLoadEnable);
            xRefreshView.setAutoRefresh(false);
            xRefreshView.setCustomHeaderView(new CustomExamHeader(this));
            xRefreshView.setPinnedTime(1200);
            xRefreshView.setHeadMoveLargestDistence(100);

        }
    }

    /**
     * 处理XRefreshView数据展示样式
     *
     * @param xRefreshView
     */
    public void recycleViewShow(XRefreshView xRefreshView) {
        // Installs the empty_xrefrshview layout and turns it on. A null view is ignored.
        if (xRefreshView == null) {
            return;
        }
        xRefreshView.setEmptyView(R.layout.empty_xrefrshview);
        xRefreshView.enableEmptyView(true);
    }

    public void recycleViewShow(XRefreshView xRefreshView, boolean isHidden) {
        if (xRefreshView == null) {
            return;
        }
        // When isHidden is true nothing changes, so any empty view already showing stays as it is.
        if (isHidden) {
            return;
        }
        xRefreshView.setEmptyView(R.layout.empty_xrefrshview);
        // Flips the empty view on each call: if it is showing it gets disabled, and if not it gets
        // enabled.
        xRefreshView.enableEmptyView(!xRefreshView.isEmptyViewShowing());
    }

    /**
     * One-row horizontal list with nested scrolling disabled.
     */
    public void initHorizontalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void initVerticalRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Horizontal list using CenterLayoutManager instead of the standard LinearLayoutManager.
     */
    public void initHorizontalCenterRecyclerView(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        centerLayoutManager.setOrientation(CenterLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(centerLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 显示网页内容
     *
     * @param mWebView
     * @param pMsg
     */
    public void showWebViewByUrl(WebView mWebView, String pMsg) {
        // Loads pMsg as a URL with JavaScript on, zoom off, text at 90 % and caching disabled, so
        // every call fetches a fresh copy.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false); // 不启用缩放
        settings.setBuiltInZoomControls(false); // 不显示webview缩放按钮
        settings.setTextZoom(90); // 字体大小
        settings.setDefaultTextEncodingName("utf-8");//设置字符编码
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置无缓存
        mWebView.loadUrl(pMsg);
    }


    /**
     * 显示网页内容
     *
     * @param mWebView
     * @param pMsg
     */
    public void showWebView(WebView mWebView, String pMsg) {
        // Treats pMsg as an HTML body fragment, not a URL.
        String data = pMsg;
        try {
            // Wraps the fragment in a full page with dark body text, 30px line height and plain,
            // undecorated links.
            data = "<!Doctype html><html xmlns=http://www.w3.org/1999/xhtml><head><meta http-equiv=Content-Type content=\"text/html;charset=utf-8\"><title>Android WebView</title></head><style>body{color:#3d3d3d;} p{line-height:30px !important;}" +
                    "a{color:#333;text-decoration:none}</style><body >" + data + "</body></html>";

            // The appended script sets every img to full width and automatic height so large
            // images fit the view; the screen width value is emitted into the script as well. It
            // is placed after the page markup so the images exist when it runs.
            String js = "<script>var screenWidth=" + (ToolUtil.getScreentWidth(this) - 20) + ";var imgs = document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){imgs[i].style.width='100%';imgs[i].style.height='auto';}</script>";
            data += js;
        } catch (Exception er) {
        }
        String dataDetail = data;
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 启用缩放
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true); // 显示webview缩放按钮
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true); // 加载图片
        mWebView.setVerticalScrollBarEnabled(false);//滚动条隐藏
        // Loaded with an about: base URL, which gives relative URLs in the fragment that base.
        mWebView.loadDataWithBaseURL("about:Tabs", dataDetail, "text/html", "utf-8", null);
        //覆写 shouldOverrideUrlLoading 实现内部显示网页
        mWebView.setWebViewClient(new NewsWebViewClient());
        mWebView.setWebChromeClient(new AlerWebViewClient(this));

    }

    /**
     * 显示网页内容
     *
     * @param mWebView
     * @param pMsg
     */
    public void showWebViewScroll(WebView mWebView, String pMsg) {
        // Variant of showWebView with no link styling and no WebViewClient. It also allows mixed
        // HTTP/HTTPS content on Android 5.0 and later.
        String data = pMsg;
        try {
            // Logs the full raw HTML at error level before wrapping it.
            Log.e("测试数据", data);
            data = "<!Doctype html><html xmlns=http://www.w3.org/1999/xhtml><head><meta http-equiv=Content-Type content=\"text/html;charset=utf-8\"><title>Android WebView</title></head><style>body{color:#3d3d3d;}p{line-height:30px !important}</style><body>" + data + "</body></html>";

            String js = "<script>var screenWidth=" + (ToolUtil.getScreentWidth(this) - 20) + ";var imgs = document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){imgs[i].style.width='100%';imgs[i].style.height='auto';}</script>";
            data += js;
        } catch (Exception er) {
        }
        String dataDetail = data;
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 启用缩放
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true); // 显示webview缩放按钮
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true); // 加载图片
        mWebView.setVerticalScrollBarEnabled(false);//滚动条隐藏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.loadDataWithBaseURL("about:Tabs", dataDetail, "text/html", "utf-8", null);
        mWebView.setWebChromeClient(new AlerWebViewClient(this));
        // Marks the content as loaded through the shared isLoadAll flag.
        isLoadAll = true;

    }

    /**
     * 设置文本内容，去掉其中的 "null"
     *
     * @param tvId
     * @param tvStr
     * @param viewById
     */
    public void setTextView(int tvId, String tvStr, View viewById) {
        // Looks the id up inside viewById, not in the activity, so it works on views inflated for
        // dialogs.
        try {
            if (StringUtil.stringNotNull(tvStr)) {
                // Removes every occurrence of the substring, including inside words: 'nullable
                // null' becomes 'able '.
                tvStr = tvStr.replaceAll("null", "");
                TextView textView = viewById.findViewById(tvId);
                textView.setText(tvStr);
            } else {
                // Null or empty input, as judged by StringUtil, clears the view instead of leaving
                // old text.
                TextView textView = viewById.findViewById(tvId);
                textView.setText("");
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }


    /**
     * The one confirm dialog this activity tracks. Each show method overwrites it, its buttons
     * dismiss it through this field, and onDestroy dismisses whatever it holds last.
     */
    Dialog dialog = null;

    /**
     * 底部按钮
     *
     * @param content
     * @param pLeftButtonName
     * @param pRightButtonName
     * @param onLeft
     * @param onRight
     */
    public void showDialog(String title, String content,
                           String pLeftButtonName, String pRightButtonName,
                           final onDialogClick onLeft, final onDialogClick onRight
    ) {

        // The layout must contain txtContent, btnLeft and btnRight, plus a contentDialog view for
        // the background step below.
        LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.public_dialog_confirm, null);

        setTextView(R.id.txtContent, content, view);

        // Button labels change only when both names are non-empty; otherwise both keep the
        // layout's texts.
        if (StringUtil.stringNotNull(pLeftButtonName)
                && StringUtil.stringNotNull(pRightButtonName)) {
            ((Button) view.findViewById(R.id.btnLeft))
                    .setText(pLeftButtonName);
            ((Button) view.findViewById(R.id.btnRight))
                    .setText(pRightButtonName);
        }
        view.findViewById(R.id.btnLeft).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button first closes the tracked dialog and then runs its callback.
                        // A null callback just closes the dialog.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onLeft != null) {
                            onLeft.onClick();
                        }
                    }
                });
        view.findViewById(R.id.btnRight).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onRight != null) {
                            onRight.onClick();
                        }
                    }
                });

        AlertDialog.Builder alertDialog = null;
        // On Android 3.0 and later the Holo Light theme is used; older releases get the default
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            alertDialog = new AlertDialog.Builder(BaseActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            alertDialog = new AlertDialog.Builder(BaseActivity.this);
        }

        alertDialog.setInverseBackgroundForced(true);
        alertDialog.setView(view);

        // show() builds and displays the dialog in one step, so the listeners above already
        // reference a live dialog once this assignment is made.
        dialog = alertDialog.show();
        try {
            // 把 contentDialog 外层容器的背景设为透明
            View lin = (View) dialog.getWindow().getDecorView().findViewById(R.id.contentDialog).getParent().getParent();
            lin.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        } catch (Exception e) {
        }
    }


    /**
     * 底部按钮
     *
     * @param pLeftButtonName
     * @param pRightButtonName
     * @param onLeft
     * @param onRight
     */
    public void showDialogProtocol(
            String pLeftButtonName, String pRightButtonName,
            final onDialogClick onLeft, final onDialogClick onRight
    ) {

        LayoutInflater inflater = getLayoutInflater();
        // The layout's txtContent text must be at least 26 characters long, because the two links
        // below use fixed offsets into it.
        final View view = inflater.inflate(R.layout.public_dialog_protrol, null);
        /**
         * 设置可点击的文字
         */
        TextView textView = view.findViewById(R.id.txtContent);

        // Builds on the text already in the layout rather than on a passed-in string.
        SpannableStringBuilder style = new SpannableStringBuilder(textView.getText());

        // Without LinkMovementMethod the clickable spans would draw but not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.parseColor("#00ffffff"));//设置高亮，避免点击后textview背景变成高亮色（点击文字时可能需要这段代码，防止变色）
        // Characters 13 to 18 (end exclusive at 19) open ProtrolActivity with type '1', keeping
        // this screen open.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                jumpActivity(ProtrolActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 改变内层文字样式
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#f78b2b"));
                ds.setUnderlineText(false);  /*设置文件无下划线*/
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置文本位置内容

        textView.setText(style);

        // The second builder starts from the text that already carries the first span, so both
        // links survive the final setText.
        SpannableStringBuilder style2 = new SpannableStringBuilder(textView.getText());

        // Characters 20 to 25 open the same screen with type '2'.
        style2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                jumpActivity(ProtrolActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 改变内层文字样式
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#f78b2b"));
                ds.setUnderlineText(false);  /*设置文件无下划线*/
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置文本位置内容

        textView.setText(style2);

        if (StringUtil.stringNotNull(pLeftButtonName)
                && StringUtil.stringNotNull(pRightButtonName)) {
            ((Button) view.findViewById(R.id.btnLeft))
                    .setText(pLeftButtonName);
            ((Button) view.findViewById(R.id.btnRight))
                    .setText(pRightButtonName);
        }
        view.findViewById(R.id.btnLeft).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onLeft != null) {
                            onLeft.onClick();
                        }
                    }
                });
        view.findViewById(R.id.btnRight).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onRight != null) {
                            onRight.onClick();
                        }
                    }
                });

        AlertDialog.Builder alertDialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            alertDialog = new AlertDialog.Builder(BaseActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            alertDialog = new AlertDialog.Builder(BaseActivity.this);
        }

        alertDialog.setInverseBackgroundForced(true);
        alertDialog.setView(view);

        dialog = alertDialog.show();
        // Neither a touch outside nor the back key closes this dialog; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        try {
            // 把 contentDialog 外层容器的背景设为透明
            View lin = (View) dialog.getWindow().getDecorView().findViewById(R.id.contentDialog).getParent().getParent();
            lin.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        } catch (Exception e) {
        }
    }

    /**
     * 底部按钮
     *
     * @param content
     * @param pLeftButtonName
     * @param pRightButtonName
     * @param onLeft
     * @param onRight
     */
    public void showDialogs(String title, String content,
                            String pLeftButtonName, String pRightButtonName,
                            final onDialogClick onLeft, final onDialogClick onRight
    ) {

        LayoutInflater inflater = getLayoutInflater();
        // Uses the second confirm layout, which adds a title. All four texts go through
        // setTextView, so null or empty values show as blank text and a 'null' substring is
        // removed.
        final View view = inflater.inflate(R.layout.public_dialog_confirm2, null);

        setTextView(R.id.txtTitle, title, view);
        setTextView(R.id.txtContent, content, view);
        setTextView(R.id.btnLeft, pLeftButtonName, view);
        setTextView(R.id.btnRight, pRightButtonName, view);

        // The pairing is crossed: the right button runs onLeft and the left button runs onRight.
        view.findViewById(R.id.btnRight).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onLeft != null) {
                            onLeft.onClick();
                        }
                    }
                });
        view.findViewById(R.id.btnLeft).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (onRight != null) {
                            onRight.onClick();
                        }
                    }
                });

        AlertDialog.Builder alertDialog = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            alertDialog = new AlertDialog.Builder(BaseActivity.this, AlertDialog.THEME_HOLO_LIGHT);
        } else {
            alertDialog = new AlertDialog.Builder(BaseActivity.this);
        }

        alertDialog.setInverseBackgroundForced(true);
        alertDialog.setView(view);

        dialog = alertDialog.show();
        // Outside touches are ignored, but the back key can still cancel this dialog, and no
        // callback runs in that case.
        dialog.setCanceledOnTouchOutside(false);
        try {
            // 把 contentDialog 外层容器的背景设为透明
            View lin = (View) dialog.getWindow().getDecorView().findViewById(R.id.contentDialog).getParent().getParent();
            lin.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        } catch (Exception e) {
        }
    }


    /**
     * 底部按钮
     *
     * @param title
     * @param content
     * @param onRight
     */
    public void showDialog(String title, String content, final onDialogClick onRight
    ) {

        // Cancel is the left label and OK the right. The callback is passed as showDialogs'
        // onLeft, which the right button runs, so OK fires it and Cancel only closes the dialog.
        showDialogs(title, content, "取消", "确定", onRight, null);
    }

    /**
     * Set to true by showWebViewScroll once content has been handed to the WebView.
     */
    public boolean isLoadAll = false;


    /**
     * Null or empty messages are dropped without showing anything.
     */
    public void showTip(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToolUtil.showTip(this, msg);
    }

    /**
     * Uses the window token of the given view. A null context is a no-op, but view must be
     * non-null.
     */
    public void hideSoftKeyboard(Context ctx, View view) {
        if (ctx == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) ctx
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     */
    public void hideInput(Context ctx) {
        // Uses this activity's decor view token, so no particular view is needed. ctx must not be
        // null.
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * 普通跳转
     *
     * @param jumpToClazz
     * @param bundle
     * @param flag        true 本身要关闭
     */
    public void jumpActivity(Class<? extends Activity> jumpToClazz,
                             Bundle bundle, boolean flag) {
        // A null target class is ignored. Otherwise the start is delegated to ActivityUtils
        // together with the extras and the flag.
        if (jumpToClazz == null) {
            return;
        }
        ActivityUtils.jumpActivity(this, jumpToClazz, bundle, flag);
    }

    /**
     * Same as above with no extras.
     */
    public void jumpActivity(Class<? extends Activity> jumpToClazz, boolean flag) {
        if (jumpToClazz == null) {
            return;
        }
        ActivityUtils.jumpActivity(this, jumpToClazz, null, flag);

    }

    /**
     * 跳转并等待返回结果
     *
     * @param jumpToClazz
     * @param requeckCode
     * @param flag
     */
    public void jumpActivityForResult(Class<? extends Activity> jumpToClazz,
                                      int requeckCode, boolean flag) {
        // A null target class is ignored. The request code is passed on to ActivityUtils along
        // with the close flag.
        if (jumpToClazz == null) {
            return;
        }
        ActivityUtils.jumpActivityForResult(this, jumpToClazz, null, requeckCode, flag);

    }

    /**
     * Same as above, with extras.
     */
    public void jumpActivityForResult(Class<? extends Activity> jumpToClazz, Bundle bundle,
                                      int requeckCode, boolean flag) {
        if (jumpToClazz == null) {
            return;
        }
        ActivityUtils.jumpActivityForResult(this, jumpToClazz, bundle, requeckCode, flag);

    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and converts it to pixels
        // for the current density.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 去除EditText默认自动获取焦点
     *
     * @param view
     */
    public void requestFocus(View view) {
        // Moving focus to the decor view first keeps an EditText from holding the initial focus
        // before the given view takes it. Any exception is swallowed.
        try {
            getWindow().getDecorView().requestFocus();
            view.requestFocus();
        } catch (Exception e) {
        }

    }

    /**
     * Empty hook called in onCreate before InitUI. Subclasses override it to subscribe to events.
     */
    public void registerEventBus() {
    }

    /**
     * Empty counterpart called in onDestroy after super.onDestroy().
     */
    public void unregisterEventBus() {
    }

    /**
     * 供子类调用的返回方法
     */
    public abstract void toBack();

    @Override
    protected void onDestroy() {
        // The dialogs are closed before super.onDestroy() so their windows do not outlive the
        // activity.
        HideLoading();
        hideNetWorkLoading();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        unregisterEventBus();
        // Views are unbound last; after this, bound fields must no longer be used.
        unbinder.unbind();
        mIsCreate = false;
    }

    /**
     * True between onCreate and onDestroy. Callbacks that arrive late can check it before touching
     * the UI.
     */
    public boolean isCreate() {
        return mIsCreate;
    }


    /**
     * Bridge object whose methods are callable from page JavaScript once an instance is added to a
     * WebView. The script from getJs calls them as onClick.fullscreen, onClick.desktop and
     * onClick.play.
     */
    public class JsObject {
        @JavascriptInterface//可以触发全屏事件
        public void fullscreen() {
            Log.e("测是点击", "测试点击桌面");
            // Only fullscreen acts; desktop and play just log.
            fullScreen();
        }

        @JavascriptInterface//可以触发取消全屏事件
        public void desktop() {
            Log.e("测是点击", "测试点击桌面");
        }

        @JavascriptInterface
        public void play() {
            Log.e("测是点击", "测试点击桌面play");
        }
    }

    /**
     * 自定义web客户端
     */
    public class CustomWebClient extends WebViewClient {
        /**
         * View hidden when a page finishes loading, for example a placeholder shown while the page
         * is loading.
         */
        private View mView;

        public CustomWebClient(View view) {
            mView = view;
        }

        /**
         * Works with the smtt SDK WebView type, not android.webkit.WebView like the helpers above.
         */
        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
            super.onPageFinished(webView, s);
            // 页面加载完成后隐藏传入的视图
            mView.setVisibility(View.GONE);

            //插入JS事件执行
            webView.loadUrl(getJs(s));
        }
    }

    /**
     * Builds a javascript: URL that attaches click handlers to the first element of three player
     * classes. The url argument does not affect the result. Each lookup assumes its element
     * exists; a missing one throws in the page and stops the statements after it.
     */
    public String getJs(String url) {
        return "javascript:"
                + "document.getElementsByClassName('txp_btn_fullscreen')[0].addEventListener('click',function(){onClick.fullscreen();return false;});"
                + "document.getElementsByClassName('txp_shadow')[0].addEventListener('click',function(){onClick.desktop();return false;});"
                + "document.getElementsByClassName('txp_btn_play')[0].addEventListener('click',function(){onClick.play();return false;});";
    }

    /**
     * 自定义onclick时间，防止多次重复点击
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        /**
         * Each listener instance keeps its own timestamp, separate from the activity-wide
         * isFastClick.
         */
        private static final int MIN_CLICK_DELAY_TIME = 500;
        private long lastClickTime;

        public abstract void onSingleClick(View v);

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // The timestamp changes only on accepted clicks. Taps at t, t+300 and t+600 ms run at
            // t and at t+600, because 600 ms is at least the 500 ms minimum, while t+300 is
            // dropped.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }
    }


    /**
     * 全屏
     */
    @JavascriptInterface
    public void fullScreen() {
        // Toggles on the current configuration: portrait switches to landscape and hides the
        // system bars, and any other orientation requests portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //点击全屏
            View decorView = getWindow().getDecorView();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            fullScreenImmersive(decorView);
        } else {
            //点击恢复
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Hides the navigation and status bars with the immersive flag on Android 4.4 and later; older
     * releases are left unchanged.
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //加上这个隐藏导航栏的参数
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * 底部按钮的监听
     * 点击完部分按钮之后需要加入关闭弹框的代码
     */
    public interface onDialogClick {
        /**
         * Called after the dialog helpers have already dismissed the tracked dialog.
         */
        void onClick();
    }

    /**
     * 请登录的dialog
     */
    public void showLoginDialog() {

        // A new fragment is built on every call. It cannot be cancelled with back or an outside
        // touch, so the user must choose one of the two buttons.
        ExitConfirmDialogFragment exitConfirmDialogFragment = new ExitConfirmDialogFragment();
        exitConfirmDialogFragment.setCancelable(false);
        exitConfirmDialogFragment.setMessage("请登录后使用该功能");
        exitConfirmDialogFragment.setOkMessage("登录");
        exitConfirmDialogFragment.setCancelMessage("取消");

        if (exitConfirmDialogFragment.isAdded()) {
            exitConfirmDialogFragment.dismiss();
            return;
        }
        // Login closes the dialog and opens the login preview screen while keeping this screen in
        // the back stack.
        exitConfirmDialogFragment.setPositiveClickListener(() -> {
            exitConfirmDialogFragment.dismiss();
            jumpActivity(LoginPreviewActivity.class, false);
        });
        exitConfirmDialogFragment.setNegativeClickListener(() -> {
            exitConfirmDialogFragment.dismiss();
        });

        // Uses the platform fragment manager, not the support one.
        exitConfirmDialogFragment.show(getFragmentManager(),
                "ExitConfirmDialogFragment");

    }

    /**
     * If the main screen is still running this one just finishes; otherwise the main screen is
     * started first, with the flag that closes this one, so back navigation always ends at the
     * main screen.
     */
    public void toBackfiring() {
        if (SafeTrainApplication.getInstance().isMainActivityRunning()) {
            this.finish();
        } else {
            jumpActivity(MainActivity.class, true);
        }
    }

}
