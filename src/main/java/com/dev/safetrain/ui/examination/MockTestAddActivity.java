/*
 * Lets the user build a mock exam paper from a name, a count and a score for each of judgement,
 * single-choice and multiple-choice questions, and a duration, then posts it to the self-test API.
 * The confirm button's listener checks the fields in a fixed order and stops at the first problem,
 * so postExamine runs only when every check passes. The server's reply decides the outcome. An
 * empty result closes the screen after posting a RefreshEvent. A comma-separated result goes to
 * setCount, which shows what the question bank still holds and writes those counts back into the
 * input fields for another try.
 */
package com.dev.safetrain.ui.examination;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.examination.event.RefreshEvent;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description:  创建模拟试卷
 * <p>
 */
public class MockTestAddActivity extends BaseActivity {

    /**
     * 最大题数
     */
    private final static int MAX_NUMBER = 30;
    /**
     * 最大考试时长
     */
    private final static int MAX_TIME = 180;

    /**
     * Made visible only by setCount, to report the question bank's remaining counts after the
     * server turns a paper down.
     */
    @BindView(R.id.mSurplusSubject)
    BoldFontTextView mSurplusSubject;

    @BindView(R.id.mExamineName)
    RegularFontEditText mExamineName;

    @BindView(R.id.mJudgeNumber)
    RegularFontEditText mJudgeNumber;

    @BindView(R.id.mJudgeScore)
    RegularFontEditText mJudgeScore;

    @BindView(R.id.mSingeNumber)
    RegularFontEditText mSingeNumber;

    @BindView(R.id.mSingeScore)
    RegularFontEditText mSingeScore;

    @BindView(R.id.mMultipleNumber)
    RegularFontEditText mMultipleNumber;

    @BindView(R.id.mMultipleScore)
    RegularFontEditText mMultipleScore;

    @BindView(R.id.mExamineDuration)
    RegularFontEditText mExamineDuration;


    @BindView(R.id.mEffectiveDay)
    RegularFontEditText mEffectiveDay;


    @BindView(R.id.mDetermineBt)
    RegularFontTextView mDetermineBt;


    @Override
    public int setLayout() {
        return R.layout.activity_add_mock_test;
    }

    @Override
    public void InitUI() {
        initTitle( "生成试卷", ContextCompat.getDrawable(this, R.mipmap.back), 0, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void BindView() {
        // Pre-fills the paper name with the current date followed by the "-模拟考试" suffix, so the
        // empty-name check passes unless the user clears the field.
        mExamineName.setText(TimeUtils.getCurrentDateFormat() + "-模拟考试");
    }

    @Override
    public void SystemStatus() {
        // A colour of #00000000 has zero alpha, so the status bar background is fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

        mDetermineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which isFastClick returns true are dropped before any check runs.
                if (isFastClick()){
                    return;
                }
                // All eight text fields are checked for emptiness before any of them is parsed, so
                // the numeric checks below never see empty text; the score fields get only this
                // emptiness check.
                if (TextUtils.isEmpty(mExamineName.getText().toString())) {
                    showTip("试卷名称不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mJudgeNumber.getText().toString())) {
                    showTip("判断题数量不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mJudgeScore.getText().toString())) {
                    showTip("判断题分数不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mSingeNumber.getText().toString())) {
                    showTip("单选题数量不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mSingeScore.getText().toString())) {
                    showTip("单选题分数不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mMultipleNumber.getText().toString())) {
                    showTip("多选题数量不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mMultipleScore.getText().toString())) {
                    showTip("多选题分数不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(mExamineDuration.getText().toString())) {
                    showTip("考试时长不能为空!");
                    return;
                }

                // Each question count must be above zero, so a count of 0 is rejected as well.
                if (DataUtils.paseInt(mJudgeNumber.getText().toString()) <= 0) {
                    showTip("判断题数量不得小于0题");
                    return;
                }

                if (DataUtils.paseInt(mSingeNumber.getText().toString()) <= 0) {
                    showTip("单选题数量不得小于0题");
                    return;
                }

                if (DataUtils.paseInt(mMultipleNumber.getText().toString()) <= 0) {
                    showTip("多选题数量不得小于0题");
                    return;
                }

                // A count above MAX_NUMBER is not sent: the field is reset to 30 and the click
                // ends, so the user must press the button again. Example: a judgement count of 45
                // shows the tip and leaves "30" in the field.
                if (DataUtils.paseInt(mJudgeNumber.getText().toString()) > MAX_NUMBER) {
                    showTip("判断题数量不得大于30题");
                    mJudgeNumber.setText("30");
                    return;
                }

                if (DataUtils.paseInt(mSingeNumber.getText().toString()) > MAX_NUMBER) {
                    showTip("单选题数量不得大于30题");
                    mSingeNumber.setText("30");
                    return;
                }

                if (DataUtils.paseInt(mMultipleNumber.getText().toString()) > MAX_NUMBER) {
                    showTip("多选题数量不得大于30题");
                    mMultipleNumber.setText("30");
                    return;
                }

                // The duration, in minutes going by the tip text, must lie in 1..MAX_TIME; a
                // longer value is reset to 180 in the same way as the counts.
                if (DataUtils.paseInt(mExamineDuration.getText().toString()) <= 0) {
                    showTip("考试时长必须大于0分钟");
                    return;
                }

                if (DataUtils.paseInt(mExamineDuration.getText().toString()) > MAX_TIME) {
                    showTip("考试时长不得大于180分钟");
                    mExamineDuration.setText("180");
                    return;
                }

                // Reached only when every check above has passed.
                postExamine();

            }
        });

    }

    @Override
    public void toBack() {
        finish();
    }


    private void postExamine() {

        // Every value is sent as the raw field text, not as a parsed number.
        Map<String, String> addMap = new HashMap<>(16);
        addMap.put("judgementCount", mJudgeNumber.getText().toString());
        addMap.put("judgementScore", mJudgeScore.getText().toString());
        addMap.put("multiChoiceCount", mMultipleNumber.getText().toString());
        addMap.put("multiChoiceScore", mMultipleScore.getText().toString());
        addMap.put("name", mExamineName.getText().toString());
        addMap.put("singleChoiceCount", mSingeNumber.getText().toString());
        addMap.put("singleChoiceScore", mSingeScore.getText().toString());
        addMap.put("timeLength", mExamineDuration.getText().toString());

        // The request carries the stored login token and a body built from the map. It runs on the
        // IO scheduler, and the callbacks below run on the main thread, where they may update
        // views.
        HttpLayer.getInstance().getSelfTestApi().postMockTest(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(addMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String s, String msg) {

                // a non-empty result lists the remaining question counts
                if (!TextUtils.isEmpty(s)) {
                    showTip("试卷生成失败!");
                    setCount(s);
                } else {
                    // An empty result means the paper was created: RefreshEvent(false) is posted
                    // for any subscriber before the screen closes.
                    EventBusUtils.post(new RefreshEvent(false));
                    finish();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                showTip(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                showTip(msg);
                // After showing the message, this error path passes the activity to
                // LoginTask.ExitLogin instead of leaving the user on the form.
                LoginTask.ExitLogin(MockTestAddActivity.this);
            }
        }));
    }


    /**
     * Shows the remaining judge/single/multiple counts ("-1" means enough) and fills them in.
     */
    private void setCount(String s) {

        // The result must hold at least three comma-separated items in judgement, single, multiple
        // order; with fewer, the index reads below throw. Example: "-1,5,3" splits into three
        // items.
        String[] answer = s.split(",");

        mSurplusSubject.setVisibility(View.VISIBLE);

        // The first three branches cover the case where exactly one type has "-1", so only the
        // other two types are reported and filled in. Example: "-1,5,3" reports 5 single and 3
        // multiple choice questions, sets those two fields and leaves the judgement count as
        // typed.
        if (answer[0].equals("-1") && !answer[1].equals("-1") && !answer[2].equals("-1")) {
            mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[1] + "道单选题，" + answer[2] + "道多选题");
            mSingeNumber.setText(answer[1]);
            mMultipleNumber.setText(answer[2]);
            return;
        }

        if (answer[1].equals("-1") && !answer[0].equals("-1") && !answer[2].equals("-1")) {
            mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[0] + "道判断题，" + answer[2] + "道多选题");
            mJudgeNumber.setText(answer[0]);
            mMultipleNumber.setText(answer[2]);
            return;
        }

        if (answer[2].equals("-1") && !answer[0].equals("-1") && !answer[1].equals("-1")) {
            mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[0] + "道判断题，" + answer[1] + "道单选题");
            mJudgeNumber.setText(answer[0]);
            mSingeNumber.setText(answer[1]);
            return;
        }

        // The next three branches cover the case where two types have "-1", so only the remaining
        // type is reported and filled in. Example: "-1,-1,4" sets just the multiple-choice count
        // to 4.
        if (answer[0].equals("-1") && answer[1].equals("-1") && !answer[2].equals("-1")) {
            mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[2] + "道多选题");
            mMultipleNumber.setText(answer[2]);
            return;
        }

        if (answer[0].equals("-1") && answer[2].equals("-1") && !answer[1].equals("-1")) {
            mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[1] + "道单选题");
            mSingeNumber.setText(answer[1]);
            return;
        }

        if (answer[1].equals("-1") && answer[2].equals("-1") && !answer[0].equals("-1")) {
            mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[0] + "道判断题");
            mJudgeNumber.setText(answer[0]);
            return;
        }

        // Any other combination ends here. Example: "2,5,3", where no type has "-1", shows all
        // three counts and writes them back.
        mSurplusSubject.setText("生成试卷题目不足：题库剩余" + answer[0] + "道判断题，" + answer[1] + "道单选题，" + answer[2] + "道多选题");
        mJudgeNumber.setText(answer[0]);
        mSingeNumber.setText(answer[1]);
        mMultipleNumber.setText(answer[2]);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields from the window's views and runs after
        // super.onCreate; the binder throws if a required id cannot be found.
        ButterKnife.bind(this);
    }

}
