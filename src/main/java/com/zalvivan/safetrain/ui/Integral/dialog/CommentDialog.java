/*
 * Shows a full-width comment box at the bottom of the screen as a DialogFragment and hands the
 * trimmed text to a SendListener before closing. onCreateDialog builds the window and registers
 * this class as text watcher and as click listener for cancel, send and the emoji icon.
 * afterTextChanged keeps the send button's enabled state in step with the input, and checkContent
 * validates before sending. On dismiss the soft keyboard is hidden after a short delay, and
 * onStart closes any instance that has no listener.
 */
package com.zalvivan.safetrain.ui.Integral.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

public class CommentDialog extends DialogFragment implements TextWatcher, View.OnClickListener {

    private Dialog dialog;
    private ImageView iv_emoji;
    private EditText et_content;
    private TextView tv_send;
    private TextView cancel;

    private String hintText;

    public SendListener sendListener;

    /**
     * Used by the fragment framework; an instance built this way has no hint and no listener, so
     * onStart dismisses it.
     */
    public CommentDialog() {
        super();
    }

    public CommentDialog(String hintText, SendListener sendListener) {
        this.hintText = hintText;
        this.sendListener = sendListener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is requested before setContentView, as Android requires for window
        // features.
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_comment, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the window to the bottom at full width and full opacity; with dimAmount 0 the
        // screen behind stays undimmed although FLAG_DIM_BEHIND is added below.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        iv_emoji = (ImageView) view.findViewById(R.id.iv_emoji);
        et_content = (EditText) view.findViewById(R.id.dialog_comment_content);
        et_content.setHint(hintText);
        tv_send = (TextView) view.findViewById(R.id.dialog_comment_send);
        cancel = (TextView) view.findViewById(R.id.dialog_comment_cancel);
        et_content.addTextChangedListener(this);
        cancel.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        iv_emoji.setOnClickListener(this);
        //自动获取焦点
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();

        // The Handler is bound to the looper of the thread running onCreateDialog, so the delayed
        // keyboard hide runs on that same thread.
        final Handler handler = new Handler();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //关闭时延迟隐藏软键盘
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                    }
                }, 100);
            }
        });

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restored by the system (e.g. after a rotation) without the screen's listener: close it,
        // so a comment is never typed into a dialog that cannot send it.
        if (sendListener == null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Setting empty text also triggers afterTextChanged, which disables the send button;
     * et_content exists only after onCreateDialog has run.
     */
    public void cleanText() {
        et_content.setText("");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Any character, spaces included, enables send; a spaces-only entry is then rejected by
        // checkContent after trimming.
        if (s.length() > 0) {
            tv_send.setEnabled(true);
            tv_send.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        } else {
            tv_send.setEnabled(false);
            tv_send.setTextColor(ContextCompat.getColor(getActivity(), R.color.progress_gray));
        }

    }

    public interface SendListener {
        void sendComment(String content);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: cancel closes without sending, send goes through checkContent,
        // and the emoji icon only empties the input.
        int i = v.getId();
        if (i == R.id.dialog_comment_cancel) {
            dismiss();

        } else if (i == R.id.dialog_comment_send) {
            checkContent();

        } else if (i == R.id.iv_emoji) {
            et_content.setText("");

        }
    }

    private void checkContent() {
        // Example: input "  hi " is trimmed to "hi" and sent; input "   " trims to empty, shows a
        // short toast and leaves the dialog open.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 发表评论
        sendListener.sendComment(content);
        // Runs after sendComment returns; a listener must be present, which onStart enforces by
        // dismissing instances created without one.
        dismiss();
    }

}
