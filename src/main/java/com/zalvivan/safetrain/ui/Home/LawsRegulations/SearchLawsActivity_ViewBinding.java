/*
 * Links each @BindView field of SearchLawsActivity to its view by id, and unbind sets them back to
 * null.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class SearchLawsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private SearchLawsActivity target;

    public SearchLawsActivity_ViewBinding(SearchLawsActivity target) {
        // Looks up views under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchLawsActivity_ViewBinding(SearchLawsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, naming the
        // field in the message.
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackView'", LinearLayout.class);
        target.mSearchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'mSearchIcon'", ImageView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", RegularFontEditText.class);
        target.mDeleteIcon = Utils.findRequiredViewAsType(source, R.id.delete_icon, "field 'mDeleteIcon'", ImageView.class);
        target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", RegularFontTextView.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_RecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
        target.mSearchXRefreshView = Utils.findRequiredViewAsType(source, R.id.search_xRefreshView, "field 'mSearchXRefreshView'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        SearchLawsActivity target = this.target;
        // Unbinding twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the activity lives on.
        target.mBackView = null;
        target.mSearchIcon = null;
        target.mEtSearch = null;
        target.mDeleteIcon = null;
        target.mSearchButton = null;
        target.mSearchRecyclerView = null;
        target.mSearchXRefreshView = null;
    }
}
