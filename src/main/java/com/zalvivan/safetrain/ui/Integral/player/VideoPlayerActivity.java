/*
 * Runs the video detail screen: getVideoDetail picks an endpoint, setVideoValue shows the text,
 * like and favorite state, and initPlayView hands the URL to AliyunRenderView, whose position
 * reports then drive the seek bar. The first rendering start sets mIsLadingTrue, which switches
 * onStart and onPause from prepare and stop to resume and pause through setOnBackground. Viewing
 * time runs from startTime to each onPause and is posted by addReadRecord, unless an attachment
 * preview takes over the span and returns it in a sticky AddPointsEvent. Comments, likes and
 * favorites go through the request helper, with results on the main thread.
 */
package com.zalvivan.safetrain.ui.Integral.player;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.BaseHttpResult;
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
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频播放详情（阿里云播放器）：播放、简介、附件、点赞、收藏、评论，离开时提交观看记录。
 * extras：id 文章视频 id；isVr 为 true 时取 VR 详情（未登录用免 token 接口，只能观看）；
 * trainId 培训 id，有则观看记录交给培训；isFavorites 为 true（从收藏夹进入）时不显示收藏按钮。
 */
public class VideoPlayerActivity extends BaseActivity {

    /**
     * The ButterKnife-bound player is set to null in onDestroy, which is why the lifecycle and
     * orientation code check it first.
     */
    @BindView(R.id.renderPlayerView)
    AliyunRenderView renderPlayerView;//播放器view
    @BindView(R.id.loading_text)
    TextView loadingText;
    /**
     * Loading overlay, hidden at the first rendering start.
     */
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.play_pasue_image)
    ImageView playPasueImage;
    /**
     * The current and total time labels show millisecond values formatted by DataUtils.formatMs.
     */
    @BindView(R.id.main_current_time)
    RegularFontTextView mainCurrentTime;
    @BindView(R.id.main_play_seek)
    SeekBar mainPlaySeek;//播放进度
    @BindView(R.id.main_totally_time)
    RegularFontTextView mainTotallyTime;
    @BindView(R.id.main_screen_image)
    ImageView mainScreenImage;
    /**
     * Controller bar, always shown or hidden together with the back button by showControl, hide
     * and hideControl.
     */
    @BindView(R.id.main_controller)
    LinearLayout mainControllerLiner;
    @BindView(R.id.act_testmovie_videolayout)
    RelativeLayout actTestmovieVideolayout;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.video_back_btn)
    LinearLayout back;
    @BindView(R.id.view_line_one)
    View viewLineOne;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.time)
    RegularFontTextView time;
    @BindView(R.id.video_content)
    WebView videoContent;//文字内容
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Center play icon: pausePlay shows it, and resumePlay and rePlay hide it.
     */
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.scrollView)
    ScrollBottomScrollView scrollView;//下拉滚动
    /**
     * Hidden by sleep half a second after BindView.
     */
    @BindView(R.id.skeleton_layout)
    LinearLayout Layout;//骨架屏
    @BindView(R.id.watch_count_tv)
    TextView watchCountTv;
    /**
     * There are two like bars, each with an icon, a count and a button; toggleLike and
     * setVideoValue keep both the same.
     */
    @BindView(R.id.fabulous_img)
    ImageView fabulousImg;
    @BindView(R.id.fabulous_tv)
    TextView fabulousTv;
    @BindView(R.id.fabulous_btn)
    LinearLayout fabulousBtn;
    @BindView(R.id.fabulous_img_t)
    ImageView fabulousImgT;
    @BindView(R.id.fabulous_tv_t)
    TextView fabulousTvT;
    @BindView(R.id.fabulous_btn_t)
    LinearLayout fabulousBtnT;
    @BindView(R.id.my_comment_rv)
    RecyclerView myCommentRv;
    @BindView(R.id.selected_comment_rv)
    RecyclerView selectedCommentRv;
    /**
     * Shown only when neither own comments nor selected comments are listed.
     */
    @BindView(R.id.exam_empty_layout)
    LinearLayout examEmptyLayout;//空
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;//评论区
    @BindView(R.id.layout_comment)
    LinearLayout mLayoutComment;//底部评论栏
    /**
     * Shows the selected-comment total from the server plus the number of own comments.
     */
    @BindView(R.id.selected_comment_count)
    TextView mSelectedCommentCountTv;
    @BindView(R.id.my_write_btn)
    LinearLayout myWriteBtn;//写评论
    /**
     * Hidden in InitUI when the screen is opened from a favorites folder.
     */
    @BindView(R.id.collection_btn)
    LinearLayout collectionBtn;
    @BindView(R.id.collection_image)
    ImageView collectionImage;
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;//附件列表
    @BindView(R.id.collection_view)
    RelativeLayout collectionView;
    /**
     * scrollDown checks whether any part of this line is visible to decide whether to scroll.
     */
    @BindView(R.id.view_line)
    View mViewLine;

    /**
     * Article or video id from the extras; it is sent with every detail, like, comment, favorite
     * and viewing-record request.
     */
    private String mId;
    /**
     * A non-empty trainId sends viewing records to the training API instead of the points API and
     * marks attachment previews as training.
     */
    private String mTrainId;
    private boolean mIsVr;
    private boolean mIsFavorites;//从收藏夹进入，不显示收藏按钮
    /**
     * Set once in InitUI from the login state; guests get no comment area and no points record,
     * but training records are still posted for them.
     */
    private boolean mIsGuest;   //未登录（只能观看 VR）

    /**
     * parentId from the detail response, sent as parentId with points records; null until the
     * detail has loaded.
     */
    private String mFirstLevelId;
    /**
     * Both flags start from the detail response and then follow the user's taps.
     */
    private boolean mIsLike;
    private boolean mIsFavorite;
    /**
     * Set when selected-comment paging is finished; scrolling to the bottom then loads nothing
     * more.
     */
    private boolean mIsStopRefresh = false;
    private int mSelectedTotal = 0;//精选评论总数（服务端）
    /**
     * Created with the activity on the main thread, so delayed hides run on the UI thread;
     * hideControl clears it so only one hide is pending.
     */
    private final Handler mHideHandler = new Handler();
    private SelectFavoritesDialog mSelectFavoritesDialog;
    /**
     * Created in InitUI; setListener attaches its click listener, so InitUI has to run first.
     */
    private AttachmentListAdapter attachmentAdapter;
    private MyCommentsAdapter myCommentsAdapter;
    private SelectedCommentsAdapter selectedCommentsAdapter;

    private GestureDetector mGestureDetector;
    /**
     * mIsPause follows the play/pause button state; mIsShow is whether the controller bar is
     * visible.
     */
    private boolean mIsPause, mIsShow;
    /**
     * 播放位置（毫秒），续播与拖动的目标
     */
    private long currentPosition = 0;
    /**
     * While true, position and completion callbacks skip UI updates and the delayed hide does
     * nothing.
     */
    private boolean mIsOnBackground = false;
    /**
     * Set on completion even in the background; it makes both play buttons replay and keeps
     * onStart from resuming.
     */
    private boolean mIsComplete = false;
    /**
     * Set by the first rendering start; from then on onStart and onPause resume and pause instead
     * of preparing and stopping. Cleared in onDestroy.
     */
    private boolean mIsLadingTrue = false;
    /**
     * True while portrait is requested, so the screen button's next tap asks for landscape.
     */
    private boolean screen_flag = true;

    /**
     * Start of the viewing span not yet recorded, in epoch milliseconds; reset in onResume and
     * after each record that is sent, and replaced by an AddPointsEvent.
     */
    private long startTime;
    /**
     * 去附件预览时置位：预览页通过 AddPointsEvent 交回这段时间，onPause 不再提交
     */
    private boolean mActivityIsOnPause = false;

    @Override
    public int setLayout() {
        return R.layout.activity_video_player;
    }

    @Override
    public void InitUI() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕唤醒
        // Without extras, mId and mTrainId stay null and all three flags stay false.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
            mTrainId = getIntent().getExtras().getString("trainId");
            mIsVr = getIntent().getExtras().getBoolean("isVr");
            mIsFavorites = getIntent().getExtras().getBoolean("isFavorites");
        }
        mIsGuest = !SafeTrainApplication.getInstance().getBaseSaving().IsLogin();
        if (mIsFavorites) {
            collectionBtn.setVisibility(View.GONE);
        }
        // Example: a 1080-pixel-wide screen gives a 607-pixel-high player, since 1080 × 9 / 16 =
        // 607.5 is truncated.
        setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9.0f / 16));//播放器尺寸 16:9
        renderPlayerView.setSurfaceType(AliyunRenderView.SurfaceType.SURFACE_VIEW);
        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView, attachmentAdapter, true, 0);
        // The detail request starts before the comment requests, and their responses may arrive in
        // any order.
        getVideoDetail();
        if (mIsGuest) {
            // 未登录只能观看，不显示评论、点赞与收藏
            commentLayout.setVisibility(View.GONE);
            mLayoutComment.setVisibility(View.GONE);
        } else {
            // The selected-comment adapter is created before either comment request, because both
            // response paths call its getItemCount.
            setLinearLayout(myCommentRv);
            setLinearLayout(selectedCommentRv);
            initSelectedRv();
            getMyCommentList(false);
            getSelectedCommentList();
        }
    }

    private void initSelectedRv() {   //精选评论
        selectedCommentsAdapter = new SelectedCommentsAdapter(this);
        // The adapter passes the new like state: true likes the comment through commentGiveAdd and
        // false removes the like; taps for which isFastClick() returns true are dropped.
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

    private void setLinearLayout(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the list scrolls with the outer scroll view instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void BindView() {
        // Starts the first viewing span; onResume resets it again on first show, because
        // mActivityIsOnPause starts false.
        startTime = System.currentTimeMillis();
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap toggles the controller bar, and showing the bar also
                // starts the 3-second auto hide.
                if (!mIsShow) {
                    showControl();
                } else {
                    hide();
                }
                return true;
            }

            // Returning true from onDown lets the detector keep the gesture, so it can later
            // confirm the tap.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }
        });
        renderPlayerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result means the player consumes every touch the
                // detector handles.
                return mGestureDetector.onTouchEvent(event);
            }
        });
        sleep();
    }

    /**
     * 500 ms 后去掉骨架屏
     */
    private void sleep() {
        // A Handler made here takes the main thread's looper, so the view change runs on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check skips the change if the field has been cleared by the time 500 ms
                // have passed.
                if (Layout != null) {
                    Layout.setVisibility(View.GONE);
                }
            }
        }, 500);
    }

    @Override
    public void SystemStatus() {
        // #00000000 is a fully transparent ARGB color.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void setListener() {
        // The seek bar's max and progress are set in milliseconds, the same unit as the info
        // values.
        renderPlayerView.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                if (mIsOnBackground) {
                    return;
                }
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    mainPlaySeek.setSecondaryProgress((int) infoBean.getExtraValue());
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    updateSeek(infoBean);
                }
            }
        });
        renderPlayerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                mIsComplete = true;
                if (mIsOnBackground) {
                    return;
                }
                // In the foreground, completion shows the paused state; because mIsComplete is
                // set, the play buttons then replay.
                pausePlay();
            }
        });
        renderPlayerView.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // This runs once per prepare, at the first start, and marks the screen as loaded
                // for the lifecycle methods.
                mIsLadingTrue = true;
                loadingLayout.setVisibility(View.GONE);
                // The seek below relies on currentPosition being set before the posted start runs;
                // after rePlay it is 0, so playback begins at the top.
                hideControl();
                // 首帧时跳到续播位置
                renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
                playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
            }
        });
        playPasueImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播完后为重播，否则暂停/继续
                if (mIsComplete) {
                    rePlay();
                } else {
                    onPauseClick();
                }
            }
        });
        // The center icon resumes instead of toggling, since it is only shown while paused.
        ivPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsComplete) {
                    rePlay();
                } else {
                    resumePlay();
                }
            }
        });
        // Wires the seek bar's drag handling.
        seek();
        back.setOnClickListener(view -> {
            // 横屏时先回到竖屏
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screen_flag = true;
            } else {
                // Pauses and marks the screen as in the background before finishing, so no
                // callback updates views while the screen closes.
                setOnBackground(true);
                finish();
            }
        });
        // screen_flag alternates with each tap: portrait asks for landscape, and landscape asks
        // for portrait.
        mainScreenImage.setOnClickListener(view -> {
            if (screen_flag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                screen_flag = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screen_flag = true;
            }
        });
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean bean) {
                // Continues only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Setting the flag before the jump keeps onPause from posting a record and
                // onResume from resetting startTime; the preview receives startTime and returns
                // the span through AddPointsEvent.
                mActivityIsOnPause = true;
                Bundle bundle = new Bundle();
                bundle.putString("file_name", bean.getUrl());
                bundle.putLong("time", startTime);
                if (!DataUtils.isEmpty(mTrainId)) {
                    // is_train is only put, as true, when a training id is present.
                    bundle.putBoolean("is_train", true);
                }
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
        // Both like bars run the same toggle, so their icons and counts stay in step.
        fabulousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                toggleLike();
            }
        });
        fabulousBtnT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                toggleLike();
            }
        });
        myWriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings the comment area into view before the dialog opens.
                scrollDown();
                new CommentDialog("评论审核后将会公开展示", new CommentDialog.SendListener() {
                    @Override
                    public void sendComment(String editText) {
                        // A sent comment is posted, and on success the own-comment list reloads.
                        addMyComment(editText);
                    }
                }).show(getSupportFragmentManager(), "comment");
            }
        });
        scrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void scrollToBottom() {
                // Guests and finished paging load nothing; otherwise the next page number is
                // requested.
                if (mIsStopRefresh || mIsGuest) {
                    return;
                }
                mPageNum++;
                getSelectedCommentList();
            }

            @Override
            public void scrollTo(boolean isBottom, int videoScrollY) {

            }
        });
        collectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Cancelling updates the icon and the flag at once; adding goes through the folder
                // dialog and sets them only after the server accepts.
                if (mIsFavorite) {//取消收藏
                    FavoritesUtils.getIntent().cancelFavorites(VideoPlayerActivity.this, mId);
                    collectionImage.setImageResource(R.mipmap.ic_collection_bg);
                    mIsFavorite = false;
                } else {
                    getFavoritesList(false);
                }
            }
        });
    }

    /**
     * 点赞/取消点赞：两处点赞栏同时改变，再通知服务端
     */
    private void toggleLike() {
        // Counts come from the shown text, so '12' becomes '11' on unlike and '13' on like; both
        // bars, the text color and mIsLike change before the request is sent.
        if (mIsLike) {
            fabulousImg.setImageResource(R.mipmap.ic_fabulous_no);
            fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) - 1));
            fabulousImgT.setImageResource(R.mipmap.ic_fabulous_no);
            fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) - 1));
            setLikeColor(R.color.color_ff1d1d1d);
            mIsLike = false;
            // The like is removed with articleVideoDelete and added with articleVideoAdd, both
            // with the article id and no success action.
            request(HttpLayer.getInstance().getIntegralApi().articleVideoDelete(getToken(), mId), null);
        } else {
            fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
            fabulousTv.setText(String.valueOf(DataUtils.paseInt(fabulousTv.getText().toString()) + 1));
            fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
            fabulousTvT.setText(String.valueOf(DataUtils.paseInt(fabulousTvT.getText().toString()) + 1));
            setLikeColor(R.color.color_f78b2b);
            mIsLike = true;
            request(HttpLayer.getInstance().getIntegralApi().articleVideoAdd(getToken(), mId), null);
        }
    }

    private void setLikeColor(int colorId) {
        fabulousTv.setTextColor(ContextCompat.getColor(this, colorId));
        fabulousTvT.setTextColor(ContextCompat.getColor(this, colorId));
    }

    public void scrollDown() {//评论区不在视野内时滚到收藏栏处
        // getLocalVisibleRect returns false when no part of the line under the comment area is
        // visible, and only then does the view scroll to the top of the favorites bar.
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        if (!mViewLine.getLocalVisibleRect(rect)) {
            scrollView.scrollTo(0, collectionView.getTop());
        }
    }

    private String getToken() {
        return SafeTrainApplication.getInstance().getBaseSaving().getToken();
    }

    /**
     * 视频详情：VR（登录与否用不同接口）或文章视频
     */
    private void getVideoDetail() {
        Flowable<BaseHttpResult<ArticleBean>> detail;
        // Guests viewing VR use the endpoint without a token, logged-in VR users use the token
        // endpoint, and everything else uses the article detail with the trainId or an empty
        // string.
        if (mIsVr) {
            detail = mIsGuest ? HttpLayer.getInstance().getIntegralApi().getNoTokenVrDetail(mId)
                    : HttpLayer.getInstance().getIntegralApi().getVrDetail(getToken(), mId);
        } else {
            detail = HttpLayer.getInstance().getIntegralApi().getArticleDetail(getToken(), mId,
                    DataUtils.isEmpty(mTrainId) ? "" : mTrainId);
        }
        // The request runs on the IO scheduler and its results are delivered on the main thread.
        detail.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean bean, String msg) {
                        // Responses are dropped when isCreate() returns false.
                        if (!isCreate()) {
                            return;
                        }
                        setVideoValue(bean);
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
                        // Shows the message and then logs the user out through LoginTask.
                        LoginTask.ExitLogin(VideoPlayerActivity.this);
                    }
                }));
    }

    private void setVideoValue(ArticleBean bean) {
        // Stores the first-level id that addReadRecord sends later.
        mFirstLevelId = bean.getParentId();
        title.setText(bean.getTitle());
        time.setText("发布时间：" + bean.getCreateTime());
        // Empty content hides the WebView; otherwise showWebView renders the content.
        if (!DataUtils.isEmpty(bean.getContent())) {
            showWebView(videoContent, bean.getContent());
        } else {
            videoContent.setVisibility(View.GONE);
        }
        // An empty or null attachment list leaves the adapter untouched.
        if (!DataUtils.isEmpty(bean.getAfList())) {
            attachmentAdapter.setData(bean.getAfList());
        }
        watchCountTv.setText(bean.getReadCount() + "");
        fabulousTv.setText(bean.getLikeCount() + "");
        fabulousTvT.setText(bean.getLikeCount() + "");
        mIsLike = bean.getIsLike() == 1;
        // Only the liked and favorited states change icons here; the other states keep the
        // layout's defaults.
        if (mIsLike) {
            fabulousImg.setImageResource(R.mipmap.ic_fabulous_yes);
            fabulousImgT.setImageResource(R.mipmap.ic_fabulous_yes);
            setLikeColor(R.color.color_f78b2b);
        }
        mIsFavorite = bean.getIsFavorite() == 1;
        if (mIsFavorite) {
            collectionImage.setImageResource(R.mipmap.ic_collection_bg_yes);
        }
        // Playback setup comes last, after the text and the like and favorite state are shown.
        initPlayView(bean);
    }

    /**
     * @des 配置播放缓存
     */
    private void initCacheDir() {
        // The cache is enabled with limits of 100 seconds and 200 MB and placed in the app's
        // external files directory when one exists; without it mDir stays unset.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxDurationS = 100;
        cacheConfig.mMaxSizeMB = 200;
        File externalCacheDir = getExternalFilesDir(null);
        if (externalCacheDir != null) {
            if (!externalCacheDir.exists()) {
                externalCacheDir.mkdirs();
            }
            cacheConfig.mDir = externalCacheDir.getAbsolutePath();
        }
        renderPlayerView.setCacheConfig(cacheConfig);
    }

    /**
     * @des 初始化播放器，从上次看到的位置（videoNode，秒）开始
     */
    private void initPlayView(ArticleBean bean) {
        // The cache config goes to the view before the source is set.
        initCacheDir();
        renderPlayerView.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(bean.getUrl());
        // Auto play must be on before prepare, because prepare only posts start when the flag is
        // already set.
        renderPlayerView.setAutoPlay(true);
        renderPlayerView.setDataSource(urlSource);
        renderPlayerView.prepare();
        // Set after prepare returns but before the posted start runs; videoNode 75 gives 75000 ms.
        currentPosition = bean.getVideoNode() * 1000L;
    }

    private void hideControl() {
        // Clearing first means each call restarts the 3-second countdown instead of adding another
        // hide.
        mHideHandler.removeCallbacksAndMessages(null);
        mHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Does nothing while in the background or when the view field is null.
                if (mIsOnBackground || mainControllerLiner == null) {
                    return;
                }
                mIsShow = false;
                mainControllerLiner.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
            }
        }, 3000);
    }

    /**
     * Hides at once; a pending delayed hide still runs later and does the same.
     */
    private void hide() {
        mIsShow = false;
        mainControllerLiner.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
    }

    private void showControl() {
        mIsShow = true;
        mainControllerLiner.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // Every show schedules its own hide after 3 seconds.
        hideControl();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerViewMode();
    }

    private void updatePlayerViewMode() {
        if (renderPlayerView == null) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            scrollView.setVisibility(View.VISIBLE);
            // The bottom comment bar comes back only for logged-in users, as in InitUI.
            if (!mIsGuest) {
                mLayoutComment.setVisibility(View.VISIBLE);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clearing the system UI flags brings the status and navigation bars back.
            renderPlayerView.setSystemUiVisibility(0);
            mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_player_scale_btn));
            // Portrait restores the 16:9 player height from the current screen width.
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getWidth(this) * 9.0f / 16));
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏全屏播放
            scrollView.setVisibility(View.GONE);
            mLayoutComment.setVisibility(View.GONE);
            mainScreenImage.setBackground(getResources().getDrawable(R.mipmap.uvv_star_zoom_in));
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Immersive sticky mode hides the status and navigation bars, which come back only
            // briefly after a swipe.
            renderPlayerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * 播放器与其容器取同样的尺寸
     */
    private void setVideoScreenSize(int width, int height) {
        // Both views must already have layout params, because getLayoutParams returns null for a
        // view that has none.
        ViewGroup.LayoutParams renderLayoutParams = renderPlayerView.getLayoutParams();
        renderLayoutParams.width = width;
        renderLayoutParams.height = height;
        renderPlayerView.setLayoutParams(renderLayoutParams);

        ViewGroup.LayoutParams layoutParams = actTestmovieVideolayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        actTestmovieVideolayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns the default display's width in pixels for its current orientation, so the value
     * differs between portrait and landscape.
     */
    public static int getWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 从头重播
     */
    private void rePlay() {
        // Setting the position to zero makes the next rendering start seek to the beginning.
        currentPosition = 0;
        mIsComplete = false;
        mIsPause = false;
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        // prepare resets the view's position and first-frame flag and, with auto play on, posts
        // start, which fires rendering start again.
        renderPlayerView.prepare();
    }

    private void seek() {
        mainPlaySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for updateSeek's programmatic progress, so the label
                // follows both.
                mainCurrentTime.setText(DataUtils.formatMs(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 进度条以毫秒计
                currentPosition = seekBar.getProgress();
                // The target is kept in currentPosition even when the view ignores the seek
                // because it is not prepared.
                renderPlayerView.seekTo(currentPosition, IPlayer.SeekMode.Accurate);
            }
        });
    }

    private void updateSeek(InfoBean infoBean) {
        // Example: position 90500 with duration 180000 sets max 180000 and progress 90500; the int
        // casts hold durations up to about 24.8 days.
        currentPosition = infoBean.getExtraValue();
        mainTotallyTime.setText(DataUtils.formatMs(renderPlayerView.getDuration()));
        mainCurrentTime.setText(DataUtils.formatMs(currentPosition));
        // Max is set before progress because ProgressBar clamps progress to the current max; with
        // duration 0 both end up at 0.
        mainPlaySeek.setMax((int) renderPlayerView.getDuration());
        mainPlaySeek.setProgress((int) currentPosition);
    }

    public void onPauseClick() {
        // mIsPause picks the direction: a paused player resumes and a playing one pauses.
        if (mIsPause) {
            resumePlay();
        } else {
            pausePlay();
        }
    }

    /**
     * true 暂停并标记在后台；false 清除标记并继续
     */
    public void setOnBackground(boolean isBackground) {
        // Called with true by back navigation, onBackPressed and onPause, and with false by
        // onStart.
        mIsOnBackground = isBackground;
        if (mIsOnBackground) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    private void pausePlay() {
        // Marks the player paused, shows the center icon and stops the view's ticks; the position
        // is kept for the next start.
        mIsPause = true;
        ivPlayIcon.setVisibility(View.VISIBLE);
        playPasueImage.setImageResource(R.mipmap.uvv_player_player_btn);
        renderPlayerView.pause();
    }

    private void resumePlay() {
        ivPlayIcon.setVisibility(View.GONE);
        playPasueImage.setImageResource(R.mipmap.uvv_stop_btn);
        mIsPause = false;
        // start does nothing when the view is not prepared or already playing, so an early call
        // only changes the buttons.
        renderPlayerView.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Before the first frame, prepare runs again because onPause stopped the view; on first
        // launch the source may not be set yet, and then prepare returns without effect.
        if (renderPlayerView != null) {
            if (mIsLadingTrue) {
                // 播完后回来不自动重播
                if (!mIsComplete) {
                    setOnBackground(false);
                } else {
                    // After completion only the background flag is cleared, so the screen stays
                    // paused until the user replays.
                    mIsOnBackground = false;
                }
            } else {
                renderPlayerView.prepare();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (renderPlayerView != null) {
            // Keeps auto play on for any later prepare.
            renderPlayerView.setAutoPlay(true);
        }
        // 从附件预览回来沿用原开始时间，否则重新计时
        if (mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (renderPlayerView != null) {
            // After the first frame, pausing keeps the position and the preparation; before it,
            // stop also cancels a pending auto start.
            if (mIsLadingTrue) {
                setOnBackground(true);
            } else {
                renderPlayerView.stop();
            }
        }
        // Unless a preview has taken over the span, each pause posts the time since startTime.
        if (!mActivityIsOnPause) {
            addReadRecord();
        }
    }

    @Override
    public void onBackPressed() {
        // Pauses and sets the background flag before finishing, so ticks stop and callbacks skip
        // the UI.
        setOnBackground(true);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (renderPlayerView != null) {
            // Clearing mIsLadingTrue and nulling the field make later lifecycle and orientation
            // code skip the player; release drops its listeners and source.
            mIsLadingTrue = false;
            renderPlayerView.release();
            renderPlayerView = null;
        }
    }

    /**
     * 提交观看记录：培训视频记给培训；其他视频超过 10 秒才记积分（未登录不记）
     */
    private void addReadRecord() {
        long endTime = System.currentTimeMillis();
        // Training views post every span whatever its length or login state, with times and length
        // in milliseconds, and post a PreJobTrainObjectEvent with the training id on success.
        if (!DataUtils.isEmpty(mTrainId)) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("itemId", mId);
            paramsMap.put("trainId", mTrainId);
            paramsMap.put("endTime", endTime);
            paramsMap.put("startTime", startTime);
            paramsMap.put("timeLength", endTime - startTime);
            paramsMap.put("type", "1");
            // Moving startTime to endTime means the next record counts only time after this one.
            startTime = endTime;
            request(HttpLayer.getInstance().getTrainApi().postReadRecord(getToken(), HttpLayer.createRequestBody(paramsMap)),
                    new Runnable() {
                        @Override
                        public void run() {
                            EventBusUtils.post(new PreJobTrainObjectEvent(mTrainId));
                        }
                    });
            return;
        }
        if (mIsGuest) {
            return;
        }
        // Whole seconds, truncated: 10.9 s gives 10 and is not recorded, 11.2 s gives 11 and is;
        // an unrecorded span keeps startTime, so it carries into the next pause.
        long timeLong = (endTime - startTime) / 1000;
        if (timeLong > 10) { //开始与停止相隔 10 秒以上才记录
            Map<String, Object> params = new HashMap<>();
            params.put("articleId", mId);
            params.put("endTime", ToolUtil.timeStamp2Date(endTime, ""));
            params.put("startTime", ToolUtil.timeStamp2Date(startTime, ""));
            params.put("timeLength", timeLong);
            params.put("type", "2");
            params.put("parentId", mFirstLevelId);
            // isReadAll is 1 only once playback has completed.
            params.put("isReadAll", mIsComplete ? "1" : "0");
            // videoNode is sent in whole seconds: 75800 ms sends 75, the value initPlayView later
            // resumes from.
            params.put("videoNode", String.valueOf(currentPosition / 1000));
            startTime = endTime;
            request(HttpLayer.getInstance().getIntegralApi().postIntergralReadRecord(getToken(), HttpLayer.createRequestBody(params)), null);
        }
    }

    /**
     * 只需成败提示的请求；成功后执行 onSuccess（可为空）
     */
    private void request(Flowable<BaseHttpResult<String>> call, Runnable onSuccess) {
        // Callbacks arrive on the main thread; a failure shows the server message, and onNextError
        // also logs the user out.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoPlayerActivity.this);
                    }
                }));
    }

    private void setMoment(List<ArticleBean.CommentBean> data) {
        if (!DataUtils.isEmpty(data)) {
            // The shown count adds own comments to the server's selected total: 2 own and 15
            // selected show 17.
            mSelectedCommentCountTv.setText((data.size() + mSelectedTotal) + "");
            examEmptyLayout.setVisibility(View.GONE);
            myCommentRv.setVisibility(View.VISIBLE);
            // A new adapter is built for each list, and its delete action reloads own comments
            // with isDelete true.
            myCommentsAdapter = new MyCommentsAdapter(this, data);
            myCommentsAdapter.setOnItemClickListen(new MyCommentsAdapter.OnItemClickListen() {
                @Override
                public void delete(int position, ArticleBean.CommentBean bean) {
                    if (isFastClick()) {
                        return;
                    }
                    request(HttpLayer.getInstance().getIntegralApi().deleteMyComment(getToken(), bean.getId()),
                            new Runnable() {
                                @Override
                                public void run() {
                                    getMyCommentList(true);
                                }
                            });
                }
            });
            myCommentRv.setAdapter(myCommentsAdapter);
        } else {
            // With the adapter nulled, setSelectedComment counts zero own comments.
            myCommentsAdapter = null;
            myCommentRv.setVisibility(View.GONE);
            // The placeholder appears only if no selected comments are listed either.
            if (selectedCommentsAdapter.getItemCount() <= 0) {
                examEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addMyComment(String editText) {
        // Posts the text with the article id; the new comment is reloaded from the server rather
        // than added locally.
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", mId);
        params.put("comment", editText);
        request(HttpLayer.getInstance().getIntegralApi().addMyComment(getToken(), HttpLayer.createRequestBody(params)),
                new Runnable() {
                    @Override
                    public void run() {
                        getMyCommentList(false);
                    }
                });
    }

    private void commentGiveAdd(String id) {
        request(HttpLayer.getInstance().getIntegralApi().commentGiveAdd(getToken(), id), null);
    }

    private void commentGiveDelete(String id) {
        request(HttpLayer.getInstance().getIntegralApi().commentGiveDelete(getToken(), id), null);
    }

    /**
     * 精选评论，每页 10 条
     */
    private void getSelectedCommentList() {
        Map<String, Object> params = new HashMap<>();
        // current is the page number; size is fixed at 10 and sent as a string.
        params.put("current", mPageNum);
        params.put("size", String.valueOf(10));
        params.put("articleId", mId);
        HttpLayer.getInstance().getIntegralApi().getSelectedCommentList(getToken(), HttpLayer.createRequestBody(params))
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
                        // A failure counts as a total of zero, which stops paging.
                        setSelectedComment(0, null);
                        // The selected list is hidden and the placeholder shown only if no
                        // selected comment is listed and the own list is hidden too.
                        if (selectedCommentsAdapter.getItemCount() <= 0 && myCommentRv.getVisibility() == View.GONE) {
                            selectedCommentRv.setVisibility(View.GONE);
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoPlayerActivity.this);
                    }
                }));
    }

    private void getMyCommentList(boolean isDelete) {//自己的评论
        HttpLayer.getInstance().getIntegralApi().getMyCommentList(getToken(), mId)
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
                        // After a delete, a failed reload lowers the shown count by one: '17'
                        // becomes '16'.
                        if (isDelete) {
                            mSelectedCommentCountTv.setText((DataUtils.paseInt(mSelectedCommentCountTv.getText().toString()) - 1) + "");
                        }
                        myCommentRv.setVisibility(View.GONE);
                        if (selectedCommentsAdapter.getItemCount() <= 0) {
                            examEmptyLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(VideoPlayerActivity.this);
                    }
                }));
    }

    private void setSelectedComment(int total, List<ArticleBean.CommentBean> data) {
        // 没有评论或已全部取到时停止翻页
        if (total == 0 || selectedCommentsAdapter.getItemCount() == total) {
            // This check runs before the page's data is added, so when the adapter already holds
            // total items, the response data is not handed to it.
            mIsStopRefresh = true;
        } else {
            // The stored total feeds setMoment's count when own comments load later.
            mSelectedTotal = total;
            mSelectedCommentCountTv.setVisibility(View.VISIBLE);
            examEmptyLayout.setVisibility(View.GONE);
            // Example: a total of 15 with 2 own comments shows 17; with no own adapter it shows
            // 15.
            mSelectedCommentCountTv.setText((total + (myCommentsAdapter != null ? myCommentsAdapter.getItemCount() : 0)) + "");
            selectedCommentsAdapter.setData(data);
        }
    }

    private void getFavoritesList(boolean isUpdate) {//收藏夹列表
        HttpLayer.getInstance().getFavoritesApi().getFavoritesList(getToken(), 1, -1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FavoritesBean>>() {
                    @Override
                    public void onSucccess(int total, List<FavoritesBean> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // With isUpdate the open dialog's list is refreshed in place, and an
                        // update with no dialog showing is dropped; otherwise a new dialog opens.
                        if (isUpdate) {
                            if (mSelectFavoritesDialog != null && mSelectFavoritesDialog.isShowing()) {
                                mSelectFavoritesDialog.setResult(data);
                            }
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
                        LoginTask.ExitLogin(VideoPlayerActivity.this);
                    }
                }));
    }

    private void showFavoritesDialog(List<FavoritesBean> data) {//选择收藏夹
        // The dialog is kept so onCreateFavoritesEvent can refresh its list after a folder is
        // created.
        mSelectFavoritesDialog = new SelectFavoritesDialog(this, data);
        mSelectFavoritesDialog.setDialogListener(new SelectFavoritesDialog.DialogListener() {
            @Override
            public void onCreateClick() {
                // Opens CreateFavoritesActivity; its sticky CreateFavoritesEvent later refreshes
                // this dialog.
                jumpActivity(CreateFavoritesActivity.class, false);
            }

            @Override
            public void onOkClick(List<String> beans) {
                addFavoritesArticle(beans);
            }
        });
        mSelectFavoritesDialog.show();
    }

    private void addFavoritesArticle(List<String> beans) {//收藏到所选收藏夹
        // One entry per chosen folder id, each pairing this article's id with that folder: two
        // folders send two entries.
        List<AddFavoritesBean> addBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            addBeans.add(new AddFavoritesBean(mId, beans.get(i)));
        }
        request(HttpLayer.getInstance().getFavoritesApi().addFavoritesArticle(getToken(), HttpLayer.createRequestBody(addBeans)),
                new Runnable() {
                    @Override
                    public void run() {
                        // This success action checks isCreate itself, because request does not.
                        if (!isCreate()) {
                            return;
                        }
                        collectionImage.setImageResource(R.mipmap.ic_collection_bg_yes);
                        mIsFavorite = true;
                        ToastUtils.showShort("收藏成功");
                    }
                });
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
     * 新建收藏夹后刷新收藏夹弹框
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCreateFavoritesEvent(CreateFavoritesEvent event) {
        EventBusUtils.removeEvent(event);
        // Only events with a non-empty folder name trigger the refresh.
        if (event != null && !DataUtils.isEmpty(event.getmName())) {
            getFavoritesList(true);
        }
    }

    /**
     * 附件预览交回的观看时间
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        EventBusUtils.removeEvent(event);
        // startTime is taken from the event, and addReadRecord posts the span up to now; this is
        // the record that onPause skipped while mActivityIsOnPause was set.
        if (event != null && event.isAdd()) {
            startTime = event.getStarTime();
            addReadRecord();
        }
    }
}
