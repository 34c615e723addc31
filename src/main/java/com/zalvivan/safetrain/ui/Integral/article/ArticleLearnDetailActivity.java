/*
 * Shows one article's detail screen: the title, publish time, HTML body in a WebView, attachments,
 * like and favorite controls, the user's own comments and a paged list of selected comments.
 * InitUI reads the article id and builds the lists, BindView starts the detail, selected-comment
 * and read-all requests, and setListener wires the buttons and the scroll view. Reading time runs
 * from startTime and is posted by addReadRecord on pause or when a sticky AddPointsEvent arrives;
 * isReadAll turns "1" once layout or scrolling shows the end of the content. The shown comment
 * count adds mSelectedTotal from the selected list to the size of the user's own list, whichever
 * response comes last.
 */
package com.zalvivan.safetrain.ui.Integral.article;

import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Integral.article.adapter.AttachmentListAdapter;
import com.zalvivan.safetrain.ui.Integral.article.adapter.MyCommentsAdapter;
import com.zalvivan.safetrain.ui.Integral.article.adapter.SelectedCommentsAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.AttachmentListBean;
import com.zalvivan.safetrain.ui.Integral.dialog.CommentDialog;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;
import com.zalvivan.safetrain.ui.favorites.CreateFavoritesActivity;
import com.zalvivan.safetrain.ui.favorites.FavoritesUtils;
import com.zalvivan.safetrain.ui.favorites.dialog.SelectFavoritesDialog;
import com.zalvivan.safetrain.ui.favorites.event.CreateFavoritesEvent;
import com.zalvivan.safetrain.ui.favorites.model.AddFavoritesBean;
import com.zalvivan.safetrain.ui.favorites.model.FavoritesBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SkeletonUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife from the ids in activity_article_learn_detail;
 * fabulousBtn/fabulousBtnT and their icons and labels are two copies of one like control and every
 * update writes both.
 */
public class ArticleLearnDetailActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;
    @BindView(R.id.fabulous_btn)
    LinearLayout fabulousBtn;
    @BindView(R.id.fabulous_tv)
    TextView fabulousTv;
    @BindView(R.id.my_write_btn)
    LinearLayout myWriteBtn; //我要写评论
    @BindView(R.id.fabulous_img)
    ImageView fabulousImg;
    @BindView(R.id.my_comment_rv)
    RecyclerView myCommentRv; //我的评论
    @BindView(R.id.selected_comment_count)
    TextView mSelectedCommentCountTv;
    @BindView(R.id.selected_comment_rv)
    RecyclerView selectedCommentRv;//精选留言
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.watch_count_tv)
    TextView watchCountTv;
    @BindView(R.id.exam_empty_layout)
    LinearLayout examEmptyLayout;
    @BindView(R.id.fabulous_tv_t)
    TextView fabulousTvT;
    @BindView(R.id.fabulous_img_t)
    ImageView fabulousImgT;
    @BindView(R.id.fabulous_btn_t)
    LinearLayout fabulousBtnT;
    @BindView(R.id.scroll_bottomScrollView)
    ScrollBottomScrollView articleScrollView;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.collection_image)
    ImageView collectionImage;
    @BindView(R.id.collection_btn)
    LinearLayout collectionBtn;
    @BindView(R.id.collection_view)
    RelativeLayout collectionView;

    private AttachmentListAdapter attachmentAdapter;
    private MyCommentsAdapter myCommentsAdapter;
    /**
     * Article id taken from the "id" extra or from a launching URI; sent with every article,
     * comment and read-record request.
     */
    private String mId;
    /**
     * Start of the current reading span in epoch milliseconds; reset in BindView, in onResume
     * after an ordinary pause, after each posted record, and from an AddPointsEvent.
     */
    private long startTime;
    private long endTime;
    /**
     * Like state shown by both like buttons; set from the detail response and flipped locally
     * before the server call.
     */
    private boolean mIsLike;
    /**
     * Holds "0" or "1"; nothing in this activity sets it back to "0", so once the end is seen
     * every later record reports "1".
     */
    private String isReadAll = "0";
    /**
     * parentId from the article detail, posted as parentId by addReadRecord; null until the detail
     * request succeeds.
     */
    private String mFirstLevelId;
    private SelectedCommentsAdapter selectedCommentsAdapter;
    /**
     * Server total of selected comments from the last applied page; 0 until then, which setMoment
     * then adds to the own-comment size.
     */
    private int mSelectedTotal;
    /**
     * Whether the article is in one of the user's favorites lists; drives the collect icon and
     * what the collect button does.
     */
    private boolean mIsFavorite;
    /**
     * Launch extra; when true the collect button is hidden.
     */
    private boolean mIsFavorites;
    /**
     * Once true, reaching the bottom no longer loads pages; set by setSelectedComment and never
     * cleared here.
     */
    private boolean mIsStopRefresh = false;
    /**
     * Set just before opening an attachment preview so the pause that follows skips addReadRecord;
     * the next onResume clears it without restarting startTime.
     */
    private boolean mActivityIsOnPause = false;

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mId = extras.getString("id");
                mIsFavorites = extras.getBoolean("isFavorites");
            }
            // The URI is read after the extras, so its id query parameter wins over the extra; a
            // URI without that parameter leaves mId null.
            Uri localUrl = getIntent().getData();
            if (localUrl != null) {
                mId = localUrl.getQueryParameter("id");
            }
        }

        // Opened from a favorites list, so the collect control is not offered.
        if (mIsFavorites) {
            collectionBtn.setVisibility(View.GONE);
        }
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.transparent), 0);
        mWebviewContentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true keeps the WebView on the article for any tapped link.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //点击a标签不跳转
                return true;
            }
        });

        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView, attachmentAdapter, true, 0);
        // 骨架图
        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);

        // Nested scrolling is off so both comment lists scroll with the outer
        // ScrollBottomScrollView, whose bottom event drives paging.
        setLinearLayout(myCommentRv);
        setLinearLayout(selectedCommentRv);
        // Must run before getMyCommentList so setMoment finds selectedCommentsAdapter already
        // created.
        initSelectedRv();

        // Own comments load here; the article detail and the first selected page wait for
        // BindView.
        getMyCommentList(false);
    }

    private void setLinearLayout(RecyclerView view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(linearLayoutManager);
        view.setNestedScrollingEnabled(false);
    }

    private void initSelectedRv() {
        selectedCommentsAdapter = new SelectedCommentsAdapter(this);
        selectedCommentsAdapter.setOnItemClickListen(new SelectedCommentsAdapter.OnItemClickListen() {
            @Override
            public void isLike(int position, ArticleBean.CommentBean data, boolean isLike) {
                if (isFastClick()) {
                    return;
                }
                if (isLike) {
                    commentGiveAdd(data.getId());
                } else {
                    commentGiveDelete(data.getId());
                }
            }
        });
        selectedCommentRv.setAdapter(selectedCommentsAdapter);
    }

    @Override
    public void BindView() {
        // The reading clock starts before the requests, so loading time is part of the first span.
        startTime = System.currentTimeMillis();
        getArticleDetail(mId);
        getSelectedCommentList();
        getIsReadAll();
    }

    private void getIsReadAll() {
        // The Handler posts to the calling thread's looper; isVisible runs once, one second later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                isVisible();
            }
        }, 1000);

    }

    /**
     * Marks the article fully read, measured once, in two cases: any part of the attachment list
     * is on screen, or the WebView is no taller than the display, e.g. 1800 px of content on a
     * 2340 px screen. Otherwise isReadAll is unchanged and scrolling has to set it.
     */
    private void isVisible() {
        if (articleScrollView == null) {
            return;
        }
        if (mFileView == null) {
            return;
        }
        if (mWebviewContentView == null) {
            return;
        }
        try {
            Rect scrollBounds = new Rect();
            if (articleScrollView != null) {
                articleScrollView.getHitRect(scrollBounds);
            }
            // getLocalVisibleRect overwrites scrollBounds with the list's own visible area and
            // returns true when any of it shows.
            if (mFileView.getLocalVisibleRect(scrollBounds)) {
                isReadAll = "1";
            }

            if (mWebviewContentView.getHeight() <= getScreenHeight()) {
                isReadAll = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取屏幕的高度
     */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onResume() {
        // Back from the attachment preview the flag is only cleared, so startTime keeps the span
        // begun before the preview; after any other pause the span restarts now and background
        // time is not counted.
        super.onResume();
        if (mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        // Posts the span read so far unless the pause comes from opening an attachment preview; in
        // that case only onAddPointsEvent posts from here.
        super.onPause();
        if (!mActivityIsOnPause) {
            addReadRecord();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        // The sticky event is removed before the null check so it is not delivered again on a
        // later registration. When it asks to add points, its start time replaces startTime and
        // the span up to now is posted; under 10 seconds nothing is sent.
        EventBusUtils.removeEvent(event);
        if (event == null) {
            return;
        }
        if (event.isAdd()) {
            //通知添加积分
            startTime = event.getStarTime();
            addReadRecord();
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }


    private void setSelectColor() { //点赞后
        // Both like labels are recolored together to keep the two controls alike.
        fabulousTv.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
        fabulousTvT.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
    }

    private void setCancelColor() { //取消
        fabulousTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff1d1d1d));
        fabulousTvT.setTextColor(ContextCompat.getColor(this, R.color.color_ff1d1d1d));
    }


    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean data) {
                // The preview opens only when ClickUtil.isFastClick() returns true; it gets the
                // attachment URL and the current startTime.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Set before jumpActivity so the onPause it causes skips addReadRecord.
                mActivityIsOnPause = true;
                Bundle b = new Bundle();
                b.putString("file_name", data.getUrl());
                b.putLong("time", startTime);
                jumpActivity(PreviewActivity.class, b, false);
            }
        });

        // Toggles the like on screen first, then calls the server; a failed call only shows a tip
        // and the display stays changed. Counts come from the label text, e.g. unliked "12"
        // becomes "13" and the next tap returns "12".
        fabulousBtn.setOnClickListener(view -> {
            if (isFastClick()) {
                return;
            }
            if (mIsLike) { //取消点赞
                fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
                fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) - 1));

                fabulousImgT.setImageResource(R.mipmap.ic_fabulous_no);
                fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) - 1));
                setCancelColor();
                mIsLike = false;
                articleVideoDelete();
            } else {
                fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) + 1));

                fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
                fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) + 1));
                setSelectColor();
                mIsLike = true;
                articleVideoAdd();
            }
        });

        // Same toggle as fabulousBtn, so either button leaves both copies in step.
        fabulousBtnT.setOnClickListener(view -> {
            if (isFastClick()) {
                return;
            }
            if (mIsLike) { //取消点赞
                fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
                fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) - 1));

                fabulousImgT.setImageResource(R.mipmap.ic_fabulous_no);
                fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) - 1));
                setCancelColor();
                mIsLike = false;
                articleVideoDelete();
            } else {
                fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) + 1));

                fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
                fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) + 1));
                setSelectColor();
                mIsLike = true;
                articleVideoAdd();
            }
        });

        myWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //我要写评论
                //弹窗输入评论
                scrollDown();
                CommentDialog commentDialog = new CommentDialog("评论审核后将会公开展示", text -> {
                    addMyComment(text);
                });
                commentDialog.show(getSupportFragmentManager(), "comment");
            }
        });

        articleScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void scrollToBottom() {
                Log.d("测试滚动分页", "测试成功" + mIsStopRefresh);
                // The page counter advances before the request, so each bottom reach asks for the
                // next page of 20 until mIsStopRefresh is set.
                if (mIsStopRefresh) return;
                mPageNum++;
                getSelectedCommentList();
            }

            @Override
            public void scrollTo(boolean isScrolledDown, int scrollY) {
                // Title bar turns white once scrolled down and transparent when back at the top.
                if (isScrolledDown) {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                }

                // Reaching the WebView's bottom edge marks the article read, e.g. bottom 2400 px
                // and scrollY 2450 gives "1"; scrolling back up leaves it set.
                if (scrollY >= mWebviewContentView.getBottom()) {
                    isReadAll = "1";
                }
            }
        });

        collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Removing a favorite updates the icon and flag at once without waiting for a
                // result; adding one first fetches the user's favorites lists so the dialog can
                // offer them.
                if (mIsFavorite) {
                    FavoritesUtils.getIntent().cancelFavorites(ArticleLearnDetailActivity.this, mId);
                    collectionImage.setImageResource(R.mipmap.ic_collection_bg);
                    mIsFavorite = false;
                } else {
                    getFavoritesList(false);
                }
            }
        });
    }

    /**
     * When the divider mViewLine is not visible, jumps the scroll view to the top of the collect
     * area and counts the article as fully read; if the divider already shows, nothing changes.
     */
    public void scrollDown() {
        Rect scrollBounds = new Rect();
        articleScrollView.getHitRect(scrollBounds);
        if (!mViewLine.getLocalVisibleRect(scrollBounds)) {
            articleScrollView.scrollTo(0, collectionView.getTop());
            isReadAll = "1";
        }
    }

    @Override
    public void toBack() {
        // Back from the title bar and the system back key both go through toBackfiring.
        toBackfiring();
    }

    /**
     * Seconds are found by truncating the elapsed time to whole seconds. For example, startTime
     * 1000900 and endTime 1010100 give 9, so nothing is posted. Any result under 10 posts nothing,
     * and startTime is left as it was; a posted record moves startTime to its end, so no later
     * record covers it again.
     */
    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        long timeLength = (endTime - startTime) / 1000;
        if (timeLength < 10) { //小于10秒不算
            return;
        }
        // Times go as strings from ToolUtil.timeStamp2Date and timeLength as whole seconds; type
        // and videoNode are fixed values for this screen and parentId is null if the detail never
        // loaded.
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", mId);
        params.put("endTime", ToolUtil.timeStamp2Date(endTime, ""));
        params.put("startTime", ToolUtil.timeStamp2Date(startTime, ""));
        params.put("timeLength", timeLength);
        params.put("type", "1");
        params.put("isReadAll", isReadAll);
        params.put("parentId", mFirstLevelId);
        params.put("videoNode", "0");
        startTime = endTime;
        // Because startTime has already moved to endTime, a failed post is not resent; a success
        // needs no screen change.
        HttpLayer.getInstance().getIntegralApi().postIntergralReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }


    //获取文章详情
    private void getArticleDetail(String mId) {
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {

                    @Override
                    public void onSucccess(ArticleBean obj, String msg) {
                        // Every callback here returns at once when isCreate() is false, so no view
                        // is touched after that.
                        if (!isCreate()) {
                            return;
                        }
                        // Kept for addReadRecord, which sends it as parentId.
                        mFirstLevelId = obj.getParentId();
                        mTitleView.setText(obj.getTitle());
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(obj.getCreateTime()));

                        // Empty content hides the WebView instead of loading a blank page.
                        if (!DataUtils.isEmpty(obj.getContent())) {
                            showWebViewScroll(mWebviewContentView, obj.getContent());
                        } else {
                            mWebviewContentView.setVisibility(View.GONE);
                        }
                        watchCountTv.setText("" + obj.getReadCount());
                        fabulousTv.setText("" + obj.getLikeCount());
                        fabulousTvT.setText("" + obj.getLikeCount());
                        // The attachment adapter is only given a non-empty list; otherwise it is
                        // left untouched.
                        if (!DataUtils.isEmpty(obj.getAfList())) {
                            attachmentAdapter.setData(obj.getAfList());
                        }

                        // Only a value of 1 counts as liked; the unliked look is the layout's own,
                        // so only the liked state is drawn here.
                        mIsLike = obj.getIsLike() == 1;
                        if (mIsLike) {
                            fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                            fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
                            setSelectColor();
                        }
                        // Same rule for favorites: 1 shows the filled collect icon.
                        mIsFavorite = obj.getIsFavorite() == 1;
                        if (mIsFavorite) {
                            collectionImage.setImageResource(R.mipmap.ic_collection_bg_yes);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }


    private void articleVideoAdd() {
        // Posts the like for mId; the click handler already updated the screen, so success does
        // nothing.
        HttpLayer.getInstance().getIntegralApi().articleVideoAdd(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);

                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);

                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }


    private void deleteMyComment(String commentId) {
        // On success the own-comment list reloads with isDelete true, so a failed reload still
        // lowers the shown count by one.
        HttpLayer.getInstance().getIntegralApi().deleteMyComment(SafeTrainApplication.getInstance().getBaseSaving().getToken(), commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        getMyCommentList(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    private void addMyComment(String text) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", mId);
        params.put("comment", text);
        // On success the own-comment list reloads with isDelete false, so the count is rebuilt
        // from the new list.
        HttpLayer.getInstance().getIntegralApi().addMyComment(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        getMyCommentList(false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    private void articleVideoDelete() {
        // Removes the like for mId; the screen was already updated by the click handler.
        HttpLayer.getInstance().getIntegralApi().articleVideoDelete(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    private void commentGiveAdd(String id) {
        // Likes one selected comment by its id; no local state is kept for it here.
        HttpLayer.getInstance().getIntegralApi().commentGiveAdd(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    private void commentGiveDelete(String id) {
        // Removes the like from one selected comment by its id.
        HttpLayer.getInstance().getIntegralApi().commentGiveDelete(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    /**
     * 获取精选留言列表
     */
    private void getSelectedCommentList() {
        // The body carries page mPageNum, a page size of 20 sent as a string, and the article id.
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("articleId", mId);
        HttpLayer.getInstance().getIntegralApi().getSelectedCommentList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean.CommentBean>>() {
                    @Override
                    public void onSucccess(int total, List<ArticleBean.CommentBean> obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        setSelectedComment(total, obj);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failure counts as an empty result: setSelectedComment(0, null) stops
                        // paging. The empty view shows only when no selected comments are loaded
                        // and the own-comment list is hidden.
                        setSelectedComment(0, null);
                        if (selectedCommentsAdapter.getItemCount() <= 0 && myCommentRv.getVisibility() == View.GONE) {
                            selectedCommentRv.setVisibility(View.GONE);
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        // This callback has no isCreate() check, unlike onFailed.
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }


    //我的留言
    private void getMyCommentList(boolean isDelete) {
        HttpLayer.getInstance().getIntegralApi().getMyCommentList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ArticleBean.CommentBean>>() {
                    @Override
                    public void onSucccess(List<ArticleBean.CommentBean> obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        setMoment(obj);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        // After a delete, a failed reload lowers the shown count by one, e.g. "9"
                        // becomes "8", and hides the own list.
                        if (isDelete) {
                            mSelectedCommentCountTv.setText(""+(DataUtils.paseInt(mSelectedCommentCountTv.getText().toString())-1));
                        }

                        myCommentRv.setVisibility(View.GONE);

                        // The empty placeholder shows only when the selected list is also empty.
                        if (selectedCommentsAdapter != null && selectedCommentsAdapter.getItemCount() <= 0) {
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    /***
     * 我的评论数据
     */
    private void setMoment(List<ArticleBean.CommentBean> data) {
        // A non-empty list shows the own-comment area with a new adapter each time, replacing the
        // previous one; an empty or null list hides it. If this arrives before the first selected
        // page, mSelectedTotal is still 0 and setSelectedComment later rebuilds the count from
        // total plus this adapter's size.
        if (!DataUtils.isEmpty(data)) {
            if (selectedCommentsAdapter != null) {
                // Here the count adds my comments to the server total of selected comments.
                mSelectedCommentCountTv.setText(""+(data.size() + mSelectedTotal));
            } else {
                // Without a selected adapter the count is only the own comments.
                mSelectedCommentCountTv.setText(""+data.size());
            }
            examEmptyLayout.setVisibility(View.GONE);
            myCommentRv.setVisibility(View.VISIBLE);
            myCommentsAdapter = new MyCommentsAdapter(this, data);
            // Each row's delete goes to the server; a fast repeat tap is dropped.
            myCommentsAdapter.setOnItemClickListen(new MyCommentsAdapter.OnItemClickListen() {
                @Override
                public void delete(int position, ArticleBean.CommentBean data) {
                    if (isFastClick()) {
                        return;
                    }
                    deleteMyComment(data.getId());
                }
            });
            myCommentRv.setAdapter(myCommentsAdapter);
            myCommentsAdapter.notifyDataSetChanged();
        } else {
            myCommentRv.setVisibility(View.GONE);
            if (selectedCommentsAdapter != null && selectedCommentsAdapter.getItemCount() <= 0) {
                examEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setSelectedComment(int total, List<ArticleBean.CommentBean> data) {
        // Stops paging without touching the views when total is 0 or the adapter already holds
        // total items, e.g. total 20 with 20 loaded. The check uses the count before setData, so
        // the page that brings the list to total is still applied.
        if (total == 0 || selectedCommentsAdapter.getItemCount() == total) {
            mIsStopRefresh = true;
            return;
        }
        mSelectedTotal = total;
        mSelectedCommentCountTv.setVisibility(View.VISIBLE);
        examEmptyLayout.setVisibility(View.GONE);
        // The count joins both lists, e.g. total 7 with 2 own comments shows "9".
        if (myCommentsAdapter != null) {
            mSelectedCommentCountTv.setText(""+(total + myCommentsAdapter.getItemCount()));
        } else {
            mSelectedCommentCountTv.setText(""+total);
        }
        if (selectedCommentsAdapter != null) {
            selectedCommentsAdapter.setData(data);
        }
    }


    private void getFavoritesList(boolean isUpdate) {
        // Requests the user's favorites lists with page 1 and size -1; isUpdate true refreshes an
        // open dialog, false opens a new one.
        HttpLayer.getInstance().getFavoritesApi().getFavoritesList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), 1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FavoritesBean>>() {
                    @Override
                    public void onSucccess(int total, List<FavoritesBean> obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        //          如果是true更新数据
                        if (isUpdate) {
                            updateFavorites(obj);
                        } else {
                            showFavoritesDialog(obj);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));
    }

    /**
     * The latest favorites dialog, kept so updateFavorites can pass it reloaded lists.
     */
    private SelectFavoritesDialog mSelectFavoritesDialog;

    private void showFavoritesDialog(List<FavoritesBean> obj) {
        // Create opens CreateFavoritesActivity, and a CreateFavoritesEvent handled below reloads
        // the lists; OK sends the chosen list ids to addFavoritesArticle.
        mSelectFavoritesDialog = new SelectFavoritesDialog(this, obj);
        mSelectFavoritesDialog.setDialogListener(new SelectFavoritesDialog.DialogListener() {
            @Override
            public void onCreateClick() {
                jumpActivity(CreateFavoritesActivity.class, false);
            }

            @Override
            public void onOkClick(List<String> favoritesIds) {
                addFavoritesArticle(favoritesIds);
            }
        });
        mSelectFavoritesDialog.show();
    }

    /**
     * 添加收藏文章
     */
    private void addFavoritesArticle(List<String> favoritesIds) {
        // One entry per chosen favorites id, all for this article. An empty choice sends an empty list.
        List<AddFavoritesBean> addFavoritesBeans = new ArrayList<>();
        for (int i = 0; i < favoritesIds.size(); i++) {
            addFavoritesBeans.add(new AddFavoritesBean(mId, favoritesIds.get(i)));
        }
        HttpLayer.getInstance().getFavoritesApi().addFavoritesArticle(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(addFavoritesBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String obj, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The article is marked as a favorite only after the server accepts it.
                        collectionImage.setImageResource(R.mipmap.ic_collection_bg_yes);
                        mIsFavorite = true;
                        ToastUtils.showShort("收藏成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(ArticleLearnDetailActivity.this);
                    }
                }));

    }

    @Override
    public void registerEventBus() {
        // onAddPointsEvent and onCreateFavoritesEvent are delivered only while registered here.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreateFavoritesEvent(CreateFavoritesEvent event) {
        // Removed first so the sticky event is not redelivered; a non-empty name reloads the lists
        // with isUpdate true so an open dialog shows the new one.
        EventBusUtils.removeEvent(event);
        if (event == null) {
            return;
        }
        if (!DataUtils.isEmpty(event.getmName())) {
            getFavoritesList(true);
        }
    }

    /**
     * 收藏更新数据
     */
    private void updateFavorites(List<FavoritesBean> obj) {
        // Reloaded lists are dropped when no dialog exists or it is already closed.
        if (mSelectFavoritesDialog != null && mSelectFavoritesDialog.isShowing()) {
            mSelectFavoritesDialog.setResult(obj);
        }
    }

    @Override
    public void onBackPressed() {
        toBackfiring();
    }

    @Override
    public int setLayout() {
        // Supplies the layout whose view ids the @BindView fields use.
        return R.layout.activity_article_learn_detail;
    }
}
