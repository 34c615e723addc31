/*
 * Sets the activity's view fields from views found by id, under either the window's decor view or
 * a given root, and clears them again in unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails during binding rather than later.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.video.X5.X5WebView;

public class TrainVideoTencentActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; afterwards it is null, which marks the bindings as cleared.
     */
    private TrainVideoTencentActivity target;

    public TrainVideoTencentActivity_ViewBinding(TrainVideoTencentActivity target) {
        // Searches the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TrainVideoTencentActivity_ViewBinding(TrainVideoTencentActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of
        // the given class; the quoted field name appears in that message.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.main_video, "field 'mVideoView'", X5WebView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", LinearLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mVideoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'mVideoContentView'", WebView.class);
        target.mVideoBottomLayout = Utils.findRequiredViewAsType(source, R.id.mVideoBottomLayout, "field 'mVideoBottomLayout'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mLayout'", LinearLayout.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LinearLayout.class);
        target.mView = Utils.findRequiredViewAsType(source, R.id.view, "field 'mView'", RelativeLayout.class);
        target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrainVideoTencentActivity target = this.target;
        // A second call to unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected while the activity object lives on; later
        // access to them finds null.
        target.mVideoView = null;
        target.mBackBtn = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mVideoContentView = null;
        target.mVideoBottomLayout = null;
        target.mRootView = null;
        target.mLayout = null;
        target.mLoading = null;
        target.mView = null;
        target.mFileView = null;
    }
}
