/*
 * Binds the twelve view fields of LiveBroadcastAudienceActivity to the widgets with the matching
 * ids, and nulls the same twelve in unbind. Any field added to the activity needs a lookup here
 * and a matching clear in unbind.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveBroadcastAudienceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which is how a second unbind call is detected.
     */
    private LiveBroadcastAudienceActivity target;

    public LiveBroadcastAudienceActivity_ViewBinding(LiveBroadcastAudienceActivity target) {
        // Searches the whole window through the decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public LiveBroadcastAudienceActivity_ViewBinding(LiveBroadcastAudienceActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view has another class. The fields after a failing line stay unassigned.
        target.videoViewAnchor = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'videoViewAnchor'", TXCloudVideoView.class);
        target.audienceBackground = Utils.findRequiredViewAsType(source, R.id.audience_background, "field 'audienceBackground'", ImageView.class);
        target.tvAnchorLeave = Utils.findRequiredViewAsType(source, R.id.tv_anchor_leave, "field 'tvAnchorLeave'", TextView.class);
        target.briefImage = Utils.findRequiredViewAsType(source, R.id.brief_image, "field 'briefImage'", ImageView.class);
        target.liveBriefBtn = Utils.findRequiredViewAsType(source, R.id.live_brief_btn, "field 'liveBriefBtn'", RelativeLayout.class);
        target.courseImage = Utils.findRequiredViewAsType(source, R.id.course_image, "field 'courseImage'", ImageView.class);
        target.liveCourseBtn = Utils.findRequiredViewAsType(source, R.id.live_course_btn, "field 'liveCourseBtn'", RelativeLayout.class);
        target.liveImMsgView = Utils.findRequiredViewAsType(source, R.id.live_im_msg_view, "field 'liveImMsgView'", ListView.class);
        target.definitionBtn = Utils.findRequiredViewAsType(source, R.id.image_definition, "field 'definitionBtn'", Button.class);
        target.mPersonCountTv = Utils.findRequiredViewAsType(source, R.id.person_count_tv, "field 'mPersonCountTv'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackBtn'", LinearLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        LiveBroadcastAudienceActivity target = this.target;
        // A second call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity can outlive these views, so code running after unbind must expect these
        // fields to be null.
        target.videoViewAnchor = null;
        target.audienceBackground = null;
        target.tvAnchorLeave = null;
        target.briefImage = null;
        target.liveBriefBtn = null;
        target.courseImage = null;
        target.liveCourseBtn = null;
        target.liveImMsgView = null;
        target.definitionBtn = null;
        target.mPersonCountTv = null;
        target.mBackBtn = null;
        target.mTitle = null;
    }
}
