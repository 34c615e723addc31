/*
 * Wires QuestionnaireDetailActivity's heading text, question list and submit area to their views
 * by id, and clears all three on unbind. The one-argument constructor looks them up under the
 * window's decor view, so the content view has to be set before it runs. unbind may run only once.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;

/**
 * 问卷调查-去作答
 */
public class QuestionnaireDetailActivity_ViewBinding implements Unbinder {
    private QuestionnaireDetailActivity target;

    @UiThread
    public QuestionnaireDetailActivity_ViewBinding(QuestionnaireDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionnaireDetailActivity_ViewBinding(QuestionnaireDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has a different type, naming the
        // field in the message, so the layout must contain all three ids.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.questionnaire_title, "field 'mTitleView'", RegularFontTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.questionnaire_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubmitView = Utils.findRequiredViewAsType(source, R.id.questionnaire_submit, "field 'mSubmitView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireDetailActivity target = this.target;
        // A second call finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mSubmitView = null;
    }
}
