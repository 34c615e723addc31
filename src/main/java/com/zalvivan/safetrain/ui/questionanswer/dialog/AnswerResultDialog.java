/*
 * Shows a result dialog that cannot be cancelled, with correct count, error count, accuracy and
 * time, and reports the cancel button to an optional listener. Callers set the four strings and
 * the listener on the fragment, then show it. onCreateDialog inflates the layout, and
 * initButtonNegative copies the stored strings into the views once, so values set after the dialog
 * is created are not displayed.
 */
package com.zalvivan.safetrain.ui.questionanswer.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.DataUtils;

public class AnswerResultDialog extends DialogFragment {

    private Button mCancelBt;

    private TextView mCorrectNumberTv;
    private TextView mErrorNumberTv;
    private TextView mAccuracyTv;
    private TextView mTimeTv;

    private String mCorrectNumber;
    private String mErrorNumber;
    private String mAccuracy;
    private String mTime;

    /**
     * Optional: when null, the cancel button still dismisses the dialog but no one is notified.
     */
    private DialogListener mDialogListener;

    public interface DialogListener {
        void onCancelButtonClick();
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState){
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_answer_result);
        // With cancelling turned off, back presses and outside touches do not close the dialog,
        // which leaves the cancel button as the way out.
        dialog.setCancelable(false);

        initButtonNegative(dialog);

        return dialog;
    }

    /**
     * Besides wiring the cancel button, this fills the text views; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void initButtonNegative(Dialog dialog) {
        mCorrectNumberTv = (TextView) dialog.findViewById(R.id.yes_count_tv);
        mErrorNumberTv = (TextView) dialog.findViewById(R.id.error_count_tv);
        mTimeTv = (TextView) dialog.findViewById(R.id.time_tv);
        mAccuracyTv = (TextView) dialog.findViewById(R.id.accuracy_tv);
        mCancelBt = (Button) dialog.findViewById(R.id.cancel_btn);

        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs while the dialog is already
                // closing.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick();
                }
            }
        });

        // When DataUtils.isEmpty reports a value as empty, the layout's own text stays in place.
        if (!DataUtils.isEmpty(mCorrectNumber)) {
            mCorrectNumberTv.setText(mCorrectNumber);
        }
        if (!DataUtils.isEmpty(mErrorNumber)) {
            mErrorNumberTv.setText(mErrorNumber);
        }
        if (!DataUtils.isEmpty(mTime)) {
            mTimeTv.setText(mTime);
        }
        if (!DataUtils.isEmpty(mAccuracy)) {
            mAccuracyTv.setText(mAccuracy);
        }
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

    public void setTime(String time) {
        mTime = time;
    }

}
