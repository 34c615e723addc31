/*
 * Looks up the audience screen's views in a view tree and stores each one in a field of
 * BoardAudienceActivity, then clears those fields again on unbind. One of the two constructors
 * must run first and fills all twenty fields. unbind() nulls the same twenty fields and can
 * succeed only once per binding object, because it drops its own target reference.
 */
package com.zalvivan.safetrain.ui.board;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.board.view.BriefDetailsView;
import com.zalvivan.safetrain.ui.board.view.CourseDetailsView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class BoardAudienceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; the constructor sets it and unbind() nulls it, which is how
   * a repeated unbind is detected.
   */
  private BoardAudienceActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be present somewhere
   * in the activity's window.
   */
  public BoardAudienceActivity_ViewBinding(BoardAudienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id under source and casts it to the given class. A missing view,
   * or a view of another type, makes the lookup throw, and the quoted field name goes into that
   * error message. Field names and ids do not always match: backBtn binds back_layout while back
   * binds back.
   */
  public BoardAudienceActivity_ViewBinding(BoardAudienceActivity target, View source) {
    this.target = target;

    target.boardViewContainer = Utils.findRequiredViewAsType(source, R.id.board_view_container, "field 'boardViewContainer'", FrameLayout.class);
    // Both videoViewAnchor and tv_view hold TXCloudVideoView instances, bound from separate ids.
    target.videoViewAnchor = Utils.findRequiredViewAsType(source, R.id.video_view_anchor, "field 'videoViewAnchor'", TXCloudVideoView.class);
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'backTv'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backBtn'", RelativeLayout.class);
    target.personImage = Utils.findRequiredViewAsType(source, R.id.person_image, "field 'personImage'", ImageView.class);
    target.personCountTv = Utils.findRequiredViewAsType(source, R.id.person_count_tv_number, "field 'personCountTv'", TextView.class);
    target.lockBtn = Utils.findRequiredViewAsType(source, R.id.lock_btn, "field 'lockBtn'", ImageButton.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.audienceBackground = Utils.findRequiredViewAsType(source, R.id.audience_background, "field 'audienceBackground'", ImageView.class);
    target.tvAnchorLeave = Utils.findRequiredViewAsType(source, R.id.tv_anchor_leave, "field 'tvAnchorLeave'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TXCloudVideoView.class);
    target.courseTv = Utils.findRequiredViewAsType(source, R.id.course_tv, "field 'courseTv'", TextView.class);
    target.briefTv = Utils.findRequiredViewAsType(source, R.id.brief_tv, "field 'briefTv'", TextView.class);
    target.cancelCamera = Utils.findRequiredViewAsType(source, R.id.cancel_camera, "field 'cancelCamera'", ImageButton.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", RelativeLayout.class);
    target.brief_view = Utils.findRequiredViewAsType(source, R.id.brief_view, "field 'brief_view'", BriefDetailsView.class);
    target.course_view = Utils.findRequiredViewAsType(source, R.id.course_view, "field 'course_view'", CourseDetailsView.class);
  }

  @Override
  public void unbind() {
    // Copies the target locally and clears the member before nulling the views, so a second call
    // sees null and throws instead of running again.
    BoardAudienceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view means the activity no longer keeps the old view tree reachable
    // through these fields.
    target.boardViewContainer = null;
    target.videoViewAnchor = null;
    target.backImage = null;
    target.backTv = null;
    target.titleName = null;
    target.back = null;
    target.backBtn = null;
    target.personImage = null;
    target.personCountTv = null;
    target.lockBtn = null;
    target.rootView = null;
    target.audienceBackground = null;
    target.tvAnchorLeave = null;
    target.tv_view = null;
    target.courseTv = null;
    target.briefTv = null;
    target.cancelCamera = null;
    target.bottomView = null;
    target.brief_view = null;
    target.course_view = null;
  }
}
