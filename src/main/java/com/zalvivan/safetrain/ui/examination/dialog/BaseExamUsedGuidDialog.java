/*
 * Shows a guide dialog whose image pulses by chaining two scale animations. It also applies a
 * custom font to the tip text and has a button that records the guide as seen. initViews loads the
 * font and looks up the views. initData then starts the animation loop and wires the button, so it
 * depends on those views already being found. Each animation's end starts the other, so the pair
 * alternates with no stop condition of its own.
 */
package com.zalvivan.safetrain.ui.examination.dialog;

import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.utils.ShareUtils;

/**
 * 考试使用指南dialog
 */
public class BaseExamUsedGuidDialog extends BaseDialog {

    private FrameLayout tvSubmit;
    private TextView tvTip;
    private ImageView image;

    /**
     * Left empty because the only click handler is attached in star().
     */
    @Override
    public void setListener() {

    }

    @Override
    public void initViews(View view) {
        // Loads exam.ttf from the app assets on every initViews call. createFromAsset throws if
        // the asset is missing.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "exam.ttf");

        image = view.findViewById(R.id.image);
        tvTip = view.findViewById(R.id.tvTip);
        tvSubmit = view.findViewById(R.id.tvSubmit);

        tvTip.setTypeface(typeface);
    }

    @Override
    public void initData() {
        star();
    }

    /**
     * The first animation starts before the listeners are attached. This works because
     * onAnimationEnd fires on a later frame, after both listeners are in place.
     */
    private void star() {
        final Animation animationInToOut =
                AnimationUtils.loadAnimation(getContext(), R.anim.exam_used_guide_scale_in_to_out);
        final Animation animationOutToIn =
                AnimationUtils.loadAnimation(getContext(), R.anim.exam_used_guide_scale_out_to_in);
        animationInToOut.setInterpolator(new LinearInterpolator());//为动画设置插值器
        animationOutToIn.setInterpolator(new LinearInterpolator());//为动画设置插值器
        image.startAnimation(animationInToOut);

        // When the expanding animation ends, the shrinking one starts on the same image.
        animationInToOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationOutToIn.setInterpolator(new LinearInterpolator());
                image.startAnimation(animationOutToIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // When the shrinking animation ends, the expanding one restarts, which closes the loop.
        animationOutToIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationInToOut.setInterpolator(new LinearInterpolator());
                image.startAnimation(animationInToOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores true under the key app_isFirst through ShareUtils, then closes the
                // dialog.
                ShareUtils.putBoolean(getActivity(),"app_isFirst",true);
                getDialog().dismiss();
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_exam_used_guide_hint;
    }

    @Override
    public boolean enableWindowAnim() {
        // Window animation is off here, unlike in AnswerSheetDialog.
        return false;
    }
}
