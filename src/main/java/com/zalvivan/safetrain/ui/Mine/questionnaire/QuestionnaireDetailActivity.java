/*
 * Shows one questionnaire and submits its answers. InitUI reads the title and id extras, sets the
 * title, and builds the single adapter that both the fetch and the submit button use. BindView
 * then requests the questionnaire by id and starts a 200 ms timer that swaps the skeleton
 * placeholder for the scroll view. The fetch fills the description and the adapter, or shows an
 * empty state. Tapping submit posts the adapter's current list as the request body and closes the
 * screen on success. All network work runs on the io scheduler, with callbacks on the main thread.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Mine.adapter.QuestionnaireDetailAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.QnAnswerBean;
import com.zalvivan.safetrain.ui.Mine.bean.QuestionnaireDetailBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.StringUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionnaireDetailActivity extends BaseActivity {

    private QuestionnaireDetailAdapter mQuestionnaireDetailAdapter;
    @BindView(R.id.questionnaire_title)
    RegularFontTextView mTitleView;
    @BindView(R.id.questionnaire_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.questionnaire_submit)
    LinearLayout mSubmitView;
    @BindView(R.id.skeleton_layout)
    LinearLayout mSkeletonView;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Questionnaire id from the intent, used by the fetch request; null when no extras were
     * passed.
     */
    private String id;

    @Override
    public void InitUI() {

        // Without extras, id stays null and the title keeps the layout's text.
        if (getIntent().getExtras() != null) {
            String title = getIntent().getExtras().getString("title");
            id = getIntent().getExtras().getString("id");
            if (StringUtil.stringNotNull(title)) {
                mTitleView.setText(title);
            }
        }

        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));


        // Created once here and read later by the fetch callback and the submit listener, so it
        // must exist before either of them runs.
        mQuestionnaireDetailAdapter = new QuestionnaireDetailAdapter(this);

        initRecyclerView(
                null,
                mRecyclerView,
                mQuestionnaireDetailAdapter,
                false,
                false,
                true,
                0
        );
    }

    @Override
    public void BindView() {
        getQuestionnaireDetailList();

        // The swap is timed, not tied to the response: after 200 ms the scroll view appears
        // whether or not the data has arrived.
        sleep();

    }


    @Override
    public void SystemStatus() {
        // #00000000 is fully transparent, so the layout shows through the status bar.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        mSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // With no items the tap does nothing: no loading indicator is shown and no request
                // is sent.
                if (mQuestionnaireDetailAdapter.getData().size() > 0) {
                    // Each callback of addQuestionnaire hides this indicator again.
                    showLoading("提交中...");
                    addQuestionnaire(mQuestionnaireDetailAdapter.getData());
                }
            }
        });
    }


    private void sleep() {
        // A Handler made with no arguments posts to the Looper of the thread that creates it.
        Handler mHandle = new Handler();
        mHandle.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Skips the swap if the bound view has been cleared to null before the delay ends,
                // as the binding's unbind does.
                if (mSkeletonView != null) {
                    mSkeletonView.setVisibility(View.GONE);
                    nestedScrollView.setVisibility(View.VISIBLE);
                }

            }
        }, 200);
    }

    @Override
    public void toBack() {
        finish();
    }

    public void getQuestionnaireDetailList() {
        HttpLayer.getInstance()
                .getMineApi()
                .getQuestionnaireDetailList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<QuestionnaireDetailBean>() {
                    @Override
                    public void onSucccess(QuestionnaireDetailBean result, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The layout's description text stays when the introduction is empty.
                        if (!DataUtils.isEmpty(result.getIntroduction())) {
                            mDescription.setText(result.getIntroduction());
                        }
                        // Expects a non-null question list; an empty one shows the empty state
                        // instead of rows.
                        if (result.getQuestionList().size() > 0) {
                            mQuestionnaireDetailAdapter.setData(result.getQuestionList());
                        } else {
                            initListEmpty(mRecyclerView);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Hides any loading indicator, shows the message and leaves the empty
                        // state in place.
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
                        LoginTask.ExitLogin(QuestionnaireDetailActivity.this);
                    }
                }));
    }

    /**
     * Sends the given list, converted by HttpLayer.createRequestBody, with the saved token.
     * Success closes the screen. A failure keeps the screen open with the message shown, so the
     * user can tap submit again.
     */
    public void addQuestionnaire(List<QnAnswerBean> fromBean) {
        HttpLayer.getInstance()
                .getMineApi()
                .addQuestionnaire(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(fromBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        HideLoading();
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        // Hands the screen to LoginTask.ExitLogin instead of showing a message.
                        LoginTask.ExitLogin(QuestionnaireDetailActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_questionnaire_detail;
    }
}
