/*
 * Connects LawsRegulationsActivity's view fields to the views in its layout and later disconnects
 * them. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root, looks each id up with Butter Knife's findRequiredViewAsType and assigns
 * the result to the matching field of the activity. unbind nulls those fields so the views can be
 * released, and may be called only once per binding.
 */
package com.dev.safetrain.ui.Home.LawsRegulations;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RecyclerViewPager.CustomScrollViewPager;

public class LawsRegulationsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run.
   */
  private LawsRegulationsActivity target;

  @UiThread
  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawsRegulationsActivity_ViewBinding(LawsRegulationsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or its view is not the named
    // type; the quoted string names the field in that error.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mTitleLayoutView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayoutView'", RelativeLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", BoldFontTextView.class);
    target.mNationalPolicyView = Utils.findRequiredViewAsType(source, R.id.national_policy, "field 'mNationalPolicyView'", RadioButton.class);
    target.mLocalPolicyView = Utils.findRequiredViewAsType(source, R.id.local_policy, "field 'mLocalPolicyView'", RadioButton.class);
    target.mIndustryRegulationsView = Utils.findRequiredViewAsType(source, R.id.industry_regulations, "field 'mIndustryRegulationsView'", RadioButton.class);
    target.mBusinessRegulationsView = Utils.findRequiredViewAsType(source, R.id.business_regulations, "field 'mBusinessRegulationsView'", RadioButton.class);
    target.mLawsRadioView = Utils.findRequiredViewAsType(source, R.id.laws_radio, "field 'mLawsRadioView'", RadioGroup.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", CustomScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawsRegulationsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.mBackView = null;
    target.mTitleLayoutView = null;
    target.mTitleView = null;
    target.mNationalPolicyView = null;
    target.mLocalPolicyView = null;
    target.mIndustryRegulationsView = null;
    target.mBusinessRegulationsView = null;
    target.mLawsRadioView = null;
    target.mSearchView = null;
    target.mViewPager = null;
  }
}
