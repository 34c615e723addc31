/*
 * Connects the view fields of a NoticeDetailActivity to views found by id, and later releases them
 * in unbind. One constructor searches the activity's own window, the other any root view the
 * caller passes, and once unbind has run the binding cannot be used again.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  private NoticeDetailActivity target;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // The decor view holds the whole window content, so the lookups succeed only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes each lookup fail with an error quoting the
    // field text, so layout ids and field types must stay in step.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so no class check is made for this one.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mSlectBtn = Utils.findRequiredViewAsType(source, R.id.select_file_tv, "field 'mSlectBtn'", RegularFontTextView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.mViewLine = null;
    target.mSlectBtn = null;
    target.mRootView = null;
  }
}
