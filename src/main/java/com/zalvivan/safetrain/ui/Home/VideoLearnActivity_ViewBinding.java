/*
 * Binds seven views of VideoLearnActivity's layout to its @BindView fields by resource id, and
 * unbind clears them again. The view type is checked at bind time, and both methods must name the
 * same fields.
 */
package com.zalvivan.safetrain.ui.Home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.ParentViewPager;
import com.zalvivan.safetrain.component.loader.LoadingTextView;
import com.zalvivan.safetrain.component.slidtablayout.SlidingTabLayout;

public class VideoLearnActivity_ViewBinding implements Unbinder {
  private VideoLearnActivity target;

  public VideoLearnActivity_ViewBinding(VideoLearnActivity target) {
    // With no source view, the window's decor view is used, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public VideoLearnActivity_ViewBinding(VideoLearnActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws at bind time, and the quoted field name appears in
    // the error.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
    target.mOneLevelRecycleView = Utils.findRequiredViewAsType(source, R.id.one_level_RecyclerView, "field 'mOneLevelRecycleView'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.articleView_viewPager, "field 'mViewPager'", ParentViewPager.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", LinearLayout.class);
    target.mMonthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthView'", LoadingTextView.class);
    target.mArticleVideoLayout = Utils.findRequiredViewAsType(source, R.id.articleVideoLayout, "field 'mArticleVideoLayout'", LinearLayout.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'mMenuLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoLearnActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views while the activity object may still be referenced.
    target.mBackView = null;
    target.mOneLevelRecycleView = null;
    target.mViewPager = null;
    target.mSearchView = null;
    target.mMonthView = null;
    target.mArticleVideoLayout = null;
    target.mMenuLayout = null;
  }
}
