/*
 * Assigns the activity's ten view fields by finding each id in a root view, and clears them again
 * on unbind. The single-argument constructor uses the window's decor view as that root. Each
 * lookup goes through findRequiredViewAsType, which fails naming the field when the id is missing
 * or the view has another type. unbind may be called once; after that the target reference is
 * gone.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.Integral.video.X5.X5WebView;

public class TrainVideoTencentActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are set; null after unbind, which marks the bindings as cleared.
   */
  private TrainVideoTencentActivity target;

  @UiThread
  public TrainVideoTencentActivity_ViewBinding(TrainVideoTencentActivity target) {
    // Uses the whole window's decor view as the search root, so every id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainVideoTencentActivity_ViewBinding(TrainVideoTencentActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.main_video, "field 'mVideoView'", X5WebView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mVideoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContentView'", WebView.class);
    target.mVideoBottomLayout = Utils.findRequiredViewAsType(source, R.id.mVideoBottomLayout, "field 'mVideoBottomLayout'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LinearLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainVideoTencentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    // Dropping every view reference lets the views be released with the activity.
    target.mVideoView = null;
    target.mBackBtn = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mVideoContentView = null;
    target.mVideoBottomLayout = null;
    target.mRootView = null;
    target.mLayout = null;
    target.mLoading = null;
    target.mView = null;
  }
}
