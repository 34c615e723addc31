/*
 * Shows the user's correct count, error count and accuracy, plus their avatar, when a mock exam
 * ends. The caller passes the three values in as ready-made strings through the setters before the
 * dialog is built. initViews finds the views and initData fills them, so initData must run after
 * initViews and after the setters. The single button closes the dialog and then notifies the
 * optional listener.
 */
package com.dev.safetrain.ui.selftest.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.base.dialog.BaseDialog;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.utils.DataUtils;

/**
 *@Description 模拟考试完成弹窗
 */
public class SelfTestCompleteDialog extends BaseDialog {

    private BoldFontTextView mCorrectNumberTv;
    private BoldFontTextView mErrorNumberTv;
    private BoldFontTextView mAccuracyTv;
    private Button mCancelBt;
    private DialogListener mDialogListener;
    /**
     * The three result fields hold display text exactly as given; nothing here parses or formats
     * them.
     */
    private String mCorrectNumber;
    private String mErrorNumber;
    private String mAccuracy;
    private ImageView mHeadImage;

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public void initViews(View view) {
        mCorrectNumberTv = view.findViewById(R.id.tv_correct_number);
        mErrorNumberTv= view.findViewById(R.id.tv_error_number);
        mAccuracyTv = view.findViewById(R.id.tv_accuracy);
        mCancelBt = view.findViewById(R.id.cancel_bt);
        mHeadImage = view.findViewById(R.id.header_image);
    }

    @Override
    public void setListener() {
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so onCancelButtonClick gets a dialog that is
                // already closing; without a listener the click only closes it.
                getDialog().dismiss();
                if (mDialogListener != null){
                    mDialogListener.onCancelButtonClick(getDialog());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The avatar address comes from the user info saved on the application object. Glide loads
        // it only when it is non-empty; otherwise the image view keeps whatever the layout gives
        // it.
        if (!DataUtils.isEmpty(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getHeadSculpture())){
            // The placeholder shows until the image loads, and CircleCrop cuts the loaded picture
            // into a circle.
            Glide.with(this)
                    .load(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getHeadSculpture())
                    .placeholder(R.mipmap.default_header)
                    .transform(new CircleCrop())
                    .into(mHeadImage);
        }

        // Each value replaces the layout text only when it is non-empty, so an unset setter leaves
        // the layout's default text showing.
        if (!DataUtils.isEmpty(mCorrectNumber)){
            mCorrectNumberTv.setText(mCorrectNumber);
        }
        if (!DataUtils.isEmpty(mErrorNumber)){
            mErrorNumberTv.setText(mErrorNumber);
        }
        if (!DataUtils.isEmpty(mAccuracy)){
            mAccuracyTv.setText(mAccuracy);
        }
    }

    public void setCorrectNumber(String correctNumber) {
        this.mCorrectNumber = correctNumber;
    }

    public void setErrorNumber(String errorNumber) {
        this.mErrorNumber = errorNumber;
    }

    public void setAccuracy(String accuracy) {
        this.mAccuracy = accuracy;
    }

    @Override
    public boolean enableWindowAnim() {
        // Unlike DismissDialog, this dialog asks for no window animation.
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_self_test_complete;
    }

    public interface DialogListener{
        void onCancelButtonClick(Dialog dialog);
    }
}
