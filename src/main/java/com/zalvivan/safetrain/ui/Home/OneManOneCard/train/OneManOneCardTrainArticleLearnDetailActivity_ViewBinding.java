/*
 * Uses ButterKnife to bind the seven views of OneManOneCardTrainArticleLearnDetailActivity: voice
 * button, title and time text, content WebView, title bar, scroll view and attachment list. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches the given view. unbind may be called once; it nulls the stored activity and every bound
 * field, so none of these views can be used afterwards, and a second call throws
 * IllegalStateException.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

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

public class OneManOneCardTrainArticleLearnDetailActivity_ViewBinding implements Unbinder {
    private OneManOneCardTrainArticleLearnDetailActivity target;

    public OneManOneCardTrainArticleLearnDetailActivity_ViewBinding(OneManOneCardTrainArticleLearnDetailActivity target) {
        // The decor view is the root of the activity window, so each id is looked up in the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public OneManOneCardTrainArticleLearnDetailActivity_ViewBinding(OneManOneCardTrainArticleLearnDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view is of
        // another class; the quoted field name is used in that message.
        target.starVoice = Utils.findRequiredViewAsType(source, R.id.star_voice, "field 'starVoice'", FloatingActionButton.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebViewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebViewContentView'", WebView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
        target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
        target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OneManOneCardTrainArticleLearnDetailActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind, because the first one cleared the stored activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the stored activity before the fields is what lets the check above detect a
        // repeated call.
        this.target = null;

        target.starVoice = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebViewContentView = null;
        target.mTitleLayout = null;
        target.articleScrollView = null;
        target.mFileView = null;
    }
}
