/*
 * Exam details screen. BindView reads the exam id and unit serial number from the intent extras
 * and requests the exam's details with the saved token; on success, setValue fills the text views.
 * A failure shows the server message, while onNextError hides loading and hands off to
 * LoginTask.ExitLogin. Each callback first checks isCreate() and does nothing when it is false.
 */
package com.zalvivan.safetrain.ui.group;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.group.bean.MonthExamDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 考试详情
 */
public class ExamDetailsActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.exam_unit_name)
    TextView examUnitName;
    @BindView(R.id.exam_department_name)
    TextView examDepartmentName;
    @BindView(R.id.exam_type)
    TextView examType;
    @BindView(R.id.exam_name)
    TextView examName;
    @BindView(R.id.exam_time)
    TextView examTime;
    @BindView(R.id.exam_length)
    TextView examLength;
    @BindView(R.id.exam_total_score)
    TextView examTotalScore;
    @BindView(R.id.exam_mode)
    TextView examMode;
    @BindView(R.id.exam_person_name)
    TextView examPersonName;
    @BindView(R.id.qualified_count)
    TextView qualifiedCount;
    private String id,mUnitSn;

    @Override
    public void InitUI() {
        initTitle("考试详情",getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Without extras, both id and mUnitSn stay null and are passed to the request as they are.
        if(getIntent() != null && getIntent().getExtras() != null){
            id = getIntent().getExtras().getString("id");
            mUnitSn = getIntent().getExtras().getString("unitSn");
        }

        getMonthExamDetailsBean();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true,true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    public void getMonthExamDetailsBean() {
        // The request runs on the io scheduler and delivers its results on the main thread, so
        // setValue updates views on the UI thread.
        HttpLayer.getInstance().getGroupApi().getMonthExamDetailsBean
                (SafeTrainApplication.getInstance().getBaseSaving().getToken()
                        , id, mUnitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MonthExamDetailsBean>() {
                    @Override
                    public void onSucccess(MonthExamDetailsBean bean, String msg) {
                        if (!isCreate()){
                            return;
                        }
                      setValue(bean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        HideLoading();
                        LoginTask.ExitLogin(ExamDetailsActivity.this);
                    }
                }));
    }

    /**
     * Text fields are overwritten only when the bean has a non-empty value, so missing data leaves
     * the layout's own text in place.
     */
    private void setValue(MonthExamDetailsBean examDetailsBean) {
        if (!DataUtils.isEmpty(examDetailsBean.getUnitName())) {
            examUnitName.setText(examDetailsBean.getUnitName());
        }
        if (!DataUtils.isEmpty(examDetailsBean.getCreateDepartmentName())) {
            examDepartmentName.setText(examDetailsBean.getCreateDepartmentName());
        }
        // Type codes 1 to 6 map to the monthly, qualification, special, mock and training exam
        // labels and the knowledge contest label; any other code leaves examType unchanged.
        switch (examDetailsBean.getType()) {
            case 1:
                examType.setText("月度考试");
                break;
            case 2:
                examType.setText("资格考试");
                break;
            case 3:
                examType.setText("专项考试");
                break;
            case 4:
                examType.setText("模拟考试");
                break;
            case 5:
                examType.setText("培训考试");
                break;
            case 6:
                examType.setText("知识竞赛");
                break;
        }
        if (!DataUtils.isEmpty(examDetailsBean.getName())) {
            examName.setText(examDetailsBean.getName());
        }
        // The range is shown only when a start time exists, as start, then the character 至, then
        // end; for start S and end E, the view reads S至E.
        if (!DataUtils.isEmpty(examDetailsBean.getStartDatetime())) {
            examTime.setText(examDetailsBean.getStartDatetime() + "至" + examDetailsBean.getEndDatetime());
        }
        // Numeric values become text by appending an empty string, so a time length of 90 shows as
        // 90.
        examLength.setText(examDetailsBean.getTimeLength() + "");
        examTotalScore.setText(examDetailsBean.getScore() + "");

        // Question creation modes: 1 gives each examinee a different paper, generated from that
        // examinee's department post; 2 gives one shared paper, generated from the selected
        // department posts; 3 uses manually added or imported questions. Any other code leaves
        // examMode unchanged.
        switch (examDetailsBean.getQuestionCreateType()) {
            case 1:
                examMode.setText("考生考题不同，题目根据考生的部门岗位自动生成");
                break;
            case 2:
                examMode.setText("考生考题相同，题目根据选择的部门岗位自动生成");
                break;
            case 3:
                examMode.setText("题目手动添加或导入");
                break;
        }
        // The examinee count and the qualified count are written unconditionally, unlike the text
        // fields above.
        examPersonName.setText(examDetailsBean.getUserCount() + "");
        qualifiedCount.setText(examDetailsBean.getQualifiedCount() + "");
    }

    @Override
    public int setLayout() {
        return R.layout.activity_exam_details;
    }
}
