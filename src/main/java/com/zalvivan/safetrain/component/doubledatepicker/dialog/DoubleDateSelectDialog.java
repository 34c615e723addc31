/*
 * The constructor parses the two initial dates and builds the whole layout in code: a button row,
 * then a labelled year/month/day row of NumberPickers for each date. It then pins the window to
 * the bottom at full width. Confirm reads the six pickers back into calendars and rejects a start
 * after the end with a toast. Otherwise it formats both dates and calls onSelectFinished, setting
 * mConfirmed first so the dismiss listener does not also report onSelectDismiss. The listener is
 * set after construction and may be null, in which case confirm only closes the dialog.
 */
package com.zalvivan.safetrain.component.doubledatepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range: a start and an end date, each as year / month / day wheels. Confirm
 * hands both back as "yyyy-MM-dd" (the start may not be after the end). With isCheckAllData the
 * left button reads "全部" and closing the dialog without confirming reports onSelectDismiss, so
 * the caller drops its date filter; otherwise closing just cancels.
 */
public class DoubleDateSelectDialog extends Dialog {
    /**
     * The same pattern parses the initial dates and formats the confirmed ones.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * This is the lower bound of each year wheel, unless the initial date's year is earlier, in
     * which case that year becomes the bound.
     */
    private static final int MIN_YEAR = 2000;
    private static final int COLOR_MAIN = Color.parseColor("#f78b2b");

    private final Context mContext;
    private final String mTitleText;
    private final boolean mIsCheckAllData;
    private final Calendar mStartCalendar;
    private final Calendar mEndCalendar;
    private OnDateSelectFinished mOnDateSelectFinished;
    /**
     * Only a successful confirm sets this; it tells the dismiss listener that the close came from
     * confirm.
     */
    private boolean mConfirmed;

    private NumberPicker mStartYear;
    private NumberPicker mStartMonth;
    private NumberPicker mStartDay;
    private NumberPicker mEndYear;
    private NumberPicker mEndMonth;
    private NumberPicker mEndDay;

    public interface OnDateSelectFinished {
        void onSelectFinished(String startDate, String endDate);

        void onSelectDismiss();
    }

    /**
     * @param startDate 初始开始日期（yyyy-MM-dd），空或无法解析时为今天
     * @param endDate   初始结束日期（yyyy-MM-dd），空或无法解析时为今天
     */
    public DoubleDateSelectDialog(Context context, String titleText, String startDate,
                                  String endDate, boolean isCheckAllData) {
        super(context);
        mContext = context;
        mTitleText = titleText;
        mIsCheckAllData = isCheckAllData;
        mStartCalendar = parseDate(startDate);
        mEndCalendar = parseDate(endDate);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This fires for every close other than a confirm, such as the left button or the
                // back key.
                if (!mConfirmed && mIsCheckAllData && mOnDateSelectFinished != null) {
                    mOnDateSelectFinished.onSelectDismiss();
                }
            }
        });
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        mOnDateSelectFinished = onDateSelectFinished;
    }

    /**
     * Returns a calendar at today's date and current time unless the string parses. With leniency
     * off, "2021-02-30" fails and falls back to today instead of rolling into March.
     */
    private Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
                format.setLenient(false);
                calendar.setTime(format.parse(date));
            } catch (ParseException e) {
                calendar = Calendar.getInstance();
            }
        }
        return calendar;
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        float radius = dp(10);
        // Radii come in x/y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left, so only the top corners are rounded for a sheet anchored at the bottom.
        background.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        root.setBackground(background);
        root.setPadding(dp(16), dp(8), dp(16), dp(16));

        // 按钮行：左 取消/全部，中 标题，右 确定
        LinearLayout buttonRow = new LinearLayout(mContext);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        // The left button only dismisses. With isCheckAllData that dismissal reports
        // onSelectDismiss, which is why the button then reads "全部".
        TextView leftButton = createButton(mIsCheckAllData ? "全部" : "取消", Color.parseColor("#999999"));
        TextView titleView = new TextView(mContext);
        titleView.setText(TextUtils.isEmpty(mTitleText) ? "选择日期" : mTitleText);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        TextView confirmButton = createButton("确定", COLOR_MAIN);
        buttonRow.addView(leftButton);
        // A zero width with weight 1 lets the title take all the space between the two buttons,
        // which keeps the buttons at the edges.
        buttonRow.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttonRow.addView(confirmButton);
        root.addView(buttonRow);

        root.addView(createLabel("开始日期"));
        // The returned array is in year, month, day order, and readDate is given the fields in
        // that same order.
        NumberPicker[] start = createDateRow(root, mStartCalendar);
        mStartYear = start[0];
        mStartMonth = start[1];
        mStartDay = start[2];
        root.addView(createLabel("结束日期"));
        NumberPicker[] end = createDateRow(root, mEndCalendar);
        mEndYear = end[0];
        mEndMonth = end[1];
        mEndDay = end[2];

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        return root;
    }

    private void confirm() {
        Calendar start = readDate(mStartYear, mStartMonth, mStartDay);
        Calendar end = readDate(mEndYear, mEndMonth, mEndDay);
        // Both calendars are cleared to midnight, so equal dates pass and only a strictly later
        // start is rejected. The dialog stays open so the user can correct it.
        if (start.after(end)) {
            Toast.makeText(mContext, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.CHINA);
        // This must be set before the dismiss below, which leads to the dismiss listener reading
        // it.
        mConfirmed = true;
        if (mOnDateSelectFinished != null) {
            mOnDateSelectFinished.onSelectFinished(format.format(start.getTime()), format.format(end.getTime()));
        }
        dismiss();
    }

    private Calendar readDate(NumberPicker year, NumberPicker month, NumberPicker day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing drops the current time of day, so two picks of the same date compare equal in
        // confirm.
        calendar.clear();
        // The pickers show months 1 to 12 while Calendar counts from 0, hence the minus one. For
        // example, picker month 3 becomes Calendar.MARCH, which is 2.
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
        return calendar;
    }

    private NumberPicker[] createDateRow(LinearLayout root, Calendar calendar) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The top year is ten past whichever is later, the current year or the initial date's
        // year. If the current year is Y and the initial date falls in Y+5, the wheel tops out at
        // Y+15.
        int maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), calendar.get(Calendar.YEAR)) + 10;
        final NumberPicker year = createPicker(Math.min(MIN_YEAR, calendar.get(Calendar.YEAR)), maxYear,
                calendar.get(Calendar.YEAR));
        final NumberPicker month = createPicker(1, 12, calendar.get(Calendar.MONTH) + 1);
        // The day wheel starts with the initial month's length, for example 29 for February in a
        // leap year.
        final NumberPicker day = createPicker(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // 年、月变化时重算当月天数
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Day 1 keeps the set from overflowing into the next month; getActualMaximum then
                // gives that month's length. Moving from 31 January to February of a non-leap year
                // brings the day down to 28.
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (day.getValue() > maxDay) {
                    day.setValue(maxDay);
                }
                day.setMaxValue(maxDay);
            }
        };
        year.setOnValueChangedListener(listener);
        month.setOnValueChangedListener(listener);
        row.addView(year, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(month, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(day, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(row);
        return new NumberPicker[]{year, month, day};
    }

    private NumberPicker createPicker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Without wrapping, the month wheel does not jump from December to January, and the year
        // and day wheels also stop at their bounds.
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus and
        // opening the soft keyboard, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private TextView createButton(String text, int color) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(8), dp(12), dp(8), dp(12));
        return button;
    }

    private TextView createLabel(String text) {
        TextView label = new TextView(mContext);
        label.setText(text);
        label.setTextColor(Color.parseColor("#666666"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setPadding(0, dp(8), 0, 0);
        return label;
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result; dp(10) on a density
     * 2.0 screen gives 20.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mContext.getResources().getDisplayMetrics());
    }
}
