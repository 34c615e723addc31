/*
 * Shows the answered result of one questionnaire, read-only. InitUI reads the title and id extras,
 * sets the title and builds the adapter; BindView requests the result by id with the saved token.
 * The response fills the description and the adapter, or shows an empty state. Errors either show
 * the message or go to LoginTask.ExitLogin. The request runs on the io scheduler and the callbacks
 * run on the main thread, each first checking isCreate(). Unlike the answer screen, there is no
 * skeleton timer and no submit action.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Mine.adapter.QuestionnaireDetailResultAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailResultBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class QuestionnaireDetailResultActivity extends BaseActivity {
    /**
     * Created in InitUI and filled by the fetch callback through setData.
     */
    private QuestionnaireDetailResultAdapter mQuestionnaireDetailResultAdapter;
    @BindView(R.id.questionnaire_result_title)
    RegularFontTextView mTitleView;
    @BindView(R.id.questionnaire_detail_result_RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.description)
    TextView mDescription;

    private String id;
    @Override
    public void InitUI() {
        // Without extras, id stays null and is sent as null.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title");
            id = getIntent().getExtras().getString("id");
            if (StringUtil.stringNotNull(title)) {
                mTitleView.setText(title);
            }
        }

        // The title text is empty here; the questionnaire title shows in mTitleView instead.
        initTitle("", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));

        mQuestionnaireDetailResultAdapter = new QuestionnaireDetailResultAdapter(this);

        initRecyclerView(
                null,
                mRecyclerView,
                mQuestionnaireDetailResultAdapter,
                false,
                false,
                true,
                0
        );
    }

    @Override
    public void BindView() {
        // The list is fetched as soon as the views are bound; nothing is hidden or revealed on a
        // timer here.
        getQuestionnaireDetailResultList();
    }

    @Override
    public void SystemStatus() {
        // #00000000 is fully transparent, so the layout shows through the status bar.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

    public void getQuestionnaireDetailResultList() {
        HttpLayer.getInstance()
                .getMineApi()
                .getQuestionnaireDetailResultList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionnaireDetailResultBean>() {
                    @Override
                    public void onSucccess(QuestionnaireDetailResultBean result, String msg) {
                        // Returns without touching any view when isCreate() is false.
                        if (!isCreate()) {
                            return;
                        }
                        // An empty introduction leaves the layout's description text in place.
                        if (!DataUtils.isEmpty(result.getIntroduction())) {
                            mDescription.setText(result.getIntroduction());
                        }

                        // Expects a non-null question list; an empty one shows the empty state
                        // instead of rows.
                        if (result.getQuestionList().size() > 0) {
                            mQuestionnaireDetailResultAdapter.setData(result.getQuestionList());
                        }else {
                            initListEmpty(mRecyclerView);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Hides any loading indicator, shows the message as a tip and shows the
                        // empty state.
                        HideLoading();
                        showTip(msg);
                        initListEmpty(mRecyclerView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        // Hands the screen to LoginTask.ExitLogin instead of showing a message.
                        LoginTask.ExitLogin(QuestionnaireDetailResultActivity.this);
                    }
                }));
    }
    @Override
    public int setLayout() {
        return R.layout.activity_questionnaire_detail_result;
    }
}
