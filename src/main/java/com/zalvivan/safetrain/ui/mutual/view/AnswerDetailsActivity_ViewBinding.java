/*
 * Connects AnswerDetailsActivity's annotated view fields to the views of its layout, and later
 * clears them. A constructor looks up each id under a source view and assigns the cast result to
 * the matching field. unbind then sets the same 25 fields, and its own target reference, to null.
 * Each field assigned in the constructor has a matching null line in unbind.
 */
package com.zalvivan.safetrain.ui.mutual.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

/**
 * @Package: com.zalvivan.safetrain.ui.mutual.view
 */
public class AnswerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the same activity's fields; null afterwards marks the binding
     * as cleared.
     */
    private AnswerDetailsActivity target;

    /**
     * Uses the window's decor view as the root, so ids are searched in the whole window content.
     */
    public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws when an id is absent or the view is not of the given class,
     * and puts the quoted field name in the message. A layout that drops one of these ids fails
     * here, at bind time.
     */
    public AnswerDetailsActivity_ViewBinding(AnswerDetailsActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.addAnswerBtn = Utils.findRequiredViewAsType(source, R.id.add_answer_btn, "field 'addAnswerBtn'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
        target.scoreImg = Utils.findRequiredViewAsType(source, R.id.score_img, "field 'scoreImg'", ImageButton.class);
        target.rewardScoreTv = Utils.findRequiredViewAsType(source, R.id.reward_score_tv, "field 'rewardScoreTv'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // viewLine is a plain View, so the untyped lookup is used with no cast.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.fileImageView = Utils.findRequiredViewAsType(source, R.id.file_image_view, "field 'fileImageView'", RecyclerView.class);
        target.topImage = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'topImage'", ImageButton.class);
        target.yesCount = Utils.findRequiredViewAsType(source, R.id.yes_count, "field 'yesCount'", TextView.class);
        target.bottomImage = Utils.findRequiredViewAsType(source, R.id.bottom_image, "field 'bottomImage'", ImageButton.class);
        target.noCount = Utils.findRequiredViewAsType(source, R.id.no_count, "field 'noCount'", TextView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
        target.yesLayout = Utils.findRequiredViewAsType(source, R.id.yes_layout, "field 'yesLayout'", RelativeLayout.class);
        target.noLayout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'noLayout'", RelativeLayout.class);
        target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'deleteBtn'", TextView.class);
        target.editBtn = Utils.findRequiredViewAsType(source, R.id.edit_btn, "field 'editBtn'", TextView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        target.myLayout = Utils.findRequiredViewAsType(source, R.id.my_layout, "field 'myLayout'", RelativeLayout.class);
        target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AnswerDetailsActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds its views after unbinding. A view
        // field added to the activity needs a line both here and in the constructor.
        target.back = null;
        target.addAnswerBtn = null;
        target.titleView = null;
        target.titleTv = null;
        target.rewardTv = null;
        target.scoreImg = null;
        target.rewardScoreTv = null;
        target.endTime = null;
        target.layout = null;
        target.viewLine = null;
        target.userName = null;
        target.content = null;
        target.fileImageView = null;
        target.topImage = null;
        target.yesCount = null;
        target.bottomImage = null;
        target.noCount = null;
        target.createTime = null;
        target.yesLayout = null;
        target.noLayout = null;
        target.deleteBtn = null;
        target.editBtn = null;
        target.editLayout = null;
        target.myLayout = null;
        target.labelTv = null;
    }
}
