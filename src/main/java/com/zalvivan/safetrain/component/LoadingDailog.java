/*
 * Modal loading dialog whose whole view tree is built in code: a vertical LinearLayout on a
 * rounded, translucent dark background holding a 40dp spinner and a message line. The constructor
 * removes the title, sets the content, applies the message and makes the window background
 * transparent, so only the rounded panel shows. setMessage can be called again later to change or
 * hide the text.
 */
package com.zalvivan.safetrain.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading box: a spinner above a message on a dark rounded panel. Tapping outside does not
 * close it; the back key does.
 */
public class LoadingDailog extends Dialog {
    private TextView mMessageView;

    public LoadingDailog(Context context, String message) {
        super(context);
        // The no-title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView(context));
        setMessage(message);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private LinearLayout createContentView(Context context) {
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The 120dp minimum width keeps the panel from shrinking to the spinner's width when the
        // message is short or hidden.
        layout.setMinimumWidth(dp(context, 120));
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#cc000000"));
        background.setCornerRadius(dp(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(context, 12);
        layout.addView(mMessageView, lp);
        return layout;
    }

    /**
     * An empty message hides the text line and leaves only the spinner.
     */
    public void setMessage(String message) {
        mMessageView.setText(message);
        // Null counts as empty here as well, so in both cases the spinner stands alone.
        mMessageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Converts dp to px with the display density and truncates, e.g. 12dp at density 2.75 gives
     * 33px.
     */
    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
