/*
 * A confirmation dialog with a title and two buttons, where only the cancel button reports back to
 * a listener. The title and listener are plain fields, so they must be set before the dialog
 * builds its views for the title to appear.
 */
package com.dev.safetrain.ui.selftest.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.dialog.BaseDialog;
import com.dev.safetrain.utils.DataUtils;

public class DismissDialog extends BaseDialog {

    private Button btnCancel;
    private Button btnOk;
    private String mTitle;
    private DialogListener mDialogListener;
    private TextView mTitleTv;

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public void initViews(View view) {
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        mTitleTv = view.findViewById(R.id.tv_title);
        // mTitle is read only here, so a title set after initViews never reaches the view; an
        // empty or null title leaves the layout's own text in place.
        if (!DataUtils.isEmpty(mTitle)){
            mTitleTv.setText(mTitle);
        }
    }

    @Override
    public void setListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener receives a dialog
                // that is already closing.
                getDialog().dismiss();
                if (mDialogListener != null){
                    mDialogListener.onCancleButtonClick(getDialog());
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button only closes the dialog; no listener is told about it.
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void initData() {

    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_self_test_dismiss;
    }

    public interface DialogListener{
        void onCancleButtonClick(Dialog dialog);
    }
}
