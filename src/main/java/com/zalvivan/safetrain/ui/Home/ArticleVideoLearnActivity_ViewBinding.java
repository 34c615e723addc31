/*
 * ButterKnife binding for ArticleVideoLearnActivity. It looks up its seven views by id, from the
 * window's decor view or from a given root, and stores them in the activity's fields. unbind nulls
 * those fields and rejects a second call.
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

public class ArticleVideoLearnActivity_ViewBinding implements Unbinder {
  private ArticleVideoLearnActivity target;

  public ArticleVideoLearnActivity_ViewBinding(ArticleVideoLearnActivity target) {
    // With no root given, the lookup starts from the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleVideoLearnActivity_ViewBinding(ArticleVideoLearnActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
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
    ArticleVideoLearnActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mOneLevelRecycleView = null;
    target.mViewPager = null;
    target.mSearchView = null;
    target.mMonthView = null;
    target.mArticleVideoLayout = null;
    target.mMenuLayout = null;
  }
}
