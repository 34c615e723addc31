/*
 * Shows a bottom sheet for choosing one of four exam categories, highlights the current choice and
 * reports the pick. The constructor sets the layout and window first and only then looks up the
 * four options, so findViewById has a content view to search. Each option click stores its code in
 * mType, passes that code and the option's displayed label to the listener if one is set, and then
 * dismisses the dialog.
 */
package com.zalvivan.safetrain.ui.examination.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;

/**
 * A plain Dialog with a bottom-sheet style, built entirely in its constructor rather than through
 * a base class lifecycle.
 */
public class ExamTypeDialog extends Dialog {

    private Context mContext;
    private DialogListener mDialogListener;
    private TextView mTypeAll;
    private TextView mTypeMonth;
    private TextView mTypeSpecial;
    private TextView mTypeQualifications;
    private int mType; //记录 题目的不同类型  0 全部  1 月度考试 2 专项考试 3 资格认证

    /**
     * A type of 0 to 3 highlights the matching option. Any other value leaves every option in its
     * default colour.
     */
    public ExamTypeDialog(@NonNull Context context, int  type) {
        super(context, R.style.PopBottomDialogStyle);
        mContext = context;
        mType = type;
        // Order matters: basicInit sets the content view that initViews searches. Reversed, the
        // lookups would return null.
        basicInit();
        initViews();
    }

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    private void initViews() {
        mTypeAll = (TextView) findViewById(R.id.type_all);
        mTypeMonth = (TextView) findViewById(R.id.type_month);
        mTypeSpecial = (TextView) findViewById(R.id.type_special);
        mTypeQualifications = (TextView) findViewById(R.id.type_qualifications);

        // For example, type 2 colours only type_special with color_fb7126 and leaves the other
        // three untouched.
        switch (mType){
            case 0:
                mTypeAll.setTextColor(ContextCompat.getColor(mContext,R.color.color_fb7126));
                break;
            case 1:
                mTypeMonth.setTextColor(ContextCompat.getColor(mContext,R.color.color_fb7126));
                break;
            case 2:
                mTypeSpecial.setTextColor(ContextCompat.getColor(mContext,R.color.color_fb7126));
                break;
            case 3:
                mTypeQualifications.setTextColor(ContextCompat.getColor(mContext,R.color.color_fb7126));
                break;
        }
        // Click handlers are attached only after the four views are found, because setListener
        // dereferences each of them.
        setListener();
    }

    private void basicInit() {
        setContentView(R.layout.dialog_exam_type);
        // A tap outside the sheet cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // Anchors the window to the bottom edge, at full width with no vertical offset.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Public, but initViews already calls it. Calling it again replaces the four click handlers
     * with equivalent ones.
     */
    public void setListener() {
        mTypeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 0;
                if (mDialogListener != null) {
                    // The name is the option's current on-screen text, so it follows the layout
                    // string. The listener runs before dismiss.
                    mDialogListener.onSelectButtonClick(mType,mTypeAll.getText().toString());
                }
                dismiss();
            }
        });

        mTypeMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 1;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType,mTypeMonth.getText().toString());
                }
                dismiss();
            }
        });

        mTypeSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 2;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType,mTypeSpecial.getText().toString());
                }
                dismiss();
            }
        });

        mTypeQualifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mType = 3;
                if (mDialogListener != null) {
                    mDialogListener.onSelectButtonClick(mType,mTypeQualifications.getText().toString());
                }
                dismiss();
            }
        });
    }

    public interface DialogListener {
        /**
         * type is the 0 to 3 category code and name is the label of the tapped option.
         */
        void onSelectButtonClick(int type,String name);
    }
}
