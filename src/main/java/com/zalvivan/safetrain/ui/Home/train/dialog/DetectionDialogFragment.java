/*
 * Shows a non-cancelable confirmation dialog that counts down 15 seconds and treats silence as a
 * negative answer. If a positive listener is set, tapping OK stops the countdown and reports to
 * that listener. Without a positive listener, the OK button is hidden and no countdown starts.
 * Each tick writes the remaining whole seconds to a text view, and when the count ends the
 * negative listener is called. The listeners are read only when the dialog is built, so their
 * setters must run first.
 */
package com.zalvivan.safetrain.ui.Home.train.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivan.safetrain.R;

public class DetectionDialogFragment extends DialogFragment {

    private LinearLayout buttonPositive;
    private int mCount = 0;
    private PositiveClickListener mPositiveClickListener;

    private NegativeClickListener mNegativeClickListener;
    /**
     * Created only when a positive listener exists and null otherwise, which is why the lifecycle
     * hooks check it before use.
     */
    private MyCount mTimeCount;
    private TextView mSendCodeTv;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.customdialog);
        dialog.setContentView(R.layout.dialog_detection);
        dialog.setCancelable(false);
        initButtonPositive(dialog);
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps onFinish, and so the negative listener, from firing while the
        // fragment is paused.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // CountDownTimer.start() begins the full 15 seconds again rather than resuming, so a pause
        // and resume resets the countdown.
        if (mTimeCount != null) {
            mTimeCount.start();
        }
    }

    private void initButtonPositive(Dialog dialog) {
        buttonPositive = (LinearLayout) dialog.findViewById(R.id.btn_ok);
        mSendCodeTv = dialog.findViewById(R.id.send_code);
        if (mPositiveClickListener == null) {
            buttonPositive.setVisibility(View.GONE);
        } else {
            buttonPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling first keeps onFinish from later reporting a timeout after the
                    // user has already confirmed.
                    if (mTimeCount != null) {
                        mTimeCount.cancel();
                    }
                    mPositiveClickListener.onClick();
                }
            });
            //确认弹框15秒自动取消 代表超时未回应
            if (mTimeCount == null) {
                // An existing timer is reused, so building the dialog again restarts the same
                // timer instead of leaving a second one running.
                mTimeCount = new MyCount(15 * 1000, 1000);
            }
            mTimeCount.start();
        }

    }

    public void setPositiveClickListener(PositiveClickListener mPositiveClickListener) {
        this.mPositiveClickListener = mPositiveClickListener;
    }

    public void setNegativeClickListener(NegativeClickListener mNegativeClickListener) {
        this.mNegativeClickListener = mNegativeClickListener;
    }

    public interface PositiveClickListener {
        void onClick();
    }

    public interface NegativeClickListener {
        void onClick();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mSendCodeTv != null) {
                // Shows whole seconds rounded up. With 14,300 ms left, 14300 / 1000 is 14, plus 1
                // gives 15, so the display never reaches 0 before onFinish.
                mSendCodeTv.setText((millisUntilFinished / 1000 + 1) + "");
                mCount =  (int) (millisUntilFinished / 1000 + 1);
            }
        }

        @Override
        public void onFinish() {
            // Reached only when the countdown runs out with no tap; the timeout is reported
            // through the negative listener.
            Log.d("BroadcastTimerTask", "dialog");
            if (mTimeCount != null) {
                mTimeCount.cancel();
            }
            mNegativeClickListener.onClick();
        }
    }

}
