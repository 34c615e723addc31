/*
 * Connects each @BindView field of HumanSocietyExamActivity to its view by id and clears the
 * fields again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. findRequiredViewAsType fails when a view is missing or
 * of another class, and it names the field in the message.
 */
package com.zalvivan.safetrain.ui.human;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class HumanSocietyExamActivity_ViewBinding implements Unbinder {
  private HumanSocietyExamActivity target;

  public HumanSocietyExamActivity_ViewBinding(HumanSocietyExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HumanSocietyExamActivity_ViewBinding(HumanSocietyExamActivity target, View source) {
    this.target = target;

    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'clearBtn'", TextView.class);
    target.progressExam = Utils.findRequiredViewAsType(source, R.id.progress_exam, "field 'progressExam'", ProgressBar.class);
    target.specialBtn = Utils.findRequiredViewAsType(source, R.id.special_btn, "field 'specialBtn'", Button.class);
    target.mockBtn = Utils.findRequiredViewAsType(source, R.id.mock_btn, "field 'mockBtn'", Button.class);
    target.randomBtn = Utils.findRequiredViewAsType(source, R.id.random_btn, "field 'randomBtn'", Button.class);
    target.noDoneBtn = Utils.findRequiredViewAsType(source, R.id.no_done_btn, "field 'noDoneBtn'", Button.class);
    target.errorBtn = Utils.findRequiredViewAsType(source, R.id.error_btn, "field 'errorBtn'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HumanSocietyExamActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds its views after unbinding.
    target.clearBtn = null;
    target.progressExam = null;
    target.specialBtn = null;
    target.mockBtn = null;
    target.randomBtn = null;
    target.noDoneBtn = null;
    target.errorBtn = null;
    target.back = null;
    target.progressTv = null;
  }
}
