/*
 * Butter Knife binding for QuestionBankTestListActivity: it looks up the three views by id in a
 * root view and stores them in the activity's fields. unbind nulls those fields and may run only
 * once.
 */
package com.zalvivan.safetrain.ui.questionbank.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class QuestionBankTestListActivity_ViewBinding implements Unbinder {
    private QuestionBankTestListActivity target;

    public QuestionBankTestListActivity_ViewBinding(QuestionBankTestListActivity target) {
        // Without an explicit root, the activity window's decor view is searched, which covers the
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionBankTestListActivity_ViewBinding(QuestionBankTestListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted field name appears in that error.
        target.mXRefreshView = Utils.findRequiredViewAsType(source, R.id.questionnaire_xRefreshView, "field 'mXRefreshView'", XRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.questionCount = Utils.findRequiredViewAsType(source, R.id.question_count, "field 'questionCount'", BoldFontTextView.class);
    }

    @Override
    public void unbind() {
        QuestionBankTestListActivity target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mXRefreshView = null;
        target.mRecyclerView = null;
        target.questionCount = null;
    }
}
