/*
 * Binds the legislation detail activity's five annotated fields to its layout views and clears
 * them on unbind. The one-argument constructor starts from the window's decor view. Each lookup is
 * required and typed, so a missing id or a wrong view class raises IllegalStateException during
 * construction.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class OneManOneCardTrainLawsRegulationsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind; a second unbind finds it null and throws.
   */
  private OneManOneCardTrainLawsRegulationsDetailActivity target;

  public OneManOneCardTrainLawsRegulationsDetailActivity_ViewBinding(OneManOneCardTrainLawsRegulationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneManOneCardTrainLawsRegulationsDetailActivity_ViewBinding(OneManOneCardTrainLawsRegulationsDetailActivity target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The RecyclerView must exist in the layout before InitUI, which attaches the attachment
    // adapter to it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OneManOneCardTrainLawsRegulationsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field is null, so the activity must not touch these views any
    // more.
    target.mNameView = null;
    target.mYearView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
  }
}
