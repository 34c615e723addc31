/*
 * Assigns the six view fields of QuestionnaireDetailActivity from their layout ids, searching the
 * window's decor view unless a root view is passed, and sets all six back to null on unbind. Each
 * lookup throws if its id is missing or the view has a different type, so the layout must contain
 * all six. Unbind may run once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class QuestionnaireDetailActivity_ViewBinding implements Unbinder {
    private QuestionnaireDetailActivity target;

    public QuestionnaireDetailActivity_ViewBinding(QuestionnaireDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionnaireDetailActivity_ViewBinding(QuestionnaireDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when this lookup fails.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.questionnaire_title, "field 'mTitleView'", RegularFontTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.questionnaire_submit, "field 'mSubmitView'", LinearLayout.class);
        target.mSkeletonView = Utils.findRequiredViewAsType(source, R.id.skeleton_layout, "field 'mSkeletonView'", LinearLayout.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        QuestionnaireDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mSubmitView = null;
        // Once this is null, the activity's pending skeleton timer skips its view swap.
        target.mSkeletonView = null;
        target.mDescription = null;
        target.nestedScrollView = null;
    }
}
