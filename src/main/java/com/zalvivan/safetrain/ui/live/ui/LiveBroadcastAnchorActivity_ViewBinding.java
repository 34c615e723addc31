/*
 * Binds each view field of LiveBroadcastAnchorActivity to the widget with the matching id in a
 * view tree, and clears those fields again in unbind. The constructor writes straight into the
 * activity's fields, so those fields must be reachable from this package. unbind nulls the same
 * twenty fields the constructor sets, so the lookup list and the clearing list have to change
 * together whenever a view is added or removed.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveBroadcastAnchorActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were filled. It is set to null in unbind, which is how a second
     * unbind call is detected.
     */
    private LiveBroadcastAnchorActivity target;

    public LiveBroadcastAnchorActivity_ViewBinding(LiveBroadcastAnchorActivity target) {
        // Uses the window's decor view as the search root, so each id is looked up across the
        // whole activity window. The content view must already be set, or the required lookups
        // below fail.
        this(target, target.getWindow().getDecorView());
    }

    public LiveBroadcastAnchorActivity_ViewBinding(LiveBroadcastAnchorActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view is not of the given class. A layout that lacks one of these ids
        // stops binding at that line, and the fields after it stay unassigned.
        target.videoViewAnchor = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'videoViewAnchor'", TXCloudVideoView.class);
        target.cancelLivBtn = Utils.findRequiredViewAsType(source, R.id.cancel_liv_btn, "field 'cancelLivBtn'", RelativeLayout.class);
        target.switchBtnLayout = Utils.findRequiredViewAsType(source, R.id.switch_btn_layout, "field 'switchBtnLayout'", RelativeLayout.class);
        target.verticalBtnLayout = Utils.findRequiredViewAsType(source, R.id.vertical_btn_layout, "field 'verticalBtnLayout'", RelativeLayout.class);
        target.definitionBtnLayout = Utils.findRequiredViewAsType(source, R.id.definition_btn_layout, "field 'definitionBtnLayout'", RelativeLayout.class);
        target.starLiveBtnLayout = Utils.findRequiredViewAsType(source, R.id.star_live_btn_layout, "field 'starLiveBtnLayout'", RelativeLayout.class);
        target.liveYesLayoutView = Utils.findRequiredViewAsType(source, R.id.live_yes_layout_view, "field 'liveYesLayoutView'", RelativeLayout.class);
        // The declared class is what the layout must hold at this id: liveCountDownImage is bound
        // as a TextView, not an ImageView.
        target.liveCountDownImage = Utils.findRequiredViewAsType(source, R.id.live_count_down_image, "field 'liveCountDownImage'", TextView.class);
        target.liveImMsgView = Utils.findRequiredViewAsType(source, R.id.live_im_msg_view, "field 'liveImMsgView'", ListView.class);
        target.wifiImage = Utils.findRequiredViewAsType(source, R.id.wifi_image, "field 'wifiImage'", ImageView.class);
        target.wifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'wifiTv'", TextView.class);
        target.ivAnchorRecordBall = Utils.findRequiredViewAsType(source, R.id.iv_anchor_record_ball, "field 'ivAnchorRecordBall'", ImageView.class);
        target.liveTimeLength = Utils.findRequiredViewAsType(source, R.id.live_time_length, "field 'liveTimeLength'", TextView.class);
        target.wifiLayout = Utils.findRequiredViewAsType(source, R.id.wifi_layout, "field 'wifiLayout'", RelativeLayout.class);
        target.personImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'personImage'", ImageView.class);
        target.personCountTv = Utils.findRequiredViewAsType(source, R.id.person_count_tv, "field 'personCountTv'", TextView.class);
        target.personCountLayout = Utils.findRequiredViewAsType(source, R.id.person_count_layout, "field 'personCountLayout'", RelativeLayout.class);
        // imageStarSwitch and imageStarDefinition are bound as Button, so the layout needs a
        // Button or a subclass of it at both ids.
        target.imageStarSwitch = Utils.findRequiredViewAsType(source, R.id.image_star_switch, "field 'imageStarSwitch'", Button.class);
        target.imageStarDefinition = Utils.findRequiredViewAsType(source, R.id.image_star_definition, "field 'imageStarDefinition'", Button.class);
        target.liveSettingsLayout = Utils.findRequiredViewAsType(source, R.id.live_settings_layout, "field 'liveSettingsLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        LiveBroadcastAnchorActivity target = this.target;
        // A second unbind finds target already null and throws, instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so this binding no longer holds the activity.
        this.target = null;

        // Drops the view references set in the constructor while the activity object may live on.
        // Any code that runs after unbind must expect these fields to be null.
        target.videoViewAnchor = null;
        target.cancelLivBtn = null;
        target.switchBtnLayout = null;
        target.verticalBtnLayout = null;
        target.definitionBtnLayout = null;
        target.starLiveBtnLayout = null;
        target.liveYesLayoutView = null;
        target.liveCountDownImage = null;
        target.liveImMsgView = null;
        target.wifiImage = null;
        target.wifiTv = null;
        target.ivAnchorRecordBall = null;
        target.liveTimeLength = null;
        target.wifiLayout = null;
        target.personImage = null;
        target.personCountTv = null;
        target.personCountLayout = null;
        target.imageStarSwitch = null;
        target.imageStarDefinition = null;
        target.liveSettingsLayout = null;
    }
}
