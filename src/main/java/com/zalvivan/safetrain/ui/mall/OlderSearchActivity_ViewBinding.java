/*
 * Binds the views of an OlderSearchActivity to its fields by resource id, and clears those fields
 * again, following ButterKnife's Unbinder contract. A constructor does all the lookups at once,
 * and each lookup fails if the id is missing or the view has the wrong type. unbind nulls the same
 * fields and can run only once per binding.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class OlderSearchActivity_ViewBinding implements Unbinder {
  private OlderSearchActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public OlderSearchActivity_ViewBinding(OlderSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks each id up under the given root; a failed lookup stops the constructor partway, with
   * earlier fields already assigned.
   */
  public OlderSearchActivity_ViewBinding(OlderSearchActivity target, View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    // viewLine is kept as a plain View, so no type check or cast happens for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    OlderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the null check above and
    // throw.
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.XRefreshView = null;
    target.viewLine = null;
  }
}
