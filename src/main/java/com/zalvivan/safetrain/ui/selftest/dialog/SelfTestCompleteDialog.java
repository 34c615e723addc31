/*
 * Result dialog for a finished self test that shows the correct count, the error count and the
 * accuracy, each passed in as a ready-made string through its setter. initViews binds the three
 * text views and the close button, and initData writes the stored strings into them. initData
 * therefore depends on initViews having run first, and the setters must be called before the
 * dialog builds its views. The window animation is off, and the single button closes the dialog
 * and then notifies the listener if one is set.
 */
package com.zalvivan.safetrain.ui.selftest.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.utils.DataUtils;

public class SelfTestCompleteDialog extends BaseDialog {
    private Button mCancelBt;
    private BoldFontTextView mCorrectNumberTv;
    private BoldFontTextView mErrorNumberTv;
    private BoldFontTextView mAccuracyTv;
    private String mCorrectNumber;
    private String mErrorNumber;
    private String mAccuracy;
    private DialogListener mDialogListener;

    public interface DialogListener {
        void onCancelButtonClick(Dialog dialog);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_self_test_complete;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    public void setDialogListener(DialogListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    public void initData() {
        // A null or empty value leaves the layout's text in place, so each of the three fields can
        // be set or left alone independently.
        if (!DataUtils.isEmpty(mCorrectNumber)) {
            mCorrectNumberTv.setText(mCorrectNumber);
        }
        if (!DataUtils.isEmpty(mErrorNumber)) {
            mErrorNumberTv.setText(mErrorNumber);
        }
        if (!DataUtils.isEmpty(mAccuracy)) {
            mAccuracyTv.setText(mAccuracy);
        }
    }

    @Override
    public void initViews(View view) {
        mCorrectNumberTv = view.findViewById(R.id.tv_correct_number);
        mErrorNumberTv = view.findViewById(R.id.tv_error_number);
        mAccuracyTv = view.findViewById(R.id.tv_accuracy);
        mCancelBt = view.findViewById(R.id.cancel_bt);
    }

    @Override
    public void setListener() {
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first, so the listener gets a dialog that is already closing.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick(getDialog());
                }
            }
        });
    }

    public void setCorrectNumber(String correctNumber) {
        mCorrectNumber = correctNumber;
    }

    public void setErrorNumber(String errorNumber) {
        mErrorNumber = errorNumber;
    }

    public void setAccuracy(String accuracy) {
        mAccuracy = accuracy;
    }
}
