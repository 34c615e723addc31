/*
 * Modal privacy-consent dialog that back press and outside touch cannot close. The constructor
 * inflates the layout and centers the window at full width. It wires the left button to onCancel
 * and the right one to onOk, each followed by dismiss. It also turns two fixed character ranges of
 * the layout's text into orange links that open ProtrolActivity with type "1" or "2". The listener
 * should be set before a click, otherwise the buttons only dismiss.
 */
package com.zalvivan.safetrain.ui.Splash.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.ui.Splash.ProtrolActivity;

public class PrivacyPolicyDialog extends Dialog {

    private Context mContext;
    private TextView mContextTv;
    private Button mCancelBtn;
    private Button mOkBtn;
    private NegativeClickListener mNegativeClickListener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.customdialog);
        this.mContext = context;
        basicInit();
        initButtonNegative();
    }

    private void basicInit() {
        setContentView(R.layout.public_dialog_privacy_policy);
        // Ignoring back and outside taps leaves the two buttons as the only ways out, so the
        // caller's consent flow always hears about the choice when a listener is set.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        // Full width with a zero vertical offset keeps the dialog centered across the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }

    private void initButtonNegative() {
        // These lookups only work because basicInit has already set the content view; the
        // constructor calls the two methods in that order.
        mContextTv = (TextView) findViewById(R.id.txtContent);
        mCancelBtn = (Button) findViewById(R.id.btnLeft);
        mOkBtn = (Button) findViewById(R.id.btnRight);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mNegativeClickListener) {
                    mNegativeClickListener.onCancel();
                }
                // The callback runs before dismiss; in LaunchActivity, onCancel finishes the
                // activity before the dialog closes.
                dismiss();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mNegativeClickListener) {
                    mNegativeClickListener.onOk();
                }
                dismiss();
            }
        });

        setCertificateContent();
    }

    private void setCertificateContent() {
        // Span offsets are character indexes into the layout's text with exclusive ends: 13..19
        // covers characters 13 to 18 and 20..26 covers 20 to 25, so editing that text means moving
        // them.
        SpannableStringBuilder style = new SpannableStringBuilder(mContextTv.getText());
        // LinkMovementMethod is what delivers taps to the ClickableSpans; the highlight color has
        // alpha 00, so tapped links show no highlight.
        mContextTv.setMovementMethod(LinkMovementMethod.getInstance());
        mContextTv.setHighlightColor(Color.parseColor("#00ffffff"));
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                // mContext is cast to Activity here, so the dialog must be built with an Activity
                // context or a link tap throws ClassCastException.
                ActivityUtils.jumpActivity((Activity) mContext, ProtrolActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#f78b2b"));
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContextTv.setText(style);
        // The second builder starts from text that already carries the first span, so both links
        // survive the final setText.
        SpannableStringBuilder style2 = new SpannableStringBuilder(mContextTv.getText());
        style2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                ActivityUtils.jumpActivity((Activity) mContext, ProtrolActivity.class, bundle, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#f78b2b"));
                ds.setUnderlineText(false);
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContextTv.setText(style2);
    }

    public interface NegativeClickListener {
        void onCancel();

        void onOk();
    }

    /**
     * Only one listener is kept; a later call replaces it, and null leaves the buttons only
     * dismissing.
     */
    public void setNegativeClickListener(NegativeClickListener negativeClickListener) {
        this.mNegativeClickListener = negativeClickListener;
    }
}
