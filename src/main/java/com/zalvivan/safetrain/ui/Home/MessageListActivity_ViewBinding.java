/*
 * Looks up the six views that MessageListActivity needs, by id under a root view: the settings and
 * close icons, the open-settings text, the list, the refresh wrapper and the notification banner.
 * It assigns each to the matching field and clears all of them on unbind. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the description string, so a view missing from the layout or
    // of another type is reported against that field.
    target.mSetUp = Utils.findRequiredViewAsType(source, R.id.setUp, "field 'mSetUp'", ImageView.class);
    target.mGoOpen = Utils.findRequiredViewAsType(source, R.id.goOpen, "field 'mGoOpen'", RegularFontTextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mMessageNotification = Utils.findRequiredViewAsType(source, R.id.messageNotification, "field 'mMessageNotification'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    // Because the target is nulled on the first unbind, calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the activity holds no view references after unbinding.
    target.mSetUp = null;
    target.mGoOpen = null;
    target.mClose = null;
    target.mRecyclerView = null;
    target.mXRefreshView = null;
    target.mMessageNotification = null;
  }
}
