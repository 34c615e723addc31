/*
 * Looks up the search screen's back button, search field, clear and search icons, result list and
 * refresh container in a root view, and stores them in the activity's fields. unbind then clears
 * those fields. The one-argument constructor uses the window's decor view as the root. Only one
 * unbind is allowed per binding, because a second call finds the target already cleared and
 * throws.
 */
package com.dev.safetrain.ui.Home.OneManOneCard;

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

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole activity content, which
    // means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has another
    // type, so a layout change fails here at bind time rather than later as a null field.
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
    SearchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the views is what makes a repeated unbind throw
    // instead of passing silently.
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
