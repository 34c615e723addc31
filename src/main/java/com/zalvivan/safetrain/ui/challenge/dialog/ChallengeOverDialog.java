/*
 * Shows a centered, full-width game-over prompt with the run's count and offers to end or to
 * resurrect; back presses and outside taps cannot close it. The constructor stores the count, and
 * basicInit sets the layout before initViews looks up the views and setListener binds the two
 * buttons. The End button reports onCancel and the resurrection button reports onResurrection to
 * the optional DialogListener, and each button then dismisses the dialog.
 */
package com.zalvivan.safetrain.ui.challenge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zalvivan.safetrain.R;

public class ChallengeOverDialog extends Dialog {
    private Context mContext;
    private TextView mCountTv;
    private Button mEndBtn;
    private Button mResurrectionBtn;
    private int mCount;
    private DialogListener mDialogListener;

    public ChallengeOverDialog(Context context, int count) {
        super(context, R.style.customdialog);
        mContext = context;
        mCount = count;
        // The order matters because initViews looks up views in the layout that basicInit sets,
        // and it would get null without it.
        basicInit();
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    private void initViews() {
        // The count goes into the view with id yes_count, the same id the continue dialog uses for
        // its correct-answer count.
        mCountTv = (TextView) findViewById(R.id.yes_count);
        mEndBtn = (Button) findViewById(R.id.end_btn);
        mResurrectionBtn = (Button) findViewById(R.id.resurrection_btn);
        mCountTv.setText(String.valueOf(mCount));

        setListener();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_challenge_over);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window
                .getAttributes();
        attributes.y = 0;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public void setListener() {
        mEndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End maps to onCancel rather than to a separate end callback; with no listener
                // set, the press only dismisses.
                if (mDialogListener != null) {
                    mDialogListener.onCancel();
                }
                dismiss();
            }
        });

        mResurrectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.onResurrection();
                }
                dismiss();
            }
        });
    }


    public interface DialogListener {
        void onResurrection();

        void onCancel();
    }
}
