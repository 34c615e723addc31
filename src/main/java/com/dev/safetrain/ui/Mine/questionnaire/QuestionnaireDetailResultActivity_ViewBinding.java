/*
 * Wires QuestionnaireDetailResultActivity's heading text and result list to their views by id, and
 * clears both on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. unbind may run only once.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

/**
 * 问卷调查-查看
 */
public class QuestionnaireDetailResultActivity_ViewBinding implements Unbinder {
    private QuestionnaireDetailResultActivity target;

    @UiThread
    public QuestionnaireDetailResultActivity_ViewBinding(QuestionnaireDetailResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireDetailResultActivity_ViewBinding(QuestionnaireDetailResultActivity target, View source) {
        this.target = target;

        // Throws when either id is missing or has another view type, naming the field in the
        // message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.questionnaire_result_title, "field 'mTitleView'", RegularFontTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_result_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireDetailResultActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling both fields releases the activity's view references.
        target.mTitleView = null;
        target.mRecyclerView = null;
    }
}
