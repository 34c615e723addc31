/*
 * Connects each of the activity's seven view fields to the view with the matching id under a root
 * view, and disconnects them again on unbind. The one-argument constructor uses the window's decor
 * view as that root. Utils.findRequiredViewAsType throws when a view is missing or has the wrong
 * type, and its message names the field.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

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

public class OnePhaseOneShiftArticleLearnDetailActivity_ViewBinding implements Unbinder {
    private OnePhaseOneShiftArticleLearnDetailActivity target;

    public OnePhaseOneShiftArticleLearnDetailActivity_ViewBinding(OnePhaseOneShiftArticleLearnDetailActivity target) {
        // The activity's layout must already be set, or the decor view will not contain these ids.
        this(target, target.getWindow().getDecorView());
    }

    public OnePhaseOneShiftArticleLearnDetailActivity_ViewBinding(OnePhaseOneShiftArticleLearnDetailActivity target, View source) {
        this.target = target;

        target.starVoice = Utils.findRequiredViewAsType(source, R.id.star_voice, "field 'starVoice'", FloatingActionButton.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
        target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
        target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OnePhaseOneShiftArticleLearnDetailActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call hits this check and
        // throws instead of running quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.starVoice = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebviewContentView = null;
        target.mTitleLayout = null;
        target.articleScrollView = null;
        target.mFileView = null;
    }
}
