/*
 * Looks up seven views of a ProjectDetailActivity by resource id, stores them in its fields, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root, and the two-argument constructor does the lookups. unbind may run only once,
 * because it both nulls the remembered target and uses that null to detect a second call.
 */
package com.dev.safetrain.ui.Home.train;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the given class, so a layout missing any of these ids cannot bind.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", RegularFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitle'", BoldFontTextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBack'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mBack = null;
    target.mRootView = null;
  }
}
