/*
 * Connects each view field of OneManOneCardTrainVideoLearnDetailActivity to its view in the
 * layout, and later clears those fields. The constructors look up every required id under a root
 * view and store the typed result in the activity's field. unbind reverses this exactly once. The
 * field assignments in the constructor and the null assignments in unbind must list the same
 * fields, so a field added to one list needs a matching line in the other.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;
import com.zalvivan.safetrain.ui.Integral.player.AliyunRenderView;

public class OneManOneCardTrainVideoLearnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in. It is set to null in unbind, and that null is
   * the signal that the bindings have already been cleared.
   */
  private OneManOneCardTrainVideoLearnDetailActivity target;

  /**
   * Searches the whole window by passing the window's decor view as the root. For that reason it
   * only works after the activity's content view has been set.
   */
  public OneManOneCardTrainVideoLearnDetailActivity_ViewBinding(
      OneManOneCardTrainVideoLearnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills every field from views found under source. findRequiredViewAsType throws as soon as an
   * id is missing or the view has the wrong class, and the quoted field name appears in that
   * error, so a layout change shows up here rather than later as a null field.
   */
  public OneManOneCardTrainVideoLearnDetailActivity_ViewBinding(
      OneManOneCardTrainVideoLearnDetailActivity target, View source) {
    this.target = target;

    target.renderPlayerView = Utils.findRequiredViewAsType(source, R.id.renderPlayerView, "field 'renderPlayerView'", AliyunRenderView.class);
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    target.playPasueImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'playPasueImage'", ImageView.class);
    target.mainCurrentTime = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mainCurrentTime'", RegularFontTextView.class);
    target.mainPlaySeek = Utils.findRequiredViewAsType(source, R.id.main_play_seek, "field 'mainPlaySeek'", SeekBar.class);
    target.mainTotallyTime = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mainTotallyTime'", RegularFontTextView.class);
    target.mainScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mainScreenImage'", ImageView.class);
    target.mainControllerLiner = Utils.findRequiredViewAsType(source, R.id.main_controller_layout, "field 'mainControllerLiner'", LinearLayout.class);
    target.actTestmovieVideolayout = Utils.findRequiredViewAsType(source, R.id.act_testmovie_videolayout, "field 'actTestmovieVideolayout'", RelativeLayout.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.video_back_btn, "field 'back'", LinearLayout.class);
    // Uses the untyped lookup, so viewLineOne is stored as a plain View and its class is never
    // checked.
    target.viewLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'viewLineOne'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", RegularFontTextView.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", WebView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollBottomScrollView.class);
    // The field named Layout is bound to the skeleton_layout id; the field name and the id name do
    // not match.
    target.Layout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'Layout'", LinearLayout.class);
    target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
  }

  /**
   * Must be called at most once per binding. The target is cleared before the fields, so a second
   * call finds null and throws instead of touching the activity again.
   */
  @Override
  public void unbind() {
    OneManOneCardTrainVideoLearnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, which lets the activity drop its references to the views once it is
    // finished with them.
    target.renderPlayerView = null;
    target.loadingText = null;
    target.loadingLayout = null;
    target.playPasueImage = null;
    target.mainCurrentTime = null;
    target.mainPlaySeek = null;
    target.mainTotallyTime = null;
    target.mainScreenImage = null;
    target.mainControllerLiner = null;
    target.actTestmovieVideolayout = null;
    target.backImage = null;
    target.back = null;
    target.viewLineOne = null;
    target.title = null;
    target.time = null;
    target.videoContent = null;
    target.rootView = null;
    target.ivPlayIcon = null;
    target.scrollView = null;
    target.Layout = null;
    target.mFileView = null;
  }
}
