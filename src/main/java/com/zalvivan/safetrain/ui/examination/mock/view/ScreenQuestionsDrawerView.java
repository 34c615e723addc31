/*
 * Shows four groups of radio buttons (type, nature, source and difficulty) and turns the user's
 * choices into four integer codes that go back to a listener when OK is pressed. The four code
 * fields are the single state: a click, setType or clear changes the codes, and the checked state
 * and colours of every button are then rebuilt from them. updateSpeedCheck sets each button's
 * checked state from the codes and then calls updateBtnTheme, which restyles each button from that
 * checked state. Both constructors run init, which finds the buttons and attaches the listeners;
 * setType dereferences those buttons, so it can only be called after construction.
 */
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
 * Both constructors inflate the layout into this view and attach the listeners, so every button
 * field is set before any public method can run.
 */
public class ScreenQuestionsDrawerView extends LinearLayout {
    /**
     * Kept only to resolve colour resources in setRadioButtonTheme.
     */
    private Context mContext;
    private RadioGroup mTypeGroup, mNatureGroup, mSourceGroup, mDifficultyGroup;
    private RadioButton mTypeBtnOne, mTypeBtnTwo, mTypeBtnThree, mTypeBtnFour,
            mNatureBtnOne, mNatureBtnTwo, mSourceBtnOne, mSourceBtnTwo, mDifficultyBtnOne, mDifficultyBtnTwo, mDifficultyBtnThree;
    private Button mClearBtn, mOkBtn;

    /**
     * -1 matches no button's value, so a group whose code is -1 shows nothing checked; clear
     * restores -1, and confirm passes it on as "-1".
     */
    private int mTypeCode = -1;
    private int mNatureCode = -1;
    private int mSourceCode = -1;
    private int mDifficultyCode = -1;

    private OnLabelClickListener mOnLabelClickListener;

    /**
     * One listener serves all eleven option buttons and tells them apart by reference. The codes
     * do not follow button order: in the type group the first button gives 4 and the fourth gives
     * 1, in the nature group the first gives 1 and the second 0, and in the source group the first
     * gives 0.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mTypeBtnOne) {
                mTypeCode = 4;
            } else if (v == mTypeBtnTwo) {
                mTypeCode = 2;
            } else if (v == mTypeBtnThree) {
                mTypeCode = 3;
            } else if (v == mTypeBtnFour) {
                mTypeCode = 1;
            } else if (v == mNatureBtnOne) {
                mNatureCode = 1;
            } else if (v == mNatureBtnTwo) {
                mNatureCode = 0;
            } else if (v == mSourceBtnOne) {
                mSourceCode = 0;
            } else if (v == mSourceBtnTwo) {
                mSourceCode = 1;
            } else if (v == mDifficultyBtnOne) {
                mDifficultyCode = 1;
            } else if (v == mDifficultyBtnTwo) {
                mDifficultyCode = 2;
            } else if (v == mDifficultyBtnThree) {
                mDifficultyCode = 3;
            }
            // Checked state is rebuilt from the codes rather than left to the click, so the
            // buttons and the codes cannot drift apart.
            updateSpeedCheck();
        }
    };

    /**
     * The listener may stay null, and then the OK button does nothing.
     */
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
        // Passing this as the root attaches the inflated children to this LinearLayout and returns
        // this view, so the lookups below search this view's own children.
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

        // Must come after the lookups above, because it attaches listeners to the fields they
        // fill.
        setListener();
    }

    /**
     * Loads a preset selection from strings. For example, setType("1", "0", "1", "3") checks the
     * fourth type button, the second nature button, the second source button and the third
     * difficulty button. A code that no button uses leaves its group unchecked, but the code is
     * kept and sent back unchanged on confirm.
     */
    public void setType(String type, String nature, String source, String difficulty) {
        mTypeCode = DataUtils.paseInt(type);
        mNatureCode = DataUtils.paseInt(nature);
        mSourceCode = DataUtils.paseInt(source);
        mDifficultyCode = DataUtils.paseInt(difficulty);
        updateSpeedCheck();
    }

    /**
     * Within each group the values are distinct, so at most one button per group ends up checked,
     * namely the one whose value equals the group's code.
     */
    private void updateSpeedCheck() {
        mTypeBtnOne.setChecked(mTypeCode == 4);
        mTypeBtnTwo.setChecked(mTypeCode == 2);
        mTypeBtnThree.setChecked(mTypeCode == 3);
        mTypeBtnFour.setChecked(mTypeCode == 1);
        mNatureBtnOne.setChecked(mNatureCode == 1);
        mNatureBtnTwo.setChecked(mNatureCode == 0);
        mSourceBtnOne.setChecked(mSourceCode == 0);
        mSourceBtnTwo.setChecked(mSourceCode == 1);
        mDifficultyBtnOne.setChecked(mDifficultyCode == 1);
        mDifficultyBtnTwo.setChecked(mDifficultyCode == 2);
        mDifficultyBtnThree.setChecked(mDifficultyCode == 3);

        // The theme reads isChecked, so it has to run after the setChecked calls above.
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
     * Style depends only on isChecked: a checked button gets the highlight colour and background,
     * and every other button gets the neutral pair.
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
     * Unchecks through each group's clearCheck, sets every code back to -1 and only restyles; it
     * does not go through updateSpeedCheck and does not notify the listener.
     */
    private void clear() {
        mTypeGroup.clearCheck();
        mNatureGroup.clearCheck();
        mSourceGroup.clearCheck();
        mDifficultyGroup.clearCheck();
        mTypeCode = -1;
        mNatureCode = -1;
        mSourceCode = -1;
        mDifficultyCode = -1;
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
                // All four codes are sent as decimal strings, including -1 for an empty group. For
                // example, picking only the first type button gives ("4", "-1", "-1", "-1").
                // Pressing OK does not clear the selection.
                if (mOnLabelClickListener != null) {
                    mOnLabelClickListener.onConfirm(String.valueOf(mTypeCode), String.valueOf(mNatureCode), String.valueOf(mSourceCode), String.valueOf(mDifficultyCode));
                }
            }
        });
    }

    /**
     * Callback for the OK button; it receives the current codes, not the button labels.
     */
    public interface OnLabelClickListener {
        void onConfirm(String type, String nature, String source, String difficulty);
    }

}
