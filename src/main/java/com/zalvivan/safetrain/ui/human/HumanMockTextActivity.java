/*
 * Screen for building a mock exam. The user enters a paper name, a duration, how many judgement,
 * single-choice, multiple-choice and fill-blank questions to draw, a multiple-choice scoring mode
 * and a pass score, then confirms to ask the server to generate the paper. Every edit to a count
 * field reruns calculationPassScore, which refreshes the shared mTotalScore, the total label and a
 * suggested pass score. The confirm button runs submitPost, and all of its checks must pass before
 * postExamine sends the request. If the server reports too few questions of a type, setCount
 * writes the available numbers back into the count fields, which in turn reruns the score
 * calculation; otherwise a refresh event is posted and the screen closes.
 */
package com.zalvivan.safetrain.ui.human;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.examination.mock.popup.ScoreModePopupWindow;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * HumanMockTextActivity
 * <p>
 * 生成模拟试卷
 */
public class HumanMockTextActivity extends BaseActivity {

    /**
     * Sentinel the server puts in a slot of its comma-separated reply when that question type has
     * enough questions; any other value in that slot is the available count.
     */
    private static final String SUCCESS = "-1";
    /**
     * Upper bound in minutes for the exam duration; submitPost writes it back into the field when
     * the entry exceeds it.
     */
    private static final int MAX_TIME = 180;
    /**
     * Upper bound for each question-type count, enforced the same way as MAX_TIME.
     */
    private static final int MAX_NUMBER = 100;
    private static final int BIG_NUMBER = 0;
    @BindView(R.id.title)
    TextView title; // 标题
    @BindView(R.id.back_image)
    ImageView backImage; // 返回图标
    @BindView(R.id.back)
    LinearLayout back; // 返回按钮
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout; // 标题栏
    @BindView(R.id.mMultipleNumberTv) // 多选题说明
            TextView mMultipleNumberTv;
    @BindView(R.id.mConfirmBt) // 确认按钮
            RegularFontTextView mConfirmBt;
    @BindView(R.id.exam_name_tv) // 试卷名称
            TextView examNameTv;
    @BindView(R.id.exam_time_tv) // 考试时长
            TextView examTimeTv;
    @BindView(R.id.exam_name_et)
    EditText examNameEt;
    @BindView(R.id.exam_time_et)
    EditText examTimeEt;
    @BindView(R.id.automaticView)
    LinearLayout automaticView; // 自动计算部分
    @BindView(R.id.view_line_show)
    View viewLineShow; // 弹窗定位线
    @BindView(R.id.total_score)
    TextView totalScore; // 总分
    @BindView(R.id.pass_score_tv)
    TextView passScoreTv; // 及格分
    @BindView(R.id.pass_score_et)
    EditText passScoreEt;
    @BindView(R.id.score_mode_tv)
    TextView scoreModeTv; // 分数方式
    @BindView(R.id.all_ck)
    RadioButton allCk; // 全对模式
    @BindView(R.id.half_ck)
    RadioButton halfCk; // 半对模式
    @BindView(R.id.proportion_ck)
    RadioButton proportionCk; // 按比例给分模式
    @BindView(R.id.score_mode_btn)
    RelativeLayout scoreModeBtn;
    @BindView(R.id.mJudgeNumberTv) // 判断题说明
            TextView mJudgeNumberTv;
    @BindView(R.id.mSingeNumberTv) // 单选题说明
            TextView mSingeNumberTv;
    @BindView(R.id.mBlankNumberTv) // 填空题说明
            TextView mBlankNumberTv;
    @BindView(R.id.mJudgeNumber) // 判断题输入框
            EditText mJudgeNumber;
    @BindView(R.id.mSingeNumber) // 单选题输入框
            EditText mSingeNumber;
    @BindView(R.id.mMultipleNumber) // 多选题输入框
            EditText mMultipleNumber;
    @BindView(R.id.mBlankNumber) // 填空题输入框
            EditText mBlankNumber;
    @BindView(R.id.mJudgeNumber_no_tv) // 判断题输入不足说明
            TextView mJudgeNumberNoTv;
    @BindView(R.id.mSingeNumber_no_tv) // 单选题输入不足说明
            TextView mSingeNumberNoTv;
    @BindView(R.id.mMultipleNumber_no_tv) // 多选题输入不足说明
            TextView mMultipleNumberNoTv;
    @BindView(R.id.mBlankNumber_no_tv) // 填空题输入不足说明
            TextView mBlankNumberNoTv;
    @BindView(R.id.mJudgeNumber_layout) // 判断题输入区域
            RelativeLayout mJudgeNumberLayout;
    @BindView(R.id.mSingeNumber_layout) // 单选题输入区域
            RelativeLayout mSingeNumberLayout;
    @BindView(R.id.mMultipleNumber_layout) // 多选题输入区域
            RelativeLayout mMultipleNumberLayout;
    @BindView(R.id.mBlankNumber_layout) // 填空题输入区域
            RelativeLayout mBlankNumberLayout;

    /**
     * Replaced by a new instance on each tap of the score mode button.
     */
    private ScoreModePopupWindow mScoreModePopupWindow;
    /**
     * Weighted total of the current counts, kept current by calculationPassScore and read by
     * submitPost to refuse a pass score that is not below it.
     */
    private int mTotalScore; // 总分
    /**
     * Multiple-choice scoring mode sent as multiChoiceScoreMode: 1 for allCk, 2 for halfCk, 3 for
     * proportionCk; starts at 1.
     */
    private int mType = 1;
    /**
     * Value of the "type" intent extra, passed through unchanged as specialType; null when the
     * extra is absent.
     */
    private String mSpecialType;

    @Override
    public int setLayout() {
        return R.layout.activity_human_mocke_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; any use of them before this call sees null.
        ButterKnife.bind(this);
    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mSpecialType = getIntent().getStringExtra("type");
        }
        initTitleBlack("生成试卷");
        // The default paper name is the current date text plus the mock-exam suffix, and the user
        // may edit it.
        examNameEt.setText(TimeUtils.getCurrentDateFormat() + "-模拟考试");
    }

    /**
     * 设置状态栏
     */
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        scoreModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes ahead only when ClickUtil.isFastClickTwo returns true; otherwise
                // the tap is dropped.
                if (!ClickUtil.isFastClickTwo()) return;
                submitPost();
            }
        });

        // The three RadioButtons are kept exclusive by hand: checking one sets mType and unchecks
        // the other two. Those unchecks fire the other listeners with isChecked false, which do
        // nothing, so the calls do not loop.
        allCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mType = 1;
                    halfCk.setChecked(false);
                    proportionCk.setChecked(false);
                }
            }
        });

        halfCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mType = 2;
                    allCk.setChecked(false);
                    proportionCk.setChecked(false);
                }
            }
        });

        proportionCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mType = 3;
                    halfCk.setChecked(false);
                    allCk.setChecked(false);
                }
            }
        });

        // Each of the four count fields recomputes the total and the suggested pass score after
        // every edit, including edits made from code in submitPost and setCount.
        mJudgeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculationPassScore(); // 计算分数
            }
        });

        mSingeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculationPassScore(); // 计算分数
            }
        });

        mMultipleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculationPassScore(); // 计算分数
            }
        });

        mBlankNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                calculationPassScore(); // 计算分数
            }
        });
    }

    /**
     * 提交发布
     */
    private void submitPost() {
        // Checks run in a fixed order and stop at the first failure: empty fields, then
        // non-positive values, then upper limits, then the pass score. The fill-blank count is not
        // required; postExamine sends 0 for it when it is empty.
        if (TextUtils.isEmpty(examNameEt.getText().toString())) {
            showTip("试卷名称不能为空!");
            return;
        }

        if (TextUtils.isEmpty(examTimeEt.getText().toString())) {
            showTip("考试时长不能为空!");
            return;
        }

        if (TextUtils.isEmpty(mJudgeNumber.getText().toString())) {
            showTip("判断题数量不能为空!");
            return;
        }

        if (TextUtils.isEmpty(mSingeNumber.getText().toString())) {
            showTip("单选题数量不能为空!");
            return;
        }

        if (TextUtils.isEmpty(mMultipleNumber.getText().toString())) {
            showTip("多选题数量不能为空!");
            return;
        }

        if (TextUtils.isEmpty(passScoreEt.getText().toString())) {
            showTip("及格分数不能为空!");
            return;
        }

        if (DataUtils.paseInt(examTimeEt.getText().toString()) <= 0) {
            showTip("考试时长不能为0!");
            return;
        }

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

        // An over-limit value is replaced by the limit and the method returns, so the user sees
        // the corrected value and must confirm again. For a count field the setText also fires its
        // watcher, which recomputes the suggested pass score.
        if (DataUtils.paseInt(examTimeEt.getText().toString()) > MAX_TIME) {
            showTip("考试时长不得大于180分钟");
            examTimeEt.setText("180");
            return;
        }

        if (DataUtils.paseInt(mJudgeNumber.getText().toString()) > MAX_NUMBER) {
            showTip("判断题数量不得大于100题");
            mJudgeNumber.setText("100");
            return;
        }

        if (DataUtils.paseInt(mSingeNumber.getText().toString()) > MAX_NUMBER) {
            showTip("单选题数量不得大于100题");
            mSingeNumber.setText("100");
            return;
        }

        if (DataUtils.paseInt(mMultipleNumber.getText().toString()) > MAX_NUMBER) {
            showTip("多选题数量不得大于100题");
            mMultipleNumber.setText("100");
            return;
        }

        if (DataUtils.paseInt(mBlankNumber.getText().toString()) > MAX_NUMBER) {
            showTip("填空题数量不得大于100题");
            mBlankNumber.setText("100");
            return;
        }

        if (DataUtils.paseInt(passScoreEt.getText().toString()) <= 0) {
            showTip("及格分数不能为0!");
            return;
        }

        // Compared against mTotalScore from the most recent recalculation, so a pass score equal
        // to the total is refused as well as a higher one.
        if (DataUtils.paseInt(passScoreEt.getText().toString()) >= mTotalScore) {
            showTip("及格分不能大于等于总分!");
            return;
        }

        postExamine();
    }

    /**
     * 计算分数
     */
    private void calculationPassScore() {
        // Judgement and single-choice questions weigh 1 point each, multiple-choice and fill-blank
        // 2 each. postExamine sends the same per-question scores, so the two must change together.
        // Example: 10, 20, 10 and 5 questions give 10 + 20 + 20 + 10 = 60.
        mTotalScore = DataUtils.paseInt(mJudgeNumber.getText().toString()) * 1
                + DataUtils.paseInt(mSingeNumber.getText().toString()) * 1
                + DataUtils.paseInt(mMultipleNumber.getText().toString()) * 2
                + DataUtils.paseInt(mBlankNumber.getText().toString()) * 2;
        totalScore.setText("总分" + mTotalScore); // 总分
        // The suggested pass mark is 60% of the total, rounded half up in BigDecimal so no binary
        // fraction error creeps in: 60 gives 36, and 61 gives 36.6, which rounds to 37.
        int passScore = new BigDecimal(String.valueOf(mTotalScore))
                .multiply(new BigDecimal("0.6"))
                .setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();

        // This overwrites any pass score the user typed, so a manual value lasts only until the
        // next count change.
        passScoreEt.setText(passScore + "");
    }

    /**
     * 显示弹窗
     */
    private void showPopupWindow() {
        mScoreModePopupWindow = new ScoreModePopupWindow(this);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // The popup is half the screen wide and 80% of a third of its height. height / 3 is
        // integer division done before widening to double, so a 1920 px screen gives 640 and then
        // 512 px.
        int disWidth = width / 2; // 总宽度的一半
        double disHeight = height / 3; // 总高度的3分之1

        // The popup drops below the divider line, shifted right by the button width plus 20 px and
        // down by half the button height.
        int xOffset = scoreModeBtn.getWidth() + 20;
        mScoreModePopupWindow.setWidth(disWidth);
        mScoreModePopupWindow.setHeight((int) (disHeight - disHeight * 0.2));

        mScoreModePopupWindow.showAsDropDown(viewLineShow, xOffset, scoreModeBtn.getHeight() / 2);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void BindView() {

    }

    /**
     * 生成考卷
     */
    private void postExamine() {
        // Each count goes in as the field text, or as the Integer 0 when the field is empty. The
        // per-question scores set here must match the weights in calculationPassScore.
        Map<Object, Object> mMap = new HashMap<>(16);
        mMap.put("judgementCount", DataUtils.isEmpty(mJudgeNumber.getText().toString()) ? 0 : mJudgeNumber.getText().toString());
        mMap.put("judgementScore", 1);

        mMap.put("multiChoiceCount", DataUtils.isEmpty(mMultipleNumber.getText().toString()) ? 0 : mMultipleNumber.getText().toString());
        mMap.put("multiChoiceScore", 2);

        mMap.put("name", examNameEt.getText().toString());

        mMap.put("singleChoiceCount", DataUtils.isEmpty(mSingeNumber.getText().toString()) ? 0 : mSingeNumber.getText().toString());
        mMap.put("singleChoiceScore", 1);

        mMap.put("fillBlankCount", DataUtils.isEmpty(mBlankNumber.getText().toString()) ? 0 : mBlankNumber.getText().toString());
        mMap.put("fillBlankScore", 2);

        mMap.put("timeLength", examTimeEt.getText().toString());
        mMap.put("multiChoiceScoreMode", mType);
        mMap.put("passingGrade", passScoreEt.getText().toString());
        mMap.put("specialType", mSpecialType);

        // The request carries the stored login token. The work runs on the io scheduler and
        // results are observed on the main thread, so the callbacks can update views.
        HttpLayer.getInstance().getSelfTestApi().postHumanMockTest(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(mMap)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String info) {
                        // Non-empty data means some types lack enough questions; the screen stays
                        // open so the user can review the lowered counts and confirm again. Empty
                        // data means the paper was created.
                        if (!TextUtils.isEmpty(data)) {
                            setCount(data);
                        } else {
                            EventBusUtils.post(new RefreshEvent(false)); // 刷新列表
                            finish(); // 生成成功关闭当前页面
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        // Only the message is shown, and every input keeps its value for another
                        // try.
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        showTip(errorMsg);
                        // Besides showing the message, this path calls LoginTask.ExitLogin with
                        // this activity.
                        LoginTask.ExitLogin(HumanMockTextActivity.this);
                    }
                })
        );
    }

    /**
     * 设置或者显示数量
     */
    private void setCount(String data) {
        // Expects at least four comma-separated values in the order judgement, single, multiple,
        // fill blank. Each value other than SUCCESS is the available count for that type. It
        // replaces the field's text, which fires the watcher and recomputes the scores, and it
        // shows the shortage note under the field. Example: "-1,8,-1,-1" lowers only the
        // single-choice count to 8.
        String[] split = data.split(",");
        if (!split[0].equals(SUCCESS)) {
            mJudgeNumber.setText(split[0]);
            mJudgeNumberNoTv.setText("题库数量不足，可用判断题数量：" + split[0]);
            mJudgeNumberNoTv.setVisibility(View.VISIBLE);
        }

        if (!split[1].equals(SUCCESS)) {
            mSingeNumber.setText(split[1]);
            mSingeNumberNoTv.setText("题库数量不足，可用单选题数量：" + split[1]);
            mSingeNumberNoTv.setVisibility(View.VISIBLE);
        }

        if (!split[2].equals(SUCCESS)) {
            mMultipleNumber.setText(split[2]);
            mMultipleNumberNoTv.setText("题库数量不足，可用多选题数量：" + split[2]);
            mMultipleNumberNoTv.setVisibility(View.VISIBLE);
        }

        if (!split[3].equals(SUCCESS)) {
            mBlankNumber.setText(split[3]);
            mBlankNumberNoTv.setText("题库数量不足，可用填空题题数量：" + split[3]);
            mBlankNumberNoTv.setVisibility(View.VISIBLE);
        }
    }
}
