/*
 * Butter Knife binder for the Tencent video activity. The constructor looks up each view by id
 * under a root view, checks its type and assigns it to the matching package-private field on the
 * activity. unbind() sets those fields back to null.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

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

public class OneManOneCardTrainVideoTencentActivity_ViewBinding implements Unbinder {
  private OneManOneCardTrainVideoTencentActivity target;

  @UiThread
  public OneManOneCardTrainVideoTencentActivity_ViewBinding(
      OneManOneCardTrainVideoTencentActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneManOneCardTrainVideoTencentActivity_ViewBinding(
      OneManOneCardTrainVideoTencentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class. The
    // quoted text names the field in that error message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.main_video, "field 'mVideoView'", X5WebView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mVideoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContentView'", WebView.class);
    target.mVideoBottomLayout = Utils.findRequiredViewAsType(source, R.id.mVideoBottomLayout, "field 'mVideoBottomLayout'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LinearLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneManOneCardTrainVideoTencentActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mBackBtn = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mVideoContentView = null;
    target.mVideoBottomLayout = null;
    target.mLayout = null;
    target.mLoading = null;
    target.mView = null;
  }
}
