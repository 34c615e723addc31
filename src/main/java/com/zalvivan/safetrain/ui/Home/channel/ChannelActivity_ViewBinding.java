/*
 * Binds ChannelActivity's close icon, category grid and title to their view ids, and clears them
 * again on unbind. Binding looks up each view under a given root, or under the window decor view
 * when no root is passed.
 */
package com.zalvivan.safetrain.ui.Home.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    public ChannelActivity_ViewBinding(ChannelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChannelActivity_ViewBinding(ChannelActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or has the
        // wrong view type.
        target.cancelImage = Utils.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    }

    @Override
    public void unbind() {
        ChannelActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelImage = null;
        target.recyclerView = null;
        target.titleName = null;
    }
}
