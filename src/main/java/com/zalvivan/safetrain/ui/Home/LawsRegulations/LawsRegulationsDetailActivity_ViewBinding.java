/*
 * Links each @BindView field of LawsRegulationsDetailActivity to its view by id and clears those
 * fields again on unbind.
 */
package com.zalvivan.safetrain.ui.Home.LawsRegulations;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class LawsRegulationsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private LawsRegulationsDetailActivity target;

    public LawsRegulationsDetailActivity_ViewBinding(LawsRegulationsDetailActivity target) {
        // Searches the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public LawsRegulationsDetailActivity_ViewBinding(LawsRegulationsDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is of another type,
        // naming the field in the message.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", BoldFontTextView.class);
        target.mYearView = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearView'", RegularFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.laws_detail_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewAttachments = Utils.findRequiredViewAsType(source, R.id.tv_viewAttachments, "field 'mViewAttachments'", RegularFontTextView.class);
        // Bound as a plain View, so no type check is made.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.starVoice = Utils.findRequiredViewAsType(source, R.id.star_voice, "field 'starVoice'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        LawsRegulationsDetailActivity target = this.target;
        // A second unbind fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbind.
        target.mNameView = null;
        target.mYearView = null;
        target.mTimeView = null;
        target.mWebView = null;
        target.mRecyclerView = null;
        target.mViewAttachments = null;
        target.mViewLine = null;
        target.mRootView = null;
        target.starVoice = null;
    }
}
