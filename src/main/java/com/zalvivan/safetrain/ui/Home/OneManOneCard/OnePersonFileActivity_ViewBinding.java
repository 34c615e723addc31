/*
 * Assigns the seven @BindView fields of OnePersonFileActivity from views looked up by id, and
 * clears them again on unbind.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard;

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

public class OnePersonFileActivity_ViewBinding implements Unbinder {
    private OnePersonFileActivity target;

    public OnePersonFileActivity_ViewBinding(OnePersonFileActivity target) {
        // The one-argument form searches the activity window's decor view, so the activity's
        // layout must already be set when it runs.
        this(target, target.getWindow().getDecorView());
    }

    public OnePersonFileActivity_ViewBinding(OnePersonFileActivity target, View source) {
        this.target = target;

        // Each lookup uses Utils.findRequiredViewAsType, which fails with the quoted field name
        // when the id is absent or the view has another type.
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
        OnePersonFileActivity target = this.target;
        // unbind can run only once, because a second call finds target null and throws. After the
        // first call every bound field is null, so the activity must not touch these views
        // afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackView = null;
        target.mSearchIcon = null;
        target.mEtSearch = null;
        target.mDeleteIcon = null;
        target.mSearchButton = null;
        target.mSearchRecyclerView = null;
        target.mSearchXRefreshView = null;
    }
}
