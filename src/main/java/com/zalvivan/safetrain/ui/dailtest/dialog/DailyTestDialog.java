/*
 * Shows the summary dialog at the end of a daily test. The setters only store the correct count,
 * error count, accuracy and score as strings, and initData copies each non-empty one into its text
 * view, so the setters must be called before initData runs for their values to appear. The cancel
 * button and the back key both dismiss the dialog and then call their own optional listener.
 */
package com.zalvivan.safetrain.ui.dailtest.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.utils.DataUtils;

public class DailyTestDialog extends BaseDialog {

    private Button mCancelBt;
    /**
     * Called after the cancel button has dismissed the dialog; may stay null, in which case the
     * click only dismisses.
     */
    private DialogListener mDialogListener;
    /**
     * Called after the back key has dismissed the dialog, kept apart from mDialogListener so a
     * caller can tell the two ways of closing apart; may stay null.
     */
    private DialogKeyListener mDialogKeyListener;
    private BoldFontTextView mCorrectNumberTv;
    private BoldFontTextView mErrorNumberTv;
    private BoldFontTextView mAccuracyTv;
    private String mCorrectNumber;
    private String mErrorNumber;
    private String mAccuracy;
    private BoldFontTextView mScoreTv;
    private String mScore;

    /**
     * Answers false to the base dialog's window-animation switch.
     */
    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    public interface DialogListener {
        void onCancelButtonClick(Dialog dialog);
    }

    public interface DialogKeyListener {
        void onKeyCancelButtonClick(Dialog dialog);
    }

    public void setDialogListener(DialogListener $DialogListener) {
        this.mDialogListener = $DialogListener;
    }

    public void setDialogKeyListener(DialogKeyListener $DialogKeyListener) {
        this.mDialogKeyListener = $DialogKeyListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_daily_test_complete;
    }

    @Override
    public void initViews(View view) {
        mCorrectNumberTv = view.findViewById(R.id.tv_correct_number);
        mErrorNumberTv = view.findViewById(R.id.tv_error_number);
        mAccuracyTv = view.findViewById(R.id.tv_accuracy);
        mCancelBt = view.findViewById(R.id.cancel_bt);
        mScoreTv = view.findViewById(R.id.tv_score);
    }

    @Override
    public void setListener() {
        // The dialog is dismissed before the listener runs, so the listener is handed a dialog
        // that is already dismissed.
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick(getDialog());
                }
            }
        });
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog's default back handling does
                // not also run; every other key returns false and keeps its normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().dismiss();
                    if (mDialogKeyListener != null) {
                        mDialogKeyListener.onKeyCancelButtonClick(getDialog());
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Each value is applied only when non-empty, so an unset value leaves the text the layout
        // itself supplies.
        if (!DataUtils.isEmpty(mCorrectNumber)) {
            mCorrectNumberTv.setText(mCorrectNumber);
        }

        if (!DataUtils.isEmpty(mErrorNumber)) {
            mErrorNumberTv.setText(mErrorNumber);
        }

        if (!DataUtils.isEmpty(mAccuracy)) {
            mAccuracyTv.setText(mAccuracy);
        }
        if (!DataUtils.isEmpty(mScore)) {
            // The score gets a leading plus sign, e.g. "5" is shown as "+5".
            mScoreTv.setText("+" + mScore);
        }
    }

    public void setCorrectNumber(String $correctNumber) {
        this.mCorrectNumber = $correctNumber;
    }

    public void setErrorNumber(String $errorNumber) {
        this.mErrorNumber = $errorNumber;
    }

    public void setAccuracy(String $accuracy) {
        this.mAccuracy = $accuracy;
    }

    public void setScore(String score) {
        this.mScore = score;
    }
}
