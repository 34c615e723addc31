/*
 * Looks up nine views of the question screen's layout by resource id and stores them in fields of
 * the given MyQuestionActivity. unbind later sets those same fields back to null. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches any root passed
 * in. Each lookup must find a view of the expected type. unbind may run only once, because a
 * second call finds the target already null and throws.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.component.slidtablayout.SlidingTabLayout;

/**
 * 功能：我的提问
 */

public class MyQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null in unbind, which is how a repeated
   * unbind is detected.
   */
  private MyQuestionActivity target;

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyQuestionActivity_ViewBinding(MyQuestionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // the layout or the view has a different type.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", ImageButton.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    // The field and the view class share the name ParentViewPager, so both the field and the type
    // token read alike on this line.
    target.ParentViewPager = Utils.findRequiredViewAsType(source, R.id.ParentViewPager, "field 'ParentViewPager'", ParentViewPager.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image'", ImageView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind fails at the check above.
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.searchBtn = null;
    target.titleView = null;
    target.tabLayout = null;
    target.ParentViewPager = null;
    target.search = null;
    target.image = null;
    target.searchLayout = null;
  }
}
