/*
 * Connects LawsRegulationsDetailActivity's view fields to the views of its layout and later
 * disconnects them. The one-argument constructor searches the window's decor view. The
 * two-argument one fills each field from the given root by id, and unbind nulls the same fields so
 * the activity no longer holds them.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class LawsRegulationsDetailActivity_ViewBinding implements Unbinder {
  private LawsRegulationsDetailActivity target;

  @UiThread
  public LawsRegulationsDetailActivity_ViewBinding(LawsRegulationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawsRegulationsDetailActivity_ViewBinding(LawsRegulationsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class ends in an exception, so
    // the layout must contain all nine ids.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewAttachments = Utils.findRequiredViewAsType(source, R.id.tv_viewAttachments, "field 'mViewAttachments'", RegularFontTextView.class);
    // mViewLine is typed as a plain View, so this lookup does no class check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsRegulationsDetailActivity target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared.
    this.target = null;

    target.mNameView = null;
    target.mYearView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mViewAttachments = null;
    target.mViewLine = null;
    target.scrollView = null;
    target.mRootView = null;
  }
}
