/*
 * Binds the six view fields of TrainLawsRegulationsDetailActivity to views found by id, and clears
 * them again on unbind.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class TrainLawsRegulationsDetailActivity_ViewBinding implements Unbinder {
  private TrainLawsRegulationsDetailActivity target;

  /**
   * The one-argument form searches the activity's whole window, starting at its decor view.
   */
  public TrainLawsRegulationsDetailActivity_ViewBinding(TrainLawsRegulationsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainLawsRegulationsDetailActivity_ViewBinding(TrainLawsRegulationsDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the result, throwing if the
    // view is missing; the quoted field name appears in that error.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.starVoice = Utils.findRequiredViewAsType(source, R.id.star_voice, "field 'starVoice'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    TrainLawsRegulationsDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mNameView = null;
    target.mYearView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.starVoice = null;
  }
}
