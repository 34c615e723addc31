/*
 * Shows one article's video with its details, attachments, like count, favorite state and two
 * comment lists. InitUI reads the article id from the intent, preferring the data URI's id
 * parameter, then starts the detail request and both comment-list requests without waiting for any
 * of them. When the detail arrives, the views are filled and a player URL built from the returned
 * video value goes through the Handler to the X5 web view. Like, favorite and comment actions
 * change the views at once and then send a request, and comment changes reload the user's own
 * list. Watch time runs from startTime and is reported by addReadRecord on pause or on an
 * AddPointsEvent, while rotation switches between a full-screen player and the portrait layout.
 */
package com.zalvivan.safetrain.ui.Integral.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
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
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;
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
import com.zalvivan.safetrain.utils.ToolUtil;
import com.tencent.smtt.sdk.WebChromeClient;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoTencentActivity extends BaseActivity {

    /**
     * Player view: BindView gives it the CustomWebClient and the JavaScript interface, the Handler
     * loads the player URL into it, and onPause stops playback by running a script in it.
     */
    @BindView(R.id.main_video)
    X5WebView mVideoView;
    /**
     * Hidden by the 500 ms task in sleep, which then shows the scrolling content and the comment
     * bar in its place.
     */
    @BindView(R.id.skeleton_layout)
    LinearLayout mLayout;//骨架屏。
    /**
     * Handed to CustomWebClient in BindView, which controls it while the page loads.
     */
    @BindView(R.id.loading_layout)
    LinearLayout mLoading;
    /**
     * Hidden for the whole session when the screen is opened with the isFavorites extra set to
     * true.
     */
    @BindView(R.id.collection_btn)
    LinearLayout collectionBtn;
    /**
     * Renders the article's HTML content through showWebView, and is hidden when the detail has no
     * content.
     */
    @BindView(R.id.video_content)
    WebView mVideoContentView;
    @BindView(R.id.title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    /**
     * Lists the article's attachments, and tapping one opens PreviewActivity.
     */
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;

    private AttachmentListAdapter attachmentAdapter;

    /**
     * Read count, filled once from the detail response.
     */
    @BindView(R.id.watch_count_tv)
    TextView watchCountTv;
    /**
     * Two like counters are kept in step by every like handler, so the same number and colour
     * always appear in both places.
     */
    @BindView(R.id.fabulous_tv)
    TextView fabulousTv;

    @BindView(R.id.fabulous_tv_t)
    TextView fabulousTvT;


    /**
     * Bottom comment bar, hidden in landscape and shown again in portrait.
     */
    @BindView(R.id.layout_comment)
    LinearLayout mLayoutComment;
    @BindView(R.id.my_write_btn)//写评论
    LinearLayout myWriteBtn;

    @BindView(R.id.collection_image)
    ImageView collectionImage;
    @BindView(R.id.collection_view)
    RelativeLayout collectionView;
    @BindView(R.id.fabulous_btn)
    LinearLayout fabulousBtn;

    @BindView(R.id.fabulous_img)
    ImageView fabulousImg;

    @BindView(R.id.fabulous_btn_t)
    LinearLayout fabulousBtnT;

    @BindView(R.id.fabulous_img_t)
    ImageView fabulousImgT;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.loading_text)
    TextView loadingText;
    /**
     * Shows the user's own comment count plus the server total of selected comments; setMoment,
     * setSelectedComment and the failed delete reload all write to it.
     */
    @BindView(R.id.selected_comment_count)
    TextView mSelectedCommentCountTv;
    @BindView(R.id.view_line_one)
    View viewLineOne;

    /**
     * Leaves full screen when in landscape; otherwise closes the screen.
     */
    @BindView(R.id.back)
    LinearLayout mBackBtn;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    /**
     * Container whose height is set to MATCH_PARENT in landscape and set back to mViewHeight in
     * portrait.
     */
    @BindView(R.id.view)
    RelativeLayout mView;

    @BindView(R.id.back_image)
    ImageView backImage;


    @BindView(R.id.selected_comment_rv)
    RecyclerView selectedCommentRv;
    @BindView(R.id.my_comment_rv)
    RecyclerView myCommentRv;
    /**
     * Shown only when neither comment list has anything to display.
     */
    @BindView(R.id.exam_empty_layout)//空
    LinearLayout examEmptyLayout;
    /**
     * Reaching its bottom loads the next page of selected comments until mIsStopRefresh is set.
     */
    @BindView(R.id.mVideoBottomLayout)
    ScrollBottomScrollView mVideoBottomLayout;//下拉滚动


    private MyCommentsAdapter myCommentsAdapter;
    private SelectedCommentsAdapter selectedCommentsAdapter;


    /**
     * Article id. It comes from the "id" extra, or from the data URI's id parameter when a URI is
     * present, and is sent with every article, comment and favorite request.
     */
    private String mId;

    /**
     * Kept so the client given to the player in BindView stays reachable from the activity.
     */
    private CustomWebClient mMyWebChromeClient;
    /**
     * startTime marks the start of the span not yet reported; addReadRecord moves it forward to
     * endTime after each report it sends.
     */
    private long startTime, endTime;

    private boolean mIsFavorites;//显示隐藏收藏按钮。
    private boolean mIsFavorite;//显示收藏按钮是否选中。
    /**
     * Mirrors the server's isLike flag, and the like buttons flip it before their request is sent.
     */
    private boolean mIsLike;
    private boolean mIsland = false;  //是否是横屏显示
    private SelectFavoritesDialog mSelectFavoritesDialog;
    /**
     * Parent id from the detail response, sent as parentId in each read record; it stays null
     * until the detail has arrived.
     */
    private String mFirstLevelId;

    private AudioManager mAudioManager;//声音管理器
    /**
     * Set by setSelectedComment once there is nothing more to page in; nothing here sets it back,
     * so paging stays stopped for the life of the screen.
     */
    private boolean mIsStopRefresh = false;
    /**
     * Last non-zero total reported by the selected-comment request, added to the own-comment count
     * by setMoment.
     */
    private int mSelectedCommentTotal;//精选评论服务端总数

    /**
     * Created on the main thread while the activity is built, so handleMessage also runs there. It
     * treats msg.obj as the URL and ignores msg.what.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Only startPlay posts here, and it always puts a String in obj; any other object type
            // would throw a ClassCastException.
            String url = (String) msg.obj;

            mVideoView.loadUrl(url);
            //使得网页背景为透明
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            mVideoView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            // Installs a plain WebChromeClient every time a URL is loaded, replacing the one set
            // before.
            mVideoView.setWebChromeClient(new WebChromeClient());
        }
    };

    @Override
    public void InitUI() {
        // Reads the extras first, then lets a non-null data URI override the id, so deep links and
        // in-app starts both reach getArticleDetail.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            mIsFavorites = getIntent().getBooleanExtra("isFavorites", false);
            Uri uri = getIntent().getData();
            if (uri != null) {
                mId = uri.getQueryParameter("id");
            }
        }
        if (mIsFavorites) {
            collectionBtn.setVisibility(View.GONE);
        }
        // The attachment adapter must exist before setListener attaches its click listener.
        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView, attachmentAdapter, true, 0);
        // An id that arrives as null is still sent; nothing here checks it.
        getArticleDetail(mId);

        setLinearLayout(myCommentRv);//设置线性布局

        setLinearLayout(selectedCommentRv);//设置线性布局
        initSelectedRv();
        // false means a failed load does not lower the count text, since nothing has been deleted.
        getMyCommentList(false);
        // Loads the first page at the inherited mPageNum; later pages come from the
        // scroll-to-bottom listener.
        getSelectedCommentList();
        // Obtained here because onDestroy and requestAudioFocus dereference it.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Each tap on a selected comment's like control arrives with the new state: true sends
     * commentGiveAdd and false sends commentGiveDelete, and taps that isFastClick rejects are
     * dropped.
     */
    private void initSelectedRv() {   //为精选评论设置适配器。
        selectedCommentsAdapter = new SelectedCommentsAdapter(this);
        selectedCommentsAdapter.setOnItemClickListen(new SelectedCommentsAdapter.OnItemClickListen() {
            @Override
            public void isLike(int position, ArticleBean.CommentBean bean, boolean isLike) {
                if (isFastClick()) {
                    return;
                }
                if (isLike) {
                    commentGiveAdd(bean.getId());
                } else {
                    commentGiveDelete(bean.getId());
                }
            }
        });
        selectedCommentRv.setAdapter(selectedCommentsAdapter);
    }

    /**
     * Nested scrolling is turned off so that the lists scroll with the enclosing
     * mVideoBottomLayout rather than on their own, which lets its bottom detection see the whole
     * content.
     */
    private void setLinearLayout(RecyclerView recyclerView) { //为评论recyclerView 适配布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Starts the watch clock and prepares the player view before the Handler loads any URL into
     * it.
     */
    @Override
    public void BindView() {
        //视频的开始时间；
        startTime = System.currentTimeMillis();
        mMyWebChromeClient = new CustomWebClient(mLoading);
        mVideoView.setWebViewClient(mMyWebChromeClient);
        // Exposes a JsObject instance to the loaded page under the name onClick.
        mVideoView.addJavascriptInterface(new JsObject(), "onClick");
        sleep();
    }

    /**
     * Waits 500 ms, then swaps the skeleton for the real content and records mView's height.
     * mViewHeight stays 0 until this runs, and the portrait branch of onConfigurationChanged
     * restores that value.
     */
    private void sleep() {
        // A Handler created here binds to the calling thread's looper, which must be the main
        // thread for these view changes.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mLayout.setVisibility(View.GONE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mLayoutComment.setVisibility(View.VISIBLE);
                mViewHeight = mView.getHeight();
            }
        }, 500);
    }

    /**
     * Gives the status bar a fully transparent colour and white for the second colour argument;
     * the portrait branch of onConfigurationChanged makes the same two calls again after the
     * full-screen flags are cleared.
     */
    @Override
    public void SystemStatus() {//控制系统状态栏
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    private void setSelectColor() {//设置点赞文字颜色;
        fabulousTv.setTextColor(ContextCompat.getColor(VideoTencentActivity.this, R.color.color_f78b2b));
        fabulousTvT.setTextColor(ContextCompat.getColor(VideoTencentActivity.this, R.color.color_f78b2b));
    }

    private void setCancelColor() {//设置点赞文字颜色;
        fabulousTv.setTextColor(ContextCompat.getColor(VideoTencentActivity.this, R.color.color_ff1d1d1d));
        fabulousTvT.setTextColor(ContextCompat.getColor(VideoTencentActivity.this, R.color.color_ff1d1d1d));
    }

    @Override
    public void setListener() {
        // Opens the tapped attachment's URL in PreviewActivity.
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean bean) {
                // Goes on only when ClickUtil.isFastClick() returns true, the reverse of the
                // isFastClick() guards used by the other listeners.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Marks the pause as a trip to the preview, so onPause sends no read record and
                // onResume keeps startTime; the same startTime is passed to the preview in the
                // bundle.
                mActivityIsOnPause = true;
                Bundle bundle = new Bundle();
                bundle.putString("file_name", bean.getUrl());
                bundle.putLong("time", startTime);
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In landscape the back button only leaves full screen; in portrait it steps the
                // player back and closes the screen.
                if (mIsland) {
                    fullScreen();
                }else {
                    mVideoView.goBack();
                    finish();
                }
            }
        });
        // Updates the icon, count and colour at once, then sends the add or delete request. A
        // failed request only shows a tip and does not undo the change.
        fabulousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (mIsLike) {  //点赞图标数据改变
                    fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
                    // The count is read back from the view's own text; for example, "12" becomes
                    // "11" when a like is removed.
                    fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) - 1));
                    fabulousImgT.setImageResource(R.mipmap.ic_fabulous_no);
                    fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) - 1));
                    setCancelColor();
                    mIsLike = false;
                    articleVideoDelete();//删除点赞 文章视频
                } else {
                    fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                    fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) + 1));
                    fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
                    fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) + 1));
                    setSelectColor();
                    mIsLike = true;
                    articleVideoAdd();//添加点赞文章视频
                }
            }
        });
        // Runs the same steps as the first like button, so both icon and counter pairs stay alike
        // whichever button is tapped.
        fabulousBtnT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (mIsLike) {  //点赞图标数据改变
                    fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
                    fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) - 1));
                    fabulousImgT.setImageResource(R.mipmap.ic_fabulous_no);
                    fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) - 1));
                    setCancelColor();
                    mIsLike = false;
                    articleVideoDelete();//删除点赞 文章视频
                } else {
                    fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                    fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) + 1));
                    fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
                    fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) + 1));
                    setSelectColor();
                    mIsLike = true;
                    articleVideoAdd();//添加点赞文章视频
                }
            }
        });
        // Scrolls the comment area into view, then opens the comment dialog, and the text it sends
        // is posted by addMyComment.
        myWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollDown();
                new CommentDialog("评论审核后将会公开展示", new CommentDialog.SendListener() {
                    @Override
                    public void sendComment(String editText) {
                        addMyComment(editText);
                    }
                }).show(getSupportFragmentManager(), "comment");
            }
        });
        // Paging for selected comments: each time the bottom is reached, the page number goes up
        // by one and the next page is requested.
        mVideoBottomLayout.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {

            @Override
            public void scrollToBottom() {
                // Blocks further pages once setSelectedComment or a failed request has stopped
                // paging.
                if (mIsStopRefresh) {
                    return;
                }
                mPageNum++;
                getSelectedCommentList();
            }

            @Override
            public void scrollTo(boolean isBottom, int videoScrollY) {

            }
        });
        // Removing a favorite updates the icon and flag at once. Adding one first fetches the
        // user's folders and shows the picker, and mIsFavorite becomes true only after
        // addFavoritesArticle succeeds.
        collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                if (mIsFavorite) {//true 取消收藏
                    FavoritesUtils.getIntent().cancelFavorites(VideoTencentActivity.this, mId);
                    collectionImage.setImageResource(R.mipmap.ic_collection_bg);
                    mIsFavorite = false;
                } else {
                    getFavoritesList(false);
                }
            }
        });
    }

    /**
     * When the divider line is not visible inside the scroll area, scrolls so that the favorite
     * row's top sits at the top, which brings the comment area into view before the dialog opens.
     */
    public void scrollDown() {//根据位置滚动
        Rect rect = new Rect();
        mVideoBottomLayout.getHitRect(rect);
        if (!mViewLine.getLocalVisibleRect(rect)) {
            mVideoBottomLayout.scrollTo(0, collectionView.getTop());
        }
    }

    /**
     * Steps the player back, then hands over to toBackfiring.
     */
    @Override
    public void toBack() {
        mVideoView.goBack();
        toBackfiring();
    }


    /**
     * Portrait height of mView, captured by sleep and restored when the device returns to
     * portrait.
     */
    private int mViewHeight;

    /**
     * Runs only when the activity handles orientation changes itself; otherwise Android recreates
     * the activity instead of calling this. Landscape gives the player the whole window and hides
     * the rest, and portrait undoes each of those steps. Any exception is printed and ignored.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {//横竖屏监听动态设置宽高
        try {
            super.onConfigurationChanged(newConfig);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                // mIsland tells the back button to leave full screen instead of closing the
                // screen.
                mIsland = true;
                //设置view横纵高度
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mView.setLayoutParams(params);

                mVideoBottomLayout.setVisibility(View.GONE);
                mLayoutComment.setVisibility(View.GONE);

                // Swaps the force-not-fullscreen flag for the fullscreen flag; the portrait branch
                // swaps them back.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                mIsland = false;
                ViewGroup.LayoutParams params = mView.getLayoutParams();
                // Uses the height recorded by sleep; it is 0 if the 500 ms task has not yet run.
                params.height = mViewHeight;
                mView.setLayoutParams(params);

                mLayoutComment.setVisibility(View.VISIBLE);
                mVideoBottomLayout.setVisibility(View.VISIBLE);
                mBackBtn.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // Sets the status bar colours again after the window leaves full screen.
                StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
                StatusUtil.setSystemStatus(this, true, false);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param articleId 获取文章详情
     */
    private void getArticleDetail(String articleId) {
        // Loads the detail on an IO thread and handles it on the main thread. Each callback
        // returns early once isCreate() is false, so a response that arrives late does not touch
        // views of a finished screen.
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), articleId, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Kept for the read records, which send it as parentId.
                        mFirstLevelId = data.getParentId();
                        mTitleView.setText(data.getTitle());
                        mTimeView.setText("发布时间：" + data.getCreateTime());

                        // Content is rendered only when present; otherwise the content view is
                        // removed from the layout.
                        if (!DataUtils.isEmpty(data.getContent())) {
                            showWebView(mVideoContentView, data.getContent());
                        } else {
                            mVideoContentView.setVisibility(View.GONE);
                        }

                        // An empty attachment list leaves the adapter as it was.
                        if (!DataUtils.isEmpty(data.getAfList())) {
                            attachmentAdapter.setData(data.getAfList());
                        }
                        watchCountTv.setText(data.getReadCount() + "");
                        fabulousTv.setText(data.getLikeCount() + "");
                        fabulousTvT.setText(data.getLikeCount() + "");
                        // Only the value 1 counts as liked; any other value leaves the icons and
                        // colours at their layout defaults.
                        mIsLike = data.getIsLike() == 1;
                        if (mIsLike) {//如果是点赞
                            fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
                            fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
                            setSelectColor();
                        }
                        // As with likes, only 1 marks the article as favorited and shows the
                        // filled icon.
                        mIsFavorite = data.getIsFavorite() == 1;
                        if (mIsFavorite) { //如果收藏
                            collectionImage.setImageResource(R.mipmap.ic_collection_bg_yes);
                        }
                        // The returned video value is appended unchanged as the vid query
                        // parameter.
                        String url = "https://www.video-player.example/tx.html?vid=" + data.getUrl();
                        startPlay(url);//开始播放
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
                        // This error path shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * @param url 开始播放
     */
    private void startPlay(String url) {
        // Posts the URL to the Handler, which loads it on the main thread; the what value is not
        // read there.
        Message msgStartPlayer = new Message();
        msgStartPlayer.obj = url;
        msgStartPlayer.what = 0x001;
        handler.sendMessage(msgStartPlayer);
    }

    /**
     * Resumes the player's timers, then restarts the watch clock unless the activity is coming
     * back from the attachment preview.
     */
    @Override
    protected void onResume() {
        if (mVideoView != null) {
            mVideoView.resumeTimers();
        }
        super.onResume();
        isPause = false;
        // The flag is used once and cleared here, so the next ordinary pause sends a record again.
        if (mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Pauses the player's timers and playback, then reports watch time unless the pause comes from
     * opening an attachment preview.
     */
    @Override
    protected void onPause() {//暂停视频并记录阅读时长
        if (mVideoView != null) {
            mVideoView.pauseTimers();// 退到后台，停止js
        }
        // Calls pause on a page-level player object, so the loaded page must define a global named
        // player.
        mVideoView.loadUrl("javascript:player.pause();");
        super.onPause();
        isPause = true;
        // Skipping the record here keeps the preview time inside the same span, to be reported
        // later from startTime.
        if (!mActivityIsOnPause) {
            addReadRecord();
        }
    }

    /**
     * 接收加积分事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null && event.isAdd()) {
            startTime = event.getStarTime();
            addReadRecord();
        }
    }

    /**
     * Records a read only when the whole-second gap is over 10. The elapsed time is truncated to
     * seconds after subtracting. For example, a start of 1000900 ms and an end of 1011100 ms give
     * 10 and are not recorded. A gap of exactly 10 is dropped.
     */
    private void addReadRecord() {//添加阅读记录
        endTime = System.currentTimeMillis();
        long timeLong = (endTime - startTime) / 1000;
        if (timeLong > 10) { //开始时间与停止时间大于10s则记录
            // Request body for one read record: article, start and end as formatted dates, whole
            // seconds, and fixed values for type, isReadAll and videoNode.
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", mId);
            params.put("endTime", ToolUtil.timeStamp2Date(endTime, ""));
            params.put("startTime", ToolUtil.timeStamp2Date(startTime, ""));
            params.put("timeLength", timeLong);
            params.put("type", "2");
            params.put("parentId", mFirstLevelId);
            params.put("isReadAll", "0");
            params.put("videoNode", "0");
            // Moves the start forward before the request is sent, so the next report covers only
            // the time after this one; a failed request is not retried.
            startTime = endTime;
            HttpLayer.getInstance().getIntegralApi().postIntergralReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                        @Override
                        public void onSucccess(String data, String msg) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // A failed record only shows the message.
                            showTip(msg);
                        }

                        @Override
                        public void onNextError(int code, String msg) {
                            showTip(msg);
                            LoginTask.ExitLogin(VideoTencentActivity.this);
                        }
                    }));
        }
    }

    /**
     * Rebuilds the own-comment list from a fresh response, creating a new adapter each time. An
     * empty list hides the list and shows the empty layout only when the selected list also has no
     * items.
     */
    private void setMoment(List<ArticleBean.CommentBean> data) {
        if (!DataUtils.isEmpty(data)) {
            if (selectedCommentsAdapter != null) {
                // The count combines the user's own comments with the server total of selected
                // comments. For example, 2 own plus a total of 25 shows "27". The two requests can
                // finish in either order, so each side adds whatever the other has at that moment.
                mSelectedCommentCountTv.setText((data.size() + mSelectedCommentTotal) + "");
            } else {
                mSelectedCommentCountTv.setText(data.size() + "");
            }
            examEmptyLayout.setVisibility(View.GONE);
            myCommentRv.setVisibility(View.VISIBLE);
            // Tapping delete on an own comment removes it on the server through deleteMyComment,
            // which reloads this list.
            myCommentsAdapter = new MyCommentsAdapter(this, data);//创建适配器
            myCommentsAdapter.setOnItemClickListen(new MyCommentsAdapter.OnItemClickListen() {
                @Override
                public void delete(int position, ArticleBean.CommentBean bean) {
                    if (isFastClick()) {
                        return;
                    }
                    //删除自己的评论
                    deleteMyComment(bean.getId());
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

    /**
     * Sends the like for the article. Success changes nothing further, because the button handler
     * has already updated the views.
     */
    private void articleVideoAdd() {//添加点赞视频文章
        HttpLayer.getInstance().getIntegralApi().articleVideoAdd(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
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
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Deletes one own comment, then reloads the list with isDelete true, so a reload that fails
     * still lowers the shown count.
     */
    private void deleteMyComment(String id) {//删除自己评论
        HttpLayer.getInstance().getIntegralApi().deleteMyComment(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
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
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Posts the dialog text as a new comment on this article, then reloads the own list with
     * isDelete false.
     */
    private void addMyComment(String editText) {
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", mId);
        params.put("comment", editText);
        HttpLayer.getInstance().getIntegralApi().addMyComment(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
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
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Removes the article like; as with articleVideoAdd, only failures give feedback.
     */
    private void articleVideoDelete() {
        HttpLayer.getInstance().getIntegralApi().articleVideoDelete(SafeTrainApplication.getInstance().getBaseSaving().getToken(),  mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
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
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Likes a selected comment by its id; the adapter has already shown the new state.
     */
    private void commentGiveAdd(String id) {
        HttpLayer.getInstance().getIntegralApi().commentGiveAdd(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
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
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Removes the like from a selected comment by its id.
     */
    private void commentGiveDelete(String id) {
        HttpLayer.getInstance().getIntegralApi().commentGiveDelete(SafeTrainApplication.getInstance().getBaseSaving().getToken(),   id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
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
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * 获取精选评论
     */
    private void getSelectedCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(10));
        params.put("articleId", mId);
        HttpLayer.getInstance().getIntegralApi().getSelectedCommentList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ArticleBean.CommentBean>>() {

                    @Override
                    public void onSucccess(int total, List<ArticleBean.CommentBean> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        setSelectedComment(total, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failure is treated as an empty result, which also sets mIsStopRefresh
                        // and ends paging.
                        setSelectedComment(0, null);
                        // Shows the empty layout only when no selected comments are loaded and the
                        // own list is already hidden.
                        if (selectedCommentsAdapter.getItemCount() <= 0 && myCommentRv.getVisibility() == View.GONE) {
                            selectedCommentRv.setVisibility(View.GONE);
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Loads the user's own comments for this article. isDelete says whether the call follows a
     * deletion, which changes only the failure path.
     */
    private void getMyCommentList(boolean isDelete) {//获取自己的评论
        HttpLayer.getInstance().getIntegralApi().getMyCommentList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ArticleBean.CommentBean>>() {
                    @Override
                    public void onSucccess(List<ArticleBean.CommentBean> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        setMoment(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // After a deletion, a failed reload lowers the count text by one; for
                        // example, "27" becomes "26".
                        if (isDelete) {
                            mSelectedCommentCountTv.setText((DataUtils.paseInt(mSelectedCommentCountTv.getText().toString()) - 1) + "");
                        }
                        myCommentRv.setVisibility(View.GONE);
                        // The empty layout appears only when the selected list has no items
                        // either.
                        if (selectedCommentsAdapter != null && selectedCommentsAdapter.getItemCount() <= 0) {
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Stops paging when the server total is 0 or when the adapter already holds that many items;
     * the comparison uses the count from before this page is applied. Otherwise it stores the
     * total, shows it added to the own-comment count (25 plus 2 gives "27"), and passes the page
     * to the adapter.
     */
    private void setSelectedComment(int total, List<ArticleBean.CommentBean> data) {
        if (total == 0 || selectedCommentsAdapter.getItemCount() == total) {
            mIsStopRefresh = true;
        } else {
            mSelectedCommentCountTv.setVisibility(View.VISIBLE);
            examEmptyLayout.setVisibility(View.GONE);
            mSelectedCommentTotal = total;
            if (myCommentsAdapter != null) {
                mSelectedCommentCountTv.setText((total + myCommentsAdapter.getItemCount()) + "");
            } else {
                mSelectedCommentCountTv.setText(total + "");
            }
            if (selectedCommentsAdapter != null) {
                selectedCommentsAdapter.setData(data);
            }
        }
    }

    /**
     * Fetches the user's folders. false opens the picker dialog, and true refreshes an open picker
     * after a new folder has been created.
     */
    private void getFavoritesList(boolean isUpdate) {//获取收藏夹列表
        HttpLayer.getInstance().getFavoritesApi().getFavoritesList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), 1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FavoritesBean>>() {
                    @Override
                    public void onSucccess(int total, List<FavoritesBean> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        if (isUpdate) {
                            updateFavorites(data);
                        } else {
                            showFavoritesDialog(data);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip("暂未查询到您的收藏夹信息");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }

    /**
     * Builds the folder picker. Its create action opens CreateFavoritesActivity, and confirming
     * adds the article to the chosen folders.
     */
    private void showFavoritesDialog(List<FavoritesBean> data) {//展示收藏夹弹框dialog
        mSelectFavoritesDialog = new SelectFavoritesDialog(this, data);
        mSelectFavoritesDialog.setDialogListener(new SelectFavoritesDialog.DialogListener() {
            @Override
            public void onCreateClick() {//跳转创建收藏夹
                jumpActivity(CreateFavoritesActivity.class, false);
            }

            @Override
            public void onOkClick(List<String> beans) {//添加收藏文章
                addFavoritesArticle(beans);
            }
        });
        mSelectFavoritesDialog.show();
    }

    /**
     * Builds one AddFavoritesBean per chosen folder id, each paired with mId, and sends them all
     * in one request; an empty choice sends an empty list.
     */
    private void addFavoritesArticle(List<String> beans) {//添加收藏文章
        List<AddFavoritesBean> addBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            AddFavoritesBean bean = new AddFavoritesBean(mId, beans.get(i));
            addBeans.add(bean);
        }
        HttpLayer.getInstance().getFavoritesApi().addFavoritesArticle(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(addBeans))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The filled icon and mIsFavorite are set only here, after the server
                        // accepts the add.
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
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoTencentActivity.this);
                    }
                }));
    }


    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 刷新收藏夹状态
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreateFavoritesEvent(CreateFavoritesEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null && !DataUtils.isEmpty(event.getmName())) {
            getFavoritesList(true);
        }
    }

    /**
     * Updates the picker only if it is still showing; otherwise the fetched list is dropped.
     */
    private void updateFavorites(List<FavoritesBean> data) {
        if (mSelectFavoritesDialog != null && mSelectFavoritesDialog.isShowing()) {
            mSelectFavoritesDialog.setResult(data);
        }
    }

    /**
     * True from opening an attachment preview until the following onResume; onPause then sends no
     * read record and onResume keeps startTime.
     */
    private boolean mActivityIsOnPause = false;
    /**
     * Tracks whether the activity is paused, for the audio focus listener.
     */
    private boolean isPause = false;

    /**
     * Does not call super; the player steps back and toBackfiring takes over, the same as toBack.
     */
    @Override
    public void onBackPressed() {
        mVideoView.goBack();
        toBackfiring();
    }

    /**
     * Releases the player view and gives up audio focus with the same listener used to request it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.destroy();
        }
        mAudioManager.abandonAudioFocus(audioFocusChangeListener);
    }

    /**
     * Asks for transient focus on the music stream, with audioFocusChangeListener receiving later
     * changes.
     */
    private void requestAudioFocus() {
        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Only a permanent focus loss while the activity is paused triggers a new request; transient
     * losses and any loss while in the foreground are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override//焦点监听事件
        public void onAudioFocusChange(int focusChange) {
            //暂停状态下失去焦点时重新申请焦点
            if (isPause && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                requestAudioFocus();
            }
        }
    };


    @Override
    public int setLayout() {
        return R.layout.activity_video_tencent_learn_detail;
    }
}
