/*
 * ButterKnife binding for ChoiceQuestionsActivity. It looks up each view by id under a root view
 * and assigns it to the matching activity field, and unbind sets every one of those fields back to
 * null. The one-argument constructor uses the window's decor view as the root. Each lookup is a
 * required one, so a missing id, or a view of the wrong type, fails while binding rather than
 * leaving a null field.
 */
package com.zalvivan.safetrain.ui.examination.mock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.examination.mock.view.ScreenQuestionsDrawerView;

public class ChoiceQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards; that null is what makes a second
   * unbind fail.
   */
  private ChoiceQuestionsActivity target;

  /**
   * Binds against the whole window, so the layout must already be set before construction.
   */
  public ChoiceQuestionsActivity_ViewBinding(ChoiceQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields in declaration order. Each call's string names the field, for use in the
   * error message when a view is missing.
   */
  public ChoiceQuestionsActivity_ViewBinding(ChoiceQuestionsActivity target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.screenTbn = Utils.findRequiredViewAsType(source, R.id.screen_tbn, "field 'screenTbn'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    // viewLine is a plain View, so no type check or cast is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    target.selectNumberTv = Utils.findRequiredViewAsType(source, R.id.select_number_tv, "field 'selectNumberTv'", TextView.class);
    target.selectTvT = Utils.findRequiredViewAsType(source, R.id.select_tv_t, "field 'selectTvT'", TextView.class);
    target.selectQuestionsImg = Utils.findRequiredViewAsType(source, R.id.select_questions_img, "field 'selectQuestionsImg'", ImageView.class);
    target.choiceQuestionsBtn = Utils.findRequiredViewAsType(source, R.id.choice_questions_btn, "field 'choiceQuestionsBtn'", RelativeLayout.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.ScreenQuestionsView = Utils.findRequiredViewAsType(source, R.id.ScreenQuestionsView, "field 'ScreenQuestionsView'", ScreenQuestionsDrawerView.class);
    target.DrawerLayout = Utils.findRequiredViewAsType(source, R.id.DrawerLayout, "field 'DrawerLayout'", DrawerLayout.class);
    target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
  }

  /**
   * A second call throws IllegalStateException, because the target is cleared before the fields
   * are.
   */
  @Override
  public void unbind() {
    ChoiceQuestionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the views be released along with the activity's window.
    target.backImage = null;
    target.back = null;
    target.title = null;
    target.screenTbn = null;
    target.titleLayout = null;
    target.viewLine = null;
    target.searchImage = null;
    target.nameEt = null;
    target.searchLayout = null;
    target.mRecycleView = null;
    target.selectTv = null;
    target.selectNumberTv = null;
    target.selectTvT = null;
    target.selectQuestionsImg = null;
    target.choiceQuestionsBtn = null;
    target.btnOk = null;
    target.ScreenQuestionsView = null;
    target.DrawerLayout = null;
    target.XRefreshView = null;
  }
}
