/*
 * Binds the views of UpdateHomeActivity's layout to its fields by resource id: the back container,
 * the complete text and nine RecyclerViews. unbind clears them again. The view type is checked at
 * bind time, and both methods must name the same eleven fields.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class UpdateHomeActivity_ViewBinding implements Unbinder {
  private UpdateHomeActivity target;

  public UpdateHomeActivity_ViewBinding(UpdateHomeActivity target) {
    // With no source view, the window's decor view is used, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateHomeActivity_ViewBinding(UpdateHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the given class; the
    // quoted field name goes into that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.lawRecyclerView = Utils.findRequiredViewAsType(source, R.id.law_recyclerView, "field 'lawRecyclerView'", RecyclerView.class);
    target.examRecyclerView = Utils.findRequiredViewAsType(source, R.id.exam_recyclerView, "field 'examRecyclerView'", RecyclerView.class);
    target.trainRecyclerView = Utils.findRequiredViewAsType(source, R.id.train_recyclerView, "field 'trainRecyclerView'", RecyclerView.class);
    target.recordRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_recyclerView, "field 'recordRecyclerView'", RecyclerView.class);
    target.questionnaireRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_recyclerView, "field 'questionnaireRecyclerView'", RecyclerView.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_recyclerView, "field 'liveRecyclerView'", RecyclerView.class);
    target.mutualRecyclerView = Utils.findRequiredViewAsType(source, R.id.mutual_recyclerView, "field 'mutualRecyclerView'", RecyclerView.class);
    target.vrRecyclerView = Utils.findRequiredViewAsType(source, R.id.vr_recyclerView, "field 'vrRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UpdateHomeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so that any later unbind call hits the check above.
    this.target = null;

    // Nulling each field lets the views be garbage-collected even while the activity object stays
    // referenced.
    target.back = null;
    target.completeTv = null;
    target.myRecyclerView = null;
    target.lawRecyclerView = null;
    target.examRecyclerView = null;
    target.trainRecyclerView = null;
    target.recordRecyclerView = null;
    target.questionnaireRecyclerView = null;
    target.liveRecyclerView = null;
    target.mutualRecyclerView = null;
    target.vrRecyclerView = null;
  }
}
