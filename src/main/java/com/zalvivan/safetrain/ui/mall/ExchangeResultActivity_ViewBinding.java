/*
 * Binds the three TextViews of the exchange result screen to ExchangeResultActivity and clears
 * them again. Each lookup is required, and unbind works only once.
 */
package com.zalvivan.safetrain.ui.mall;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ExchangeResultActivity_ViewBinding implements Unbinder {
  private ExchangeResultActivity target;

  public ExchangeResultActivity_ViewBinding(ExchangeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeResultActivity_ViewBinding(ExchangeResultActivity target, View source) {
    this.target = target;

    // A missing id, or a view under source that is not a TextView, makes ButterKnife throw with
    // the quoted field description.
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.checkOlder = Utils.findRequiredViewAsType(source, R.id.check_older, "field 'checkOlder'", TextView.class);
    target.backMall = Utils.findRequiredViewAsType(source, R.id.back_mall, "field 'backMall'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeResultActivity target = this.target;
    // The cleared target marks the binding as released, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreTv = null;
    target.checkOlder = null;
    target.backMall = null;
  }
}
