/*
 * Fills the annotated view fields of VideoLearnDetailActivity by looking each id up under a root
 * view, and requires each to exist with the expected type. unbind clears them all. The
 * one-argument constructor uses the activity window's decor view as the root. videoView and
 * mPlaySeekView are not handled here because the activity looks them up itself.
 */
package com.dev.safetrain.ui.Integral.video;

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

public class VideoLearnDetailActivity_ViewBinding implements Unbinder {
    private VideoLearnDetailActivity target;
    @UiThread
    public VideoLearnDetailActivity_ViewBinding(VideoLearnDetailActivity target) {
        // Delegates with the decor view, so every id is searched within the whole window.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public VideoLearnDetailActivity_ViewBinding(VideoLearnDetailActivity target, View view) {
        // Kept so that unbind can clear the same activity's fields later.
        this.target = target;
        // Each lookup fails with an error naming the field in the string when the id is absent or
        // the view has another type.
        target.mVideoLayout = Utils.findRequiredViewAsType(view, R.id.act_testmovie_videolayout, "field 'mVideoLayout'", RelativeLayout.class);
        target.mControllerLayout = Utils.findRequiredViewAsType(view, R.id.main_controller_liner, "field 'mControllerLayout'", LinearLayout.class);
        target.mPlayControllerImage = Utils.findRequiredViewAsType(view, R.id.play_pasue_image, "field 'mPlayControllerImage'", ImageView.class);
        target.mScreenImage = Utils.findRequiredViewAsType(view, R.id.main_screen_image, "field 'mScreenImage'", ImageView.class);
        target.mCurrentTimeView = Utils.findRequiredViewAsType(view, R.id.main_current_time, "field 'mCurrentTimeView'", RegularFontTextView.class);
        target.mTotallyTimeView = Utils.findRequiredViewAsType(view, R.id.main_totally_time, "field 'mTotallyTimeView'", RegularFontTextView.class);
        target.mBackView = Utils.findRequiredViewAsType(view, R.id.back, "field 'mBackView'", LinearLayout.class);
        target.mOneImage = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'mOneImage'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(view, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebcontentView = Utils.findRequiredViewAsType(view, R.id.video_content, "field 'mWebcontentView'", WebView.class);
        target.mRootView = Utils.findRequiredViewAsType(view, R.id.rootView, "field 'mRootView'", LinearLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(view, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        VideoLearnDetailActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;
        // Nulling every field stops the activity from holding its views after unbinding.
        target.mVideoLayout = null;
        target.mControllerLayout = null;
        target.mPlayControllerImage = null;
        target.mScreenImage = null;
        target.mCurrentTimeView = null;
        target.mTotallyTimeView = null;
        target.mBackView = null;
        target.mOneImage = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebcontentView = null;
        target.mRootView = null;
        target.mLayout = null;
    }
}
