/*
 * Binds the six annotated view fields of KnowledgeBaseActivity to views looked up by id, in the
 * ButterKnife Unbinder style, and sets them back to null on unbind. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root
 * view.
 */
package com.zalvivan.safetrain.ui.knowledge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class KnowledgeBaseActivity_ViewBinding implements Unbinder {
  private KnowledgeBaseActivity target;

  public KnowledgeBaseActivity_ViewBinding(KnowledgeBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KnowledgeBaseActivity_ViewBinding(KnowledgeBaseActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails with an exception
    // that names the field from the quoted description.
    target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    target.screenBtn = Utils.findRequiredViewAsType(source, R.id.screen_btn, "field 'screenBtn'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'mXRefreshView'", XRefreshView.class);
  }

  @Override
  public void unbind() {
    KnowledgeBaseActivity target = this.target;
    // unbind may run only once. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchImage = null;
    target.nameEt = null;
    target.cancelTv = null;
    target.screenBtn = null;
    target.mRecycleView = null;
    target.mXRefreshView = null;
  }
}
