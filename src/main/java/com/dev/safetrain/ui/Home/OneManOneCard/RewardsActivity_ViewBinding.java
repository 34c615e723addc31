package com.dev.safetrain.ui.Home.OneManOneCard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.MyViewPager;

/**
 * Finds the five views RewardsActivity uses by resource id, casts each to its field type and
 * assigns it, and clears them all on unbind. Each lookup throws at once if the view is missing or
 * has the wrong type.
 */
public class RewardsActivity_ViewBinding implements Unbinder {
  private RewardsActivity target;

  @UiThread
  public RewardsActivity_ViewBinding(RewardsActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardsActivity_ViewBinding(RewardsActivity target, View source) {
    this.target = target;

    target.mRankViewpager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'mRankViewpager'", MyViewPager.class);
    target.mAwardLayView = Utils.findRequiredViewAsType(source, R.id.person_rank, "field 'mAwardLayView'", LinearLayout.class);
    target.mPunishmentLayView = Utils.findRequiredViewAsType(source, R.id.department_rank, "field 'mPunishmentLayView'", LinearLayout.class);
    target.mAwardView = Utils.findRequiredViewAsType(source, R.id.award, "field 'mAwardView'", BoldFontTextView.class);
    target.mPunishmentView = Utils.findRequiredViewAsType(source, R.id.punishment, "field 'mPunishmentView'", BoldFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardsActivity target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind succeeds and any
    // later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankViewpager = null;
    target.mAwardLayView = null;
    target.mPunishmentLayView = null;
    target.mAwardView = null;
    target.mPunishmentView = null;
  }
}
