/*
 * Builds a mock exam paper from a form and submits it to the self-test API in one of three modes
 * chosen through SubjectModeDialog: automatic (mode 0) sends per-type question counts, free
 * composition (mode 1) adds the chosen labels, and manual selection (mode 2) sends the labels plus
 * the question ids picked in ChoiceQuestionsActivity. Labels flow from LabelDrawerView into
 * mLabelList and the TagContainerLayout. Picked questions come back as a sticky
 * ChoiceQuestionsEvent and are tallied by type. Typed counts and tallies both feed a total score
 * with weights 1, 1, 2, 2 and a 60% pass score written into passScoreEt. A server reply either
 * posts a RefreshEvent and closes the screen or, in modes 0 and 1, returns available counts that
 * setCount writes back into the form.
 */
package com.zalvivan.safetrain.ui.examination.mock;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;
import com.zalvivan.safetrain.ui.examination.mock.dialog.SubjectModeDialog;
import com.zalvivan.safetrain.ui.examination.mock.event.ChoiceQuestionsEvent;
import com.zalvivan.safetrain.ui.examination.mock.event.ChoiceTagsEvent;
import com.zalvivan.safetrain.ui.examination.mock.popup.ScoreModePopupWindow;
import com.zalvivan.safetrain.ui.examination.mock.view.LabelDrawerView;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 生成试卷
 */
public class MockTextGenerateActivity extends BaseActivity {
    /**
     * Upper bound in minutes for both exam time fields; submitPost and submitManual reject a
     * larger value and rewrite the field to this limit.
     */
    private static final int MAX_TIME = 180;
    /**
     * Per-type cap on the typed question counts checked in submitPost; a larger value is replaced
     * by this number and the submission stops.
     */
    private static final int MAX_NUMBER = 100;
    private static final int BIG_NUMBER = 0;
    /**
     * Marker compared against each field of the server reply in setCount; a field equal to it
     * leaves that question type untouched.
     */
    private static final String SUCCESS = "-1";
    @BindView(R.id.exam_name_et)
    EditText examNameEt;
    @BindView(R.id.exam_mode_tv)
    TextView examModeTv;
    @BindView(R.id.exam_time_et)
    EditText examTimeEt;
    @BindView(R.id.mSingeNumber)
    EditText mSingeNumber;
    @BindView(R.id.mSingeNumber_no_tv)
    TextView mSingeNumberNoTv;
    @BindView(R.id.mMultipleNumber)
    EditText mMultipleNumber;
    @BindView(R.id.mMultipleNumber_no_tv)
    TextView mMultipleNumberNoTv;
    @BindView(R.id.mJudgeNumber)
    EditText mJudgeNumber;
    @BindView(R.id.mJudgeNumber_no_tv)
    TextView mJudgeNumberNoTv;
    @BindView(R.id.automaticView)
    LinearLayout automaticView;
    @BindView(R.id.all_ck)
    RadioButton allCk;
    @BindView(R.id.half_ck)
    RadioButton halfCk;
    @BindView(R.id.proportion_ck)
    RadioButton proportionCk;
    @BindView(R.id.clear_tv)
    TextView clearTv;
    @BindView(R.id.exam_label_tv)
    TextView examLabelTv;
    @BindView(R.id.exam_label_btn)
    RelativeLayout examLabelBtn;
    @BindView(R.id.exam_label)
    TextView examLabel;
    @BindView(R.id.TagContainerLayout)
    TagContainerLayout TagContainerLayout;
    @BindView(R.id.select_exam)
    TextView selectExam;
    @BindView(R.id.exam_mode)
    TextView examMode;
    @BindView(R.id.select_exam_tv)
    TextView selectExamTv;
    @BindView(R.id.score_mode_tv)
    TextView scoreModeTv;
    @BindView(R.id.pass_score_tv)
    TextView passScoreTv;
    @BindView(R.id.mConfirmBt)
    RegularFontTextView mConfirmBt;
    @BindView(R.id.DrawerLayout)
    DrawerLayout DrawerLayout;
    @BindView(R.id.labelView)
    LinearLayout labelView;
    @BindView(R.id.score_mode_btn)
    RelativeLayout scoreModeBtn;
    @BindView(R.id.exam_mode_btn)
    RelativeLayout examModeBtn;
    @BindView(R.id.select_exam_btn)
    RelativeLayout selectExamBtn;
    @BindView(R.id.LabelDrawerView)
    LabelDrawerView LabelDrawerView;
    @BindView(R.id.view_line_show)
    View viewLineShow;
    @BindView(R.id.label_all_ck)
    RadioButton labelAllCk;
    @BindView(R.id.label_half_ck)
    RadioButton labelHalfCk;
    @BindView(R.id.label_proportion_ck)
    RadioButton labelProportionCk;
    @BindView(R.id.pass_score_et)
    EditText passScoreEt;
    @BindView(R.id.exam_label_view_line)
    View examLabelViewLine;
    @BindView(R.id.label_exam_time_et)
    EditText labelExamTimeEt;

    @BindView(R.id.mSingeNumberTv)
    TextView mSingeNumberTv;
    @BindView(R.id.mMultipleNumberTv)
    TextView mMultipleNumberTv;
    @BindView(R.id.mJudgeNumberTv)
    TextView mJudgeNumberTv;
    @BindView(R.id.mBlankNumber_layout)
    RelativeLayout mBlankNumberLayout;
    @BindView(R.id.mBlankNumber)
    EditText mBlankNumber;
    @BindView(R.id.mBlankNumber_no_tv)
    TextView mBlankNumberNoTv;
    @BindView(R.id.mBlankNumberTv)
    TextView mBlankNumberTv;
    @BindView(R.id.mSingeNumber_layout)
    RelativeLayout mSingeNumberLayout;
    @BindView(R.id.mMultipleNumber_layout)
    RelativeLayout mMultipleNumberLayout;
    @BindView(R.id.mJudgeNumber_layout)
    RelativeLayout mJudgeNumberLayout;
    @BindView(R.id.total_score)
    TextView totalScore;
    TextView examNameTv, examTimeTv;// 试卷名称、考试时长的标签，_ViewBinding 绑定
    /**
     * Question mode from SubjectModeDialog: -1 until chosen, 0 automatic, 1 free composition, 2
     * manual selection; the confirm button and updateView both switch on it.
     */
    private int mSubjectType = -1;
    /**
     * A new instance is created on each showPopupWindow or showScoreModePopupWindow call, and the
     * field keeps only the latest one.
     */
    private ScoreModePopupWindow mScoreModePopupWindow;
    /**
     * Labels the user confirmed in the drawer; they are joined with commas into the "label"
     * request field for free and manual modes.
     */
    private List<String> mLabelList = new ArrayList<>();
    /**
     * Questions delivered by ChoiceQuestionsEvent; getJudgeMaxNumber tallies their types, and the
     * list is handed back to ChoiceQuestionsActivity through ChoiceTagsEvent.
     */
    private List<ChoiceQuestionBean> mQuestionList = new ArrayList<>();
    /**
     * Taken from the event rather than from the list size; submitManual requires it to be
     * positive.
     */
    private int mQuestionsNumber = 0;//选择的题目数量
    private List<String> mQuestionsIds = new ArrayList<>();//选择的ids
    //评分模式
    private int mType = 1;
    //手动选题
    private int mManualType = 1;
    /**
     * These four counts are rebuilt by getJudgeMaxNumber from mQuestionList and are sent as the
     * type counts in manual mode.
     */
    private int mSingleMaxNumber = 0;//单选最大值
    private int mMultipleMaxNumber = 0;//多选最大值
    private int mJudgeMaxNumber = 0;//判断最大值
    private int mBlankMaxNumber = 0;//填空题最大值
    /**
     * Every label fetched by getLabelList, distinct from mLabelList, which holds only the
     * confirmed choice; the drawer receives this full list as its options.
     */
    private List<String> mLabelsList = new ArrayList<>();
    /**
     * Set by calculationPassScore from the typed counts or by labelManualScore from the tally,
     * whichever ran last; both submit paths require the pass score to be strictly below it.
     */
    private int mTotalScore;//总分

    @Override
    public void InitUI() {
        // Title and default paper name are set once; the name is the formatted current date
        // followed by "-模拟考试" and can be overwritten by the user.
        initTitleBlack("生成试卷");
        examNameEt.setText(TimeUtils.getCurrentDateFormat() + "-" + "模拟考试");
    }

    @Override
    public void BindView() {
        // Tag styling and drawer callbacks are wired here, before any label can be chosen.
        initTagView();
        initDrawerView();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);//是否支持状态栏字体变色
    }

    @Override
    public void setListener() {
        /**
         * 评分模式
         */
        scoreModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });

        /**
         * 出题方式
         */
        examModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showModeDialog();
            }
        });
        /**
         * 标签
         */
        examLabelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the drawer fetches nothing itself; its options come from the last
                // getLabelList reply, which updateView requests on entering mode 1 or 2.
                DrawerLayout.openDrawer(LabelDrawerView, true);
                if (LabelDrawerView != null && !DataUtils.isEmpty(TagContainerLayout.getTags())) {
                    LabelDrawerView.setHistory(TagContainerLayout.getTags(), mLabelsList);
                }
            }
        });
        /**
         * 清空数据
         */
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no tags are shown there is nothing to clear, so the picked questions
                // survive an idle tap.
                if (DataUtils.isEmpty(TagContainerLayout.getTags())) {
                    return;
                }
                // Clears the tags, the confirmed labels and the drawer state, then restores the
                // placeholder and, through updateUi, drops all picked questions and zeroes the
                // manual totals.
                TagContainerLayout.removeAllTags();
                mLabelList.clear();
                if (LabelDrawerView != null) {
                    LabelDrawerView.clearData(mLabelsList);
                }
                visibleView();
                updateUi();

            }
        });

        /**
         * 选择试题
         */
        selectExamBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking questions is blocked until at least one tag exists, because the
                // comma-joined tags are part of what the next screen receives.
                if (DataUtils.isEmpty(TagContainerLayout.getTags())) {
                    showTip("请先选择标签");
                } else {
                    jumpActivity(ChoiceQuestionsActivity.class, false);
                    // Hands the current picks, joined tags, count and ids to the next screen; its
                    // result comes back as a ChoiceQuestionsEvent handled further down.
                    EventBusUtils.post(new ChoiceTagsEvent(mQuestionList, DataUtils.listToString2(TagContainerLayout.getTags(), ','), mQuestionsNumber, mQuestionsIds));
                }

            }
        });
        /**
         * 确定按钮
         */
        mConfirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClickTwo()) {
                    return;
                }
                // Dispatches on the chosen mode: 0 and 1 share submitPost and differ only in the
                // label check and the endpoint, while 2 validates picked questions instead of
                // typed counts.
                switch (mSubjectType) {
                    case 0://自动出题
                        submitPost(true);
                        break;
                    case 1://自由组题
                        submitPost(false);
                        break;
                    case 2://手动选题
                        submitManual();
                        break;
                    case -1://默认值
                        // -1 means no mode has been chosen yet; any other value not listed does
                        // nothing.
                        showTip("请选择出题方式!");
                        break;
                }
            }
        });
        // The three score-mode radio buttons are kept exclusive by hand: checking one stores 1, 2
        // or 3 in mType and unchecks the others, and those uncheck callbacks arrive with isChecked
        // false, which changes nothing.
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

        //手动选题===============================
        labelAllCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same exclusive pattern for the manual-mode group, storing 1, 2 or 3 in
                // mManualType, which only postMockTestAutomatic sends.
                if (isChecked) {
                    mManualType = 1;
                    labelHalfCk.setChecked(false);
                    labelProportionCk.setChecked(false);
                }
            }
        });
        labelHalfCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mManualType = 2;
                    labelAllCk.setChecked(false);
                    labelProportionCk.setChecked(false);
                }
            }
        });

        labelProportionCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mManualType = 3;
                    labelAllCk.setChecked(false);
                    labelHalfCk.setChecked(false);
                }
            }
        });
        // Each of the four count fields recomputes total and pass score after every change,
        // including changes made by setText in setCount or by the clamping in submitPost, so any
        // count edit overwrites a pass score the user typed.
        mJudgeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculationPassScore();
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
                calculationPassScore();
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
                calculationPassScore();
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
                calculationPassScore();
            }
        });
    }

    /**
     * Validation for modes 0 and 1 in a fixed order, stopping at the first failure with a tip:
     * presence, then positivity, then upper limits, then the pass score. isAuto true skips the
     * label check and ends in postExamine; false ends in postMockTestManual.
     */
    private void submitPost(boolean isAuto) {
        if (TextUtils.isEmpty(examNameEt.getText().toString())) {
            showTip("试卷名称不能为空!");
            return;
        }
        if (!isAuto) {
            if (DataUtils.isEmpty(TagContainerLayout.getTags())) {
                showTip("标签不能为空!");
                return;
            }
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

        // The blank count has no emptiness or zero check here, so it may stay empty; the request
        // builders send 0 in that case.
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
        // An over-limit value is rewritten to the limit and the submit stops, so a second tap
        // sends the corrected form; for count fields the rewrite also triggers
        // calculationPassScore.
        if (DataUtils.paseInt(examTimeEt.getText().toString()) > MAX_TIME) {
            showTip("考试时长不得大于" + MAX_TIME + "分钟");
            examTimeEt.setText(String.valueOf(MAX_TIME));
            return;
        }
        //题库数量
        if (DataUtils.paseInt(mJudgeNumber.getText().toString()) > MAX_NUMBER) {
            showTip("判断题数量不得大于" + MAX_NUMBER + "题");
            mJudgeNumber.setText(String.valueOf(MAX_NUMBER));
            return;
        }
        if (DataUtils.paseInt(mSingeNumber.getText().toString()) > MAX_NUMBER) {
            showTip("单选题数量不得大于" + MAX_NUMBER + "题");
            mSingeNumber.setText(String.valueOf(MAX_NUMBER));
            return;
        }

        if (DataUtils.paseInt(mMultipleNumber.getText().toString()) > MAX_NUMBER) {
            showTip("多选题数量不得大于" + MAX_NUMBER + "题");
            mMultipleNumber.setText(String.valueOf(MAX_NUMBER));
            return;
        }
        if (DataUtils.paseInt(mBlankNumber.getText().toString()) > MAX_NUMBER) {
            showTip("填空题数量不得大于" + MAX_NUMBER + "题");
            mBlankNumber.setText(String.valueOf(MAX_NUMBER));
            return;
        }

        if (DataUtils.paseInt(passScoreEt.getText().toString()) <= 0) {
            showTip("及格分数不能为0!");
            return;
        }

        // The pass score must be strictly below the total: with a total of 46, 46 is rejected and
        // 45 is accepted.
        if (DataUtils.paseInt(passScoreEt.getText().toString()) >= mTotalScore) {
            showTip("及格分不能大于等于总分!");
            return;
        }
        if (!isAuto) {
            postMockTestManual();
            return;
        }
        postExamine();
    }

    /**
     * 计算总分与及格分数
     */
    private void calculationPassScore() {
        // Weights per type are judgement 1, single choice 1, multiple choice 2 and fill-blank 2,
        // matching the fixed scores put into every request.
        int judgeNumber = DataUtils.paseInt(mJudgeNumber.getText().toString());//判断题数量
        int singeNumber = DataUtils.paseInt(mSingeNumber.getText().toString());//单选题数量
        int multipleNumber = DataUtils.paseInt(mMultipleNumber.getText().toString());//多选题数量
        int fillBlank = DataUtils.paseInt(mBlankNumber.getText().toString());//填空题数量
        mTotalScore = judgeNumber * 1 + singeNumber * 1 + multipleNumber * 2 + fillBlank * 2;
        totalScore.setText("总分" + mTotalScore);
        // The total is converted through its string form, and 0.6 is given as a string, so the
        // product is exact before rounding.
        BigDecimal number = new BigDecimal(String.valueOf(mTotalScore));
        // Pass score is 60% of the total rounded half up: counts 10, 20, 5 and 3 give 10 + 20 + 10
        // + 6 = 46, and 46 × 0.6 = 27.6 becomes 28.
        BigDecimal bigDecimal = number.multiply(new BigDecimal("0.6"));//60%
        BigDecimal setScale = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        int result = setScale.intValue();
        passScoreEt.setText(result + "");
    }

    /**
     * 手动选题
     */
    private void submitManual() {

        // Manual-mode validation reads the separate time field labelExamTimeEt and skips count
        // checks, because in this mode the counts come from the tally of picked questions rather
        // than from typed fields.
        if (TextUtils.isEmpty(examNameEt.getText().toString())) {
            showTip("试卷名称不能为空!");
            return;
        }

        if (DataUtils.isEmpty(TagContainerLayout.getTags())) {
            showTip("标签不能为空!");
            return;
        }
        if (TextUtils.isEmpty(labelExamTimeEt.getText().toString())) {
            showTip("考试时长不能为空!");
            return;
        }
        // At least one picked question is required, judged by the count the selection screen
        // reported.
        if (mQuestionsNumber <= 0) {
            showTip("试题不能为空!");
            return;
        }

        if (TextUtils.isEmpty(passScoreEt.getText().toString())) {
            showTip("及格分数不能为空!");
            return;
        }

        if (DataUtils.paseInt(labelExamTimeEt.getText().toString()) <= 0) {
            showTip("考试时长不能为0!");
            return;
        }
        if (DataUtils.paseInt(labelExamTimeEt.getText().toString()) > MAX_TIME) {
            showTip("考试时长不得大于" + MAX_TIME + "分钟");
            labelExamTimeEt.setText(String.valueOf(MAX_TIME));
            return;
        }

        if (DataUtils.paseInt(passScoreEt.getText().toString()) <= 0) {
            showTip("及格分数不能为0!");
            return;
        }

        if (DataUtils.paseInt(passScoreEt.getText().toString()) >= mTotalScore) {
            showTip("及格分不能大于等于总分!");
            return;
        }
        postMockTestAutomatic();
    }

    /**
     * 手动选择试题生成试卷，带上选中的试题id
     */
    private void postMockTestAutomatic() {
        // Builds the manual-mode request: type counts come from the tally of picked questions, and
        // the picked ids and confirmed labels go along with mManualType as the multiple-choice
        // score mode.
        Map<String, Object> map = new HashMap<>(16);
        map.put("judgementCount", mJudgeMaxNumber);
        map.put("judgementScore", 1);//TODO 固定值 判断分数
        map.put("multiChoiceCount", mMultipleMaxNumber);//多选题数量
        map.put("multiChoiceScore", 2);//TODO 固定值 多选题分数
        map.put("name", examNameEt.getText().toString());//试卷名称
        map.put("singleChoiceCount", mSingleMaxNumber);//单选题数量
        map.put("singleChoiceScore", 1);//TODO 固定值 单选题分数
        // The fill-in-blank count also comes from the tally of the picked questions.
        map.put("fillBlankCount", mBlankMaxNumber);//填空题数量
        map.put("fillBlankScore", 2);//TODO 固定值 填空题分数
        map.put("timeLength", labelExamTimeEt.getText().toString());//试卷时长
        map.put("multiChoiceScoreMode", mManualType);//评分模式
        map.put("passingGrade", passScoreEt.getText().toString());//及格分数
        map.put("label", DataUtils.listToString2(mLabelList, ','));//标签拼接
        map.put("questionIds", mQuestionsIds);//题目id集合
        // The call runs on the io scheduler and its callbacks on the main thread, so they can
        // touch views directly.
        HttpLayer.getInstance().getSelfTestApi()
                .postMockTestAutomatic(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // On success a RefreshEvent(false) is posted for listeners before this
                        // screen closes.
                        EventBusUtils.post(new RefreshEvent(false));
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        // A next-error shows the message and passes this activity to
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(MockTextGenerateActivity.this);
                    }
                }));
    }


    /**
     * 手动选择试题 计算总分数
     */
    private void labelManualScore() {
        // Same weights and 60% rounding as calculationPassScore, fed by the tally: 3 judgement, 2
        // single, 4 multiple and 1 blank give 3 + 2 + 8 + 2 = 15 and a pass score of 9.
        int judgeNumber = mJudgeMaxNumber;//判断题数量
        int singeNumber = mSingleMaxNumber;//单选题数量
        int multipleNumber = mMultipleMaxNumber;//多选题数量
        int fillBlank = mBlankMaxNumber;//填空题数量
        mTotalScore = judgeNumber * 1 + singeNumber * 1 + multipleNumber * 2 + fillBlank * 2;
        totalScore.setText("总分" + mTotalScore);
        BigDecimal number = new BigDecimal(String.valueOf(mTotalScore));
        BigDecimal bigDecimal = number.multiply(new BigDecimal("0.6"));//60%
        BigDecimal setScale = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        int result = setScale.intValue();
        passScoreEt.setText(result + "");
    }


    /**
     * 知识试题类型 1:判断题 2:单选题 3.多选题 4.填空题
     */
    private void getJudgeMaxNumber() {
        // The counters are reset first because the whole list is recounted on every call; a type
        // outside 1 to 4 is not counted at all.
        mJudgeMaxNumber = 0;
        mSingleMaxNumber = 0;
        mMultipleMaxNumber = 0;
        mBlankMaxNumber = 0;
        for (int i = 0; i < mQuestionList.size(); i++) {
            int type = mQuestionList.get(i).getType();
            if (type == 1) {
                mJudgeMaxNumber++;
            }
            if (type == 2) {
                mSingleMaxNumber++;
            }
            if (type == 3) {
                mMultipleMaxNumber++;
            }
            if (type == 4) {
                mBlankMaxNumber++;
            }
        }

        // Runs after both a new pick and a reset; with an empty list all counts are 0, so total
        // and pass score both show 0.
        labelManualScore();//计算手动选题的试卷总分
    }

    /**
     * 显示
     */
    private void visibleView() {
        // Hides the tags and shows the placeholder text in their place; onConfirm swaps the
        // visibility back.
        TagContainerLayout.setVisibility(View.GONE);
        examLabel.setVisibility(View.VISIBLE);
    }

    private void initDrawerView() {
        LabelDrawerView.setOnLabelClickListener(new LabelDrawerView.OnLabelClickListener() {
            @Override
            public void onCancel() {
                DrawerLayout.closeDrawer(LabelDrawerView);
            }

            @Override
            public void onConfirm(List<String> list) {
                // An empty confirmation keeps the drawer open and leaves the previous labels
                // intact.
                if (DataUtils.isEmpty(list)) {
                    showTip("请选择标签!");
                    return;
                }
                /**
                 * 先清除数据并增加数据
                 */
                if (!DataUtils.isEmpty(mLabelList)) {
                    mLabelList.clear();
                }
                // The confirmed labels are replaced rather than merged, and the same list is
                // mirrored into the tag view.
                mLabelList.addAll(list);
                examLabel.setVisibility(View.GONE);
                TagContainerLayout.setVisibility(View.VISIBLE);
                TagContainerLayout.setTags(list);
                DrawerLayout.closeDrawer(LabelDrawerView);
                // Changing labels discards previously picked questions through updateUi.
                updateUi();
            }

            @Override
            public void onSearch(String str, boolean isEmpty) {
                // Each search text is sent to the server as the name filter; the drawer is
                // refreshed when the reply arrives.
                getLabelList(str);
            }
        });
    }

    private void initTagView() {
        TagContainerLayout.setBorderWidth(0);//描边宽度
        TagContainerLayout.setBorderRadius(0f);//圆角大小
        TagContainerLayout.setBorderColor(this.getResources().getColor(R.color.white));//边框颜色
        TagContainerLayout.setBackgroundColor(this.getResources().getColor(R.color.white));//背景色
        TagContainerLayout.setTheme(-1);//自定义主题
        TagContainerLayout.setTagBorderRadius(6);//标签圆角大小
        TagContainerLayout.setTagBorderWidth(0);//0为无边框
        TagContainerLayout.setTagTextSize(28);//标签文字大小
        TagContainerLayout.setTagMaxLength(10);//标签最大长度
        TagContainerLayout.setTagTextColor(this.getResources().getColor(R.color.color_white));//标签字体颜色
        TagContainerLayout.setTagBackgroundColor(this.getResources().getColor(R.color.color_fb7126));//选择标签的背景颜色
        TagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tapping any tag reopens the drawer the same way the label button does.
                DrawerLayout.openDrawer(LabelDrawerView, true);
                if (LabelDrawerView != null && !DataUtils.isEmpty(TagContainerLayout.getTags())) {
                    LabelDrawerView.setHistory(TagContainerLayout.getTags(), mLabelsList);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {
                //长按事件
                TagContainerLayout.removeTag(position);
                // Long-press removes the tag and the confirmed label with the same text; if it was
                // the last tag the placeholder returns, and picked questions are discarded in
                // every case.
                mLabelList.remove(text);
                if (DataUtils.isEmpty(TagContainerLayout.getTags())) {
                    visibleView();
                }
                updateUi();
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    /**
     * 出题方式
     */
    private void showModeDialog() {
        // The dialog receives the current mode; its callback stores the new mode and its display
        // text, then rebuilds the layout through updateView.
        SubjectModeDialog dialog = new SubjectModeDialog(this, mSubjectType);
        dialog.setDialogListener(new SubjectModeDialog.DialogListener() {
            @Override
            public void onSelectButtonClick(int type, String str) {
                mSubjectType = type;
                examMode.setText(str);
                updateView();
            }

        });
        dialog.show();
    }

    /**
     * 移除标签
     */
    private void removeTag() {
        // With no tags present the placeholder is left as it is.
        if (DataUtils.isEmpty(TagContainerLayout.getTags())) {
            return;
        }
        TagContainerLayout.removeAllTags();
        visibleView();
    }

    /**
     * 更新布局
     */
    private void updateView() {
        // Mode 0 hides the label button and manual block and wipes labels and picks; modes 1 and 2
        // show the label button and fetch the full label list with an empty filter; mode 2 also
        // swaps the count block for the manual block. -1 leaves the layout unchanged.
        switch (mSubjectType) {
            case 0://自动出题
                examLabelBtn.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
                automaticView.setVisibility(View.VISIBLE);
                updateSelectExam();//还原刷新
                break;
            case 1://自由组题
                examLabelBtn.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.GONE);
                automaticView.setVisibility(View.VISIBLE);
                getLabelList("");
                break;
            case 2://手动选题
                examLabelBtn.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.VISIBLE);
                automaticView.setVisibility(View.GONE);
                getLabelList("");
                break;
            case -1://默认值
                break;
        }
    }

    /**
     * 评分标准
     */
    private void showScoreModePopupWindow() {
        // Sized from screen metrics: on a 1080 × 1920 screen the width is 540 − 162 = 378 and the
        // height 384 − 96 = 288 pixels.
        mScoreModePopupWindow = new ScoreModePopupWindow(this);
        int windowWidth = this.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        int windowHeight = this.getResources().getDisplayMetrics().heightPixels; // 屏幕高度
        int leftOffsetX = windowWidth / 2; // 屏幕宽度的一半
        int topOffsetY = windowHeight / 5; // 屏幕高度的五分之一

        //设置弹窗位置
        final int xoff = scoreModeBtn.getWidth() + 20;
        final int yoff = scoreModeBtn.getHeight() / 2;
        mScoreModePopupWindow.setWidth((int) (leftOffsetX - leftOffsetX * 0.3));
        mScoreModePopupWindow.setHeight((int) (topOffsetY - topOffsetY * 0.25));
        // Shown below viewLineShow, shifted right by the button width plus 20 and down by half the
        // button height.
        mScoreModePopupWindow.showAsDropDown(viewLineShow, xoff, yoff);
    }

    /**
     * 评分标准
     */
    private void showPopupWindow() {
        // Each call makes a new popup; on a 1080 × 1920 screen it is 540 wide and 640 − 128 = 512
        // high, placed with the same offsets as showScoreModePopupWindow.
        mScoreModePopupWindow = new ScoreModePopupWindow(this);
        int windowWidth = this.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        int windowHeight = this.getResources().getDisplayMetrics().heightPixels; // 屏幕高度
        int leftOffsetX = windowWidth / 2; // 屏幕宽度的一半
        int topOffsetY = windowHeight / 3; // 屏幕高度的三分之一

        //设置弹窗位置
        final int xoff = scoreModeBtn.getWidth() + 20;
        final int yoff = scoreModeBtn.getHeight() / 2;
        mScoreModePopupWindow.setWidth(leftOffsetX);
        mScoreModePopupWindow.setHeight((int) (topOffsetY - topOffsetY * 0.2));
        mScoreModePopupWindow.showAsDropDown(viewLineShow, xoff, yoff);
    }

    @Override
    public void toBack() {
        // Back closes the screen at once; nothing entered in the form is kept.
        finish();
    }

    /**
     * 获取标签列表
     */
    private void getLabelList(String name) {
        // Fetches labels whose name matches the given text; an empty name is passed when mode 1 or
        // 2 is entered.
        HttpLayer.getInstance().getSelfTestApi()
                .getLabelList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<String>>() {
                    @Override
                    public void onSucccess(List<String> bean, String msg) {
                        // Replies arriving while isCreate() is false are dropped before any field
                        // or view is touched.
                        if (!isCreate()) {
                            return;
                        }
                        if (!DataUtils.isEmpty(mLabelsList)) {
                            mLabelsList.clear();
                        }
                        // Replaces the fetched label list and hands it to the drawer as its
                        // options.
                        mLabelsList.addAll(bean);
                        if (LabelDrawerView != null) {
                            LabelDrawerView.setValue(mLabelsList);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        if (LabelDrawerView != null) {
                            // On failure the drawer receives an empty list, clearing its options.
                            LabelDrawerView.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(MockTextGenerateActivity.this);
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; every other method here reads those views.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_mocke_generate;
    }

    @Override
    public void registerEventBus() {
        // The subscriber below is sticky, so registering also delivers a ChoiceQuestionsEvent that
        // EventBus already holds as sticky.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void ChoiceQuestionsEvent(ChoiceQuestionsEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event == null) {
            return;
        }
        // The sticky event is removed before use so it is handled once; its list, count and ids
        // then replace the current picks instead of adding to them.
        EventBusUtils.removeEvent(event);
        mQuestionList.clear();
        mQuestionList.addAll(event.getList());
        mQuestionsNumber = event.getNumber();
        // A count of zero resets the picker text to the empty hint.
        if (mQuestionsNumber > 0) {
            selectExam.setText("已选" + mQuestionsNumber + "题");
        } else {
            selectExam.setText("");
            selectExam.setHint("请选择");
        }
        mQuestionsIds.clear();
        mQuestionsIds.addAll(event.getIds());//选中的题目id

        getJudgeMaxNumber(); //根据题目类型进行分别计数
    }

    /**
     * 更新UI
     */
    private void updateUi() {
        // Resets all picks and zeroes the tally, which through labelManualScore also sets total
        // and pass score to 0.
        mQuestionList.clear();
        mQuestionsNumber = 0;
        mQuestionsIds.clear();
        selectExam.setText("");
        selectExam.setHint("请选择");
        getJudgeMaxNumber();//根据题目类型进行分别计数
    }

    /**
     * 更新UI
     */
    private void updateSelectExam() {
        // Used on switching to mode 0: clears tags, confirmed labels, ids and the question list;
        // mQuestionsNumber and the type counts are not reset here.
        removeTag();
        mLabelList.clear();
        mQuestionsIds.clear();
        mQuestionList.clear();
        selectExam.setText("");
        selectExam.setHint("请选择");

    }

    /**
     * 自动选题生成试卷
     */
    private void postExamine() {
        // Automatic-mode request: typed counts are sent as strings, an empty blank count as 0,
        // with fixed per-type scores 1, 1, 2, 2 and mType as the multiple-choice score mode.
        Map<String, Object> map = new HashMap<>(16);
        map.put("judgementCount", mJudgeNumber.getText().toString());//判断题数量
        map.put("judgementScore", 1);//TODO 固定值 判断分数
        map.put("multiChoiceCount", mMultipleNumber.getText().toString());//多选题数量
        map.put("multiChoiceScore", 2);//TODO 固定值 多选题分数
        map.put("name", examNameEt.getText().toString());//试卷名称
        map.put("singleChoiceCount", mSingeNumber.getText().toString());//单选题数量
        map.put("singleChoiceScore", 1);//TODO 固定值 单选题分数
        map.put("fillBlankCount", DataUtils.isEmpty(mBlankNumber.getText().toString()) ? 0 : mBlankNumber.getText().toString());//填空题数量
        map.put("fillBlankScore", 2);//TODO 固定值 填空题分数
        map.put("timeLength", examTimeEt.getText().toString());//试卷时长
        map.put("multiChoiceScoreMode", mType);//评分模式
        map.put("passingGrade", passScoreEt.getText().toString());//及格分数
        HttpLayer.getInstance().getSelfTestApi()
                .postMockTest(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // A non-empty body is treated as the available count per type and keeps
                        // the screen open with the adjusted form; only an empty body posts the
                        // refresh and closes it.
                        if (!TextUtils.isEmpty(bean)) {//返回内容为各题型可用数量
                            setCount(bean);//赋值
                        } else {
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
                        LoginTask.ExitLogin(MockTextGenerateActivity.this);
                    }
                }));
    }

    /**
     * 自由选题生成试卷
     */
    private void postMockTestManual() {
        // Free-composition request: the same fields as postExamine plus the comma-joined confirmed
        // labels, posted to postMockTestManual.
        Map<String, Object> map = new HashMap<>(16);
        map.put("judgementCount", mJudgeNumber.getText().toString());//判断题数量
        map.put("judgementScore", 1);//TODO 固定值 判断分数
        map.put("multiChoiceCount", mMultipleNumber.getText().toString());//多选题数量
        map.put("multiChoiceScore", 2);//TODO 固定值 多选题分数
        map.put("name", examNameEt.getText().toString());//试卷名称
        map.put("singleChoiceCount", mSingeNumber.getText().toString());//单选题数量
        map.put("singleChoiceScore", 1);//TODO 固定值 单选题分数
        map.put("fillBlankCount", DataUtils.isEmpty(mBlankNumber.getText().toString()) ? 0 : mBlankNumber.getText().toString());//填空题数量
        map.put("fillBlankScore", 2);//TODO 固定值 填空题分数
        map.put("timeLength", examTimeEt.getText().toString());//试卷时长
        map.put("multiChoiceScoreMode", mType);//评分模式
        map.put("passingGrade", passScoreEt.getText().toString());//及格分数
        map.put("label", DataUtils.listToString2(mLabelList, ','));//标签拼接

        HttpLayer.getInstance().getSelfTestApi()
                .postMockTestManual(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        // Reply handling is the same as in postExamine.
                        if (!TextUtils.isEmpty(bean)) {//返回内容为各题型可用数量
                            setCount(bean);//赋值
                        } else {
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
                        LoginTask.ExitLogin(MockTextGenerateActivity.this);
                    }
                }));
    }

    /**
     * 赋值
     */
    private void setCount(String bean) {
        // Expects at least four comma-separated fields in the order judgement, single, multiple,
        // blank. Each field equal to SUCCESS leaves that type alone; any other value replaces the
        // typed count and shows a shortage notice. For example "-1,12,-1,-1" sets only the
        // single-choice count to 12.
        String[] split = bean.split(",");
        if (!split[0].equals(SUCCESS)) {
            // Writing a count fires its TextWatcher, so total and pass score are recomputed from
            // the reduced counts.
            mJudgeNumber.setText(split[0]);
            mJudgeNumberNoTv.setText("题库数量不足，可用判断题数量：" + split[0]);
            // The notices are only made visible here; nothing in this class hides them again.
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
