/*
 * Assigns the detail activity's five annotated view fields from views found by id under a source
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that source. unbind may run only once, and a second call throws.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class TrainLawsRegulationsDetailActivity_ViewBinding implements Unbinder {
  private TrainLawsRegulationsDetailActivity target;

  @UiThread
  public TrainLawsRegulationsDetailActivity_ViewBinding(TrainLawsRegulationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainLawsRegulationsDetailActivity_ViewBinding(TrainLawsRegulationsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is missing from source or
    // the view has another type.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainLawsRegulationsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mNameView = null;
    target.mYearView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
  }
}
