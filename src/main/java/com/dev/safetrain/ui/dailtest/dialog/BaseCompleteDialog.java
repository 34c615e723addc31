/*
 * Shows a one-button completion dialog for the daily practice, with an optional title. The title
 * is stored by setTitleName and only copied into the view in initData, so it must be set before
 * that runs. Pressing the button dismisses the dialog and then notifies any DialogListener.
 */
package com.dev.safetrain.ui.dailtest.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.dev.safetrain.R;
import com.dev.safetrain.base.dialog.BaseDialog;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.utils.DataUtils;

/**
 * 完成每日一练弹框
 */
public class BaseCompleteDialog extends BaseDialog {
    //按钮
    private Button mOkBtn;

    private DialogListener mDialogListener;

    private BoldFontTextView mTitleTv;

    private String mTitleName;

    public void setDialogListener(BaseCompleteDialog.DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public void initViews(View view) {
        mOkBtn = (Button) view.findViewById(R.id.btn_ok);
        mTitleTv = (BoldFontTextView) view.findViewById(R.id.tv_title_name);
    }

    @Override
    public void setListener() {
        //设置按钮点击事件
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then passes the same dialog to the listener. With no
                // listener set, the click only dismisses.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick(getDialog());
                }
            }
        });
    }

    @Override
    public void initData() {
        // A title that DataUtils.isEmpty reports as empty is skipped, so the layout's own title
        // text stays.
        if (!DataUtils.isEmpty(mTitleName)){
            mTitleTv.setText(mTitleName);
        }
    }

    /**
     * 设置标题
     * @param titleName
     */
    public void setTitleName(String titleName) {
        this.mTitleName = titleName;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_base_test_complete;
    }

    public interface DialogListener {

        void onCancelButtonClick(Dialog dialog);

    }
}
