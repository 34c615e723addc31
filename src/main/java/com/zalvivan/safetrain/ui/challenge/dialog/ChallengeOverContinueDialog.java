/*
 * Shows a centered, full-width end-of-challenge summary that back presses and outside taps cannot
 * close, so only its two buttons dismiss it. The constructor stores three values: the number
 * answered correctly in this run, the best previous count and an integral string. basicInit then
 * sets the layout and window, and initViews fills the text views and wires the buttons. A
 * DialogListener, supplied afterwards through setDialogListener, learns which button was pressed:
 * Cancel calls onCancel and Continue calls onContinue, each before the dialog dismisses itself.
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
import com.zalvivan.safetrain.utils.DataUtils;

public class ChallengeOverContinueDialog extends Dialog {
    private Context mContext;
    private TextView mYesCountTv;
    private TextView mHistoryCountTv;
    private TextView mHistoryIntegralTv;
    private Button mCancelBtn;
    private Button mContinueBtn;

    private int mYesCount;
    private int mHistoryCount;
    private String mIntegral;
    private TextView mDescribeTv;
    private DialogListener mDialogListener;

    public ChallengeOverContinueDialog(Context context, int yesCount, int historyCount, String integral) {
        super(context, R.style.customdialog);
        mContext = context;
        mYesCount = yesCount;
        mHistoryCount = historyCount;
        mIntegral = integral;

        // basicInit must run first because it sets the content view; without it every findViewById
        // in initViews would return null and the first setText would throw.
        basicInit();
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    private void initViews() {
        mYesCountTv = (TextView) findViewById(R.id.yes_count);
        mHistoryCountTv = (TextView) findViewById(R.id.history_count);
        mHistoryIntegralTv = (TextView) findViewById(R.id.history_integral);
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
        mContinueBtn = (Button) findViewById(R.id.continue_btn);
        mDescribeTv = (TextView) findViewById(R.id.history_tv);
        mYesCountTv.setText(String.valueOf(mYesCount));
        // The comparison is strictly greater: with yesCount 12 and historyCount 10 the new-record
        // message shows, but 10 against 10 shows the encouragement text instead.
        if (mYesCount > mHistoryCount) {
            mDescribeTv.setText("刷新历史最高记录!");
        } else {
            mDescribeTv.setText("继续加油哦~");
        }
        mHistoryCountTv.setText("历史最高答对" + mHistoryCount + "题");
        // An integral that DataUtils.isEmpty treats as empty shows as "+0"; any other string is
        // appended as given, so "15" shows "+15".
        mHistoryIntegralTv.setText("+" + (DataUtils.isEmpty(mIntegral) ? 0 : mIntegral));

        setListener();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_challenge_over_continue);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window
                .getAttributes();
        // A y offset of 0 with CENTER gravity keeps the dialog vertically centered, and
        // MATCH_PARENT width stretches it across the screen.
        attributes.y = 0;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    public void setListener() {
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may still be unset, and then the button only dismisses.
                if (mDialogListener != null) {
                    mDialogListener.onCancel();
                }
                dismiss();
            }
        });

        mContinueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogListener != null) {
                    mDialogListener.onContinue();
                }
                dismiss();
            }
        });
    }

    public interface DialogListener {
        void onContinue();

        void onCancel();
    }

}
