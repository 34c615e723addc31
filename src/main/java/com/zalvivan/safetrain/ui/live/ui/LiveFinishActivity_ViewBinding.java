/*
 * Connects each view field of LiveFinishActivity to the view with the matching id, and later
 * clears those references. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails when a view is missing or has another type, and the quoted string
 * names the field in that error. unbind may be called only once: it nulls the target and throws
 * IllegalStateException on a second call.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class LiveFinishActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private LiveFinishActivity target;

  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target) {
    // Using the decor view lets the lookup reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveFinishActivity_ViewBinding(LiveFinishActivity target, View source) {
    this.target = target;

    target.cancelLivBtn = Utils.findRequiredViewAsType(source, R.id.cancel_liv_btn, "field 'cancelLivBtn'", Button.class);
    target.liveFinishTv = Utils.findRequiredViewAsType(source, R.id.live_finish_tv, "field 'liveFinishTv'", TextView.class);
    target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
    target.userTopImage = Utils.findRequiredViewAsType(source, R.id.user_top_image, "field 'userTopImage'", ImageView.class);
    target.userTopTv = Utils.findRequiredViewAsType(source, R.id.user_top_tv, "field 'userTopTv'", TextView.class);
    target.userTopText = Utils.findRequiredViewAsType(source, R.id.user_top_text, "field 'userTopText'", TextView.class);
    target.totalPersonCountImage = Utils.findRequiredViewAsType(source, R.id.total_person_count_image, "field 'totalPersonCountImage'", ImageView.class);
    target.totalPersonCountTv = Utils.findRequiredViewAsType(source, R.id.total_person_count_tv, "field 'totalPersonCountTv'", TextView.class);
    target.totalPersonCountText = Utils.findRequiredViewAsType(source, R.id.total_person_count_text, "field 'totalPersonCountText'", TextView.class);
    target.seeLiveBtn = Utils.findRequiredViewAsType(source, R.id.see_live_btn, "field 'seeLiveBtn'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LiveFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the target activity no longer holds the views after
    // unbinding.
    target.cancelLivBtn = null;
    target.liveFinishTv = null;
    target.liveTime = null;
    target.userTopImage = null;
    target.userTopTv = null;
    target.userTopText = null;
    target.totalPersonCountImage = null;
    target.totalPersonCountTv = null;
    target.totalPersonCountText = null;
    target.seeLiveBtn = null;
  }
}
