/*
 * Looks up the eight views of IndustryStandardDetailActivity by id, assigns them to its fields,
 * and nulls every one of them on unbind. Seven are cast to their declared types; mViewLine is kept
 * as a plain View, so it uses findRequiredView. Any missing id makes the lookup fail during
 * construction.
 */
package com.zalvivan.safetrain.ui.Home.industry;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class IndustryStandardDetailActivity_ViewBinding implements Unbinder {
  private IndustryStandardDetailActivity target;

  public IndustryStandardDetailActivity_ViewBinding(IndustryStandardDetailActivity target) {
    // The window's decor view is the search root, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public IndustryStandardDetailActivity_ViewBinding(IndustryStandardDetailActivity target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewAttachments = Utils.findRequiredViewAsType(source, R.id.tv_viewAttachments, "field 'mViewAttachments'", RegularFontTextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IndustryStandardDetailActivity target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so calling unbind
    // twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; any later use of them sees
    // null.
    target.mNameView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mViewAttachments = null;
    target.mViewLine = null;
    target.scrollView = null;
    target.mRootView = null;
  }
}
