/*
 * Binds the laws and regulations detail activity's five view fields (name, year, time, body
 * WebView and attachment RecyclerView) to views looked up by id, and clears them again. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches under any root it is given. unbind drops the target before clearing the fields.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class OneManOneCardTrainLawsRegulationsDetailActivity_ViewBinding implements Unbinder {
    private OneManOneCardTrainLawsRegulationsDetailActivity target;

    @UiThread
    public OneManOneCardTrainLawsRegulationsDetailActivity_ViewBinding(OneManOneCardTrainLawsRegulationsDetailActivity target) {
        // Because the search covers the whole window content, the layout must already be set on
        // the activity when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneManOneCardTrainLawsRegulationsDetailActivity_ViewBinding(OneManOneCardTrainLawsRegulationsDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different class, and the
        // quoted field name goes into that error message.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
        target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneManOneCardTrainLawsRegulationsDetailActivity target = this.target;
        // Calling unbind twice fails here, since the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameView = null;
        target.mYearView = null;
        target.mTimeView = null;
        target.mWebView = null;
        target.mRecyclerView = null;
    }
}
