/*
 * Binds the six views of the legislation detail screen to the activity's fields by id and clears
 * them again in unbind. Each lookup goes through findRequiredViewAsType, which fails and names the
 * field when a view is missing or has another type.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class OnePhaseOneShiftLawsRegulationsDetailActivity_ViewBinding implements Unbinder {
  private OnePhaseOneShiftLawsRegulationsDetailActivity target;

  @UiThread
  public OnePhaseOneShiftLawsRegulationsDetailActivity_ViewBinding(
      OnePhaseOneShiftLawsRegulationsDetailActivity target) {
    // Searches the window's decor view, so the views resolve only after the layout has been set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneShiftLawsRegulationsDetailActivity_ViewBinding(
      OnePhaseOneShiftLawsRegulationsDetailActivity target, View source) {
    this.target = target;

    target.starVoice = Utils.findRequiredViewAsType(source, R.id.star_voice, "field 'starVoice'", FloatingActionButton.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
    target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePhaseOneShiftLawsRegulationsDetailActivity target = this.target;
    // A second call to unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the fields are cleared through the local copy.
    this.target = null;

    target.starVoice = null;
    target.mNameView = null;
    target.mYearView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
  }
}
