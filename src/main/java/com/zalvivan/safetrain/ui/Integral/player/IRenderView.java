/*
 * Describes a render view that reports its Surface being created, resized and destroyed to
 * registered callbacks and exposes its View.
 */
package com.zalvivan.safetrain.ui.Integral.player;

import android.view.Surface;
import android.view.View;

public interface IRenderView {
    interface IRenderCallback {


        void onSurfaceChanged(int width, int height);

        void onSurfaceCreate(Surface surface);

        void onSurfaceDestroyed();
    }

    void addRenderCallback(IRenderCallback renderCallback);

    View getView();
}
