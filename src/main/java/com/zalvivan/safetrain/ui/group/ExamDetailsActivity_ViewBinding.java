/*
 * Finds the views of the exam details screen by id in a view tree and stores each one in the
 * matching field of an ExamDetailsActivity, then sets those fields back to null in unbind. All
 * fourteen lookups run in the two-argument constructor, and the one-argument constructor only
 * picks the window as the source. The held target reference links binding to unbinding: it is set
 * when binding and cleared by the first unbind, so unbind can succeed once only.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class ExamDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. A null here means unbind has already run, and that null is
   * what the guard in unbind checks.
   */
  private ExamDetailsActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs or the first required lookup fails.
   */
  public ExamDetailsActivity_ViewBinding(ExamDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the listed ids can serve as source; the lookups fill the
   * target's fields directly, so those fields cannot be private.
   */
  public ExamDetailsActivity_ViewBinding(ExamDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not under source or the view cannot be cast to the given
    // class, and the quoted field name appears in that error; a failure partway leaves the earlier
    // fields already set.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.examUnitName = Utils.findRequiredViewAsType(source, R.id.exam_unit_name, "field 'examUnitName'", TextView.class);
    target.examDepartmentName = Utils.findRequiredViewAsType(source, R.id.exam_department_name, "field 'examDepartmentName'", TextView.class);
    target.examType = Utils.findRequiredViewAsType(source, R.id.exam_type, "field 'examType'", TextView.class);
    target.examName = Utils.findRequiredViewAsType(source, R.id.exam_name, "field 'examName'", TextView.class);
    target.examTime = Utils.findRequiredViewAsType(source, R.id.exam_time, "field 'examTime'", TextView.class);
    target.examLength = Utils.findRequiredViewAsType(source, R.id.exam_length, "field 'examLength'", TextView.class);
    target.examTotalScore = Utils.findRequiredViewAsType(source, R.id.exam_total_score, "field 'examTotalScore'", TextView.class);
    target.examMode = Utils.findRequiredViewAsType(source, R.id.exam_mode, "field 'examMode'", TextView.class);
    target.examPersonName = Utils.findRequiredViewAsType(source, R.id.exam_person_name, "field 'examPersonName'", TextView.class);
    target.qualifiedCount = Utils.findRequiredViewAsType(source, R.id.qualified_count, "field 'qualifiedCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing views makes a second unbind throw
    // instead of repeating the work.
    ExamDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbinding must not
    // use them.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.examUnitName = null;
    target.examDepartmentName = null;
    target.examType = null;
    target.examName = null;
    target.examTime = null;
    target.examLength = null;
    target.examTotalScore = null;
    target.examMode = null;
    target.examPersonName = null;
    target.qualifiedCount = null;
  }
}
