/*
 * Fills the activity's ten view fields from a source view and clears them again in unbind. The
 * one-argument constructor uses the window's decor view as the source, so the layout must already
 * be set when it runs. Each lookup requires the id to exist and the view to have the stated type;
 * otherwise binding fails, and the error message names the field. unbind sets every field to null
 * and may run only once for each binding.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.HeavyFontTextView;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;

public class QuestionnaireListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; a null value marks the bindings as cleared.
   */
  private QuestionnaireListActivity target;

  @UiThread
  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionnaireListActivity_ViewBinding(QuestionnaireListActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'mDeleteIcon'", ImageView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchView'", RegularFontEditText.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", RegularFontTextView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.questionnaire_xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", HeavyFontTextView.class);
    target.mTitleTipView = Utils.findRequiredViewAsType(source, R.id.title_tip, "field 'mTitleTipView'", RegularFontTextView.class);
    target.mTitleIconView = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'mTitleIconView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireListActivity target = this.target;
    // A second unbind throws IllegalStateException instead of doing nothing. The reference is
    // dropped before the fields are cleared, so the binding holds no activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once nulled, any later use of these fields in the activity throws NullPointerException.
    target.mBackView = null;
    target.mSearchIcon = null;
    target.mDeleteIcon = null;
    target.mEtSearchView = null;
    target.mSearchButton = null;
    target.mXRefreshView = null;
    target.mRecyclerView = null;
    target.mTitleView = null;
    target.mTitleTipView = null;
    target.mTitleIconView = null;
  }
}
