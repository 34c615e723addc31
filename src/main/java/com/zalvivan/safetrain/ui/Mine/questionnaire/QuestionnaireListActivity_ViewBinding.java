/*
 * Binds the refresh container and the list of a QuestionnaireListActivity to its fields from the
 * activity's decor view or from a given root, and clears them on unbind. The two views must exist
 * in the layout with the expected types, or binding fails at once. unbind may run only once per
 * binding.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class QuestionnaireListActivity_ViewBinding implements Unbinder {
  private QuestionnaireListActivity target;

  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // activity never gets a null or wrongly typed field here.
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.questionnaire_xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionnaireListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRefreshView = null;
    target.mRecyclerView = null;
  }
}
