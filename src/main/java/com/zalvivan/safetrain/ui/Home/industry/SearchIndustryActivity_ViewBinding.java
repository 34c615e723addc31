/*
 * Copies the activity's annotated view fields out of a view tree and clears them on unbind. The
 * one-argument constructor uses the window's decor view as the root; the other looks up each id
 * under the given root. unbind nulls every field and drops the target, so it can run once.
 */
package com.zalvivan.safetrain.ui.Home.industry;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class SearchIndustryActivity_ViewBinding implements Unbinder {
  private SearchIndustryActivity target;

  public SearchIndustryActivity_ViewBinding(SearchIndustryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchIndustryActivity_ViewBinding(SearchIndustryActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type; the quoted
    // string names the field in that error message.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", RegularFontEditText.class);
    target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'mDeleteIcon'", ImageView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", RegularFontTextView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_RecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.mSearchXRefreshView = Utils.findRequiredViewAsType(source, R.id.search_xRefreshView, "field 'mSearchXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    SearchIndustryActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
