/*
 * Binds five views of a PreJobTrainingDetailListActivity into that activity's fields and sets them
 * back to null in unbind. The five are a list, a sign label, a signature image, a refresh
 * container and an evaluate button.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class PreJobTrainingDetailListActivity_ViewBinding implements Unbinder {
  private PreJobTrainingDetailListActivity target;

  public PreJobTrainingDetailListActivity_ViewBinding(PreJobTrainingDetailListActivity target) {
    // With no explicit root, the search covers the whole window, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PreJobTrainingDetailListActivity_ViewBinding(PreJobTrainingDetailListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, so a layout that
    // drops or retypes one of these views fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.learn_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLearnSign = Utils.findRequiredViewAsType(source, R.id.learn_sign, "field 'mLearnSign'", RegularFontTextView.class);
    target.mLearnSignImage = Utils.findRequiredViewAsType(source, R.id.pre_job_train_detail_signature, "field 'mLearnSignImage'", ImageView.class);
    target.mLearnXRefreshView = Utils.findRequiredViewAsType(source, R.id.learn_XRefreshView, "field 'mLearnXRefreshView'", XRefreshView.class);
    target.mEvaluateBtn = Utils.findRequiredViewAsType(source, R.id.evaluate_btn, "field 'mEvaluateBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PreJobTrainingDetailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding is single-use: any later unbind call
    // hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mLearnSign = null;
    target.mLearnSignImage = null;
    target.mLearnXRefreshView = null;
    target.mEvaluateBtn = null;
  }
}
