/*
 * Connects MockTestAddActivity's eleven @BindView fields to the views that carry the matching ids,
 * and later detaches them. The constructors look up each id under a root view and assign the typed
 * result to the activity's field. unbind then clears the same fields and its own reference, and a
 * second call fails.
 */
package com.dev.safetrain.ui.examination;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;

public class MockTestAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MockTestAddActivity target;

  @UiThread
  public MockTestAddActivity_ViewBinding(MockTestAddActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's view hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockTestAddActivity_ViewBinding(MockTestAddActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class, so a layout that drops one of these ids fails at binding time rather than later.
    target.mSurplusSubject = Utils.findRequiredViewAsType(source, R.id.mSurplusSubject, "field 'mSurplusSubject'", BoldFontTextView.class);
    target.mExamineName = Utils.findRequiredViewAsType(source, R.id.mExamineName, "field 'mExamineName'", RegularFontEditText.class);
    target.mJudgeNumber = Utils.findRequiredViewAsType(source, R.id.mJudgeNumber, "field 'mJudgeNumber'", RegularFontEditText.class);
    target.mJudgeScore = Utils.findRequiredViewAsType(source, R.id.mJudgeScore, "field 'mJudgeScore'", RegularFontEditText.class);
    target.mSingeNumber = Utils.findRequiredViewAsType(source, R.id.mSingeNumber, "field 'mSingeNumber'", RegularFontEditText.class);
    target.mSingeScore = Utils.findRequiredViewAsType(source, R.id.mSingeScore, "field 'mSingeScore'", RegularFontEditText.class);
    target.mMultipleNumber = Utils.findRequiredViewAsType(source, R.id.mMultipleNumber, "field 'mMultipleNumber'", RegularFontEditText.class);
    target.mMultipleScore = Utils.findRequiredViewAsType(source, R.id.mMultipleScore, "field 'mMultipleScore'", RegularFontEditText.class);
    target.mExamineDuration = Utils.findRequiredViewAsType(source, R.id.mExamineDuration, "field 'mExamineDuration'", RegularFontEditText.class);
    target.mEffectiveDay = Utils.findRequiredViewAsType(source, R.id.mEffectiveDay, "field 'mEffectiveDay'", RegularFontEditText.class);
    target.mDetermineBt = Utils.findRequiredViewAsType(source, R.id.mDetermineBt, "field 'mDetermineBt'", RegularFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockTestAddActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding these views after unbind.
    target.mSurplusSubject = null;
    target.mExamineName = null;
    target.mJudgeNumber = null;
    target.mJudgeScore = null;
    target.mSingeNumber = null;
    target.mSingeScore = null;
    target.mMultipleNumber = null;
    target.mMultipleScore = null;
    target.mExamineDuration = null;
    target.mEffectiveDay = null;
    target.mDetermineBt = null;
  }
}
