/*
 * Finds the ten views that MyLiveListActivity marks with @BindView under a root view, assigns them
 * to its fields, and sets those fields back to null on unbind. All lookups run in the constructor,
 * so the activity's layout must be inflated first. The search bar, list, refresh container and the
 * four state buttons the activity uses all come from here.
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

public class MyLiveListActivity_ViewBinding implements Unbinder {
  private MyLiveListActivity target;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   */
  public MyLiveListActivity_ViewBinding(MyLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLiveListActivity_ViewBinding(MyLiveListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws an exception naming the field. Every
    // one of these ids must therefore stay in the layout the activity sets.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_RecyclerView, "field 'liveRecyclerView'", RecyclerView.class);
    target.liveXRefreshView = Utils.findRequiredViewAsType(source, R.id.live_XRefreshView, "field 'liveXRefreshView'", XRefreshView.class);
    target.liveAll = Utils.findRequiredViewAsType(source, R.id.live_all, "field 'liveAll'", RadioButton.class);
    target.liveNew = Utils.findRequiredViewAsType(source, R.id.live_new, "field 'liveNew'", RadioButton.class);
    target.liveCentre = Utils.findRequiredViewAsType(source, R.id.live_centre, "field 'liveCentre'", RadioButton.class);
    target.liveOver = Utils.findRequiredViewAsType(source, R.id.live_over, "field 'liveOver'", RadioButton.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", RadioGroup.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyLiveListActivity target = this.target;
    // Clearing the target before the fields means a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.liveRecyclerView = null;
    target.liveXRefreshView = null;
    target.liveAll = null;
    target.liveNew = null;
    target.liveCentre = null;
    target.liveOver = null;
    target.typeGroup = null;
    target.searchLayout = null;
  }
}
