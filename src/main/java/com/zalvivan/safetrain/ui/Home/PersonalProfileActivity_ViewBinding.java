/*
 * Connects PersonalProfileActivity's nineteen bound fields to views in a layout and releases them.
 * The constructor looks up each id in the source view, checks its type and assigns it to the
 * matching field. unbind is allowed once; it drops the activity reference and nulls the same
 * nineteen fields. A field added to the activity with a binding must appear both in the
 * constructor and in unbind.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class PersonalProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private PersonalProfileActivity target;

  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target) {
    // Without an explicit source the lookups search the window's decor view, which contains the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // with the field name in the message; the custom text view classes must match the views the
    // layout declares.
    target.mOneManOneCardNameView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_name, "field 'mOneManOneCardNameView'", BoldFontTextView.class);
    target.mOneManOneCardSexView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_sex, "field 'mOneManOneCardSexView'", RegularFontTextView.class);
    target.mOneManOneCardDepartmentView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_department, "field 'mOneManOneCardDepartmentView'", RegularFontTextView.class);
    target.mOneManOneCardPhoneView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_phone, "field 'mOneManOneCardPhoneView'", RegularFontTextView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", ImageView.class);
    target.mWorkLayout = Utils.findRequiredViewAsType(source, R.id.work_layout, "field 'mWorkLayout'", LinearLayout.class);
    target.mTrainLayout = Utils.findRequiredViewAsType(source, R.id.train_layout, "field 'mTrainLayout'", LinearLayout.class);
    target.mRpLayout = Utils.findRequiredViewAsType(source, R.id.rp_layout, "field 'mRpLayout'", LinearLayout.class);
    target.mAttLayout = Utils.findRequiredViewAsType(source, R.id.att_layout, "field 'mAttLayout'", LinearLayout.class);
    target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.certificate_layout, "field 'mCertificateLayout'", LinearLayout.class);
    target.mWorkNumView = Utils.findRequiredViewAsType(source, R.id.work_num, "field 'mWorkNumView'", BoldFontTextView.class);
    target.mTrainNumView = Utils.findRequiredViewAsType(source, R.id.train_num, "field 'mTrainNumView'", BoldFontTextView.class);
    target.mRpNumView = Utils.findRequiredViewAsType(source, R.id.rp_num, "field 'mRpNumView'", BoldFontTextView.class);
    target.mAttNumView = Utils.findRequiredViewAsType(source, R.id.att_num, "field 'mAttNumView'", BoldFontTextView.class);
    target.mCertificateNumView = Utils.findRequiredViewAsType(source, R.id.certificate_num, "field 'mCertificateNumView'", BoldFontTextView.class);
    // The LinearLayout fields are the tappable sections, and the BoldFontTextView count fields
    // receive the capped numbers.
    target.personLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'personLayout'", LinearLayout.class);
    target.examNum = Utils.findRequiredViewAsType(source, R.id.exam_num, "field 'examNum'", BoldFontTextView.class);
    target.examLayout = Utils.findRequiredViewAsType(source, R.id.exam_layout, "field 'examLayout'", LinearLayout.class);
    target.mLoginOutEnterprise = Utils.findRequiredViewAsType(source, R.id.login_out_enterprise, "field 'mLoginOutEnterprise'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalProfileActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that touches these fields finds them null.
    target.mOneManOneCardNameView = null;
    target.mOneManOneCardSexView = null;
    target.mOneManOneCardDepartmentView = null;
    target.mOneManOneCardPhoneView = null;
    target.mHeaderView = null;
    target.mWorkLayout = null;
    target.mTrainLayout = null;
    target.mRpLayout = null;
    target.mAttLayout = null;
    target.mCertificateLayout = null;
    target.mWorkNumView = null;
    target.mTrainNumView = null;
    target.mRpNumView = null;
    target.mAttNumView = null;
    target.mCertificateNumView = null;
    target.personLayout = null;
    target.examNum = null;
    target.examLayout = null;
    target.mLoginOutEnterprise = null;
  }
}
