/*
 * Connects the views of the work home screen to the fields of a WorkHomeActivity, and later clears
 * them. The constructor looks up each id under a source view and assigns the result, cast to its
 * expected class, to the matching field on the target. unbind nulls the same fields. The binding
 * must be made after the activity's layout exists, because every lookup is required, and it can be
 * unbound only once.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Home.banner.Banner;
import com.zalvivan.safetrain.ui.Home.view.SmartRefreshLayout;
import com.zalvivan.safetrain.ui.Home.work.PageMenuLayout;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class WorkHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private WorkHomeActivity target;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity's content.
   * This is only valid once the content view has been set.
   */
  public WorkHomeActivity_ViewBinding(WorkHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent under source, or the view found is not of the
   * requested class, the call throws instead of leaving the field null. The quoted field name
   * labels that failure.
   */
  public WorkHomeActivity_ViewBinding(WorkHomeActivity target, View source) {
    this.target = target;

    target.unitName = Utils.findRequiredViewAsType(source, R.id.unitName, "field 'unitName'", TextView.class);
    target.mMsgButton = Utils.findRequiredViewAsType(source, R.id.msg_image, "field 'mMsgButton'", ImageView.class);
    target.mMsgCountView = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'mMsgCountView'", RegularFontTextView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'messageList'", RelativeLayout.class);
    // Banner, PageMenuLayout and SmartRefreshLayout are app-defined classes, so the layout must
    // declare these classes (or subclasses) at these ids.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.ViewFlipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mNoticeView = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeView'", RegularFontTextView.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'noticeLayout'", LinearLayout.class);
    target.selectArticleBtn = Utils.findRequiredViewAsType(source, R.id.select_article_btn, "field 'selectArticleBtn'", RelativeLayout.class);
    target.articleView = Utils.findRequiredViewAsType(source, R.id.article_view, "field 'articleView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // ViewPagerIndicator comes from an external widget library, and the element at indicator_line
    // must be of that class.
    target.indicatorLine = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'indicatorLine'", ViewPagerIndicator.class);
    target.articleEmptyLayout = Utils.findRequiredViewAsType(source, R.id.article_empty_layout, "field 'articleEmptyLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noLoginLayout = Utils.findRequiredViewAsType(source, R.id.no_login_layout, "field 'noLoginLayout'", LinearLayout.class);
    target.scanLoginBtn = Utils.findRequiredViewAsType(source, R.id.scan_login_btn, "field 'scanLoginBtn'", RelativeLayout.class);
    target.vrBtn = Utils.findRequiredViewAsType(source, R.id.vr_btn, "field 'vrBtn'", RelativeLayout.class);
    target.vrView = Utils.findRequiredViewAsType(source, R.id.vr_view, "field 'vrView'", RecyclerView.class);
    target.publicBtn = Utils.findRequiredViewAsType(source, R.id.public_btn, "field 'publicBtn'", RelativeLayout.class);
    target.publicView = Utils.findRequiredViewAsType(source, R.id.public_view, "field 'publicView'", RecyclerView.class);
    target.hiddenBtn = Utils.findRequiredViewAsType(source, R.id.hidden_btn, "field 'hiddenBtn'", ImageButton.class);
    target.threeViolationsBtn = Utils.findRequiredViewAsType(source, R.id.three_violations_btn, "field 'threeViolationsBtn'", ImageButton.class);
    target.dualDefenseLayout = Utils.findRequiredViewAsType(source, R.id.dual_defense_layout, "field 'dualDefenseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field. This lets the method still null the
    // activity's fields, while any later call sees null and throws.
    WorkHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps this binding from holding the activity's view tree after
    // unbind.
    target.unitName = null;
    target.mMsgButton = null;
    target.mMsgCountView = null;
    target.messageList = null;
    target.mBannerView = null;
    target.mPageMenuLayout = null;
    target.mViewFlipper = null;
    target.mNoticeView = null;
    target.noticeLayout = null;
    target.selectArticleBtn = null;
    target.articleView = null;
    target.mNestedScrollView = null;
    target.indicatorLine = null;
    target.articleEmptyLayout = null;
    target.refreshLayout = null;
    target.noLoginLayout = null;
    target.scanLoginBtn = null;
    target.vrBtn = null;
    target.vrView = null;
    target.publicBtn = null;
    target.publicView = null;
    target.hiddenBtn = null;
    target.threeViolationsBtn = null;
    target.dualDefenseLayout = null;
  }
}
