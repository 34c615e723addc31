/*
 * Builds a mock exam paper from a form of question counts and scores per type (judgement, single
 * choice, multiple choice, fill-in-blank), an exam length, a name and a multiple-choice scoring
 * mode. The confirm button runs the checks in a fixed order and stops at the first one that fails,
 * showing a tip. When every check passes it sends the form as a request body. An empty response
 * posts a RefreshEvent and closes the screen. A non-empty response is read as comma-separated
 * remaining question counts per type: the shortfalls are written back into the count fields and a
 * summary is shown.
 */
package com.zalvivan.safetrain.ui.examination;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontEditText;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:模拟考试创建
 */
public class MockTestAddActivity extends BaseActivity {
    /**
     * Lower bound for the count and length checks: a value at or below it, including 0, is
     * rejected.
     */
    private static final int BIG_NUMBER = 0;
    /**
     * 每种题型最大题目数
     */
    private final static int MAX_NUMBER = 30;

    /**
     * 考试最长时长(分钟)
     */
    private final static int MAX_TIME = 180;

    /**
     * Marker in the server's shortage string: an entry equal to "-1" means that question type had
     * enough questions; any other entry is the number still in the bank.
     */
    private final static String SUCCESS = "-1";
    @BindView(R.id.mExamineName)
    RegularFontEditText mExamineName;
    @BindView(R.id.mEffectiveDay)
    RegularFontEditText mEffectiveDay;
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
    @BindView(R.id.mBlankNumber)
    RegularFontEditText mBlankNumber;
    @BindView(R.id.mBlankScore)
    RegularFontEditText mBlankScore;
    @BindView(R.id.mExamineDuration)
    RegularFontEditText mExamineDuration;
    @BindView(R.id.mDetermineBt)
    RegularFontTextView mDetermineBt;
    @BindView(R.id.all_ck)
    RadioButton allCk;
    @BindView(R.id.half_ck)
    RadioButton halfCk;
    @BindView(R.id.proportion_ck)
    RadioButton proportionCk;
    @BindView(R.id.mSurplusSubject)
    BoldFontTextView mSurplusSubject;
    /**
     * 选择类型
     * 1.多选题全对
     * 2.多选题半对得分
     * 3.多选题按比例得分
     */
    private int mType = 1;

    @Override
    public void InitUI() {
        initTitle("生成试卷", ContextCompat.getDrawable(this, R.mipmap.back), 0, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void BindView() {
        // Pre-fills the paper name as the current formatted date followed by "-模拟考试", so the name
        // check passes unless the user clears it.
        mExamineName.setText(TimeUtils.getCurrentDateFormat() + "-" + "模拟考试");
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mDetermineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns at once when ClickUtil.isFastClick() is false, so no check or request
                // runs for that tap.
                if (!ClickUtil.isFastClick()) return;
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

                // The fill-in-blank count is not required here; only its score is, and an empty
                // count is sent as 0 in postExamine.
                if (TextUtils.isEmpty(mBlankScore.getText().toString())) {
                    showTip("填空题分数不能为空!");
                    return;
                }

                if (TextUtils.isEmpty(mExamineDuration.getText().toString())) {
                    showTip("考试时长不能为空!");
                    return;
                }

                // Zero counts are rejected as well as negative ones, because the test is <= 0; for
                // example "0" gives 0 <= 0 and shows the tip.
                if (DataUtils.paseInt(mJudgeNumber.getText().toString()) <= BIG_NUMBER) {
                    showTip("判断题数量不得小于0题");
                    return;
                }

                if (DataUtils.paseInt(mSingeNumber.getText().toString()) <= BIG_NUMBER) {
                    showTip("单选题数量不得小于0题");
                    return;
                }

                if (DataUtils.paseInt(mMultipleNumber.getText().toString()) <= BIG_NUMBER) {
                    showTip("多选题数量不得小于0题");
                    return;
                }

                if (DataUtils.paseInt(mExamineDuration.getText().toString()) <= BIG_NUMBER) {
                    showTip("考试时长不能0!");
                    return;
                }

                // An over-limit value is replaced with the maximum and the click is dropped, so
                // the user must press confirm again. For example, 45 judgement questions becomes
                // "30" in the field and nothing is sent.
                if ((DataUtils.paseInt(mJudgeNumber.getText().toString())) > MAX_NUMBER) {
                    showTip("判断题数量不得大于30题");
                    mJudgeNumber.setText("30");
                    return;
                }

                if ((DataUtils.paseInt(mSingeNumber.getText().toString())) > MAX_NUMBER) {
                    showTip("单选题数量不得大于30题");
                    mSingeNumber.setText("30");

                    return;
                }
                if ((DataUtils.paseInt(mMultipleNumber.getText().toString())) > MAX_NUMBER) {
                    showTip("多选题数量不得大于30题");
                    mMultipleNumber.setText("30");
                    return;
                }
                if ((DataUtils.paseInt(mBlankNumber.getText().toString())) > MAX_NUMBER) {
                    showTip("填空题数量不得大于30题");
                    mBlankNumber.setText("30");
                    return;
                }
                // The exam length is capped at MAX_TIME minutes in the same way: the field is set
                // to "180" and the click stops.
                if ((DataUtils.paseInt(mExamineDuration.getText().toString())) > MAX_TIME) {
                    showTip("考试时长不得大于180分钟");
                    mExamineDuration.setText("180");
                    return;
                }

                postExamine();
            }
        });

        // The three radio buttons are kept exclusive by hand. Unchecking the others fires their
        // listeners with b false, and they do nothing in that case, so the calls do not loop.
        allCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mType = 1;
                    halfCk.setChecked(false);
                    proportionCk.setChecked(false);
                }
            }
        });

        halfCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mType = 2;
                    allCk.setChecked(false);
                    proportionCk.setChecked(false);
                }
            }
        });

        proportionCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mType = 3;
                    halfCk.setChecked(false);
                    allCk.setChecked(false);
                }
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    private void postExamine() {
        // Most values go as the raw field text. The two exceptions are multiChoiceScoreMode, an
        // int, and an empty fill-in-blank count, sent as the integer 0.
        Map<String, Object> map = new HashMap(16);
        map.put("judgementCount", mJudgeNumber.getText().toString());
        map.put("judgementScore", mJudgeScore.getText().toString());
        map.put("multiChoiceCount", mMultipleNumber.getText().toString());
        map.put("multiChoiceScore", mMultipleScore.getText().toString());
        map.put("name", mExamineName.getText().toString());
        map.put("singleChoiceCount", mSingeNumber.getText().toString());
        map.put("singleChoiceScore", mSingeScore.getText().toString());
        map.put("fillBlankCount", DataUtils.isEmpty(mBlankNumber.getText().toString()) ? 0 : mBlankNumber.getText().toString());
        map.put("fillBlankScore", mBlankScore.getText().toString());
        map.put("timeLength", mExamineDuration.getText().toString());
        map.put("multiChoiceScoreMode", mType);
        // Requires the stored login token; HttpLayer.createRequestBody turns the map into the
        // request body.
        HttpLayer
                .getInstance()
                .getSelfTestApi()
                .postMockTest(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // Non-empty data means the question bank could not fill the request, and
                        // that text is parsed by setCount. Null or empty data means the paper was
                        // created.
                        if (!TextUtils.isEmpty(data)) {
                            showTip("试卷生成失败!");
                            setCount(data);
                        } else {
                            // Posts a RefreshEvent with false before finishing, so other screens
                            // listening for it can reload.
                            EventBusUtils.post(new RefreshEvent(false));
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        showTip(errorMessage);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMessage) {
                        // On this error path the user is also logged out through
                        // LoginTask.ExitLogin after the message.
                        showTip(errorMessage);
                        LoginTask.ExitLogin(MockTestAddActivity.this);
                    }
                }));
    }

    /**
     * Expects at least four comma-separated entries, in order judgement, single, multiple,
     * fill-in-blank; a shorter string throws ArrayIndexOutOfBoundsException.
     */
    private void setCount(String data) {

        String[] split = data.split(",");

        List<String> numberList = new ArrayList<>();
        List<String> typeList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();

        // Each type not marked "-1" has its count field overwritten with the remaining number, and
        // is added to the two parallel lists used for the message.
        if (!split[0].equals(SUCCESS)) {
            numberList.add(split[0]);
            typeList.add("道判断题，");
            mJudgeNumber.setText(split[0]);
        }

        if (!split[1].equals(SUCCESS)) {
            numberList.add(split[1]);
            typeList.add("道单选题，");
            mSingeNumber.setText(split[1]);
        }

        if (!split[2].equals(SUCCESS)) {
            numberList.add(split[2]);
            typeList.add("道多选题，");
            mMultipleNumber.setText(split[2]);
        }

        if (!split[3].equals(SUCCESS)) {
            numberList.add(split[3]);
            typeList.add("道填空题，");
            mBlankNumber.setText(split[3]);
        }

        // numberList and typeList always grow together, so index i pairs a count with its type
        // label.
        for (int i = 0; i < numberList.size(); i++) {
            stringBuilder.append(numberList.get(i));
            stringBuilder.append(typeList.get(i));
        }

        // For "-1,12,-1,5" this builds 生成试卷题目不足：题库剩余12道单选题，5道填空题， with a trailing comma, and sets
        // the single-choice field to 12 and the blank field to 5.
        String count = "生成试卷题目不足：题库剩余" + stringBuilder.toString();
        mSurplusSubject.setText(count);
        // The summary view is shown here and never hidden again in this class, so it stays visible
        // on later attempts.
        mSurplusSubject.setVisibility(View.VISIBLE);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_mock_test;
    }
}
