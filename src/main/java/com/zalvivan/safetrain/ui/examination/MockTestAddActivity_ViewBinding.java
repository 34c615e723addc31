/*
 * Binds the mock-test form's views into fields of a MockTestAddActivity and clears them again. The
 * constructor looks up each view by id under a root view and casts it to its widget type, and
 * unbind nulls the same fields. The one-argument constructor uses the activity's window decor view
 * as that root. Each instance can be unbound once; a second unbind throws because the target
 * reference has already been cleared.
 */
package com.zalvivan.safetrain.ui.examination;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class MockTestAddActivity_ViewBinding implements Unbinder {
  private MockTestAddActivity target;

  public MockTestAddActivity_ViewBinding(MockTestAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MockTestAddActivity_ViewBinding(MockTestAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the source hierarchy or its view has
    // a different class, so the layout must hold every id below with a matching widget type; the
    // quoted field name goes into that failure's message.
    target.mSurplusSubject = Utils.findRequiredViewAsType(source, R.id.mSurplusSubject, "field 'mSurplusSubject'", BoldFontTextView.class);
    target.mExamineName = Utils.findRequiredViewAsType(source, R.id.mExamineName, "field 'mExamineName'", RegularFontEditText.class);
    target.mJudgeNumber = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber, "field 'mJudgeNumber'", RegularFontEditText.class);
    target.mJudgeScore = Utils.findRequiredViewAsType(source, R.id.mJudgeScore, "field 'mJudgeScore'", RegularFontEditText.class);
    target.mSingeNumber = Utils.findRequiredViewAsType(source, R.id.mSingeNumber, "field 'mSingeNumber'", RegularFontEditText.class);
    target.mSingeScore = Utils.findRequiredViewAsType(source, R.id.mSingeScore, "field 'mSingeScore'", RegularFontEditText.class);
    target.mMultipleNumber = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber, "field 'mMultipleNumber'", RegularFontEditText.class);
    target.mMultipleScore = Utils.findRequiredViewAsType(source, R.id.mMultipleScore, "field 'mMultipleScore'", RegularFontEditText.class);
    target.mBlankNumber = Utils.findRequiredViewAsType(source, R.id.mBlankNumber, "field 'mBlankNumber'", RegularFontEditText.class);
    target.mBlankScore = Utils.findRequiredViewAsType(source, R.id.mBlankScore, "field 'mBlankScore'", RegularFontEditText.class);
    target.mExamineDuration = Utils.findRequiredViewAsType(source, R.id.mExamineDuration, "field 'mExamineDuration'", RegularFontEditText.class);
    target.mEffectiveDay = Utils.findRequiredViewAsType(source, R.id.mEffectiveDay, "field 'mEffectiveDay'", RegularFontEditText.class);
    target.mDetermineBt = Utils.findRequiredViewAsType(source, R.id.mDetermineBt, "field 'mDetermineBt'", RegularFontTextView.class);
    target.allCk = Utils.findRequiredViewAsType(source, R.id.all_ck, "field 'allCk'", RadioButton.class);
    target.halfCk = Utils.findRequiredViewAsType(source, R.id.half_ck, "field 'halfCk'", RadioButton.class);
    target.proportionCk = Utils.findRequiredViewAsType(source, R.id.proportion_ck, "field 'proportionCk'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MockTestAddActivity target = this.target;
    // The target is read into a local and the field is cleared before the views, so a repeated
    // unbind fails fast instead of quietly nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so after unbinding the activity no longer holds
    // references to these views.
    target.mSurplusSubject = null;
    target.mExamineName = null;
    target.mJudgeNumber = null;
    target.mJudgeScore = null;
    target.mSingeNumber = null;
    target.mSingeScore = null;
    target.mMultipleNumber = null;
    target.mMultipleScore = null;
    target.mBlankNumber = null;
    target.mBlankScore = null;
    target.mExamineDuration = null;
    target.mEffectiveDay = null;
    target.mDetermineBt = null;
    target.allCk = null;
    target.halfCk = null;
    target.proportionCk = null;
  }
}
