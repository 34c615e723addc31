/*
 * Binds the views of MineActivity's layout to its seventeen view fields, and later clears them.
 * The two-argument constructor looks up each field's view by resource id under the given root view
 * and casts it to the field's declared type. The one-argument form uses the activity window's
 * decor view as that root. unbind() may run only once: it drops the target reference first and
 * then sets each of those fields back to null.
 */
package com.dev.safetrain.ui.Mine;

import android.view.View;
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

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind(), which is how a second
   * unbind() is detected.
   */
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // Because the decor view is the root, each id below is searched across the whole window
    // content, so the activity's layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    // Each lookup is required. A view missing from the layout, or of another class, raises an
    // exception whose message carries the quoted field description, so the ids and types here must
    // match the layout.
    target.mImageBgView = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageBgView'", ImageView.class);
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImageView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", BoldFontTextView.class);
    target.mPOsitionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPOsitionView'", RegularFontTextView.class);
    target.mUnitView = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitView'", RegularFontTextView.class);
    target.mQuestionnaireView = Utils.findRequiredViewAsType(source, R.id.questionnaire, "field 'mQuestionnaireView'", LinearLayout.class);
    target.mVoteView = Utils.findRequiredViewAsType(source, R.id.vote, "field 'mVoteView'", LinearLayout.class);
    target.mWrongView = Utils.findRequiredViewAsType(source, R.id.wrong, "field 'mWrongView'", LinearLayout.class);
    target.mSwitchingDepartmentsView = Utils.findRequiredViewAsType(source, R.id.switching_departments, "field 'mSwitchingDepartmentsView'", RelativeLayout.class);
    target.mChangePasswordView = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'mChangePasswordView'", RelativeLayout.class);
    target.mAboutView = Utils.findRequiredViewAsType(source, R.id.about, "field 'mAboutView'", RelativeLayout.class);
    target.mCheckUpdatesView = Utils.findRequiredViewAsType(source, R.id.check_updates, "field 'mCheckUpdatesView'", RelativeLayout.class);
    target.mVersionsView = Utils.findRequiredViewAsType(source, R.id.versions, "field 'mVersionsView'", RegularFontTextView.class);
    target.mContactUsView = Utils.findRequiredViewAsType(source, R.id.contact_us, "field 'mContactUsView'", RelativeLayout.class);
    target.mLoginOutView = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'mLoginOutView'", RelativeLayout.class);
    target.mQuestionnaireDotView = Utils.findRequiredViewAsType(source, R.id.questionnaire_dot, "field 'mQuestionnaireDotView'", ImageView.class);
    target.mVoteDotView = Utils.findRequiredViewAsType(source, R.id.vote_dot, "field 'mVoteDotView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Throwing here, rather than returning, makes a second unbind visible instead of silently
    // repeating the clears.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding references to its views once the binding
    // is released. Code that touches these fields after unbind() will see null.
    target.mImageBgView = null;
    target.mHeaderImageView = null;
    target.mNameView = null;
    target.mPOsitionView = null;
    target.mUnitView = null;
    target.mQuestionnaireView = null;
    target.mVoteView = null;
    target.mWrongView = null;
    target.mSwitchingDepartmentsView = null;
    target.mChangePasswordView = null;
    target.mAboutView = null;
    target.mCheckUpdatesView = null;
    target.mVersionsView = null;
    target.mContactUsView = null;
    target.mLoginOutView = null;
    target.mQuestionnaireDotView = null;
    target.mVoteDotView = null;
  }
}
