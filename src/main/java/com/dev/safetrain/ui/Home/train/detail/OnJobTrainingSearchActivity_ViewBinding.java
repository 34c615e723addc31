/*
 * Binds the six views of OnJobTrainingSearchActivity by id and clears them again. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. Each lookup uses findRequiredViewAsType with the field's name in the message. unbind
 * sets every field to null and throws if it is called again.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;

public class OnJobTrainingSearchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; it is set to null afterwards, which marks the bindings as cleared.
     */
    private OnJobTrainingSearchActivity target;

    @UiThread
    public OnJobTrainingSearchActivity_ViewBinding(OnJobTrainingSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnJobTrainingSearchActivity_ViewBinding(OnJobTrainingSearchActivity target, View source) {
        this.target = target;

        target.searchImage = Utils.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.XRefreshView = Utils.findRequiredViewAsType(source, R.id.XRefreshView, "field 'XRefreshView'", com.andview.refreshview.XRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnJobTrainingSearchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so any later call fails at the check above.
        this.target = null;

        target.searchImage = null;
        target.nameEt = null;
        target.cancelImage = null;
        target.cancelTv = null;
        target.mRecycleView = null;
        target.XRefreshView = null;
    }
}
