/*
 * Binds the views of VideoPlayerActivity's layout to that activity's fields by resource id and
 * clears them again on unbind. The constructor looks up every view at once from a root View, or
 * from the activity window's decor view, and fails on the first id that is missing or has the
 * wrong type. unbind nulls each field and may run only once. Fields are assigned directly, so they
 * must stay visible to this class in the same package, and each id and type here must match both
 * the layout and the field declaration.
 */
package com.zalvivan.safetrain.ui.Integral.player;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field text in its
    // message, when the id is absent or the view has another class. Player surface and playback
    // controls come first: render view, loading overlay, play/pause image, time labels, seek bar,
    // screen image and controller row.
    target.renderPlayerView = Utils.findRequiredViewAsType(source, R.id.renderPlayerView, "field 'renderPlayerView'", AliyunRenderView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.playPasueImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'playPasueImage'", ImageView.class);
    target.mainCurrentTime = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mainCurrentTime'", RegularFontTextView.class);
    target.mainPlaySeek = Utils.findRequiredViewAsType(source, R.id.main_play_seek, "field 'mainPlaySeek'", SeekBar.class);
    target.mainTotallyTime = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mainTotallyTime'", RegularFontTextView.class);
    target.mainScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mainScreenImage'", ImageView.class);
    target.mainControllerLiner = Utils.findRequiredViewAsType(source, R.id.main_controller, "field 'mainControllerLiner'", LinearLayout.class);
    target.actTestmovieVideolayout = Utils.findRequiredViewAsType(source, R.id.act_testmovie_videolayout, "field 'actTestmovieVideolayout'", RelativeLayout.class);
    // Header views; viewLineOne is fetched with findRequiredView and kept as a plain View, so any
    // view class at that id is accepted.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.video_back_btn, "field 'back'", LinearLayout.class);
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    // Article details: title, time, a WebView for the body, the root layout, the play icon and the
    // ScrollBottomScrollView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", RegularFontTextView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", WebView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollBottomScrollView.class);
    // The field named Layout is bound to the skeleton_layout id; field and id names differ, so
    // search by id when changing the layout.
    target.Layout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'Layout'", LinearLayout.class);
    target.watchCountTv = Utils.findRequiredViewAsType(source, R.id.watch_count_tv, "field 'watchCountTv'", TextView.class);
    // Two parallel fabulous sets, plain and T-suffixed, each an image, a text and a LinearLayout
    // button.
    target.fabulousImg = Utils.findRequiredViewAsType(source, R.id.fabulous_img, "field 'fabulousImg'", ImageView.class);
    target.fabulousTv = Utils.findRequiredViewAsType(source, R.id.fabulous_tv, "field 'fabulousTv'", TextView.class);
    target.fabulousBtn = Utils.findRequiredViewAsType(source, R.id.fabulous_btn, "field 'fabulousBtn'", LinearLayout.class);
    target.fabulousImgT = Utils.findRequiredViewAsType(source, R.id.fabulous_img_t, "field 'fabulousImgT'", ImageView.class);
    target.fabulousTvT = Utils.findRequiredViewAsType(source, R.id.fabulous_tv_t, "field 'fabulousTvT'", TextView.class);
    target.fabulousBtnT = Utils.findRequiredViewAsType(source, R.id.fabulous_btn_t, "field 'fabulousBtnT'", LinearLayout.class);
    // Comment area: two RecyclerViews, the empty-state layout, the comment containers and the
    // selected comment count text.
    target.myCommentRv = Utils.findRequiredViewAsType(source, R.id.my_comment_rv, "field 'myCommentRv'", RecyclerView.class);
    target.selectedCommentRv = Utils.findRequiredViewAsType(source, R.id.selected_comment_rv, "field 'selectedCommentRv'", RecyclerView.class);
    target.examEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'examEmptyLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
    target.mSelectedCommentCountTv = Utils.findRequiredViewAsType(source, R.id.selected_comment_count, "field 'mSelectedCommentCountTv'", TextView.class);
    // Bottom actions and files: write and collection buttons, the collection image, a files
    // RecyclerView, the collection view and mViewLine, again a plain View.
    target.myWriteBtn = Utils.findRequiredViewAsType(source, R.id.my_write_btn, "field 'myWriteBtn'", LinearLayout.class);
    target.collectionBtn = Utils.findRequiredViewAsType(source, R.id.collection_btn, "field 'collectionBtn'", LinearLayout.class);
    target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
    target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
    target.collectionView = Utils.findRequiredViewAsType(source, R.id.collection_view, "field 'collectionView'", RelativeLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any view reference is dropped,
    // so a second unbind call hits the check and throws.
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here in the same order; a field added to one
    // list must be added to the other.
    target.renderPlayerView = null;
    target.loadingText = null;
    target.loadingLayout = null;
    target.playPasueImage = null;
    target.mainCurrentTime = null;
    target.mainPlaySeek = null;
    target.mainTotallyTime = null;
    target.mainScreenImage = null;
    target.mainControllerLiner = null;
    target.actTestmovieVideolayout = null;
    target.backImage = null;
    target.back = null;
    target.viewLineOne = null;
    target.title = null;
    target.time = null;
    target.videoContent = null;
    target.rootView = null;
    target.ivPlayIcon = null;
    target.scrollView = null;
    target.Layout = null;
    target.watchCountTv = null;
    target.fabulousImg = null;
    target.fabulousTv = null;
    target.fabulousBtn = null;
    target.fabulousImgT = null;
    target.fabulousTvT = null;
    target.fabulousBtnT = null;
    target.myCommentRv = null;
    target.selectedCommentRv = null;
    target.examEmptyLayout = null;
    target.commentLayout = null;
    target.mLayoutComment = null;
    target.mSelectedCommentCountTv = null;
    target.myWriteBtn = null;
    target.collectionBtn = null;
    target.collectionImage = null;
    target.mFileView = null;
    target.collectionView = null;
    target.mViewLine = null;
  }
}
