/*
 * Confirmation dialog with a cancel button, an OK button and a title that can be replaced. Call
 * setTitle before the views are built, because initViews copies the title into the view only once;
 * a null or empty title keeps the layout's own text. Both buttons dismiss the dialog, and only
 * cancel then reports to the listener.
 */
package com.zalvivan.safetrain.ui.selftest.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.dialog.BaseDialog;
import com.zalvivan.safetrain.utils.DataUtils;

public class DismissDialog extends BaseDialog {

    private TextView btnCancel;
    private TextView btnOk;
    private TextView mTitleTv;
    private DialogListener mDialogListener;
    private String mTitle;

    public interface DialogListener {
        void onCancleButtonClick(Dialog dialog);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_self_test_dismiss;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    public void setDialogListener(DialogListener listener) {
        this.mDialogListener = listener;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(View view) {
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOk = view.findViewById(R.id.btn_ok);
        mTitleTv = view.findViewById(R.id.tv_title);
        if (!DataUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }

    }

    @Override
    public void setListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the listener runs, so the listener receives a
                // dialog that is already closing. With no listener set, cancel only closes the
                // dialog.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancleButtonClick(getDialog());
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK sends no callback, so a caller cannot tell it apart from the dialog being
                // closed in another way.
                getDialog().dismiss();
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
