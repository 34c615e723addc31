/*
 * Binds the exam activity's view fields to views looked up by id, and clears them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument
 * constructor fills ten fields on the target from the given source view. Each lookup requires the
 * view to exist and to have the stated class. unbind nulls those same fields and may run only once
 * per binding.
 */
package com.dev.safetrain.ui.examination;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dev.safetrain.R;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.ui.selftest.viewpager.CustomViewpager;

public class BaseExaminationActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value marks this binding as already cleared.
     */
    private BaseExaminationActivity target;

    @UiThread
    public BaseExaminationActivity_ViewBinding(BaseExaminationActivity target) {
        // The decor view is the root of the whole window, so every id is searched from the top of
        // the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseExaminationActivity_ViewBinding(BaseExaminationActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
        target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.mTvCountdown, "field 'mTvCountdown'", RegularFontTextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", Button.class);
        target.viewPagerExam = Utils.findRequiredViewAsType(source, R.id.viewPagerExam, "field 'viewPagerExam'", CustomViewpager.class);
        target.mPapersBt = Utils.findRequiredViewAsType(source, R.id.mPapersBt, "field 'mPapersBt'", LinearLayout.class);
        target.mExplainBt = Utils.findRequiredViewAsType(source, R.id.mExplainBt, "field 'mExplainBt'", LinearLayout.class);
        target.mTypefaceBt = Utils.findRequiredViewAsType(source, R.id.mTypefaceBt, "field 'mTypefaceBt'", LinearLayout.class);
        target.mAnswerSheetBt = Utils.findRequiredViewAsType(source, R.id.mAnswerSheetBt, "field 'mAnswerSheetBt'", LinearLayout.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.mErrorLayout, "field 'mErrorLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseExaminationActivity target = this.target;
        // A second unbind fails loudly here instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind call hit the check above.
        this.target = null;
        target.ivBack = null;
        target.llBack = null;
        target.mTvCountdown = null;
        target.tvSubmit = null;
        target.viewPagerExam = null;
        target.mPapersBt = null;
        target.mExplainBt = null;
        target.mTypefaceBt = null;
        target.mAnswerSheetBt = null;
        target.mErrorLayout = null;
    }
}
