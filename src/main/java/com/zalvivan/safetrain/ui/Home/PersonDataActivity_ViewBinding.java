/*
 * Connects PersonDataActivity's seven text fields to views in a layout and clears them again. The
 * constructor looks up each id in the source view and assigns it to the matching field. unbind is
 * allowed once; it drops the activity reference and nulls the same fields.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    // With no source given, lookups search the activity window's decor view, which holds the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDataActivity_ViewBinding(PersonDataActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, naming the
    // field in its message.
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personCard = Utils.findRequiredViewAsType(source, R.id.person_card, "field 'personCard'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", TextView.class);
    target.personSex = Utils.findRequiredViewAsType(source, R.id.person_sex, "field 'personSex'", TextView.class);
    target.personUnit = Utils.findRequiredViewAsType(source, R.id.person_unit, "field 'personUnit'", TextView.class);
    target.personDepartment = Utils.findRequiredViewAsType(source, R.id.person_department, "field 'personDepartment'", TextView.class);
    target.personPost = Utils.findRequiredViewAsType(source, R.id.person_post, "field 'personPost'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonDataActivity target = this.target;
    // A second unbind fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personName = null;
    target.personCard = null;
    target.personPhone = null;
    target.personSex = null;
    target.personUnit = null;
    target.personDepartment = null;
    target.personPost = null;
  }
}
