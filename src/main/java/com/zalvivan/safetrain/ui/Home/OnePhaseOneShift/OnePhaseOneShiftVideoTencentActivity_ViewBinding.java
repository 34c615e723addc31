/*
 * Binds the ten views of the video screen to the activity's fields by id and clears them in
 * unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set on the window. findRequiredViewAsType fails and names the field when a view
 * is missing or has another type. After unbind every bound field is null, and a second unbind
 * throws.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;

public class OnePhaseOneShiftVideoTencentActivity_ViewBinding implements Unbinder {
  private OnePhaseOneShiftVideoTencentActivity target;

  @UiThread
  public OnePhaseOneShiftVideoTencentActivity_ViewBinding(
      OnePhaseOneShiftVideoTencentActivity target) {
    // Uses the whole window as the search root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneShiftVideoTencentActivity_ViewBinding(
      OnePhaseOneShiftVideoTencentActivity target, View source) {
    this.target = target;

    // mVideoView must be an X5WebView in the layout, or the binding fails here.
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
  @CallSuper
  public void unbind() {
    OnePhaseOneShiftVideoTencentActivity target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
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
    target.mFileView = null;
  }
}
