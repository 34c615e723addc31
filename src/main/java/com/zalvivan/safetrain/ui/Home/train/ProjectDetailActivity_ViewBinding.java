/*
 * Fills the seven @BindView fields of ProjectDetailActivity from a view tree and nulls them again
 * in unbind, using the same ids named in that class's annotations. The one-argument form searches
 * the window decor view, and unbind can succeed only once.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so a
    // layout change that drops or retypes one of these views fails here at bind time.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", RegularFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'mTitle'", BoldFontTextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mBack'", LinearLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above.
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
