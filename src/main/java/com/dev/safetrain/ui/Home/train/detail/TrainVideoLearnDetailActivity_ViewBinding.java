/*
 * Binds the activity's view fields to the views in its layout, and releases them again. Each field
 * is looked up by resource id and cast to its declared type. A descriptive field name goes into
 * the error raised when a required view is missing or has the wrong type. The one-argument
 * constructor searches the window's decor view. unbind sets back to null every field the
 * constructor bound.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.CustomVideoView;

public class TrainVideoLearnDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. Null afterwards marks the bindings as cleared.
     */
    private TrainVideoLearnDetailActivity target;

    @UiThread
    public TrainVideoLearnDetailActivity_ViewBinding(TrainVideoLearnDetailActivity target) {
        // Searches the whole window, so it must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrainVideoLearnDetailActivity_ViewBinding(TrainVideoLearnDetailActivity target, View source) {
        this.target = target;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.main_video, "field 'videoView'", CustomVideoView.class);
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.act_testmovie_videolayout, "field 'mVideoLayout'", RelativeLayout.class);
        target.mControllerLayout = Utils.findRequiredViewAsType(source, R.id.main_controller_liner, "field 'mControllerLayout'", LinearLayout.class);
        target.mPlaySeekView = Utils.findRequiredViewAsType(source, R.id.main_play_seek, "field 'mPlaySeekView'", SeekBar.class);
        target.mPlayControllerImage = Utils.findRequiredViewAsType(source, R.id.play_pasue_image, "field 'mPlayControllerImage'", ImageView.class);
        target.mScreenImage = Utils.findRequiredViewAsType(source, R.id.main_screen_image, "field 'mScreenImage'", ImageView.class);
        target.mCurrentTimeView = Utils.findRequiredViewAsType(source, R.id.main_current_time, "field 'mCurrentTimeView'", RegularFontTextView.class);
        target.mTotallyTimeView = Utils.findRequiredViewAsType(source, R.id.main_totally_time, "field 'mTotallyTimeView'", RegularFontTextView.class);
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
        target.mOneImage = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mOneImage'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebcontentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mWebcontentView'", WebView.class);
        // Adding a bound field to the activity needs a matching line here and another in unbind.
        target.mLayout = Utils.findRequiredViewAsType(source,R.id.skeleton_layout,"field 'mLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TrainVideoLearnDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views. Any later access through these fields then
        // meets null.
        target.videoView = null;
        target.mVideoLayout = null;
        target.mControllerLayout = null;
        target.mPlaySeekView = null;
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
