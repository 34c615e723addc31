/*
 * Binds the article detail activity's five view fields (title, time, content WebView, title
 * layout, scroll view) to views looked up by id, and clears them again. The one-argument
 * constructor searches under the activity window's decor view, and the two-argument one searches
 * under any root it is given. After unbind the binding holds no target, so it can be unbound only
 * once.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;

public class OneManOneCardTrainArticleLearnDetailActivity_ViewBinding implements Unbinder {
    private OneManOneCardTrainArticleLearnDetailActivity target;

    @UiThread
    public OneManOneCardTrainArticleLearnDetailActivity_ViewBinding(OneManOneCardTrainArticleLearnDetailActivity target) {
        // The decor view is the whole window content, so the layout must already be set on the
        // activity when this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneManOneCardTrainArticleLearnDetailActivity_ViewBinding(OneManOneCardTrainArticleLearnDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted field name goes into that error message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
        target.articleScrollView =  Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneManOneCardTrainArticleLearnDetailActivity target = this.target;
        // A second unbind call fails here instead of silently clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so any later unbind call hits the
        // check above.
        this.target = null;

        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebviewContentView = null;
        target.mTitleLayout = null;
        target.articleScrollView=null;
    }
}
