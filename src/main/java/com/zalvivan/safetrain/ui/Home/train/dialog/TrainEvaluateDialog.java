/*
 * Collects a written evaluation in a non-cancelable dialog. The text goes to the listener's
 * submit, and the close button is reported through onClick. Both buttons are wired only when a
 * listener is set before the dialog is created. Without one, the close button is hidden and Submit
 * has no click handler.
 */
package com.zalvivan.safetrain.ui.Home.train.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.DataUtils;

public class TrainEvaluateDialog extends DialogFragment {

    private ImageButton buttonCancel;
    private NegativeClickListener mNegativeClickListener;
    private EditText mContentEt;
    private Button mSubmitBtn;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_train_evaluate);
        dialog.setCancelable(false);
        initButtonNegative(dialog);
        return dialog;
    }

    private void initButtonNegative(Dialog dialog) {
        buttonCancel = (ImageButton) dialog.findViewById(R.id.close_bt);
        mContentEt = dialog.findViewById(R.id.dialog_comment_content);
        mSubmitBtn = dialog.findViewById(R.id.submit_btn);

        if (mNegativeClickListener == null) {
            buttonCancel.setVisibility(View.GONE);
        } else {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog does not dismiss itself, so the listener must close it.
                    mNegativeClickListener.onClick();
                }
            });
            mSubmitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text shows a short toast and nothing is submitted.
                    if (DataUtils.isEmpty(mContentEt.getText().toString())) {
                        ToastUtils.showShort("请输入评价~!");
                        return;
                    }
                    if (mNegativeClickListener != null) {
                        // The text is read again at tap time and passed as typed. The dialog stays
                        // open after submitting.
                        mNegativeClickListener.submit(mContentEt.getText().toString());
                    }
                }
            });

        }

    }

    public void setNegativeClickListener(NegativeClickListener mNegativeClickListener) {
        this.mNegativeClickListener = mNegativeClickListener;
    }

    public interface NegativeClickListener {
        void submit(String content);

        void onClick();
    }

}
