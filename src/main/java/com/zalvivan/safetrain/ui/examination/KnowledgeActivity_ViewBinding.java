/*
 * Binds KnowledgeActivity's annotated view fields to their layout views in the Butter Knife
 * manner. The constructor looks up each view by ID under a root view and assigns it to the
 * activity's package-private field. unbind nulls every one of those fields and can run only once
 * per binding.
 */
package com.zalvivan.safetrain.ui.examination;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeActivity_ViewBinding(KnowledgeActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the ID is missing or the view has a different type,
    // and the quoted field name appears in that exception message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", RelativeLayout.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.total_score, "field 'totalScore'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.scoreLv = Utils.findRequiredViewAsType(source, R.id.score_lv, "field 'scoreLv'", TextView.class);
    target.yesImage = Utils.findRequiredViewAsType(source, R.id.yes_image, "field 'yesImage'", ImageView.class);
    target.noImage = Utils.findRequiredViewAsType(source, R.id.no_image, "field 'noImage'", ImageView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowledgeActivity target = this.target;
    // A second unbind on the same binding throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used even if a later line fails.
    this.target = null;

    target.backImage = null;
    target.back = null;
    target.scoreTv = null;
    target.score = null;
    target.scoreLayout = null;
    target.totalScore = null;
    target.timeTv = null;
    target.scoreLv = null;
    target.yesImage = null;
    target.noImage = null;
    target.recycleView = null;
  }
}
