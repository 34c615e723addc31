/*
 * Binds the ten view fields of ExamPracticeActivity to views found by ID and sets them all to null
 * on unbind. The fields include two RecyclerViews, an XRefreshView, an AppBarLayout and an
 * empty-state layout. Lookups start from the decor view unless a root view is passed in, and a
 * missing ID or a wrong view type makes construction fail. After unbind the binding holds no
 * target, and calling unbind again throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.laws;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.google.android.material.appbar.AppBarLayout;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class ExamPracticeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats null as already cleared.
     */
    private ExamPracticeActivity target;

    public ExamPracticeActivity_ViewBinding(ExamPracticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamPracticeActivity_ViewBinding(ExamPracticeActivity target, View source) {
        this.target = target;

        // Each string names the field for the error raised when the view is missing or is not of
        // the expected class.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
        target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.column_recyclerView, "field 'columnRecyclerView'", RecyclerView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        // The fields XRefreshView and AppBarLayout share their type names, so target.XRefreshView
        // and target.AppBarLayout refer to fields, not to the classes.
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.AppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'AppBarLayout'", AppBarLayout.class);
        target.articleEmptyLayout = Utils.findRequiredViewAsType(source, R.id.article_empty_layout, "field 'articleEmptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExamPracticeActivity target = this.target;
        // The target is read into a local first, so the field can be cleared before the views are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null in the same order in which they were bound.
        target.backImage = null;
        target.back = null;
        target.title = null;
        target.titleView = null;
        target.columnRecyclerView = null;
        target.mRecycleView = null;
        target.XRefreshView = null;
        target.titleName = null;
        target.AppBarLayout = null;
        target.articleEmptyLayout = null;
    }
}
