/*
 * Connects each @BindView field of AnswerListActivity to its view and later clears those
 * references. The one-argument constructor uses the activity window's decor view as the root; the
 * two-argument constructor looks up every view under the given root and assigns each field once.
 * unbind() first clears the stored target, then nulls every bound field so the activity no longer
 * holds its views.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class AnswerListActivity_ViewBinding implements Unbinder {
  private AnswerListActivity target;

  /**
   * Searches the whole window by passing the decor view as the root for every lookup.
   */
  public AnswerListActivity_ViewBinding(AnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is stored so that unbind() can later null the same fields.
   */
  public AnswerListActivity_ViewBinding(AnswerListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing under source or the view is not of the
    // given class, naming the field in the error message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fileImageView = Utils.findRequiredViewAsType(source, R.id.file_image_view, "field 'fileImageView'", RecyclerView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
    target.scoreImg = Utils.findRequiredViewAsType(source, R.id.score_img, "field 'scoreImg'", ImageButton.class);
    target.rewardScoreTv = Utils.findRequiredViewAsType(source, R.id.reward_score_tv, "field 'rewardScoreTv'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.writeAnswerBtn = Utils.findRequiredViewAsType(source, R.id.write_answer_btn, "field 'writeAnswerBtn'", LinearLayout.class);
    target.answerTv = Utils.findRequiredViewAsType(source, R.id.answer_tv, "field 'answerTv'", TextView.class);
    target.answerCountTv = Utils.findRequiredViewAsType(source, R.id.answer_count_tv, "field 'answerCountTv'", TextView.class);
    target.answerDefaultTv = Utils.findRequiredViewAsType(source, R.id.answer_default_tv, "field 'answerDefaultTv'", TextView.class);
    target.answerNewTv = Utils.findRequiredViewAsType(source, R.id.answer_new_tv, "field 'answerNewTv'", TextView.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answer_recycler_view, "field 'answerRecyclerView'", RecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", RegularFontTextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.myAnswerBtn = Utils.findRequiredViewAsType(source, R.id.my_answer_btn, "field 'myAnswerBtn'", LinearLayout.class);
    target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerListActivity target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, matching the lookups one for one.
    target.backImage = null;
    target.back = null;
    target.titleView = null;
    target.titleName = null;
    target.userName = null;
    target.timeTv = null;
    target.contentTv = null;
    target.fileImageView = null;
    target.rewardTv = null;
    target.scoreImg = null;
    target.rewardScoreTv = null;
    target.endTime = null;
    target.writeAnswerBtn = null;
    target.answerTv = null;
    target.answerCountTv = null;
    target.answerDefaultTv = null;
    target.answerNewTv = null;
    target.answerRecyclerView = null;
    target.text = null;
    target.emptyView = null;
    target.myAnswerBtn = null;
    target.labelTv = null;
  }
}
