/*
 * Binds HumanSocietyActivity's two grids, its title text and the special-work container by
 * resource id, and clears them again through unbind(), working as a butterknife Unbinder.
 */
package com.zalvivan.safetrain.ui.human;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

/** @noinspection ALL*/
public class HumanSocietyActivity_ViewBinding implements Unbinder {
  private HumanSocietyActivity target;

  public HumanSocietyActivity_ViewBinding(HumanSocietyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws IllegalStateException naming the field if the id is missing under source
   * or the view has another type.
   */
  public HumanSocietyActivity_ViewBinding(HumanSocietyActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.recycleViewPost = Utils.findRequiredViewAsType(source, R.id.recycleView_post, "field 'recycleViewPost'", RecyclerView.class);
    target.specialWorkLayout = Utils.findRequiredViewAsType(source, R.id.special_work_layout, "field 'specialWorkLayout'", LinearLayout.class);
  }

  /**
   * Throws on a second call because the target is cleared before the four fields are nulled.
   */
  @Override
  public void unbind() {
    HumanSocietyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.titleName = null;
    target.recycleViewPost = null;
    target.specialWorkLayout = null;
  }
}
