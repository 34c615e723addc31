/*
 * Connects the seven TextView fields of MyGradesActivity to their views by id and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class MyGradesActivity_ViewBinding implements Unbinder {
  private MyGradesActivity target;

  public MyGradesActivity_ViewBinding(MyGradesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGradesActivity_ViewBinding(MyGradesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.departmentTv = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'departmentTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.gradesTv = Utils.findRequiredViewAsType(source, R.id.grades_tv, "field 'gradesTv'", TextView.class);
    target.yesCountTv = Utils.findRequiredViewAsType(source, R.id.yes_count_tv, "field 'yesCountTv'", TextView.class);
    target.errorCountTv = Utils.findRequiredViewAsType(source, R.id.error_count_tv, "field 'errorCountTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGradesActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared before the fields so
    // that this holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.departmentTv = null;
    target.phoneTv = null;
    target.gradesTv = null;
    target.yesCountTv = null;
    target.errorCountTv = null;
    target.timeTv = null;
  }
}
