/*
 * Shows a non-cancelable dialog with a caption and a QR code generated from an id. The id and
 * caption travel in the fragment arguments set by setContent. The code is encoded on a background
 * thread and then posted to the image view. Save hands the finished bitmap to the listener's
 * onSave. Unlike the id and caption, the listener is kept only in a field.
 */
package com.zalvivan.safetrain.ui.Home.train.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ViewUtils;
import com.king.zxing.util.CodeUtils;
import com.zalvivan.safetrain.R;

public class TrainCodeDialog extends DialogFragment {

    private ImageButton buttonCancel;
    private NegativeClickListener mNegativeClickListener;
    private TextView mContentTv;
    private ImageView mCodeImg;
    private Button mSaveBtn;

    private String mId, mContent;
    /**
     * Written by the encoding thread and read by the Save handler; it stays null until encoding
     * finishes.
     */
    private Bitmap bitmap;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The id and caption are kept in the arguments, so a dialog the system recreates still
        // has them.
        if (getArguments() != null) {
            mId = getArguments().getString("id");
            mContent = getArguments().getString("content");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_train_code);
        dialog.setCancelable(false);
        initButtonNegative(dialog);
        return dialog;
    }

    /**
     * Encodes on a new thread, then switches to the main thread to set the image, because views
     * may only be updated there.
     */
    private void createQRCode(String id) {
        new Thread(() -> {

            // 以下是为二维码添加一个图标，如果不需要Logo的话，直接传 null 即可
            bitmap = CodeUtils.createQRCode(id, 145, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_train_code_bg));

            // 切换到主线程更新UI
            ViewUtils.runOnUiThread(() -> mCodeImg.setImageBitmap(bitmap));
        }).start();
    }

    private void initButtonNegative(Dialog dialog) {
        buttonCancel = dialog.findViewById(R.id.close_bt);
        mCodeImg = dialog.findViewById(R.id.code_img);
        mSaveBtn = dialog.findViewById(R.id.save_btn);
        mContentTv = dialog.findViewById(R.id.content);
        mContentTv.setText(mContent);
        // Encoding starts before the buttons are wired, so the image fills in after the dialog
        // appears.
        createQRCode(mId);

        // Without a listener (as in a dialog the system recreates), close just dismisses it, since
        // the dialog is not cancelable, and Save gets no click handler.
        if (mNegativeClickListener == null) {
            buttonCancel.setOnClickListener(view -> dismiss());
        } else {
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mNegativeClickListener.onClick();
                }
            });


            mSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mNegativeClickListener != null) {
                        // Taps that come before the background thread has stored the bitmap are
                        // ignored.
                        if (bitmap == null) {
                            return;
                        }
                        mNegativeClickListener.onSave(bitmap);
                    }
                }
            });


        }

    }

    /**
     * Replaces any earlier arguments with a new Bundle. Fragment.setArguments throws once the
     * fragment's state is saved, so this must be called before the dialog is shown.
     */
    public void setContent(String id, String content) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("content", content);
        setArguments(args);
    }

    public void setNegativeClickListener(NegativeClickListener mNegativeClickListener) {
        this.mNegativeClickListener = mNegativeClickListener;
    }

    public interface NegativeClickListener {
        void onClick();

        /**
         * Receives the generated QR bitmap when Save is tapped.
         */
        void onSave(Bitmap bitmap);
    }

}
