/*
 * Binds ArticleDetailActivity's view fields to views found by id, and clears them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root. Both assign all six fields directly, which requires those fields to be
 * non-private. unbind nulls the fields and may run only once.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id and casts the view to the field's type, failing with
    // a message that names the field if the view is missing.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
    target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTimeView = null;
    target.mWebviewContentView = null;
    target.mRootView = null;
    target.mTitleLayout = null;
    target.articleScrollView = null;
  }
}
