/*
 * Fills the activity's six @BindView fields by looking up each view id under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source, so it must run after the activity's content view is set. unbind clears the stored target
 * first, so a second call throws IllegalStateException instead of unbinding twice.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;

public class TransferJobTrainingSearchActivity_ViewBinding implements Unbinder {
    private TransferJobTrainingSearchActivity target;

    public TransferJobTrainingSearchActivity_ViewBinding(TransferJobTrainingSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransferJobTrainingSearchActivity_ViewBinding(TransferJobTrainingSearchActivity target, View source) {
        this.target = target;
        // The string names the field in the error raised when a required view is missing or has
        // another type.
        target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", XRefreshView.class);
    }

    @Override
    public void unbind() {
        TransferJobTrainingSearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchImage = null;
        target.nameEt = null;
        target.cancelImage = null;
        target.cancelTv = null;
        target.mRecycleView = null;
        target.XRefreshView = null;
    }
}
