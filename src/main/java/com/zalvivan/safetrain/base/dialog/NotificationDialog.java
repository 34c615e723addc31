/*
 * Shows a centered white card, built entirely in code, asking the user to turn on notifications: a
 * title, a message, a divider and two equal buttons. The constructor builds and sets the content,
 * so the dialog is ready to show as soon as it is created. setDialogListener may be called before
 * or after showing, since each click reads the listener at that moment. Both buttons run the same
 * steps in the same order: dismiss, store APP_IS_FIRST_NOTIFICATION as true through ShareUtils,
 * then notify the listener if one is set.
 */
package com.zalvivan.safetrain.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.constant.KeyConstant;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.ShareUtils;

/**
 * 开启通知提示框（首次进入首页、通知未开启时）。Either button closes it and records
 * APP_IS_FIRST_NOTIFICATION, so the prompt is not shown again; "去开启" then calls
 * onSelectOkClick, "暂不开启" onSelectCancelClick. The views are built in code.
 */
public class NotificationDialog extends Dialog {

    /**
     * Optional receiver of the button choice; when it is null, a click only closes the dialog and
     * stores the flag.
     */
    private DialogListener mDialogListener;

    public interface DialogListener {
        void onSelectOkClick();

        void onSelectCancelClick();
    }

    public NotificationDialog(Context context) {
        super(context, R.style.customdialog);
        // Because the content is set here, all views and click handlers exist before show() is
        // called.
        setContentView(buildContent(context));
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    /**
     * Builds the card top to bottom in a vertical LinearLayout; the context is final so the click
     * handlers can pass it to ShareUtils.
     */
    private View buildContent(final Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The 8dp corner radius and the 280dp minimum width are converted to pixels for the
        // current screen through DimenUtil.
        background.setCornerRadius(DimenUtil.dp2px(context, 8));
        root.setBackground(background);
        root.setMinimumWidth(DimenUtil.dp2px(context, 280));

        TextView title = new TextView(context);
        title.setText("开启消息通知");
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(DimenUtil.dp2px(context, 20), DimenUtil.dp2px(context, 20), DimenUtil.dp2px(context, 20), DimenUtil.dp2px(context, 10));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView message = new TextView(context);
        message.setText("开启通知后可及时收到培训、考试等消息提醒");
        message.setTextColor(Color.parseColor("#666666"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        message.setPadding(DimenUtil.dp2px(context, 20), 0, DimenUtil.dp2px(context, 20), DimenUtil.dp2px(context, 20));
        root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, "暂不开启", "#999999");
        TextView ok = button(context, "去开启", "#F78B2B");
        // Width 0 with weight 1 on both buttons splits the row equally: each button gets half of
        // the width left after the 1px divider.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, DimenUtil.dp2px(context, 48), 1));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, DimenUtil.dp2px(context, 48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed; the
                // flag is written even when no listener is set.
                dismiss();
                ShareUtils.putBoolean(context, KeyConstant.APP_IS_FIRST_NOTIFICATION, true);
                if (mDialogListener != null) {
                    mDialogListener.onSelectCancelClick();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ShareUtils.putBoolean(context, KeyConstant.APP_IS_FIRST_NOTIFICATION, true);
                if (mDialogListener != null) {
                    mDialogListener.onSelectOkClick();
                }
            }
        });
        return root;
    }

    /**
     * Makes a centered 15sp label in the given color; it sets no background of its own, so the
     * card shows through behind it.
     */
    private static TextView button(Context context, String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
