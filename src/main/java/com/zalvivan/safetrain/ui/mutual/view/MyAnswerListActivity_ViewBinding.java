/*
 * Binds MyAnswerListActivity's view fields with Butter Knife. The constructor looks up each id
 * under the given root view, which is the window's decor view by default, checks its type and
 * assigns it to the matching field; a missing or mistyped view makes the lookup throw, naming the
 * field. unbind clears the target reference first and then sets every field to null, so a second
 * call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class MyAnswerListActivity_ViewBinding implements Unbinder {
  private MyAnswerListActivity target;

  public MyAnswerListActivity_ViewBinding(MyAnswerListActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyAnswerListActivity_ViewBinding(MyAnswerListActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.fileImageView = Utils.findRequiredViewAsType(source, R.id.file_image_view, "field 'fileImageView'", RecyclerView.class);
    target.rewardScoreTv = Utils.findRequiredViewAsType(source, R.id.reward_score_tv, "field 'rewardScoreTv'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.answerRecyclerView = Utils.findRequiredViewAsType(source, R.id.answer_recycler_view, "field 'answerRecyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAnswerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.contentTv = null;
    target.fileImageView = null;
    target.rewardScoreTv = null;
    target.endTime = null;
    target.answerRecyclerView = null;
    target.emptyView = null;
  }
}
