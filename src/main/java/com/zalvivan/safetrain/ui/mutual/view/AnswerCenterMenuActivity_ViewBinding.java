/*
 * Connects AnswerCenterMenuActivity's cancel image, grid and title fields to their views,
 * searching the window decor view by default or a given root, and clears them again on unbind.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class AnswerCenterMenuActivity_ViewBinding implements Unbinder {
  private AnswerCenterMenuActivity target;

  public AnswerCenterMenuActivity_ViewBinding(AnswerCenterMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerCenterMenuActivity_ViewBinding(AnswerCenterMenuActivity target, View source) {
    this.target = target;

    target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerCenterMenuActivity target = this.target;
    // unbind may be called only once; a second call throws because the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImage = null;
    target.recyclerView = null;
    target.titleName = null;
  }
}
