// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): a dialog with
// the platform DatePicker and/or TimePicker (as the type flags ask) between a cancel and a submit button;
// submit hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds the whole dialog in the constructor from the Builder's fields, so build() must come after
 * all setters. Cancel only dismisses. Submit dismisses first and then calls the listener with the
 * chosen date. Both pickers start at the current date and time, and the platform pickers replace
 * the library's wheels.
 */
public class TimePickerView {

    /** 点确定时收到选中的时间 */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Dialog dialog;

    private TimePickerView(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context, builder.cancelText, builder.cancelColor, builder.contentSize, Gravity.START);
        TextView submit = button(context, builder.submitText, builder.submitColor, builder.contentSize, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        boolean[] type = builder.type;
        final Calendar now = Calendar.getInstance();
        // The flags choose whole platform pickers, not single wheels as in the library. Any one of
        // year, month or day shows the full DatePicker, and hour or minute the full TimePicker.
        // The seconds flag, type[5], is never read.
        final DatePicker datePicker = type[0] || type[1] || type[2] ? new DatePicker(context) : null;
        final TimePicker timePicker = type[3] || type[4] ? new TimePicker(context) : null;
        if (datePicker != null) {
            datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), null);
            root.addView(datePicker);
        }
        if (timePicker != null) {
            timePicker.setIs24HourView(true);
            timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(now.get(Calendar.MINUTE));
            root.addView(timePicker);
        }
        dialog.setContentView(root);

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            // Clearing first leaves seconds and milliseconds at zero, and without a DatePicker the
            // date falls back to the day the dialog was built.
            chosen.clear();
            if (datePicker != null) {
                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            } else {
                chosen.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            }
            if (timePicker != null) {
                chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                chosen.set(Calendar.MINUTE, timePicker.getMinute());
            }
            dialog.dismiss();
            if (builder.listener != null) {
                builder.listener.onTimeSelect(chosen.getTime(), v);
            }
        });
    }

    private static TextView button(Context context, String text, int color, int sizeSp, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        /** 年、月、日、时、分、秒 是否显示 */
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize = 17;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /** 单位标签是否只在中间一行显示；平台选择器没有这一项，只记下 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
