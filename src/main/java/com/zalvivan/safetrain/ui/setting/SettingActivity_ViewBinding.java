/*
 * Butter Knife binding for SettingActivity: the constructor finds recycleView and back_layout in
 * the given view and assigns them to the activity's fields, failing if either is missing or has
 * the wrong type, and unbind sets both fields back to null.
 */
package com.zalvivan.safetrain.ui.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Looks the views up in the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind throws, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.backLayout = null;
    }
}
