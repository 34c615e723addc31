/*
 * Binds the six view fields of ArticleLearnDetailActivity to their layout ids and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument form searches any given root. unbind nulls every field and may run only once per
 * binding.
 */
package com.dev.safetrain.ui.Integral.article;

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

public class ArticleLearnDetailActivity_ViewBinding implements Unbinder {
    private ArticleLearnDetailActivity target;

    @UiThread
    public ArticleLearnDetailActivity_ViewBinding(ArticleLearnDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleLearnDetailActivity_ViewBinding(ArticleLearnDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of the wrong type, naming the field
        // in its message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
        target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.articleScrollView, "field 'articleScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleLearnDetailActivity target = this.target;
        // A second unbind call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebviewContentView = null;
        target.mRootView = null;
        target.mTitleLayout = null;
        target.articleScrollView = null;
    }
}
