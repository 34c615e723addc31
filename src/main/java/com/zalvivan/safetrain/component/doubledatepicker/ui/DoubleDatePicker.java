/*
 * Three static helpers, each building a new dialog, attaching the caller's listener and then
 * showing it. No state is kept between calls, since every call makes a fresh instance. Results
 * reach the caller only through the listener it passes in.
 */
package com.zalvivan.safetrain.component.doubledatepicker.ui;

import android.content.Context;

import com.zalvivan.safetrain.base.dialog.NotificationDialog;
import com.zalvivan.safetrain.component.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.safetrain.ui.examination.dialog.ModeDialog;

public class DoubleDatePicker {

    public static void showNotificationDialog(Context context,
                                              NotificationDialog.DialogListener dialogListener) {
        NotificationDialog dialog = new NotificationDialog(context);
        dialog.setDialogListener(dialogListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showModeDialog(Context context, int mode,
                                      ModeDialog.DialogListener dialogListener) {
        // The mode value is handed to the dialog's constructor unchanged; no range check is made
        // here.
        ModeDialog dialog = new ModeDialog(context, mode);
        dialog.setDialogListener(dialogListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showDoubleDatePickerDialog(Context context, String titleText,
                                                  String startDate, String endDate,
                                                  boolean isCheckAllData,
                                                  DoubleDateSelectDialog.OnDateSelectFinished onDateSelectFinished) {
        // The dates stay strings here and are passed through without parsing or ordering checks.
        DoubleDateSelectDialog dialog = new DoubleDateSelectDialog(context,
                titleText, startDate, endDate,isCheckAllData);
        // The listener is attached before show() so the dialog has it from the moment it appears.
        dialog.setOnDateSelectFinished(onDateSelectFinished);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
