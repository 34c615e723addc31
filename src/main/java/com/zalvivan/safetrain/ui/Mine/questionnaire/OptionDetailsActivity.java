/*
 * Shows the details of one option. It reads an id and a value from the launching intent, asks the
 * Mine API for a list of option detail records using the saved token, and shows them in a vertical
 * list or an empty state. The request runs on the io scheduler and its callbacks run on the main
 * thread. Each callback first checks isCreate() and does nothing once it reports false. A failure
 * shows the server message, and onNextError sends the user through LoginTask.ExitLogin.
 */
package com.zalvivan.safetrain.ui.Mine.questionnaire;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Mine.adapter.OptionDetailsAdapter;
import com.zalvivan.safetrain.ui.Mine.bean.OptionDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OptionDetailsActivity extends BaseActivity {

    private String mId, mValue;
    private OptionDetailsAdapter mAdapter;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;

    @Override
    public void InitUI() {
        // Without extras, mId and mValue stay null and the request is sent with nulls.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
            mValue = getIntent().getExtras().getString("value");
        }
        setLinearLayout();
        initTitle("详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        getOptionDetailsList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {

    }


    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView.setLayoutManager(linearLayoutManager);
        // Lets the list take focus, including in touch mode.
        RecyclerView.setFocusable(true);
        RecyclerView.setFocusableInTouchMode(true);
    }


    private void getOptionDetailsList() {
        HttpLayer.getInstance()
                .getMineApi()
                .getOptionDetailsBeanList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, mValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OptionDetailsBean>>() {
                    @Override
                    public void onSucccess(List<OptionDetailsBean> result, String msg) {
                        // Stops here when isCreate() is false, so no view is touched after that.
                        if (!isCreate()) {
                            return;
                        }
                        // An empty result, as judged by DataUtils.isEmpty, shows the empty state.
                        // Otherwise a fresh adapter is built around the returned list and
                        // attached.
                        if (DataUtils.isEmpty(result)) {
                            initListEmpty(RecyclerView);
                        } else {
                            mAdapter = new OptionDetailsAdapter(OptionDetailsActivity.this, result);
                            RecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Hides the loading indicator, shows the failure message as a tip and
                        // leaves the list in its empty state.
                        HideLoading();
                        showTip(msg);
                        initListEmpty(RecyclerView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        // This callback carries an error that is handled by leaving the session
                        // through LoginTask.ExitLogin rather than by showing a message.
                        LoginTask.ExitLogin(OptionDetailsActivity.this);
                    }
                }));
    }


    @Override
    public void toBack() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView field stays null until this bind call finds it in the inflated layout.
        ButterKnife.bind(this);//绑定黄油刀
    }

    @Override
    public int setLayout() {
        return R.layout.activity_option_details;
    }
}
