package com.zalvivan.safetrain.ui.mall.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ViewUtils;
import com.king.zxing.util.CodeUtils;
import com.zalvivan.safetrain.R;

/**
 *  描述：二维码展示
 */
public class QrCodeDialog extends DialogFragment {
    /**
     * Shows the QR code for the content given in setContent, with a close button.
     */
    private NegativeClickListener mNegativeClickListener;
    private ImageButton buttonCancel;
    private ImageView mCodeImg;
    private String mContent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is kept in the arguments, so a dialog the system recreates still has it.
        mContent = getArguments() != null ? getArguments().getString("content") : null;
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_qr_code);
        // Back and outside taps do not close it, so only the close button dismisses it.
        dialog.setCancelable(false);
        initButtonNegative(dialog);
        return dialog;
    }

    private void createQRCode(String content) {
        // The code is built off the main thread. The bitmap is then posted back to the UI thread,
        // because views may only be touched there.
        new Thread(() -> {
            // The code is a 195 px square with no logo.
            Bitmap bitmap = CodeUtils.createQRCode(content, 195, null);
            ViewUtils.runOnUiThread(() -> mCodeImg.setImageBitmap(bitmap));
        }).start();
    }

    private void initButtonNegative(Dialog dialogDefault) {
        buttonCancel = dialogDefault.findViewById(R.id.close_bt);
        mCodeImg = dialogDefault.findViewById(R.id.code_img);
        // mContent is read here when the dialog is created, so setContent must be called before
        // show.
        createQRCode(mContent);
        // With no listener (as in a dialog the system recreates) the close button just dismisses
        // it, since the dialog is not cancelable.
        if (mNegativeClickListener == null) {
            buttonCancel.setOnClickListener(v -> dismiss());
            return;
        }
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNegativeClickListener.onClick();
            }
        });
    }

    public void setContent(String content) {
        Bundle args = new Bundle();
        args.putString("content", content);
        setArguments(args);
    }

    public void setNegativeClickListener(NegativeClickListener negativeClickListener) {
        this.mNegativeClickListener = negativeClickListener;
    }

    public interface NegativeClickListener {
        void onClick();
    }

}
