/*
 * Looks up eleven views of LiveListActivity by resource id under a root view and stores each one
 * in the matching field of the activity, then sets those fields back to null on unbind. All
 * lookups happen in the constructor, so the activity's layout must already be set when it runs.
 * Each instance can be unbound only once.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  /**
   * With no root given, the search starts from the window's decor view, which contains all content
   * set on the activity.
   */
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another class. A layout that drops one of these ids therefore fails at binding time rather
    // than later.
    target.myLive = Utils.findRequiredViewAsType(source, R.id.my_live, "field 'myLive'", TextView.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_RecyclerView, "field 'liveRecyclerView'", RecyclerView.class);
    target.liveXRefreshView = Utils.findRequiredViewAsType(source, R.id.live_XRefreshView, "field 'liveXRefreshView'", XRefreshView.class);
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
    target.liveAll = Utils.findRequiredViewAsType(source, R.id.live_all, "field 'liveAll'", RadioButton.class);
    target.liveNew = Utils.findRequiredViewAsType(source, R.id.live_new, "field 'liveNew'", RadioButton.class);
    target.liveCentre = Utils.findRequiredViewAsType(source, R.id.live_centre, "field 'liveCentre'", RadioButton.class);
    target.liveOver = Utils.findRequiredViewAsType(source, R.id.live_over, "field 'liveOver'", RadioButton.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", RadioGroup.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    // The target is cleared before the fields are, so a second unbind throws at this check instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLive = null;
    target.liveRecyclerView = null;
    target.liveXRefreshView = null;
    target.searchImage = null;
    target.nameEt = null;
    target.liveAll = null;
    target.liveNew = null;
    target.liveCentre = null;
    target.liveOver = null;
    target.typeGroup = null;
    target.searchLayout = null;
  }
}
