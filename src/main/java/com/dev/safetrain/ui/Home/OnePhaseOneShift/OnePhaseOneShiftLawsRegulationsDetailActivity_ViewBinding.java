/*
 * Assigns the activity's five annotated view fields from a root view, and clears them again on
 * unbind. Each field is looked up with findRequiredViewAsType, which takes the view id, the
 * field's description for error messages and the expected class. Unbind sets every field and the
 * stored target to null. A second unbind call therefore throws.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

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

public class OnePhaseOneShiftLawsRegulationsDetailActivity_ViewBinding implements Unbinder {
  private OnePhaseOneShiftLawsRegulationsDetailActivity target;

  @UiThread
  public OnePhaseOneShiftLawsRegulationsDetailActivity_ViewBinding(
      OnePhaseOneShiftLawsRegulationsDetailActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneShiftLawsRegulationsDetailActivity_ViewBinding(
      OnePhaseOneShiftLawsRegulationsDetailActivity target, View source) {
    this.target = target;

    // If a view is missing or has another type, the lookup fails; the description names the field.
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
    // The null target marks that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mYearView = null;
    target.mTimeView = null;
    target.mWebView = null;
    target.mRecyclerView = null;
  }
}
