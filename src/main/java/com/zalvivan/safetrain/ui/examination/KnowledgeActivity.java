/*
 * Shows the result of one finished exam paper: the score, total, exam time, score percentage and a
 * five-column grid answer sheet. InitUI reads the paper ID from the launching intent. BindView
 * then starts two independent requests keyed by that ID, the stored token and the user's serial:
 * one for the paper details, one for the per-question history. Both call back on the main thread
 * and update views only while isCreate() is true. Tapping a grid cell posts a BaseExamEvent with
 * the whole question list and the tapped position, then opens BaseExaminationActivity.
 */
package com.zalvivan.safetrain.ui.examination;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.adapter.KnowledgeSheetAdapter;
import com.zalvivan.safetrain.ui.examination.event.BaseExamEvent;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.ExamPaperUser;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.List;

public class KnowledgeActivity extends BaseActivity {
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.score_tv)
    TextView scoreTv;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.score_layout)
    RelativeLayout scoreLayout;
    @BindView(R.id.total_score)
    TextView totalScore;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.score_lv)
    TextView scoreLv;
    @BindView(R.id.yes_image)
    ImageView yesImage;
    @BindView(R.id.no_image)
    ImageView noImage;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Built only when the history request returns a non-empty list, so it stays null if that
     * request fails or returns nothing.
     */
    private KnowledgeSheetAdapter knowledgeSheetAdapter;


    /**
     * 试卷ID
     */
    private String mExamPaperId;

    /**
     * Must run before BindView, because both requests read mExamPaperId; without an "id" extra the
     * field stays null and the requests are sent with a null ID.
     */
    @Override
    public void InitUI() {
        // Five columns in a vertical grid, so questions wrap into rows of five answer-sheet cells.
        setGridLayout(5);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mExamPaperId = getIntent().getStringExtra("id");
        }
    }

    @Override
    public void BindView() {
        // The two requests are not chained, so details and answer sheet can arrive and render in
        // either order.
        getExamPaperDetails();
        getBaseExamHistory(mExamPaperId);
    }

    public void setGridLayout(int num) {
        GridLayoutManager gridLayout = new GridLayoutManager(this, num);
        gridLayout.setOrientation(GridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(gridLayout);
    }


    @Override
    public void SystemStatus() {
        // The status bar colour is fully transparent, and setSystemStatus is applied after the
        // colour is set.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        KnowledgeActivity.this.finish();
                                    }
                                }

        );
    }

    @Override
    public int setLayout() {
        return R.layout.activity_knowledge;
    }

    @Override
    public void toBack() {

    }

    private void getExamPaperDetails() {
        HttpLayer
                .getInstance()
                .getSelfTestApi()
                .getExamPaperDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mExamPaperId,
                        SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ExamPaperUser>() {
                    @Override
                    public void onSucccess(ExamPaperUser examPaperUser, String msg) {
                        // Drops the response without touching any view when isCreate() is false,
                        // and also ignores a null body.
                        if (!isCreate()) return;
                        if (examPaperUser == null) return;
                        setDetails(examPaperUser);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        if (!isCreate()) return;
                        showTip(errorMessage);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMessage) {
                        if (!isCreate()) return;
                        showTip(errorMessage);
                        // Unlike onFailed, this path also calls LoginTask.ExitLogin after showing
                        // the message.
                        LoginTask.ExitLogin(KnowledgeActivity.this);
                    }
                }));
    }

    /**
     * 获取选项
     *
     * @param examPaperId 试卷ID
     */
    private void getBaseExamHistory(String examPaperId) {
        HttpLayer
                .getInstance()
                .getSelfTestApi()
                .getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(), examPaperId,
                        SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn())
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> data, String msg) {
                        if (!isCreate()) return;
                        // A null or empty list leaves the grid with no adapter, so the answer
                        // sheet shows nothing.
                        if (data != null && data.size() > 0)
                            setValue(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        if (!isCreate()) return;
                        showTip(errorMessage);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMessage) {
                        if (!isCreate()) return;
                        showTip(errorMessage);
                        LoginTask.ExitLogin(KnowledgeActivity.this);
                    }
                }));

    }

    private void setDetails(ExamPaperUser data) {
        // Appending "" turns the value into text, so setText takes the CharSequence overload
        // instead of reading a number as a resource ID.
        score.setText(data.getScore() + "");
        totalScore.setText("总分" + data.getTotalScore() + "分");
        // The time view keeps whatever text the layout gives it when the exam length is empty.
        if (!DataUtils.isEmpty(data.getExamTimeLength())) {
            timeTv.setText(data.getExamTimeLength());
        }
        // NumberFormat.getInstance follows the device's default locale, so the decimal separator
        // can differ between devices.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        // Score divided by total, times 100, shown with at most two fraction digits; a quotient of
        // 0.875 becomes 87.5.
        String firmRate = numberFormat.format(data.getScore() / data.getTotalScore() * 100.0F);
        scoreLv.setText(firmRate);
    }

    private void setValue(List<BaseExamBean> data) {
        // A new adapter is made for each successful history response and replaces any earlier one
        // on the RecyclerView.
        knowledgeSheetAdapter = new KnowledgeSheetAdapter(data, this);
        knowledgeSheetAdapter.setOnItemClickListener(new KnowledgeSheetAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position) {
                // The tap is ignored when ClickUtil.isFastClickTwo() returns false, so neither the
                // event nor the navigation happens.
                if (!ClickUtil.isFastClickTwo()) return;
                // The event is posted before jumpActivity starts BaseExaminationActivity. It
                // carries the full question list, the tapped position and the current paper ID.
                EventBusUtils.post(new BaseExamEvent(data, 2, mExamPaperId, true, position, true));
                jumpActivity(BaseExaminationActivity.class, false);
            }
        });
        recycleView.setAdapter(knowledgeSheetAdapter);
        knowledgeSheetAdapter.notifyDataSetChanged();
    }
}
