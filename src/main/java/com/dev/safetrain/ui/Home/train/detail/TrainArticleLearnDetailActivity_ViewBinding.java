/*
 * Binds each required view from the layout to the activity's fields of the same name, and unbind
 * later clears them. The two-argument constructor looks each view up by id in the given source
 * view and casts it to the field's type; the one-argument form uses the activity's decor view as
 * the source. unbind clears the target reference first, so a second call throws instead of nulling
 * the fields again.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class TrainArticleLearnDetailActivity_ViewBinding implements Unbinder {
  private TrainArticleLearnDetailActivity target;

  @UiThread
  public TrainArticleLearnDetailActivity_ViewBinding(TrainArticleLearnDetailActivity target) {
    // The window's decor view holds the whole inflated layout, so every id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainArticleLearnDetailActivity_ViewBinding(TrainArticleLearnDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the string names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
    target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainArticleLearnDetailActivity target = this.target;
    // Because target is nulled just below, a repeated unbind hits this throw.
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
