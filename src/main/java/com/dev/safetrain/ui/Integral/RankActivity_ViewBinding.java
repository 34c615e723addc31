/*
 * Finds the pager and the two tab layouts of a RankActivity by id, under its decor view or a given
 * root, and assigns them to its fields; unbind clears each field and the stored target.
 */
package com.dev.safetrain.ui.Integral;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.MyViewPager;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(RankActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the field name in the
    // message.
    target.mRankViewpager = Utils.findRequiredViewAsType(source, R.id.rank_viewpager, "field 'mRankViewpager'", MyViewPager.class);
    target.mPersonRankView = Utils.findRequiredViewAsType(source, R.id.person_rank, "field 'mPersonRankView'", LinearLayout.class);
    target.mDepartmentRankView = Utils.findRequiredViewAsType(source, R.id.department_rank, "field 'mDepartmentRankView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // Calling unbind twice throws here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankViewpager = null;
    target.mPersonRankView = null;
    target.mDepartmentRankView = null;
  }
}
