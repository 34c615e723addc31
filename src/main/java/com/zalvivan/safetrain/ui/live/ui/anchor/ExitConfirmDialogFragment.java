/*
 * Builds a confirm dialog entirely in code: a white rounded panel with an optional bold title, a
 * message, a thin rule and two equal-width buttons split by a one-pixel divider. The setters only
 * store values, which onCreateDialog reads when it builds the view. Changes made after the dialog
 * is created therefore do not reach the views already shown. Each button either calls its listener
 * or, with none set, dismisses the fragment.
 */
package com.zalvivan.safetrain.ui.live.ui.anchor;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm prompt: an optional title, a message and two buttons, cancel (negative) on the left and
 * OK (positive) on the right. Set texts and listeners before show(). A button whose listener is
 * not set just closes the prompt; a set listener is expected to dismiss it itself.
 */
public class ExitConfirmDialogFragment extends DialogFragment {
    private String mTitleMessage;
    private String mMessage;
    /**
     * Defaults used when setOkMessage or setCancelMessage is never called; passing null shows no
     * text on that button.
     */
    private String mOkMessage = "确定";
    private String mCancelMessage = "取消";
    /**
     * Parsed once when the fragment object is created; setColor replaces both with the packed ARGB
     * ints it is given.
     */
    private int mOkColor = Color.parseColor("#f78b2b");
    private int mCancelColor = Color.parseColor("#999999");
    private PositiveClickListener mPositiveClickListener;
    private NegativeClickListener mNegativeClickListener;

    public interface PositiveClickListener {
        void onClick();
    }

    public interface NegativeClickListener {
        void onClick();
    }

    public void setTitleMessage(String titleMessage) {
        mTitleMessage = titleMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setOkMessage(String okMessage) {
        mOkMessage = okMessage;
    }

    public void setCancelMessage(String cancelMessage) {
        mCancelMessage = cancelMessage;
    }

    /**
     * 按钮文字颜色：确定按钮、取消按钮
     */
    public void setColor(int okColor, int cancelColor) {
        mOkColor = okColor;
        mCancelColor = cancelColor;
    }

    public void setPositiveClickListener(PositiveClickListener positiveClickListener) {
        mPositiveClickListener = positiveClickListener;
    }

    public void setNegativeClickListener(NegativeClickListener negativeClickListener) {
        mNegativeClickListener = negativeClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView(context));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the rounded corners of the panel's own background show
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Multiplying before dividing keeps integer precision: a screen 1080 px wide gives
            // 1080 * 4 / 5 = 864 px.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(lp);
        }
        return dialog;
    }

    private View createContentView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 10));
        root.setBackground(background);

        // TextUtils.isEmpty treats null and "" alike, so an unset or empty title adds no view at
        // all.
        if (!TextUtils.isEmpty(mTitleMessage)) {
            TextView titleView = new TextView(context);
            titleView.setText(mTitleMessage);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            // The title has no bottom padding, so the message's 20 dp top padding alone sets the
            // gap between title and message.
            titleView.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), 0);
            root.addView(titleView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        TextView messageView = new TextView(context);
        // An unset message gives setText(null), which shows an empty line with 20 dp of padding on
        // each side.
        messageView.setText(mMessage);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(context, 20), dp(context, 20), dp(context, 20), dp(context, 20));
        root.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#eeeeee"));
        // Height is 1 pixel, not 1 dp, so the rule stays a hairline at any density.
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = createButton(context, mCancelMessage, mCancelColor);
        TextView okButton = createButton(context, mOkMessage, mOkColor);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#eeeeee"));
        // Width 0 with weight 1 on both buttons splits the row's width, minus the 1 px divider,
        // equally between them.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(okButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(buttons);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeClickListener != null) {
                    mNegativeClickListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveClickListener != null) {
                    mPositiveClickListener.onClick();
                } else {
                    dismiss();
                }
            }
        });
        return root;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Converts dp to pixels for the current density and truncates: 10 dp at density 2.75 is 27.5,
     * which becomes 27.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
