/*
 * Connects the seventeen view fields of OneManOneCardActivity to views found by id, and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view,
 * and the two-argument one searches any root the caller passes. The activity's click listeners and
 * getInfo dereference these fields, so binding has to finish before they run, and after unbind the
 * fields are null.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class OneManOneCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which marks this binding as used up.
   */
  private OneManOneCardActivity target;

  @UiThread
  public OneManOneCardActivity_ViewBinding(OneManOneCardActivity target) {
    // Lookups from the decor view succeed only once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneManOneCardActivity_ViewBinding(OneManOneCardActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class makes the lookup fail with an error quoting the field
    // text. For example, a layout whose one_man_one_card_name is a plain TextView rather than a
    // BoldFontTextView fails here instead of later.
    target.mOneManOneCardNameView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_name, "field 'mOneManOneCardNameView'", BoldFontTextView.class);
    target.mOneManOneCardSexView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_sex, "field 'mOneManOneCardSexView'", RegularFontTextView.class);
    target.mOneManOneCardDepartmentView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_department, "field 'mOneManOneCardDepartmentView'", RegularFontTextView.class);
    target.mOneManOneCardIdentityView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_identity, "field 'mOneManOneCardIdentityView'", RegularFontTextView.class);
    target.mOneManOneCardPhoneView = Utils.findRequiredViewAsType(source, R.id.one_man_one_card_phone, "field 'mOneManOneCardPhoneView'", RegularFontTextView.class);
    // Order does not matter here, since each field is looked up on its own by its own id.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ImageView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OneManOneCardActivity target = this.target;
    // A second unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity stops referencing these views. Code that uses them
    // after unbind gets null.
    target.mOneManOneCardNameView = null;
    target.mOneManOneCardSexView = null;
    target.mOneManOneCardDepartmentView = null;
    target.mOneManOneCardIdentityView = null;
    target.mOneManOneCardPhoneView = null;
    target.mHeaderView = null;
    target.mSearchView = null;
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
  }
}
