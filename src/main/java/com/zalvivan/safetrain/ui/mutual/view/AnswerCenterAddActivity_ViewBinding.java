/*
 * Connects each annotated view field of AnswerCenterAddActivity to its view in the layout and
 * releases them again. The one-argument constructor searches the activity window's decor view, and
 * the two-argument one searches any root it is given. Each lookup is a required one, so a missing
 * id makes binding fail with a message naming the field.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.GridViewForScrollView;

public class AnswerCenterAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks this binding as cleared.
   */
  private AnswerCenterAddActivity target;

  public AnswerCenterAddActivity_ViewBinding(AnswerCenterAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerCenterAddActivity_ViewBinding(AnswerCenterAddActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.releaseBtn = Utils.findRequiredViewAsType(source, R.id.release_btn, "field 'releaseBtn'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.questionEt = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'questionEt'", EditText.class);
    // viewLine is declared as a plain View, so it is looked up without a type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.selectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'selectType'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'imageRecyclerView'", GridViewForScrollView.class);
    target.selectFile = Utils.findRequiredViewAsType(source, R.id.select_file, "field 'selectFile'", ImageButton.class);
    target.selectScore = Utils.findRequiredViewAsType(source, R.id.select_score, "field 'selectScore'", ImageButton.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'scoreTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'dayTv'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.selectImage = Utils.findRequiredViewAsType(source, R.id.select_image, "field 'selectImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnswerCenterAddActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; the fields must not be used
    // after this point.
    target.back = null;
    target.releaseBtn = null;
    target.titleView = null;
    target.nameEt = null;
    target.questionEt = null;
    target.viewLine = null;
    target.selectType = null;
    target.contentLayout = null;
    target.imageRecyclerView = null;
    target.selectFile = null;
    target.selectScore = null;
    target.tv = null;
    target.scoreTv = null;
    target.dayTv = null;
    target.textName = null;
    target.selectImage = null;
  }
}
