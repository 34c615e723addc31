/*
 * Binds PostPracticeActivity's four views by id and clears them again. The one-argument
 * constructor searches the window's decor view. unbind can run only once: it nulls the stored
 * target, so a second call throws IllegalStateException, and then nulls each view field.
 */
package com.dev.safetrain.ui.selftest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.ui.selftest.viewpager.CustomViewpager;

public class PostPracticeActivity_ViewBinding implements Unbinder {
  private PostPracticeActivity target;

  @UiThread
  public PostPracticeActivity_ViewBinding(PostPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostPracticeActivity_ViewBinding(PostPracticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or of another type, and the quoted field
    // name goes into that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
    target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvSubmit = null;
    target.viewPagerExam = null;
  }
}
