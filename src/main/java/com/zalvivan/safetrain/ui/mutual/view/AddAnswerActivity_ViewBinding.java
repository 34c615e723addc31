/*
 * Binds AddAnswerActivity's annotated view fields for ButterKnife. The constructor looks up each
 * id in the given root view, or in the window's decor view, and stores the result in the matching
 * field. unbind sets those fields back to null and forgets the activity, so a second unbind
 * throws.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class AddAnswerActivity_ViewBinding implements Unbinder {
  private AddAnswerActivity target;

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target) {
    // The one-argument form searches the window's decor view, so the content view has to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.releaseBtn = Utils.findRequiredViewAsType(source, R.id.release_btn, "field 'releaseBtn'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
    // Only a plain View is needed here, so no class check is made.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.questionContent = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionContent'", EditText.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'imageRecyclerView'", GridViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnswerActivity target = this.target;
    // The target is cleared first, so any later call to unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.releaseBtn = null;
    target.titleView = null;
    target.nameEt = null;
    target.viewLine = null;
    target.questionContent = null;
    target.contentLayout = null;
    target.tv = null;
    target.imageRecyclerView = null;
  }
}
