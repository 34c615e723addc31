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
     * Shows the QR code for mContent, with an optional close button.
     */
    private NegativeClickListener mNegativeClickListener;
    private ImageButton buttonCancel;
    private ImageView mCodeImg;
    private String mContent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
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
        // With no listener the close button is hidden. Because the dialog is not cancelable, the
        // user then cannot close it at all.
        if (mNegativeClickListener == null) {
            buttonCancel.setVisibility(View.GONE);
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
        this.mContent = content;
    }

    public void setNegativeClickListener(NegativeClickListener negativeClickListener) {
        this.mNegativeClickListener = negativeClickListener;
    }

    public interface NegativeClickListener {
        void onClick();
    }

}
