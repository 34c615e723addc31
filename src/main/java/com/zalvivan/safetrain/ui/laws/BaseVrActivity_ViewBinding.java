/*
 * Binds the six view fields of BaseVrActivity to views looked up by ID and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, and the two-argument
 * one searches a given root. Each lookup fails if the ID is absent or the view has a different
 * type.
 */
package com.zalvivan.safetrain.ui.laws;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class BaseVrActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private BaseVrActivity target;

    public BaseVrActivity_ViewBinding(BaseVrActivity target) {
        // Uses the whole window as the search root, so views anywhere in the content are found.
        this(target, target.getWindow().getDecorView());
    }

    public BaseVrActivity_ViewBinding(BaseVrActivity target, View source) {
        this.target = target;

        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        BaseVrActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references releases the views while the activity object itself stays
        // alive.
        target.backImage = null;
        target.back = null;
        target.title = null;
        target.titleView = null;
        target.recyclerView = null;
        target.xRefreshView = null;
    }
}
