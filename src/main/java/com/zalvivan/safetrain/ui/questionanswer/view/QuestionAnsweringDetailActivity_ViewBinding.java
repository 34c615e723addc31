/*
 * Connects the nine views of QuestionAnsweringDetailActivity, from the back bar through the start
 * and rank buttons to the back image, to their fields by id, and clears them on unbind. The
 * one-argument constructor uses the activity's window decor view as the search root; the other
 * accepts any root view.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class QuestionAnsweringDetailActivity_ViewBinding implements Unbinder {
  private QuestionAnsweringDetailActivity target;

  public QuestionAnsweringDetailActivity_ViewBinding(QuestionAnsweringDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnsweringDetailActivity_ViewBinding(QuestionAnsweringDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found or the view is not of the named class, with the
    // quoted field name in the message; the classes here must match the field declarations.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.activityContent = Utils.findRequiredViewAsType(source, R.id.activity_content, "field 'activityContent'", TextView.class);
    target.startBtn = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startBtn'", RelativeLayout.class);
    target.startTv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'startTv'", TextView.class);
    target.rankBtn = Utils.findRequiredViewAsType(source, R.id.rank_btn, "field 'rankBtn'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionAnsweringDetailActivity target = this.target;
    // Unbinding twice throws; target is nulled first and then every field, so the activity no
    // longer holds the views after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.activityName = null;
    target.activityTime = null;
    target.activityContent = null;
    target.startBtn = null;
    target.startTv = null;
    target.rankBtn = null;
    target.backImage = null;
  }
}
