/*
 * Looks up three views of a QuestionnaireDetailResultActivity by id and stores them in its title,
 * list and description fields. The one-argument constructor searches the activity's window decor
 * view, and the other constructor searches any given root view. unbind clears all three fields and
 * drops the activity reference.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class QuestionnaireDetailResultActivity_ViewBinding implements Unbinder {
  private QuestionnaireDetailResultActivity target;

  public QuestionnaireDetailResultActivity_ViewBinding(QuestionnaireDetailResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireDetailResultActivity_ViewBinding(QuestionnaireDetailResultActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent from the layout or holds
    // another view type, so a layout mismatch fails at bind time and not at first use.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.questionnaire_result_title, "field 'mTitleView'", RegularFontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_result_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireDetailResultActivity target = this.target;
    // Clearing target first makes a second unbind call throw, so the fields are released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mDescription = null;
  }
}
