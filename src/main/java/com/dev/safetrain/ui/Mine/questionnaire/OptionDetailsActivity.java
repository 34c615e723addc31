/*
 * Shows one questionnaire option's detail rows as a vertical list. InitUI reads the "id" and
 * "value" extras and sets up the list and the title bar. BindView then requests the rows with the
 * saved token and those two values on an io thread, and handles the reply on the main thread. A
 * non-empty reply gets a fresh OptionDetailsAdapter, while an empty reply or a failure shows the
 * empty state. The error callback hands the activity to LoginTask.ExitLogin.
 */
package com.dev.safetrain.ui.Mine.questionnaire;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Mine.adapter.OptionDetailsAdapter;
import com.dev.safetrain.ui.Mine.bean.OptionDetailsBean;
import com.dev.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OptionDetailsActivity extends BaseActivity {

    /**
     * Option id and value from the launching intent; both stay null when there are no extras and
     * are then sent to the server as null.
     */
    private String mId;
    private String mValue;

    /**
     * Replaced by a new adapter on each successful non-empty load rather than refilled.
     */
    private OptionDetailsAdapter mAdapter;

    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field RecyclerView from the inflated layout; setLinearLayout in
        // InitUI uses that field, so it must be bound by then.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_option_details;
    }

    @Override
    public void InitUI() {
        // Missing extras leave mId and mValue null instead of failing here.
        if (getIntent().getExtras() != null){
            mId = getIntent().getExtras().getString("id");
            mValue = getIntent().getExtras().getString("value");
        }
        setLinearLayout();
        // White title bar with a black back icon and dark text, matching the white status bar set
        // in SystemStatus.
        initTitle("详情",getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),getResources().getColor(R.color.color_333333));
    }

    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {
        // The request sends mId and mValue, so it relies on InitUI having read the extras first;
        // before that both are still null.
        getOptionDetailsList();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
        StatusUtil.setSystemStatus(this, false, true);
    }

    @SuppressLint("WrongConstant")
    private void setLinearLayout() {
        // Vertical linear layout, so each option detail bean is laid out one below the other.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.setFocusable(true);
        RecyclerView.setFocusableInTouchMode(true);
    }

    @Override
    public void toBack() {
        finish();
    }

    private void getOptionDetailsList(){

        HttpLayer.getInstance().getMineApi().getOptionDetailsBeanList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),mId,mValue)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OptionDetailsBean>>() {
                    @Override
                    public void onSucccess(List<OptionDetailsBean> optionDetailsBeans, String message) {

                        // A reply can arrive after the screen is gone; each callback returns early
                        // when isCreate() is false, so no view is touched then.
                        if (!isCreate())
                            return;
                        // DataUtils.isEmpty picks the branch; for example, a reply of three beans
                        // builds an adapter over those three, while an empty list shows the empty
                        // state.
                        if (DataUtils.isEmpty(optionDetailsBeans)){
                            initListEmpty(RecyclerView);
                        }else {
                            mAdapter = new OptionDetailsAdapter(OptionDetailsActivity.this,optionDetailsBeans);
                            RecyclerView.setAdapter(mAdapter);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {

                        if (!isCreate())
                            return;
                        // On failure the loading indicator is hidden, the server message is shown
                        // as a tip, and the empty state replaces the list.
                        HideLoading();
                        showTip(message);
                        initListEmpty(RecyclerView);
                    }

                    @Override
                    public void onNextError(int errorcode, String errormsg) {

                        if (!isCreate())
                            return;
                        HideLoading();
                        // The error path hides loading and passes this activity to
                        // LoginTask.ExitLogin rather than showing a tip.
                        LoginTask.ExitLogin(OptionDetailsActivity.this);
                    }
                }));
    }
}
