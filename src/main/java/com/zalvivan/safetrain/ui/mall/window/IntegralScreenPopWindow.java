/*
 * Shows a full-width pop-up with two score fields, a lower and an upper bound, prefilled from the
 * strings passed to the constructor, and reports the user's choice through an onItemClickListener.
 * OK sends both fields' raw text, possibly empty and unchecked for order, then closes the window.
 * Cancel empties the fields and notifies without closing. A tap on the background view closes the
 * window without notifying.
 */
package com.zalvivan.safetrain.ui.mall.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.DataUtils;

/**
 * 积分筛选
 */
public class IntegralScreenPopWindow extends PopupWindow {

    private LayoutInflater inflater;

    public void setonItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Public and settable after construction. Each click checks it for null, so a window without a
     * listener still opens and closes.
     */
    public onItemClickListener onItemClickListener;

    public IntegralScreenPopWindow(Context context, String lowScore, String topScore) {
        super(context);
        inflater = LayoutInflater.from(context);
        init(context, lowScore, topScore);
    }

    private void init(Context mContext, String lowScore, String topScore) {
        View view = inflater.inflate(R.layout.popup_integral_screen, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent ColorDrawable, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        EditText lowEt = view.findViewById(R.id.low_score_et);
        EditText topEt = view.findViewById(R.id.top_score_et);

        view.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // A null or empty bound leaves the field as the layout inflates it.
        if (!DataUtils.isEmpty(lowScore)) {
            lowEt.setText(lowScore);
        }

        if (!DataUtils.isEmpty(topScore)) {
            topEt.setText(topScore);
        }

        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        TextView okBtn = view.findViewById(R.id.ok_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is cleared and hints are set again in code, and the window stays open,
                // unlike after OK.
                lowEt.setText("");
                lowEt.setHint("最低积分");
                topEt.setText("");
                topEt.setHint("最高积分");
                if (onItemClickListener != null) {
                    onItemClickListener.onCancel();
                }
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The listener is called before dismiss, with the text as typed; converting
                    // and validating the numbers is left to the listener.
                    onItemClickListener.onOk(lowEt.getText().toString(), topEt.getText().toString());
                }
                dismiss();
            }
        });

    }

    public interface onItemClickListener {

        void onCancel();

        void onOk(String lowScore, String topScore);
    }

}
