/*
 * Binds the views of the HomeActivity layout to that activity's fields. The two-argument
 * constructor looks up each view id in the source hierarchy, casts it to the field's type and
 * assigns it. The one-argument constructor uses the activity's window decor view as that source.
 * unbind() clears every bound field and drops the activity reference, so it works only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.youth.banner.Banner;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); its null value is how unbind() detects a
   * repeated call.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window content, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent from source, or the view cannot be cast to the
    // given class, ButterKnife throws, and the quoted field name appears in the error message.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.mCustomHorizontalListView = Utils.findRequiredViewAsType(source, R.id.horizontal_list, "field 'mCustomHorizontalListView'", RecyclerView.class);
    target.mLawListView = Utils.findRequiredViewAsType(source, R.id.law_listview, "field 'mLawListView'", RecyclerView.class);
    target.mExamListView = Utils.findRequiredViewAsType(source, R.id.exam_listview, "field 'mExamListView'", RecyclerView.class);
    target.mTrainListView = Utils.findRequiredViewAsType(source, R.id.train_listview, "field 'mTrainListView'", RecyclerView.class);
    target.mRecordListView = Utils.findRequiredViewAsType(source, R.id.record_listview, "field 'mRecordListView'", RecyclerView.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeView'", RegularFontTextView.class);
    target.mNoticeLayView = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'mNoticeLayView'", LinearLayout.class);
    target.mUnitNameView = Utils.findRequiredViewAsType(source, R.id.unitName, "field 'mUnitNameView'", TextView.class);
    target.mMsgCountView = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'mMsgCountView'", RegularFontTextView.class);
    target.mMsgListView = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'mMsgListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the activity no longer holds them after unbinding.
    target.mBannerView = null;
    target.mCustomHorizontalListView = null;
    target.mLawListView = null;
    target.mExamListView = null;
    target.mTrainListView = null;
    target.mRecordListView = null;
    target.mNoticeView = null;
    target.mNoticeLayView = null;
    target.mUnitNameView = null;
    target.mMsgCountView = null;
    target.mMsgListView = null;
  }
}
