/*
 * Connects the fields of TestLearningDetailActivity to their views. The constructor looks up each
 * view in a source view by id and expected type and stores it on the activity, and unbind sets
 * those fields back to null. The one-argument constructor uses the window's decor view as the
 * source, so it has to run after the activity's layout is set. A binding can be cleared only once.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.ui.course.tool.CircleProgressBar;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class TestLearningDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private TestLearningDetailActivity target;

    public TestLearningDetailActivity_ViewBinding(TestLearningDetailActivity target) {
        // The decor view contains the whole window's content, so every id in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public TestLearningDetailActivity_ViewBinding(TestLearningDetailActivity target, View source) {
        this.target = target;

        // Each lookup is required: Utils.findRequiredViewAsType throws with the field name when
        // the id is missing or the view has another type, so a layout change fails here rather
        // than at first use.
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mFinishedProgressBar = Utils.findRequiredViewAsType(source, R.id.finished_progress_bar, "field 'mFinishedProgressBar'", CircleProgressBar.class);
        target.mFinishedValueView = Utils.findRequiredViewAsType(source, R.id.finished_value, "field 'mFinishedValueView'", RegularFontTextView.class);
        target.mFinishedMaxView = Utils.findRequiredViewAsType(source, R.id.finished_max, "field 'mFinishedMaxView'", RegularFontTextView.class);
        target.mUnfinishProgressBar = Utils.findRequiredViewAsType(source, R.id.unfinish_progress_bar, "field 'mUnfinishProgressBar'", CircleProgressBar.class);
        target.mUnfinishValueView = Utils.findRequiredViewAsType(source, R.id.unfinish_value, "field 'mUnfinishValueView'", RegularFontTextView.class);
        target.mUnfinishMaxView = Utils.findRequiredViewAsType(source, R.id.unfinish_max, "field 'mUnfinishMaxView'", RegularFontTextView.class);
        target.mNoJoinValueView = Utils.findRequiredViewAsType(source, R.id.no_join_value, "field 'mNoJoinValueView'", RegularFontTextView.class);
        target.passingProgressBar = Utils.findRequiredViewAsType(source, R.id.passing_progress_bar, "field 'passingProgressBar'", CircleProgressBar.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", RegularFontTextView.class);
        target.userList = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before the view fields are reset,
        // so a second call finds null and throws IllegalStateException.
        TestLearningDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset, so the activity keeps no references to its
        // views after unbinding.
        target.mTimeView = null;
        target.mFinishedProgressBar = null;
        target.mFinishedValueView = null;
        target.mFinishedMaxView = null;
        target.mUnfinishProgressBar = null;
        target.mUnfinishValueView = null;
        target.mUnfinishMaxView = null;
        target.mNoJoinValueView = null;
        target.passingProgressBar = null;
        target.value = null;
        target.userList = null;
    }
}
