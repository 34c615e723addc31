/*
 * Looks up each view of MeAnswerActivity's layout by id and assigns it to the matching field, and
 * unbind sets those fields back to null. The lookup starts from the activity window's decor view
 * unless a source view is given. skeletonScreen and the other non-view fields are left untouched.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class MeAnswerActivity_ViewBinding implements Unbinder {
  private MeAnswerActivity target;

  public MeAnswerActivity_ViewBinding(MeAnswerActivity target) {
    // Uses the whole window's decor view as the search root, so ids anywhere in the activity's
    // content are found.
    this(target, target.getWindow().getDecorView());
  }

  public MeAnswerActivity_ViewBinding(MeAnswerActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view is of another type, and the message
    // names the field.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The image field is bound to the view with id image1.
    target.image = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MeAnswerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.searchBtn = null;
    target.titleView = null;
    target.recyclerView = null;
    target.xRefreshView = null;
    target.search = null;
    target.image = null;
    target.searchLayout = null;
  }
}
