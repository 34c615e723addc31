/*
 * Shows the results of a finished practice: the user's avatar, the correct and wrong counts, the
 * accuracy and the score gained. Callers store each value as a string through the setters.
 * initData later copies every value that is not empty into the bold text views, so the setters
 * must run before it. Values left empty keep whatever the layout shows. The single button
 * dismisses the dialog and then reports it to any DialogListener.
 */
package com.dev.safetrain.ui.dailtest.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dev.safetrain.R;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.base.dialog.BaseDialog;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.utils.DataUtils;

/**
 * 完成答题,显示答题情况的对话框
 */
public class DailyTestDialog extends BaseDialog {

    private BoldFontTextView mCorrectNumberTv;

    private BoldFontTextView mErrorNumberTv;

    private BoldFontTextView mAccuracyTv;

    private BoldFontTextView mScoreTv;

    private Button mCancelBt;

    private DialogListener mDialogListener;

    /**
     * These display strings are held until initData and are never parsed, so each one appears
     * exactly as the caller passed it.
     */
    private String mCorrectNumber;

    private String mErrorNumber;

    private String mAccuracy;

    private String mScore;

    private ImageView mHeadImage;

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;
    }

    @Override
    public void initViews(View view) {
        mCorrectNumberTv = (BoldFontTextView) view.findViewById(R.id.tv_correct_number);
        mErrorNumberTv = (BoldFontTextView) view.findViewById(R.id.tv_error_number);
        mAccuracyTv = (BoldFontTextView) view.findViewById(R.id.tv_accuracy);
        mCancelBt = (Button) view.findViewById(R.id.cancel_bt);
        mHeadImage = (ImageView) view.findViewById(R.id.header_image);
        mScoreTv = (BoldFontTextView) view.findViewById(R.id.tv_score);
    }

    @Override
    public void setListener() {
        //设置按钮点击事件
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then hands the same dialog to the listener. With no listener
                // set, the click only dismisses.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onCancelButtonClick(getDialog());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The avatar URL comes from the user info saved in the application. When it is empty
        // nothing is loaded. Otherwise Glide loads it as a circle-cropped image and shows the
        // default header until the image arrives.
        if (!DataUtils.isEmpty(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getHeadSculpture())) {
            Glide.with(this).load(SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getHeadSculpture())
                    .placeholder(R.mipmap.default_header).transform(new CircleCrop()).into(mHeadImage);
        }

        if (!DataUtils.isEmpty(mCorrectNumber)) {
            mCorrectNumberTv.setText(mCorrectNumber + "");
        }

        if (!DataUtils.isEmpty(mErrorNumber)) {
            mErrorNumberTv.setText(mErrorNumber + "");
        }

        if (!DataUtils.isEmpty(mAccuracy)) {
            mAccuracyTv.setText(mAccuracy + "");
        }

        if (!DataUtils.isEmpty(mScore)) {
            // The score is shown as a gain, so a score of "10" is displayed as "+10".
            mScoreTv.setText("+" + mScore + "");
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

    /**
     * Stored only; like the other setters it has no effect on the views once initData has run.
     */
    public void setScore(String score) {
        this.mScore = score;
    }

    @Override
    public boolean enableWindowAnim() {
        return false;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_daily_test_complete;
    }

    public interface DialogListener {

        void onCancelButtonClick(Dialog dialog);

    }
}
