/*
 * Shows a full-width dialog at the bottom of the screen that offers four mode choices and
 * highlights the currently selected one. The constructor sets the layout and window position
 * first. It then looks up the four buttons, colours the one matching the given type and wires
 * their clicks. A click records that button's index, reports the index and the button's label to
 * the optional DialogListener, and dismisses the dialog.
 */
package com.zalvivan.safetrain.ui.examination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;

/**
 * Describe: 切换模式  dialog
 */
public class ModeDialog extends Dialog {
    private Context mContext;
    private DialogListener mDialogListener;
    private TextView mModeBtOne;
    private TextView mModeBtTwo;
    private TextView mModeBtThree;
    private TextView mModeBtFour;
    /**
     * Selected mode index: 0 to 3 map to the four buttons in order. The constructor's value picks
     * the highlighted button, and each click overwrites it.
     */
    private int mType;

    public ModeDialog(@NonNull Context context, int type) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        mType = type;
        // basicInit must run first, because initViews finds the buttons in the content view it
        // sets.
        basicInit();
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    private void initViews() {
        mModeBtOne = (TextView) findViewById(R.id.mode_one);
        mModeBtTwo = (TextView) findViewById(R.id.mode_two);
        mModeBtThree = (TextView) findViewById(R.id.mode_three);
        mModeBtFour = (TextView) findViewById(R.id.mode_four);

        // Only one button is recoloured; a type outside 0 to 3 leaves all four in their layout
        // colour.
        switch (mType) {
            case 0:
                mModeBtOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
            case 1:
                mModeBtTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
            case 2:
                mModeBtThree.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
            case 3:
                mModeBtFour.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
        }

        setListener();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_mode);
        // Touching outside the dialog closes it without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // With bottom gravity, y = 0 keeps the window flush with the screen bottom, and
        // MATCH_PARENT makes it span the full width.
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

    }

    /**
     * Public, but the constructor already calls it; each call replaces the four click listeners.
     */
    public void setListener() {
        mModeBtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 0;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType, mModeBtOne.getText().toString());
                }
                dismiss();
            }
        });
        mModeBtTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping the second button sends (1, its label text) to the listener
                // before the dialog closes.
                mType = 1;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType, mModeBtTwo.getText().toString());
                }
                dismiss();
            }
        });
        mModeBtThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 2;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType, mModeBtThree.getText().toString());
                }
                dismiss();
            }
        });
        mModeBtFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 3;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType, mModeBtFour.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the chosen index and the button's visible text.
     */
    public interface DialogListener {
        void onSelectButtonClick(int type, String text);
    }
}
