/*
 * Assigns the activity's annotated view fields by looking up each id in a view tree, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that tree,
 * and the two-argument one does the lookups. videoView and mPlaySeekView are not assigned here,
 * because InitUI finds them itself.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class OneManOneCardTrainVideoLearnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private OneManOneCardTrainVideoLearnDetailActivity target;

  @UiThread
  public OneManOneCardTrainVideoLearnDetailActivity_ViewBinding(
      OneManOneCardTrainVideoLearnDetailActivity target) {
    // Binds against the whole window, so the content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneManOneCardTrainVideoLearnDetailActivity_ViewBinding(
      OneManOneCardTrainVideoLearnDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id and casts it to the given class; the quoted field name goes into
    // the error raised when the view is missing or has the wrong type.
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.act_testmovie_videolayout, "field 'mVideoLayout'", RelativeLayout.class);
    target.mPlayControllerImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'mPlayControllerImage'", ImageView.class);
    target.mScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mScreenImage'", ImageView.class);
    target.mCurrentTimeView = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mCurrentTimeView'", RegularFontTextView.class);
    target.mTotallyTimeView = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mTotallyTimeView'", RegularFontTextView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mOneImage = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mOneImage'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
    target.mWebcontentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mWebcontentView'", WebView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneManOneCardTrainVideoLearnDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields the constructor bound, so the activity keeps no view references
    // from this binding.
    target.mVideoLayout = null;
    target.mPlayControllerImage = null;
    target.mScreenImage = null;
    target.mCurrentTimeView = null;
    target.mTotallyTimeView = null;
    target.mBackView = null;
    target.mOneImage = null;
    target.mTitleView = null;
    target.mTimeView = null;
    target.mWebcontentView = null;
    target.mLayout = null;
  }
}
