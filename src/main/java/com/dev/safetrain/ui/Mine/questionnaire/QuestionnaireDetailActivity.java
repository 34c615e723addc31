/*
 * Lets the user answer a questionnaire and submit it. InitUI reads "title", "count" and "id" from
 * the extras, writes the heading and attaches a QuestionnaireDetailAdapter to the list. BindView
 * then fetches the questions for that id and hands the question list to the adapter. Tapping the
 * submit area sends the adapter's current data as one request body and closes the screen on
 * success. Both requests run on io threads with callbacks on the main thread, and each error
 * callback passes the activity to LoginTask.ExitLogin.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Mine.adapter.QuestionnaireDetailAdapter;
import com.dev.safetrain.ui.Mine.bean.QnAnswerBean;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.dev.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionnaireDetailActivity extends BaseActivity {

    /**
     * Created in InitUI. It receives the fetched question list through setData, and its getData()
     * list is exactly what submit sends.
     */
    private QuestionnaireDetailAdapter mQuestionnaireDetailAdapter;
    /**
     * Questionnaire id from the extras; it stays null when there are no extras and is then sent as
     * null.
     */
    private String id;

    @BindView(R.id.questionnaire_title)
    RegularFontTextView mTitleView;
    @BindView(R.id.questionnaire_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.questionnaire_submit)
    LinearLayout mSubmitView;

    @Override
    public int setLayout() {
        return R.layout.activity_questionnaire_detail;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null){
            String title = getIntent().getExtras().getString("title");
            String count = getIntent().getExtras().getString("count");
            id = getIntent().getExtras().getString("id");
            // For example, title "Fire safety" with count "10" gives "Fire safety,共10题,感谢您的参与".
            // When StringUtil.stringNotNull rejects the title, it gives "共10题,感谢您的参与". A missing
            // count is concatenated as "null".
            if (StringUtil.stringNotNull(title)){
                mTitleView.setText(title+",共"+count+"题,感谢您的参与");
            }else{
                mTitleView.setText("共"+count+"题,感谢您的参与");
            }
        }
        // Empty title text, with the title bar drawn in color_fde2c2 to match the status bar color
        // set in SystemStatus.
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.color_fde2c2), getResources().getColor(R.color.color_fde2c2));
        mQuestionnaireDetailAdapter = new QuestionnaireDetailAdapter(this);
        // The adapter is attached while still empty; the fetch in BindView fills it later through
        // setData.
        initRecyclerView(null, mRecyclerView, mQuestionnaireDetailAdapter, false, false, true, 0);
    }

    @Override
    public void BindView() {
        getQuestionnaireDetailList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_fde2c2),-1);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when the adapter holds at least one item; with an empty list the
                // tap does nothing and no loading dialog appears.
                if (mQuestionnaireDetailAdapter.getData().size() > 0){
                    // The loading dialog shown here is hidden by every callback of
                    // addQuestionnaire.
                    showLoading("提交中...");
                    addQuestionnaire(mQuestionnaireDetailAdapter.getData());
                }
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }





    public void getQuestionnaireDetailList(){
        //请求接口
        HttpLayer.getInstance().getMineApi().getQuestionnaireDetailList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionnaireDetailBean>() {
                    @Override
                    public void onSucccess(QuestionnaireDetailBean result, String message) {
                        //验证页面状态
                        if (!isCreate())
                            return;
                        // An empty question list shows the empty state instead of calling setData.
                        if (result.getQuestionList().size() > 0){
                            mQuestionnaireDetailAdapter.setData(result.getQuestionList());
                        }else{
                            initListEmpty(mRecyclerView);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        //验证页面状态
                        if (!isCreate())
                            return;
                        // On failure the loading indicator is hidden, the message is shown as a
                        // tip, and the list is replaced by the empty state.
                        HideLoading();
                        showTip(message);
                        initListEmpty(mRecyclerView);
                    }

                    @Override
                    public void onNextError(int errorcode, String errormsg) {
                        //验证页面状态
                        if (!isCreate())
                            return;
                        HideLoading();
                        LoginTask.ExitLogin(QuestionnaireDetailActivity.this);
                    }
                }));
    }

    /**
     * Serializes the whole answer list into one body with HttpLayer.createRequestBody and posts it
     * together with the saved token.
     */
    public void addQuestionnaire(List<QnAnswerBean> beans){
        HttpLayer.getInstance().getMineApi().addQuestionnaire(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(beans))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String message) {
                        HideLoading();
                        // Success closes the screen. A failure keeps the screen open and shows the
                        // message, so the user can tap submit again.
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int errorcode, String errormsg) {
                        HideLoading();
                        LoginTask.ExitLogin(QuestionnaireDetailActivity.this);
                    }
                }));
    }


}
