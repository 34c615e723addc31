/*
 * Butter Knife binding for the article detail activity. The constructors look up five views by id
 * under a root view and assign them to the activity's fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as root, so the activity's content view
 * must already be set when it runs.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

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

public class OnePhaseOneShiftArticleLearnDetailActivity_ViewBinding implements Unbinder {
  private OnePhaseOneShiftArticleLearnDetailActivity target;

  @UiThread
  public OnePhaseOneShiftArticleLearnDetailActivity_ViewBinding(
      OnePhaseOneShiftArticleLearnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneShiftArticleLearnDetailActivity_ViewBinding(
      OnePhaseOneShiftArticleLearnDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent under source
    // or the view is of another type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
    target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePhaseOneShiftArticleLearnDetailActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mTitleView = null;
    target.mTimeView = null;
    target.mWebviewContentView = null;
    target.mTitleLayout = null;
    target.articleScrollView = null;
  }
}
