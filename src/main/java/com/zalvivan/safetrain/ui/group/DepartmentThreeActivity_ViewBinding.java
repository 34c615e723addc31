/*
 * Assigns DepartmentThreeActivity's five view fields from views looked up by id, and clears them
 * on unbind. The one-argument constructor searches the activity's decor view, so it must be called
 * after the content view is set. Each lookup fails with a message naming the field when its id is
 * absent or belongs to a view of another type.
 */
package com.zalvivan.safetrain.ui.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class DepartmentThreeActivity_ViewBinding implements Unbinder {
  private DepartmentThreeActivity target;

  public DepartmentThreeActivity_ViewBinding(DepartmentThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentThreeActivity_ViewBinding(DepartmentThreeActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.viewDepartmentTreeContainer = Utils.findRequiredViewAsType(source, R.id.view_department_tree_container, "field 'viewDepartmentTreeContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DepartmentThreeActivity target = this.target;
    // unbind may run once: it clears target before nulling the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.title = null;
    target.titleView = null;
    target.viewDepartmentTreeContainer = null;
  }
}
