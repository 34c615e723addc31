/*
 * Looks up the examination screen's views by id and stores them into fields of the activity, then
 * clears those fields again on unbind. Butter Knife's findRequiredViewAsType throws when a view
 * with the id is missing or has another type, so the layout must contain every id listed here with
 * the matching view class.
 */
package com.zalvivan.safetrain.ui.examination;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.selftest.viewpager.CustomViewpager;

public class BaseExaminationActivity_ViewBinding implements Unbinder {
  private BaseExaminationActivity target;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity has set
   * its content view, or the required lookups fail.
   */
  public BaseExaminationActivity_ViewBinding(BaseExaminationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseExaminationActivity_ViewBinding(BaseExaminationActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.mTvCountdown, "field 'mTvCountdown'", RegularFontTextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
    target.mPapersBt = Utils.findRequiredViewAsType(source, R.id.mPapersBt, "field 'mPapersBt'", LinearLayout.class);
    target.mExplainBt = Utils.findRequiredViewAsType(source, R.id.mExplainBt, "field 'mExplainBt'", LinearLayout.class);
    target.mTypefaceBt = Utils.findRequiredViewAsType(source, R.id.mTypefaceBt, "field 'mTypefaceBt'", LinearLayout.class);
    target.mAnswerSheetBt = Utils.findRequiredViewAsType(source, R.id.mAnswerSheetBt, "field 'mAnswerSheetBt'", LinearLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes any second unbind call fail at
    // the check below instead of clearing the fields again.
    BaseExaminationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity drop its view references once unbound; nothing is
    // looked up again afterwards.
    target.ivBack = null;
    target.llBack = null;
    target.mTvCountdown = null;
    target.tvSubmit = null;
    target.viewPagerExam = null;
    target.mPapersBt = null;
    target.mExplainBt = null;
    target.mTypefaceBt = null;
    target.mAnswerSheetBt = null;
    target.mErrorLayout = null;
  }
}
