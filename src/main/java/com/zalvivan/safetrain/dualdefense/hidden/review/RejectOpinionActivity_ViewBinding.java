/*
 * Binds RejectOpinionActivity's opinion text box, photo grid and submit button from the layout by
 * id, and clears them in unbind. Lookups throw IllegalStateException naming the field when an id
 * is missing or the view has the wrong class. unbind throws if called twice.
 */
package com.zalvivan.safetrain.dualdefense.hidden.review;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class RejectOpinionActivity_ViewBinding implements Unbinder {
  private RejectOpinionActivity target;

  public RejectOpinionActivity_ViewBinding(RejectOpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RejectOpinionActivity_ViewBinding(RejectOpinionActivity target, View source) {
    this.target = target;

    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    // The field, its class and its id all share the name GridViewForScrollView; the class argument
    // here is the view type.
    target.GridViewForScrollView = Utils.findRequiredViewAsType(source, R.id.GridViewForScrollView, "field 'GridViewForScrollView'", GridViewForScrollView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    RejectOpinionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEt = null;
    target.GridViewForScrollView = null;
    target.submitBtn = null;
  }
}
