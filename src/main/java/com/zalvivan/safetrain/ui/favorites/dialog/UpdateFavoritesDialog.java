/*
 * Shows a bottom-anchored, full-width dialog with update, delete and cancel actions for a
 * favorites folder. The constructor inflates the layout before it looks up the views, then
 * attaches the click handlers. Update and delete each notify the optional DialogListener and then
 * dismiss; cancel only dismisses.
 */
package com.zalvivan.safetrain.ui.favorites.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zalvivan.safetrain.R;

/**
 * 收藏夹的修改删除
 */
public class UpdateFavoritesDialog extends Dialog {

    private DialogListener mDialogListener;
    private Button mCancelBtn;
    private RelativeLayout mUpdateBtn, mDeleteBtn;
    private Context mContext;

    public UpdateFavoritesDialog(@NonNull Context context) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        // The layout has to be set before initViews runs, or findViewById returns no buttons.
        basicInit();
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.mDialogListener = dialogListener;

    }

    private void initViews() {
        mCancelBtn = findViewById(R.id.cancel_btn);
        mUpdateBtn = findViewById(R.id.update_btn);
        mDeleteBtn = findViewById(R.id.delete_btn);
        setListener();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_update_favorites);
        // A touch outside the dialog closes it without calling either listener method.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing. With no
                // listener set, the button just closes the dialog.
                if (mDialogListener != null) {
                    mDialogListener.onUpdateClick();
                }
                dismiss();
            }
        });

        mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.onDeleteClick();
                }
                dismiss();
            }
        });
    }

    public interface DialogListener {
        void onUpdateClick();

        void onDeleteClick();

    }
}
