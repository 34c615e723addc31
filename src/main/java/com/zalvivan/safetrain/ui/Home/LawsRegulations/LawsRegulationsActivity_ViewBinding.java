/*
 * Connects LawsRegulationsActivity's nine view fields to views found by id, and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument form searches any given root. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws an exception naming the field when the id is missing
 * or the view has the wrong type. unbind sets every field back to null and can run only once.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.CustomViewPager;

public class LawsRegulationsActivity_ViewBinding implements Unbinder {
  private LawsRegulationsActivity target;

  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target) {
    // The decor view is used as the search root, so the activity's content must already be
    // inflated when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target, View source) {
    this.target = target;

    // Each id is looked up and cast to its field's declared type; the quoted field name appears in
    // the error when the lookup fails.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mTitleLayoutView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayoutView'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mNationalPolicyView = Utils.findRequiredViewAsType(source, R.id.national_policy, "field 'mNationalPolicyView'", Button.class);
    target.mLocalPolicyView = Utils.findRequiredViewAsType(source, R.id.local_policy, "field 'mLocalPolicyView'", Button.class);
    target.mIndustryRegulationsView = Utils.findRequiredViewAsType(source, R.id.industry_regulations, "field 'mIndustryRegulationsView'", Button.class);
    target.mBusinessRegulationsView = Utils.findRequiredViewAsType(source, R.id.business_regulations, "field 'mBusinessRegulationsView'", Button.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    LawsRegulationsActivity target = this.target;
    // A second unbind throws IllegalStateException, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail, while the fields are nulled through the
    // local copy.
    this.target = null;

    target.mBackView = null;
    target.mTitleLayoutView = null;
    target.mTitleView = null;
    target.mNationalPolicyView = null;
    target.mLocalPolicyView = null;
    target.mIndustryRegulationsView = null;
    target.mBusinessRegulationsView = null;
    target.mSearchView = null;
    target.mViewPager = null;
  }
}
