/*
 * Binds the activity's three view fields by looking up each id under a root view and casting the
 * view to the field's type, then sets the fields back to null on unbind. The one-argument
 * constructor uses the window's decor view as that root, so the activity's layout must already be
 * set. A missing id or a wrong type fails with the field name in the message. unbind clears the
 * stored target first, so a second call throws IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;

public class UserLearningDetailActivity_ViewBinding implements Unbinder {
    private UserLearningDetailActivity target;

    public UserLearningDetailActivity_ViewBinding(UserLearningDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserLearningDetailActivity_ViewBinding(UserLearningDetailActivity target, View source) {
        this.target = target;

        target.mUserLearnList = Utils.findRequiredViewAsType(source, R.id.user_learn_List, "field 'mUserLearnList'", RecyclerView.class);
        target.mTimelengthView = Utils.findRequiredViewAsType(source, R.id.timeLength, "field 'mTimelengthView'", BoldFontTextView.class);
        target.mUserLearnXRefreshView = Utils.findRequiredViewAsType(source, R.id.user_learn_List_XRefreshView, "field 'mUserLearnXRefreshView'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        UserLearningDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUserLearnList = null;
        target.mTimelengthView = null;
        target.mUserLearnXRefreshView = null;
    }
}
