/*
 * Connects the ten view fields of OneManOneCardTrainVideoTencentActivity to the views with the
 * matching ids, and clears them again. The constructors find each view under a root and store it
 * with the expected class. unbind nulls the same ten fields and can run only once.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;

public class OneManOneCardTrainVideoTencentActivity_ViewBinding implements Unbinder {
  private OneManOneCardTrainVideoTencentActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view has to be set
   * before this constructor runs.
   */
  public OneManOneCardTrainVideoTencentActivity_ViewBinding(
      OneManOneCardTrainVideoTencentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view has a different class; the
   * quoted field name is included in that error.
   */
  public OneManOneCardTrainVideoTencentActivity_ViewBinding(
      OneManOneCardTrainVideoTencentActivity target, View source) {
    this.target = target;

    // The main_video view has to be an X5WebView, because the activity calls X5-specific methods
    // on it such as getView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.main_video, "field 'mVideoView'", X5WebView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mVideoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContentView'", WebView.class);
    target.mVideoBottomLayout = Utils.findRequiredViewAsType(source, R.id.mVideoBottomLayout, "field 'mVideoBottomLayout'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LinearLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
    target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneManOneCardTrainVideoTencentActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields filled in by the constructor, in the same order.
    target.mVideoView = null;
    target.mBackBtn = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mVideoContentView = null;
    target.mVideoBottomLayout = null;
    target.mLayout = null;
    target.mLoading = null;
    target.mView = null;
    target.mFileView = null;
  }
}
