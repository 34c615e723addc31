/*
 * Fills the detail activity's ten header and pager fields by looking up each id in a source view,
 * which defaults to the window's decor view. It clears them all in unbind. A missing id or a view
 * of the wrong type makes the lookup throw, so the layout must match the field declarations.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.MyViewPager;
import com.dev.safetrain.component.RegularFontTextView;

public class OnePhaseOneshiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind uses this to detect a second call.
   */
  private OnePhaseOneshiftDetailActivity target;

  @UiThread
  public OnePhaseOneshiftDetailActivity_ViewBinding(OnePhaseOneshiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePhaseOneshiftDetailActivity_ViewBinding(OnePhaseOneshiftDetailActivity target,
      View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", MyViewPager.class);
    target.mPersonTv = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mPersonTv'", RegularFontTextView.class);
    // The underline fields are declared as plain View, so they are looked up without a type check.
    target.mPersonLine = Utils.findRequiredView(source, R.id.line_person, "field 'mPersonLine'");
    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonLayout'", LinearLayout.class);
    target.mTrainContentTv = Utils.findRequiredViewAsType(source, R.id.tv_train_content, "field 'mTrainContentTv'", RegularFontTextView.class);
    target.mTrainContentLine = Utils.findRequiredView(source, R.id.line_train_content, "field 'mTrainContentLine'");
    target.mTrainLayout = Utils.findRequiredViewAsType(source, R.id.train_layout, "field 'mTrainLayout'", LinearLayout.class);
    target.mTestTv = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTestTv'", RegularFontTextView.class);
    target.mTestLine = Utils.findRequiredView(source, R.id.line_test, "field 'mTestLine'");
    target.mTestLayout = Utils.findRequiredViewAsType(source, R.id.test_layout, "field 'mTestLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnePhaseOneshiftDetailActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity stops holding its view hierarchy.
    target.mViewpager = null;
    target.mPersonTv = null;
    target.mPersonLine = null;
    target.mPersonLayout = null;
    target.mTrainContentTv = null;
    target.mTrainContentLine = null;
    target.mTrainLayout = null;
    target.mTestTv = null;
    target.mTestLine = null;
    target.mTestLayout = null;
  }
}
