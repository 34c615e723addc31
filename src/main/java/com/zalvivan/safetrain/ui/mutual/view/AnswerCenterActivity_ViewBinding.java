/*
 * Binds AnswerCenterActivity's annotated view fields for ButterKnife. The constructor finds each
 * id in the supplied root view, or in the window's decor view, and assigns the typed view to its
 * field. unbind sets every field back to null and drops the activity reference. A repeated unbind
 * throws instead of failing silently.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.component.slidtablayout.SlidingTabLayout;

public class AnswerCenterActivity_ViewBinding implements Unbinder {
  private AnswerCenterActivity target;

  @UiThread
  public AnswerCenterActivity_ViewBinding(AnswerCenterActivity target) {
    // Binding from the decor view requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCenterActivity_ViewBinding(AnswerCenterActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from the layout or the
    // view has another class.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The field shares its name with its own class, ParentViewPager, and is bound to the id of the
    // same name.
    target.ParentViewPager = Utils.findRequiredViewAsType(source, R.id.ParentViewPager, "field 'ParentViewPager'", ParentViewPager.class);
    target.addFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.addFloatingActionButton, "field 'addFloatingActionButton'", FloatingActionButton.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The field "image" is bound to the id image1, so the field name and the id name differ.
    target.image = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCenterActivity target = this.target;
    // Clearing the target here makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.searchBtn = null;
    target.titleView = null;
    target.tabLayout = null;
    target.ParentViewPager = null;
    target.addFloatingActionButton = null;
    target.search = null;
    target.image = null;
    target.searchLayout = null;
  }
}
