/*
 * Binds ConfirmExchangeActivity's views: the constructor looks up each view id in a source view
 * and assigns it to the matching field of the target, and unbind() nulls those fields again and
 * can run once.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ConfirmExchangeActivity_ViewBinding implements Unbinder {
  private ConfirmExchangeActivity target;

  public ConfirmExchangeActivity_ViewBinding(ConfirmExchangeActivity target) {
    // Uses the window's decor view as the source, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmExchangeActivity_ViewBinding(ConfirmExchangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type; the quoted field name
    // goes into that error message.
    target.residueScore = Utils.findRequiredViewAsType(source, R.id.residue_score, "field 'residueScore'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.addOlder = Utils.findRequiredViewAsType(source, R.id.add_older, "field 'addOlder'", TextView.class);
    target.olderCount = Utils.findRequiredViewAsType(source, R.id.older_count, "field 'olderCount'", TextView.class);
    target.reduceOlder = Utils.findRequiredViewAsType(source, R.id.reduce_older, "field 'reduceOlder'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", TextView.class);
    target.scoreCount = Utils.findRequiredViewAsType(source, R.id.score_count, "field 'scoreCount'", TextView.class);
    target.limitCountTv = Utils.findRequiredViewAsType(source, R.id.limitCount, "field 'limitCountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmExchangeActivity target = this.target;
    // A second unbind() throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.residueScore = null;
    target.image = null;
    target.name = null;
    target.score = null;
    target.addOlder = null;
    target.olderCount = null;
    target.reduceOlder = null;
    target.sendBtn = null;
    target.scoreCount = null;
    target.limitCountTv = null;
  }
}
