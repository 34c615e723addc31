/*
 * Shows a pop-up for filtering score details by time and by a second category, and reports the
 * chosen codes as strings. Two int fields hold the current choice, with -1 meaning none. Button
 * clicks and setType write these fields, and updateTypeCheck then sets every button's checked
 * state from them and recolors all five. OK sends both codes and closes; Cancel resets them to -1,
 * notifies and closes; a tap on the background view only closes. setType can be called after
 * construction to restore an earlier choice.
 */
package com.zalvivan.safetrain.ui.mall.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.DataUtils;

/**
 * 积分明细筛选
 */
public class ScoreDetailsScreenPopWindow extends PopupWindow {

    private LayoutInflater inflater;

    public void setonItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public onItemClickListener onItemClickListener;

    private RadioGroup mTimeRadioGroup;
    private RadioGroup mScreenRadioGroup;
    private RadioButton mAllBtn,mYearBtn,mMonthBtn,mGetBtn,mPostBtn;
    private TextView mCancelBtn,mOkBtn;
    private View mViewBg;

    private Context mContext;
    /**
     * Time code: -1 none, 0 from mAllBtn, 1 from mMonthBtn, 2 from mYearBtn. mScreenType: -1 none,
     * 1 from mGetBtn, 2 from mPostBtn.
     */
    private int mTimeType = -1;
    private int mScreenType = -1;

    public ScoreDetailsScreenPopWindow(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        init(context);
    }

    private void init(Context mContext) {
        View view = inflater.inflate(R.layout.popup_score_details_screen, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);

        mTimeRadioGroup = view.findViewById(R.id.time_group);
        mAllBtn = view.findViewById(R.id.all_btn);
        mYearBtn = view.findViewById(R.id.year_btn);
        mMonthBtn = view.findViewById(R.id.month_btn);
        mScreenRadioGroup = view.findViewById(R.id.screen_group);
        mGetBtn = view.findViewById(R.id.get_btn);
        mPostBtn = view.findViewById(R.id.post_btn);
        mCancelBtn = view.findViewById(R.id.cancel_btn);
        mOkBtn = view.findViewById(R.id.ok_btn);

        mViewBg = view.findViewById(R.id.view_bg);
        // Must run after the views above are found, since it attaches listeners to each of them.
        setListener();

    }

    private void setListener() {
        mViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mAllBtn.setOnClickListener(mClickListener);
        mYearBtn.setOnClickListener(mClickListener);
        mMonthBtn.setOnClickListener(mClickListener);
        mGetBtn.setOnClickListener(mClickListener);
        mPostBtn.setOnClickListener(mClickListener);

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
                if(onItemClickListener!=null){
                    onItemClickListener.onCancel();
                }
                dismiss();
            }
        });

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    // With nothing chosen both arguments are "-1"; a year choice with mPostBtn
                    // sends "2" and "2".
                    onItemClickListener.onOk(String.valueOf(mTimeType),String.valueOf(mScreenType));
                }
                dismiss();
            }
        });
    }

    private void clear() {
        // clearCheck unchecks every button in each group, so the recolor below calls
        // updateBtnTheme directly instead of re-deriving checks from the codes.
        mTimeRadioGroup.clearCheck();
        mScreenRadioGroup.clearCheck();
        mTimeType = -1;
        mScreenType = -1;
        updateBtnTheme();
    }

    /**
     * Parses each non-empty string with DataUtils.paseInt; a null or empty argument keeps the
     * current code. Example: setType("1", null) sets mTimeType to 1, checks only mMonthBtn among
     * the time buttons, and leaves mScreenType as it was.
     */
    public void setType(String time, String result) {
        if (!DataUtils.isEmpty(time)) {
            mTimeType = DataUtils.paseInt(time);
        }

        if (!DataUtils.isEmpty(result)) {
            mScreenType = DataUtils.paseInt(result);
        }
        updateTypeCheck();
    }

    /**
     * As a field initializer it is assigned after super(context) returns and before the
     * constructor body calls init, so setListener never attaches null. Android checks the clicked
     * RadioButton itself; this listener only records its code and re-syncs all buttons.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view == mAllBtn){
                mTimeType = 0;
            }else if(view == mYearBtn){
                mTimeType = 2;
            }else if(view == mMonthBtn){
                mTimeType = 1;
            }else if(view == mGetBtn){
                mScreenType = 1;
            }else if(view == mPostBtn){
                mScreenType = 2;
            }

            updateTypeCheck();
        }
    };

    /**
     * A code that matches no button, such as 5 from setType, leaves that group unchecked yet is
     * still sent by OK.
     */
    private void updateTypeCheck() {
        mAllBtn.setChecked(mTimeType == 0);
        mYearBtn.setChecked(mTimeType == 2);
        mMonthBtn.setChecked(mTimeType == 1);
        mGetBtn.setChecked(mScreenType == 1);
        mPostBtn.setChecked(mScreenType == 2);
        updateBtnTheme();
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(mAllBtn);
        setRadioButtonTheme(mYearBtn);
        setRadioButtonTheme(mMonthBtn);
        setRadioButtonTheme(mGetBtn);
        setRadioButtonTheme(mPostBtn);
    }

    /**
     * Checked buttons get the highlighted text color and background, others the plain pair. All
     * five buttons are repainted each time, so a previously chosen one loses its highlight.
     */
    private void setRadioButtonTheme(RadioButton btn) {
        if (btn.isChecked()) {
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.color_fff78b2b));
            btn.setBackgroundResource(R.drawable.shape_1af78b2b_17);
        } else {
            btn.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            btn.setBackgroundResource(R.drawable.shape_fff6f6f6_17);
        }
    }

    public interface onItemClickListener {

        void onCancel();

        void onOk(String timeType, String screenType);
    }
}
