/*
 * Connects FavoritesArticleListActivity's view fields, including the RecyclerView and
 * XRefreshView, to the views in its layout, and clears them on unbind. Each lookup finds a view by
 * id and requires the given class; the quoted field name labels the error when the view is missing
 * or of another type. The one-argument constructor searches the window's decor view, so any view
 * in the content layout can be found.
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

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class FavoritesArticleListActivity_ViewBinding implements Unbinder {
   private FavoritesArticleListActivity target;

   public FavoritesArticleListActivity_ViewBinding(FavoritesArticleListActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public FavoritesArticleListActivity_ViewBinding(FavoritesArticleListActivity target, View source) {
      this.target = target;
      target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
      target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.updateBtn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'updateBtn'", TextView.class);
      target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
      target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
      target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
   }

   @Override
   public void unbind() {
      FavoritesArticleListActivity target = this.target;
      // After one unbind the target is null, so a second call fails here instead of quietly doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Nulling every bound field drops the activity's references to its views; code that reads
      // them after unbind sees null.
      target.backImage = null;
      target.backBtn = null;
      target.title = null;
      target.updateBtn = null;
      target.titleView = null;
      target.mRecycleView = null;
      target.mXRefreshView = null;
   }
}
