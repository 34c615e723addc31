/*
 * Connects CreateFavoritesActivity's view fields to the views in its layout and clears them again.
 * Each lookup finds a view by id and requires the given class; the quoted field name labels the
 * error when the view is missing or of another type. unbind nulls the fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.favorites;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class CreateFavoritesActivity_ViewBinding implements Unbinder {
   private CreateFavoritesActivity target;

   public CreateFavoritesActivity_ViewBinding(CreateFavoritesActivity target) {
      // The decor view is the root of the whole window, so ids from the content layout set by the
      // activity are found under it.
      this(target, target.getWindow().getDecorView());
   }

   public CreateFavoritesActivity_ViewBinding(CreateFavoritesActivity target, View source) {
      this.target = target;
      target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
      target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", LinearLayout.class);
      target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
      target.okBtn = Utils.findRequiredViewAsType(source, R.id.ok_btn, "field 'okBtn'", TextView.class);
      target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
      target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
   }

   @Override
   public void unbind() {
      CreateFavoritesActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.backImage = null;
      target.backBtn = null;
      target.title = null;
      target.okBtn = null;
      target.titleView = null;
      target.editName = null;
   }
}
