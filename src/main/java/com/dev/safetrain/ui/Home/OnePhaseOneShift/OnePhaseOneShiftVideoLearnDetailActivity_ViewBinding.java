/*
 * Connects each annotated view field of the video detail activity to its view in the inflated
 * layout, and clears them again. The one-argument constructor searches the window's decor view.
 * The two-argument constructor assigns every field with findRequiredViewAsType, which checks the
 * view's type. unbind nulls the same fields and can run only once per instance.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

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

public class OnePhaseOneShiftVideoLearnDetailActivity_ViewBinding implements Unbinder {
    private OnePhaseOneShiftVideoLearnDetailActivity target;

    @UiThread
    public OnePhaseOneShiftVideoLearnDetailActivity_ViewBinding(OnePhaseOneShiftVideoLearnDetailActivity target) {
        // Uses the whole window hierarchy as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnePhaseOneShiftVideoLearnDetailActivity_ViewBinding(OnePhaseOneShiftVideoLearnDetailActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message so a missing or wrongly typed view can be
        // traced to the field it was meant for.
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.act_testmovie_videolayout, "field 'mVideoLayout'", RelativeLayout.class);
        target.mControllerLayout = Utils.findRequiredViewAsType(source, R.id.main_controller_liner, "field 'mControllerLayout'", LinearLayout.class);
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

    @CallSuper
    @Override
    public void unbind() {
        OnePhaseOneShiftVideoLearnDetailActivity target = this.target;
        // A second unbind call throws here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields assigned in the constructor; videoView and mPlaySeekView are
        // not covered because the activity finds them itself.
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
        target.mLayout = null;

    }
}
