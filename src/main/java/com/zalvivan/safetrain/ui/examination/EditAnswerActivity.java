/*
 * A short-answer screen. BindView fills the stem and any earlier answer from the intent extras
 * "questionStem" and "answer". The confirm button then returns the edited text and finishes.
 * Leaving through toBack finishes without calling setResult, so the caller gets the platform's
 * default canceled result and no data.
 */
package com.zalvivan.safetrain.ui.examination;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;

import crossoverone.statuslib.StatusUtil;

/**
 * 简答题作答：显示题干，编辑答案；确定后以 resultCode 1 把答案放在 "data" 中返回考试页
 */
public class EditAnswerActivity extends BaseActivity {

    private TextView mQuestionStem;
    private EditText mAnswerEt;
    private TextView mConfirmBt;

    @Override
    public int setLayout() {
        return R.layout.activity_edit_answer;
    }

    @Override
    public void InitUI() {
        initTitle("简答题", getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));
        mQuestionStem = findViewById(R.id.question_stem);
        mAnswerEt = findViewById(R.id.answer_et);
        mConfirmBt = findViewById(R.id.confirm_bt);
    }

    @Override
    public void BindView() {
        // The two extras are read only when the intent carries extras; otherwise both views keep
        // their layout defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mQuestionStem.setText(getIntent().getStringExtra("questionStem"));
            mAnswerEt.setText(getIntent().getStringExtra("answer"));
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", mAnswerEt.getText().toString());
                // The caller has to test for result code 1, not RESULT_OK, which is -1.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }
}
