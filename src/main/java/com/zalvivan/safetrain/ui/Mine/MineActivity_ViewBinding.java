/*
 * Fills MineActivity's twenty-one view fields from views looked up by id, and nulls them all in
 * unbind. The one-argument constructor searches the window's decor view and the two-argument one
 * searches a given root. Both store the activity so unbind can reach it. Fields are set in a
 * single pass and no listeners are attached. unbind clears the stored target before the fields, so
 * a repeated call fails instead of clearing twice.
 */
package com.zalvivan.safetrain.ui.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a second call.
   */
  private MineActivity target;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // The decor view must already hold the inflated layout, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(MineActivity target, View source) {
    this.target = target;

    // Each call throws if the id is absent from the tree or the view found is not of the class
    // given; the quoted field name appears in that message.
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'mHeaderImageView'", ImageView.class);
    // The name, position, unit and version fields expect the bold or regular font text view
    // classes, so the layout must use those classes or subclasses at these ids.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameView'", BoldFontTextView.class);
    target.mPOsitionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPOsitionView'", RegularFontTextView.class);
    target.mUnitView = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitView'", RegularFontTextView.class);
    target.mFileView = Utils.findRequiredViewAsType(source, R.id.my_files_layout, "field 'mFileView'", RelativeLayout.class);
    target.mFavoritesView = Utils.findRequiredViewAsType(source, R.id.favorites, "field 'mFavoritesView'", RelativeLayout.class);
    target.mSwitchingDepartmentsView = Utils.findRequiredViewAsType(source, R.id.switching_departments, "field 'mSwitchingDepartmentsView'", RelativeLayout.class);
    target.mChangePasswordView = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'mChangePasswordView'", RelativeLayout.class);
    // Change phone and log out are bound as plain TextViews, unlike the RelativeLayout rows around
    // them.
    target.mChangePhoneView = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mChangePhoneView'", TextView.class);
    target.mAboutView = Utils.findRequiredViewAsType(source, R.id.about, "field 'mAboutView'", RelativeLayout.class);
    target.mCheckUpdatesView = Utils.findRequiredViewAsType(source, R.id.check_updates, "field 'mCheckUpdatesView'", RelativeLayout.class);
    target.mVersionsView = Utils.findRequiredViewAsType(source, R.id.versions, "field 'mVersionsView'", RegularFontTextView.class);
    target.mLoginOutView = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'mLoginOutView'", TextView.class);
    // The face and hand buttons are ImageViews; the person and person details areas are
    // LinearLayouts, while person_btn is a RelativeLayout.
    target.mFaceBtn = Utils.findRequiredViewAsType(source, R.id.face_image_btn, "field 'mFaceBtn'", ImageView.class);
    target.mHandBtn = Utils.findRequiredViewAsType(source, R.id.hand_image_btn, "field 'mHandBtn'", ImageView.class);
    target.mPersonView = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonView'", LinearLayout.class);
    target.mPersonBtn = Utils.findRequiredViewAsType(source, R.id.person_btn, "field 'mPersonBtn'", RelativeLayout.class);
    target.mPersonDetailsView = Utils.findRequiredViewAsType(source, R.id.person_details_layout, "field 'mPersonDetailsView'", LinearLayout.class);
    // The scroll container must be the AndroidX NestedScrollView, matching the import.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mWxBindingBtn = Utils.findRequiredViewAsType(source, R.id.wx_binding_btn, "field 'mWxBindingBtn'", RelativeLayout.class);
    target.mWxBindingTv = Utils.findRequiredViewAsType(source, R.id.wx_binding_tv, "field 'mWxBindingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Throwing here stops a second unbind from running against an activity that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; activity code that
    // runs after this sees null views.
    target.mHeaderImageView = null;
    target.mNameView = null;
    target.mPOsitionView = null;
    target.mUnitView = null;
    target.mFileView = null;
    target.mFavoritesView = null;
    target.mSwitchingDepartmentsView = null;
    target.mChangePasswordView = null;
    target.mChangePhoneView = null;
    target.mAboutView = null;
    target.mCheckUpdatesView = null;
    target.mVersionsView = null;
    target.mLoginOutView = null;
    target.mFaceBtn = null;
    target.mHandBtn = null;
    target.mPersonView = null;
    target.mPersonBtn = null;
    target.mPersonDetailsView = null;
    target.mNestedScrollView = null;
    target.mWxBindingBtn = null;
    target.mWxBindingTv = null;
  }
}
