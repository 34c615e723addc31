package com.zalvivan.safetrain.ui.examination.mock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.utils.DataUtils;

/**
 * Filter drawer with four single-choice groups. Each group's choice is kept as an int code, and -1
 * means nothing is chosen in that group.
 */
public class ScreenQuestionsDrawerView extends LinearLayout {
    private Context mContext;
    private RadioGroup mTypeGroup, mNatureGroup, mSourceGroup, mDifficultyGroup;
    private RadioButton mTypeBtnOne, mTypeBtnTwo, mTypeBtnThree, mTypeBtnFour,
            mNatureBtnOne, mNatureBtnTwo, mSourceBtnOne, mSourceBtnTwo, mDifficultyBtnOne, mDifficultyBtnTwo, mDifficultyBtnThree;
    private Button mClearBtn, mOkBtn;

    /**
     * These four hold numeric codes, not text. They become strings only in the confirm callback.
     */
    private int mTypeString = -1;
    private int mNatureString = -1;
    private int mSourceString = -1;
    private int mDifficultyString = -1;

    private OnLabelClickListener mOnLabelClickListener;

    /**
     * Codes do not follow button order: type one maps to 4 and type four to 1, and nature one maps
     * to 1 and nature two to 0. updateSpeedCheck tests the same pairs, so change both together or
     * a click will check the wrong button.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mTypeBtnOne) {
                mTypeString = 4;
            } else if (v == mTypeBtnTwo) {
                mTypeString = 2;
            } else if (v == mTypeBtnThree) {
                mTypeString = 3;
            } else if (v == mTypeBtnFour) {
                mTypeString = 1;
            } else if (v == mNatureBtnOne) {
                mNatureString = 1;
            } else if (v == mNatureBtnTwo) {
                mNatureString = 0;
            } else if (v == mSourceBtnOne) {
                mSourceString = 0;
            } else if (v == mSourceBtnTwo) {
                mSourceString = 1;
            } else if (v == mDifficultyBtnOne) {
                mDifficultyString = 1;
            } else if (v == mDifficultyBtnTwo) {
                mDifficultyString = 2;
            } else if (v == mDifficultyBtnThree) {
                mDifficultyString = 3;
            }
            // Redraws every button from the stored codes instead of relying on each group's own
            // check state.
            updateSpeedCheck();
        }
    };

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        mOnLabelClickListener = onLabelClickListener;
    }

    public ScreenQuestionsDrawerView(Context context) {
        super(context);

        init(context);
    }

    public ScreenQuestionsDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_screen_questions, this);

        mTypeGroup = mView.findViewById(R.id.type_group);
        mTypeBtnOne = mView.findViewById(R.id.type_one);
        mTypeBtnTwo = mView.findViewById(R.id.type_two);
        mTypeBtnThree = mView.findViewById(R.id.type_three);
        mTypeBtnFour = mView.findViewById(R.id.type_four);

        mNatureGroup = mView.findViewById(R.id.nature_group);
        mNatureBtnOne = mView.findViewById(R.id.nature_one);
        mNatureBtnTwo = mView.findViewById(R.id.nature_two);

        mSourceGroup = mView.findViewById(R.id.source_group);
        mSourceBtnOne = mView.findViewById(R.id.source_one);
        mSourceBtnTwo = mView.findViewById(R.id.source_two);

        mDifficultyGroup = mView.findViewById(R.id.difficulty_group);
        mDifficultyBtnOne = mView.findViewById(R.id.difficulty_one);
        mDifficultyBtnTwo = mView.findViewById(R.id.difficulty_two);
        mDifficultyBtnThree = mView.findViewById(R.id.difficulty_three);

        mClearBtn = mView.findViewById(R.id.clear_btn);
        mOkBtn = mView.findViewById(R.id.btn_ok);

        setListener();
    }

    /**
     * Takes the codes as strings and converts each with DataUtils.paseInt before redrawing.
     */
    public void setType(String type, String nature, String source, String difficulty) {
        mTypeString = DataUtils.paseInt(type);
        mNatureString = DataUtils.paseInt(nature);
        mSourceString = DataUtils.paseInt(source);
        mDifficultyString = DataUtils.paseInt(difficulty);
        updateSpeedCheck();
    }

    /**
     * A code that matches no button, such as -1, leaves its whole group unchecked.
     */
    private void updateSpeedCheck() {
        mTypeBtnOne.setChecked(mTypeString == 4);
        mTypeBtnTwo.setChecked(mTypeString == 2);
        mTypeBtnThree.setChecked(mTypeString == 3);
        mTypeBtnFour.setChecked(mTypeString == 1);
        mNatureBtnOne.setChecked(mNatureString == 1);
        mNatureBtnTwo.setChecked(mNatureString == 0);
        mSourceBtnOne.setChecked(mSourceString == 0);
        mSourceBtnTwo.setChecked(mSourceString == 1);
        mDifficultyBtnOne.setChecked(mDifficultyString == 1);
        mDifficultyBtnTwo.setChecked(mDifficultyString == 2);
        mDifficultyBtnThree.setChecked(mDifficultyString == 3);

        // Must come after the setChecked calls, because the theme reads isChecked.
        updateBtnTheme();
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(mTypeBtnOne);
        setRadioButtonTheme(mTypeBtnTwo);
        setRadioButtonTheme(mTypeBtnThree);
        setRadioButtonTheme(mTypeBtnFour);
        setRadioButtonTheme(mNatureBtnOne);
        setRadioButtonTheme(mNatureBtnTwo);
        setRadioButtonTheme(mSourceBtnOne);
        setRadioButtonTheme(mSourceBtnTwo);
        setRadioButtonTheme(mDifficultyBtnOne);
        setRadioButtonTheme(mDifficultyBtnTwo);
        setRadioButtonTheme(mDifficultyBtnThree);
    }

    /**
     * Colours depend only on the current checked state, so call this again after any change to the
     * check state.
     */
    private void setRadioButtonTheme(RadioButton radioButton) {
        if (radioButton.isChecked()) {
            radioButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff3ca4ff));
            radioButton.setBackgroundResource(R.drawable.shape_scree_question_bg);
        } else {
            radioButton.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff747474));
            radioButton.setBackgroundResource(R.drawable.shape_label_cancel_bg);
        }
    }

    /**
     * Clears the groups first, then sets every code to -1, so confirm reports "-1" for each group.
     * The listener is not called here; choices are passed on only by the OK button.
     */
    private void clear() {
        mTypeGroup.clearCheck();
        mNatureGroup.clearCheck();
        mSourceGroup.clearCheck();
        mDifficultyGroup.clearCheck();
        mTypeString = -1;
        mNatureString = -1;
        mSourceString = -1;
        mDifficultyString = -1;
        // updateSpeedCheck is not needed here, since the groups are already cleared and -1 matches
        // no button.
        updateBtnTheme();
    }

    private void setListener() {
        mTypeBtnOne.setOnClickListener(mClickListener);
        mTypeBtnTwo.setOnClickListener(mClickListener);
        mTypeBtnThree.setOnClickListener(mClickListener);
        mTypeBtnFour.setOnClickListener(mClickListener);
        mNatureBtnOne.setOnClickListener(mClickListener);
        mNatureBtnTwo.setOnClickListener(mClickListener);
        mSourceBtnOne.setOnClickListener(mClickListener);
        mSourceBtnTwo.setOnClickListener(mClickListener);
        mDifficultyBtnOne.setOnClickListener(mClickListener);
        mDifficultyBtnTwo.setOnClickListener(mClickListener);
        mDifficultyBtnThree.setOnClickListener(mClickListener);

        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        mOkBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on OK does nothing.
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onConfirm(String.valueOf(mTypeString), String.valueOf(mNatureString), String.valueOf(mSourceString), String.valueOf(mDifficultyString));
                }
            }
        });
    }

    public interface OnLabelClickListener {
        void onConfirm(String type, String nature, String source, String difficulty);
    }

}
