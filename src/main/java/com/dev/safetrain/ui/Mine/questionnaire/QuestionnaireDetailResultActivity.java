/*
 * Shows a questionnaire the user has already answered, read-only. InitUI reads "title", "count"
 * and "id" from the extras, writes the heading and attaches an empty
 * QuestionnaireDetailResultAdapter. BindView then fetches the answered questions for that id on an
 * io thread and passes the question list to the adapter on the main thread. There is no submit
 * action, and setListener registers nothing.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Mine.adapter.QuestionnaireDetailResultAdapter;
import com.dev.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.dev.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionnaireDetailResultActivity extends BaseActivity {

    /**
     * Created in InitUI and filled only by setData when the fetch returns at least one question.
     */
    private QuestionnaireDetailResultAdapter mQuestionnaireDetailResultAdapter;
    /**
     * Questionnaire id from the extras; it stays null without extras and is then sent as null.
     */
    private String id;

    @BindView(R.id.questionnaire_result_title)
    RegularFontTextView mTitleView;
    @BindView(R.id.questionnaire_detail_result_RecyclerView)
    RecyclerView mRecyclerView;

    @Override
    public int setLayout() {
        return R.layout.activity_questionnaire_detail_result;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null){
            String title = getIntent().getExtras().getString("title");
            String count = getIntent().getExtras().getString("count");
            id = getIntent().getExtras().getString("id");
            // Same heading rule as the answering screen: title "Fire safety" with count "10" gives
            // "Fire safety,共10题,感谢您的参与", and a rejected title drops the leading part.
            if (StringUtil.stringNotNull(title)){
                mTitleView.setText(title+",共"+count+"题,感谢您的参与");
            }else{
                mTitleView.setText("共"+count+"题,感谢您的参与");
            }
        }
        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.color_fde2c2), getResources().getColor(R.color.color_fde2c2));
        mQuestionnaireDetailResultAdapter = new QuestionnaireDetailResultAdapter(this);
        // The list starts empty; the fetch started in BindView fills it.
        initRecyclerView(null, mRecyclerView, mQuestionnaireDetailResultAdapter, false, false, true, 0);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {
        // Sends id, so it depends on InitUI having read the extras beforehand.
        getQuestionnaireDetailResultList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.color_fde2c2),-1);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }





    public void getQuestionnaireDetailResultList(){
        //请求接口
        HttpLayer.getInstance().getMineApi().getQuestionnaireDetailResultList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionnaireDetailResultBean>() {
                    @Override
                    public void onSucccess(QuestionnaireDetailResultBean result, String message) {
                        //验证页面状态
                        if (!isCreate())
                            return;
                        // An empty question list shows the empty state; otherwise the adapter gets
                        // the whole list.
                        if (result.getQuestionList().size() > 0){
                            mQuestionnaireDetailResultAdapter.setData(result.getQuestionList());
                        }else{
                            initListEmpty(mRecyclerView);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        //验证页面状态
                        if (!isCreate())
                            return;
                        // Failure hides loading, shows the message and falls back to the empty
                        // state.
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
                        // The error path passes this activity to LoginTask.ExitLogin instead of
                        // showing a tip.
                        LoginTask.ExitLogin(QuestionnaireDetailResultActivity.this);
                    }
                }));
    }

}
