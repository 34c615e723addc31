/*
 * Connects MessageListActivity's view fields to the views with matching ids and releases them
 * again. The one-argument constructor searches the window's decor view. Each lookup throws if its
 * id is absent or the view has another type. unbind() nulls the target first, so a second call
 * throws instead of running twice, and then drops every view reference.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Uses the window's decor view as the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mSetUp = Utils.findRequiredViewAsType(source, R.id.setUp, "field 'mSetUp'", ImageView.class);
    target.mGoOpen = Utils.findRequiredViewAsType(source, R.id.goOpen, "field 'mGoOpen'", RegularFontTextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
    target.mMessageNotification = Utils.findRequiredViewAsType(source, R.id.messageNotification, "field 'mMessageNotification'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds its views after unbinding.
    target.mSetUp = null;
    target.mGoOpen = null;
    target.mClose = null;
    target.mRecyclerView = null;
    target.mXRefreshView = null;
    target.mMessageNotification = null;
  }
}
