/*
 * Binds the eight view fields of TrainArticleLearnDetailActivity by looking up each required view
 * id in a source view and casting it to the field's type. unbind then clears those fields and
 * drops the activity reference, and it can be called only once.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;

public class TrainArticleLearnDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; the null value marks the bindings as released.
     */
    private TrainArticleLearnDetailActivity target;

    public TrainArticleLearnDetailActivity_ViewBinding(TrainArticleLearnDetailActivity target) {
        // Without an explicit source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TrainArticleLearnDetailActivity_ViewBinding(TrainArticleLearnDetailActivity target, View source) {
        this.target = target;

        // Each lookup fails when its id is missing or has the wrong view type, and the quoted
        // field name is used in that failure message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
        target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
        target.starVoice = Utils.findRequiredViewAsType(source, R.id.star_voice, "field 'starVoice'", FloatingActionButton.class);
        target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TrainArticleLearnDetailActivity target = this.target;
        // A second unbind throws, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the activity is no longer held after this
        // call.
        this.target = null;

        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebviewContentView = null;
        target.mRootView = null;
        target.mTitleLayout = null;
        target.articleScrollView = null;
        target.starVoice = null;
        target.mFileView = null;
    }
}
