/*
 * Binds the five reward-screen views of a RewardsActivity to its fields by id, and unbind sets
 * them back to null. Each lookup is required, so a layout that lacks one of these ids, or holds a
 * view of another type there, fails with an exception that names the field.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.MyViewPager;

public class RewardsActivity_ViewBinding implements Unbinder {
  private RewardsActivity target;

  public RewardsActivity_ViewBinding(RewardsActivity target) {
    // With no view given, the lookups search the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RewardsActivity_ViewBinding(RewardsActivity target, View source) {
    this.target = target;

    target.mRankViewpager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'mRankViewpager'", MyViewPager.class);
    target.mAwardLayView = Utils.findRequiredViewAsType(source, R.id.person_rank, "field 'mAwardLayView'", LinearLayout.class);
    target.mPunishmentLayView = Utils.findRequiredViewAsType(source, R.id.department_rank, "field 'mPunishmentLayView'", LinearLayout.class);
    target.mAwardView = Utils.findRequiredViewAsType(source, R.id.award, "field 'mAwardView'", BoldFontTextView.class);
    target.mPunishmentView = Utils.findRequiredViewAsType(source, R.id.punishment, "field 'mPunishmentView'", BoldFontTextView.class);
  }

  @Override
  public void unbind() {
    RewardsActivity target = this.target;
    // Clearing the target before the fields makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankViewpager = null;
    target.mAwardLayView = null;
    target.mPunishmentLayView = null;
    target.mAwardView = null;
    target.mPunishmentView = null;
  }
}
