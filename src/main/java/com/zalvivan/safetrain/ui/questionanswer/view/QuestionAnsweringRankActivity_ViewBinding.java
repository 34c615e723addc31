/*
 * Looks up each of the ranking screen's ten bound views by resource id, stores it in the matching
 * field, and nulls them all again on unbind. The lookup starts from the given source view, or from
 * the window's decor view when only the activity is passed. Each findRequiredViewAsType call fails
 * if the id is absent or the view has another class, and the quoted field name is used to describe
 * that failure.
 */
package com.zalvivan.safetrain.ui.questionanswer.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class QuestionAnsweringRankActivity_ViewBinding implements Unbinder {
    private QuestionAnsweringRankActivity target;

    public QuestionAnsweringRankActivity_ViewBinding(QuestionAnsweringRankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionAnsweringRankActivity_ViewBinding(QuestionAnsweringRankActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        // The field myRnkBtn is bound to the my_rank_layout view, so the whole header row is what
        // reacts to taps in the activity.
        target.myRnkBtn = Utils.findRequiredViewAsType(source, R.id.my_rank_layout, "field 'myRnkBtn'", LinearLayout.class);
        target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
        target.myRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'myRank'", TextView.class);
        target.myHeader = Utils.findRequiredViewAsType(source, R.id.my_header, "field 'myHeader'", ImageView.class);
        target.myName = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'myName'", TextView.class);
        target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
        target.myTime = Utils.findRequiredViewAsType(source, R.id.my_time, "field 'myTime'", TextView.class);
        target.rankRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_RecyclerView, "field 'rankRecyclerView'", RecyclerView.class);
        target.rankXRefreshView = Utils.findRequiredViewAsType(source, R.id.rank_XRefreshView, "field 'rankXRefreshView'", com.andview.refreshview.XRefreshView.class);
    }

    @Override
    public void unbind() {
        QuestionAnsweringRankActivity target = this.target;
        // A second unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to these views.
        target.back = null;
        target.myRnkBtn = null;
        target.updateTime = null;
        target.myRank = null;
        target.myHeader = null;
        target.myName = null;
        target.myScore = null;
        target.myTime = null;
        target.rankRecyclerView = null;
        target.rankXRefreshView = null;
    }
}
