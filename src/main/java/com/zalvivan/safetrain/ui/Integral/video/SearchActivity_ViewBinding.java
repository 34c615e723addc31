/*
 * Links SearchActivity's annotated view fields to the views in its layout, and clears them again.
 * Each lookup by id goes through Utils.findRequiredViewAsType, which fails when a view is missing
 * or has another type. unbind sets every field to null and may run only once.
 */
package com.zalvivan.safetrain.ui.Integral.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        // With no root given, the window's decor view is searched. The layout must already be set,
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", LinearLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", RegularFontEditText.class);
        target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", RelativeLayout.class);
        target.mSearchConfig = Utils.findRequiredViewAsType(source, R.id.search_config, "field 'mSearchConfig'", LinearLayout.class);
        target.mSearchContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_content_RecyclerView, "field 'mSearchContentRecyclerView'", RecyclerView.class);
        target.mSearchXRefreshView = Utils.findRequiredViewAsType(source, R.id.search_XRefreshView, "field 'mSearchXRefreshView'", XRefreshView.class);
        target.mRelatedToMeView = Utils.findRequiredViewAsType(source, R.id.relatedToMe, "field 'mRelatedToMeView'", RegularFontTextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of quietly
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared, so any later call hits
        // the check above.
        this.target = null;

        target.mBackBtn = null;
        target.mSearchView = null;
        target.mSearchLayout = null;
        target.mSearchConfig = null;
        target.mSearchContentRecyclerView = null;
        target.mSearchXRefreshView = null;
        target.mRelatedToMeView = null;
    }
}
