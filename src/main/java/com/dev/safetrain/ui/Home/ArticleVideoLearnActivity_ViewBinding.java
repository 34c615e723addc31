/*
 * Butter Knife view binding for ArticleVideoLearnActivity. The constructor looks up each @BindView
 * field's view by id under the given root, which defaults to the window's decor view, casts it to
 * the field's type and assigns it. A missing view fails with a message naming the field. unbind
 * clears the target and every bound field, and may be called only once.
 */
package com.dev.safetrain.ui.Home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.ParentViewPager;
import com.dev.safetrain.component.loader.LoadingTextView;
import com.dev.safetrain.component.slidtablayout.SlidingTabLayout;

public class ArticleVideoLearnActivity_ViewBinding implements Unbinder {
    private ArticleVideoLearnActivity target;

    @UiThread
    public ArticleVideoLearnActivity_ViewBinding(ArticleVideoLearnActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleVideoLearnActivity_ViewBinding(ArticleVideoLearnActivity target, View source) {
        this.target = target;

        target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
        target.mOneLevelRecycleView = Utils.findRequiredViewAsType(source, R.id.one_level_RecyclerView, "field 'mOneLevelRecycleView'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.articleView_viewPager, "field 'mViewPager'", ParentViewPager.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", LinearLayout.class);
        target.mMonthView = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthView'", LoadingTextView.class);
        target.mArticleVideoLayout = Utils.findRequiredViewAsType(source, R.id.articleVideoLayout, "field 'mArticleVideoLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleVideoLearnActivity target = this.target;
        // A second call throws, because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mOneLevelRecycleView = null;
        target.mViewPager = null;
        target.mSearchView = null;
        target.mMonthView = null;
        target.mArticleVideoLayout = null;
    }
}
