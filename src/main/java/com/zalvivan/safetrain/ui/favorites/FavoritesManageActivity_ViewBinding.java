/*
 * Binds the activity's annotated view fields to views found by id and clears them again on unbind.
 * Either constructor fills every field, and a single unbind call then nulls them and drops the
 * activity reference.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class FavoritesManageActivity_ViewBinding implements Unbinder {
  private FavoritesManageActivity target;

  /**
   * Searches the window's decor view, so ids are looked up across the whole activity layout.
   */
  public FavoritesManageActivity_ViewBinding(FavoritesManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails, naming the field, when the id is absent or the view has another type.
   */
  public FavoritesManageActivity_ViewBinding(FavoritesManageActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.selectCancel = Utils.findRequiredViewAsType(source, R.id.select_cancel, "field 'selectCancel'", TextView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
    target.articleEmptyLayout = Utils.findRequiredViewAsType(source, R.id.article_empty_layout, "field 'articleEmptyLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FavoritesManageActivity target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and then each view field is cleared so the activity no
    // longer holds its views.
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.recycleView = null;
    target.selectCancel = null;
    target.deleteBtn = null;
    target.articleEmptyLayout = null;
    target.bottomLayout = null;
  }
}
