/*
 * Binds the views of an article detail screen to fields of ArticleLearnDetailActivity and clears
 * them again. The constructor looks up each field's view by resource id under one root view and
 * stores it on the activity; unbind() later sets every one of those fields back to null. The
 * binding keeps the activity in its own target field between the two calls, and that field doubles
 * as the marker that unbind() has already run.
 */
package com.zalvivan.safetrain.ui.Integral.article;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.ui.Integral.dialog.ScrollBottomScrollView;

public class ArticleLearnDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind(); a null value means the bindings were
     * already cleared.
     */
    private ArticleLearnDetailActivity target;

    /**
     * Uses the window's decor view as the root to search, so the activity's content view must
     * already be set or the required lookups below find nothing.
     */
    public ArticleLearnDetailActivity_ViewBinding(ArticleLearnDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is a required one: the quoted field description is the text ButterKnife puts in
     * its error when the id is absent under source or the view is not of the given class. A
     * missing view therefore fails here, not later when the activity touches the field.
     */
    public ArticleLearnDetailActivity_ViewBinding(ArticleLearnDetailActivity target, View source) {
        this.target = target;

        target.watchCountTv = Utils.findRequiredViewAsType(source, R.id.watch_count_tv, "field 'watchCountTv'", TextView.class);
        target.fabulousImg = Utils.findRequiredViewAsType(source, R.id.fabulous_img, "field 'fabulousImg'", ImageView.class);
        target.fabulousTv = Utils.findRequiredViewAsType(source, R.id.fabulous_tv, "field 'fabulousTv'", TextView.class);
        target.fabulousBtn = Utils.findRequiredViewAsType(source, R.id.fabulous_btn, "field 'fabulousBtn'", LinearLayout.class);
        target.fabulousImgT = Utils.findRequiredViewAsType(source, R.id.fabulous_img_t, "field 'fabulousImgT'", ImageView.class);
        target.fabulousTvT = Utils.findRequiredViewAsType(source, R.id.fabulous_tv_t, "field 'fabulousTvT'", TextView.class);
        target.fabulousBtnT = Utils.findRequiredViewAsType(source, R.id.fabulous_btn_t, "field 'fabulousBtnT'", LinearLayout.class);
        target.myWriteBtn = Utils.findRequiredViewAsType(source, R.id.my_write_btn, "field 'myWriteBtn'", LinearLayout.class);
        target.selectedCommentRv = Utils.findRequiredViewAsType(source, R.id.selected_comment_rv, "field 'selectedCommentRv'", RecyclerView.class);
        target.myCommentRv = Utils.findRequiredViewAsType(source, R.id.my_comment_rv, "field 'myCommentRv'", RecyclerView.class);
        target.examEmptyLayout = Utils.findRequiredViewAsType(source, R.id.exam_empty_layout, "field 'examEmptyLayout'", LinearLayout.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BoldFontTextView.class);
        // The field name and id differ here: mTitleView comes from a_title, while the separate
        // title field above comes from the id title.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.a_title, "field 'mTitleView'", BoldFontTextView.class);
        target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeView'", RegularFontTextView.class);
        target.mWebviewContentView = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'mWebviewContentView'", WebView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", RelativeLayout.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleLayout'", RelativeLayout.class);
        // Cast to the app's own ScrollBottomScrollView, so the layout must use that class for this
        // id, not a plain ScrollView.
        target.articleScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_bottomScrollView, "field 'articleScrollView'", ScrollBottomScrollView.class);
        // Looked up without a type, so any View subclass in the layout satisfies this binding.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mSelectedCommentCountTv = Utils.findRequiredViewAsType(source, R.id.selected_comment_count, "field 'mSelectedCommentCountTv'", TextView.class);
        target.collectionBtn = Utils.findRequiredViewAsType(source, R.id.collection_btn, "field 'collectionBtn'", LinearLayout.class);
        target.collectionImage = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'collectionImage'", ImageView.class);
        target.mFileView = Utils.findRequiredViewAsType(source, R.id.file_recyclerView, "field 'mFileView'", RecyclerView.class);
        target.collectionView = Utils.findRequiredViewAsType(source, R.id.collection_view, "field 'collectionView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local first so the instance field can be cleared before the
        // views are released.
        ArticleLearnDetailActivity target = this.target;
        // A second unbind() call lands here and throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the screen goes
        // away; the list must match the fields assigned in the constructor.
        target.watchCountTv = null;
        target.fabulousImg = null;
        target.fabulousTv = null;
        target.fabulousBtn = null;
        target.fabulousImgT = null;
        target.fabulousTvT = null;
        target.fabulousBtnT = null;
        target.myWriteBtn = null;
        target.selectedCommentRv = null;
        target.myCommentRv = null;
        target.examEmptyLayout = null;
        target.backImage = null;
        target.back = null;
        target.title = null;
        target.mTitleView = null;
        target.mTimeView = null;
        target.mWebviewContentView = null;
        target.mRootView = null;
        target.mTitleLayout = null;
        target.articleScrollView = null;
        target.mViewLine = null;
        target.mSelectedCommentCountTv = null;
        target.collectionBtn = null;
        target.collectionImage = null;
        target.mFileView = null;
        target.collectionView = null;
    }
}
