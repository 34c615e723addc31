/*
 * Offers three mode choices in a bottom sheet and tints the one that matches the type passed in. A
 * tap stores that choice's index (0, 1 or 2) in mType and reports it, with the tapped option's
 * text, to the DialogListener if one is set. The dialog then dismisses.
 */
package com.zalvivan.safetrain.ui.examination.mock.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;

public class SubjectModeDialog extends Dialog {
    private Context mContext;
    /**
     * Index of the highlighted choice: 0, 1 and 2 map to mode_one, mode_four and mode_five.
     */
    private int mType;

    private TextView mModeBtOne, mModeBtFour, mModeBtFive;

    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener mDialogListener) {
        this.mDialogListener = mDialogListener;
    }

    public interface DialogListener {
        void onSelectButtonClick(int position, String msg);
    }

    public SubjectModeDialog(@NonNull Context context, int type) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        mType = type;
        basicInit();
        initViews();
    }

    private void initViews() {
        mModeBtOne = findViewById(R.id.mode_one);
        mModeBtFour = findViewById(R.id.mode_four);
        mModeBtFive = findViewById(R.id.mode_five);
        // A type outside 0 to 2 leaves all three choices in their layout color.
        switch (mType){
            case 0:
                mModeBtOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
            case 1:
                mModeBtFour.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
            case 2:
                mModeBtFive.setTextColor(ContextCompat.getColor(mContext, R.color.color_fb7126));
                break;
        }
        

        // Runs after the views are found, because each listener needs its view reference.
        setListener();
    }

    public void setListener() {

        mModeBtOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = 0;
                if (mDialogListener != null) {
                    // The reported text is read from the view, so it follows whatever label the
                    // layout shows.
                    mDialogListener.onSelectButtonClick(mType, mModeBtOne.getText().toString());
                }
                dismiss();
            }
        });

        mModeBtFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = 1;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType, mModeBtFour.getText().toString());
                }
                dismiss();
            }
        });

        mModeBtFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mType = 2;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType, mModeBtFive.getText().toString());
                }
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                dismiss();
            }
        });

    }

    private void basicInit() {
        setContentView(R.layout.dialog_mock_mode);
        // Touching outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);//显示在底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

}
