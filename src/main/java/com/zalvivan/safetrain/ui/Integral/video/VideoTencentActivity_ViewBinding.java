/*
 * Looks up every view the activity uses by resource id under one root view, casts each to its
 * declared type and stores it in the activity's field, then nulls the same fields when unbound.
 * The constructor must run after the activity's layout exists, because a missing id or a view of
 * the wrong class makes the lookup throw instead of leaving a null field. unbind is one-shot: it
 * clears the binder's own reference first, so a second call fails rather than nulling the fields
 * again.
 */
package com.zalvivan.safetrain.ui.Integral.video;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;

/**
 * Binds the @BindView fields of VideoTencentActivity by id and clears them in unbind.
 */
public class VideoTencentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set in the constructor and set to null by unbind,
   * which also makes it the already-unbound marker.
   */
  private VideoTencentActivity target;

  public VideoTencentActivity_ViewBinding(VideoTencentActivity target) {
    // Uses the window's decor view as the search root, so every id below is searched across the
    // whole window content. If this runs before the layout is set, the ids are not found and the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same bindings work against any view that contains these ids,
   * not only the window.
   */
  public VideoTencentActivity_ViewBinding(VideoTencentActivity target, View source) {
    this.target = target;

    // Each call needs the view to exist and to be an instance of the given class; the quoted field
    // description only feeds the exception message when either check fails. The order of these
    // assignments does not matter, because each lookup stands alone.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.main_video, "field 'mVideoView'", X5WebView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LinearLayout.class);
    target.collectionBtn = Utils.findRequiredViewAsType(source, R.id.collection_btn, "field 'collectionBtn'", LinearLayout.class);
    target.mVideoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContentView'", WebView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
    target.watchCountTv = Utils.findRequiredViewAsType(source, R.id.watch_count_tv, "field 'watchCountTv'", TextView.class);
    target.fabulousTv = Utils.findRequiredViewAsType(source, R.id.fabulous_tv, "field 'fabulousTv'", TextView.class);
    target.fabulousTvT = Utils.findRequiredViewAsType(source, R.id.fabulous_tv_t, "field 'fabulousTvT'", TextView.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.myWriteBtn = Utils.findRequiredViewAsType(source, R.id.my_write_btn, "field 'myWriteBtn'", LinearLayout.class);
    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    target.collectionView = Utils.findRequiredViewAsType(source, R.id.collection_view, "field 'collectionView'", RelativeLayout.class);
    target.fabulousBtn = Utils.findRequiredViewAsType(source, R.id.fabulous_btn, "field 'fabulousBtn'", LinearLayout.class);
    target.fabulousImg = Utils.findRequiredViewAsType(source, R.id.fabulous_img, "field 'fabulousImg'", ImageView.class);
    target.fabulousBtnT = Utils.findRequiredViewAsType(source, R.id.fabulous_btn_t, "field 'fabulousBtnT'", LinearLayout.class);
    target.fabulousImgT = Utils.findRequiredViewAsType(source, R.id.fabulous_img_t, "field 'fabulousImgT'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.mSelectedCommentCountTv = Utils.findRequiredViewAsType(source, R.id.selected_comment_count, "field 'mSelectedCommentCountTv'", TextView.class);
    // Like mViewLine, this is looked up without a type check.
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.selectedCommentRv = Utils.findRequiredViewAsType(source, R.id.selected_comment_rv, "field 'selectedCommentRv'", RecyclerView.class);
    target.myCommentRv = Utils.findRequiredViewAsType(source, R.id.my_comment_rv, "field 'myCommentRv'", RecyclerView.class);
    target.examEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'examEmptyLayout'", LinearLayout.class);
    // ScrollBottomScrollView is a project class, so the layout element with this id must be that
    // class or a subclass for the cast check to pass.
    target.mVideoBottomLayout = Utils.findRequiredViewAsType(source, R.id.mVideoBottomLayout, "field 'mVideoBottomLayout'", ScrollBottomScrollView.class);
  }

  @Override
  public void unbind() {
    VideoTencentActivity target = this.target;
    // A second unbind call ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; this field is what marks the binding as spent.
    this.target = null;

    // Drops every bound view reference, so the activity no longer holds its views; code that reads
    // these fields afterwards gets null.
    target.mVideoView = null;
    target.mLayout = null;
    target.mLoading = null;
    target.collectionBtn = null;
    target.mVideoContentView = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mFileView = null;
    target.watchCountTv = null;
    target.fabulousTv = null;
    target.fabulousTvT = null;
    target.mLayoutComment = null;
    target.myWriteBtn = null;
    target.collectionImage = null;
    target.collectionView = null;
    target.fabulousBtn = null;
    target.fabulousImg = null;
    target.fabulousBtnT = null;
    target.fabulousImgT = null;
    target.mViewLine = null;
    target.loadingText = null;
    target.mSelectedCommentCountTv = null;
    target.viewLineOne = null;
    target.mBackBtn = null;
    target.mRootView = null;
    target.mView = null;
    target.backImage = null;
    target.selectedCommentRv = null;
    target.myCommentRv = null;
    target.examEmptyLayout = null;
    target.mVideoBottomLayout = null;
  }
}
