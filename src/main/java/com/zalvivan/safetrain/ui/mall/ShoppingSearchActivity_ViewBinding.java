/*
 * Connects each @BindView field of ShoppingSearchActivity to its view by id and releases them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * fails with the quoted field name if the id is missing or the view has the wrong type. unbind
 * sets every bound field to null and may run only once.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class ShoppingSearchActivity_ViewBinding implements Unbinder {
  private ShoppingSearchActivity target;

  public ShoppingSearchActivity_ViewBinding(ShoppingSearchActivity target) {
    // Uses the window's decor view as the root so that any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingSearchActivity_ViewBinding(ShoppingSearchActivity target, View source) {
    this.target = target;

    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    // view_line is kept as a plain View, so only its presence is checked, not its type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.TagContainerLayout = Utils.findRequiredViewAsType(source, R.id.TagContainerLayout, "field 'TagContainerLayout'", TagContainerLayout.class);
    target.searchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    target.clearImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'clearImage'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ShoppingSearchActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of setting the fields to
    // null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelImage = null;
    target.cancelTv = null;
    target.mRecycleView = null;
    target.XRefreshView = null;
    target.viewLine = null;
    target.TagContainerLayout = null;
    target.searchHistoryLayout = null;
    target.clearImage = null;
  }
}
