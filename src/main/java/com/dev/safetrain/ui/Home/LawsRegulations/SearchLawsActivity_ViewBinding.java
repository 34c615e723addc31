/*
 * Connects SearchLawsActivity's view fields to the views of its layout and later disconnects them.
 * The one-argument constructor searches the window's decor view. The two-argument one fills the
 * seven fields from the given root by id, and unbind nulls them again.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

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
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;

public class SearchLawsActivity_ViewBinding implements Unbinder {
  private SearchLawsActivity target;

  @UiThread
  public SearchLawsActivity_ViewBinding(SearchLawsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLawsActivity_ViewBinding(SearchLawsActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class throws while the
    // activity is being bound; the layout must supply all seven ids.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", RegularFontEditText.class);
    target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'mDeleteIcon'", ImageView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", RegularFontTextView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_RecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mSearchXRefreshView = Utils.findRequiredViewAsType(source, R.id.search_xRefreshView, "field 'mSearchXRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLawsActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, then each field is nulled so the activity keeps no references
    // to the views.
    this.target = null;

    target.mBackView = null;
    target.mSearchIcon = null;
    target.mEtSearch = null;
    target.mDeleteIcon = null;
    target.mSearchButton = null;
    target.mSearchRecyclerView = null;
    target.mSearchXRefreshView = null;
  }
}
