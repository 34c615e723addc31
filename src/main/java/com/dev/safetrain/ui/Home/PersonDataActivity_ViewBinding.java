/*
 * Connects PersonDataActivity's seven view fields to its layout and clears them again. Each id is
 * looked up in the decor view or a given root with findRequiredViewAsType and assigned to the
 * matching field; unbind nulls them all and throws if called a second time.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

public class PersonDataActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which is how a repeat call is detected.
   */
  private PersonDataActivity target;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not an ImageView; the quoted string names the
    // field in that message.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", RelativeLayout.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", RegularFontTextView.class);
    target.personSex = Utils.findRequiredViewAsType(source, R.id.person_sex, "field 'personSex'", RegularFontTextView.class);
    target.personDepartment = Utils.findRequiredViewAsType(source, R.id.person_department, "field 'personDepartment'", RegularFontTextView.class);
    target.personCard = Utils.findRequiredViewAsType(source, R.id.person_card, "field 'personCard'", RegularFontTextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", RegularFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind hits the guard above.
    this.target = null;

    target.headerImage = null;
    target.headerLayout = null;
    target.personName = null;
    target.personSex = null;
    target.personDepartment = null;
    target.personCard = null;
    target.personPhone = null;
  }
}
