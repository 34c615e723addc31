/*
 * Shows a read-only block of text in a non-cancelable dialog with a close button. The text and
 * close listener are read once when the dialog is built, so their setters must run before it is
 * shown. With no listener the close button is hidden.
 */
package com.zalvivan.safetrain.ui.Home.train.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalvivan.safetrain.R;

public class SeeTrainEvaluateDialog extends DialogFragment {

    private ImageButton buttonCancel;
    private NegativeClickListener mNegativeClickListener;
    private TextView mTvContent;
    private String mContent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_see_train_evaluate);
        dialog.setCancelable(false);
        initButtonNegative(dialog);
        return dialog;
    }

    private void initButtonNegative(Dialog dialog) {
        buttonCancel = (ImageButton) dialog.findViewById(R.id.close_bt);
        mTvContent = dialog.findViewById(R.id.tv_content);
        // A null content leaves the text view empty.
        mTvContent.setText(mContent);
        if (mNegativeClickListener == null) {
            buttonCancel.setVisibility(View.GONE);
        } else {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This handler does not call dismiss(), so closing the dialog is up to the
                    // listener.
                    mNegativeClickListener.onClick();
                }
            });
        }

    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setNegativeClickListener(NegativeClickListener mNegativeClickListener) {
        this.mNegativeClickListener = mNegativeClickListener;
    }

    public interface NegativeClickListener {
        void onClick();
    }

}
