/*
 * Self-test screen with two buttons: one fetches the post test list and the other the error test
 * list, each sending the saved login token. Both requests run on an IO thread and report back on
 * the main thread. A non-empty result is posted as a SelfTestEvent, and then PostPracticeActivity
 * is opened. The mIsFinish flag starts false in InitUI and is set in onDestroy, and every callback
 * returns early once it is true. A failure shows a tip, and onNextError also calls
 * LoginTask.ExitLogin.
 */
package com.zalvivan.safetrain.ui.selftest;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.event.SelfTestEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Description: 自测页面
 */
public class SelfTestActivity extends BaseActivity {


    @BindView(R.id.mPostTestBt)
    RelativeLayout mPostTestBt;
    @BindView(R.id.mErrorTestBt)
    RelativeLayout mErrorTestBt;

    /**
     * Set true in onDestroy and checked first by each network callback, so a reply that arrives
     * after the screen is gone shows no tip and starts no activity.
     */
    private boolean mIsFinish;


    @Override
    public void InitUI() {
        // Starts false so that the callbacks below act until onDestroy sets it.
        mIsFinish = false;
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_self_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mPostTestBt and mErrorTestBt from the window's views. They stay null until this
        // runs, so any use of them, as in setListener, depends on this call having happened.
        ButterKnife.bind(this);
    }

    @Override
    public void BindView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests started below are not cancelled here and can still complete, and this flag is
        // what turns their callbacks into no-ops.
        this.mIsFinish = true;
    }

    @Override
    public void SystemStatus() {
        // #00000000 has alpha zero, so the status bar colour is fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        // The error button loads the error test list and the post button the post test list, and
        // each click starts a new request.
        mErrorTestBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                jumError(v);
            }
        });
        mPostTestBt.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                jumPost(v);
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    public void jumPost(View view){
        getDailyTest();
    }

    public void jumError(View view){
        getErrorTestList();

    }

    /**
     * Requests the post test list with the token read from the application's saved state at the
     * moment of the call.
     */
    private void getDailyTest(){
        HttpLayer.getInstance().getSelfTestApi()
                .getPostTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> baseInformationBeans, String msg) {
                        if (mIsFinish){
                            return;
                        }
                        // A null or empty list does nothing at all, with no tip and no navigation;
                        // only a list with at least one item moves on.
                        if (baseInformationBeans!=null && baseInformationBeans.size()>0){
                            // true marks these as post tests. The error path sends false to the
                            // same PostPracticeActivity, so this flag alone tells the two apart.
                            // The event is posted before the jump.
                            EventBusUtils.post(new SelfTestEvent(baseInformationBeans,true));
                            jumpActivity(PostPracticeActivity.class,false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish){
                            return;
                        }
                        // Falls back to a fixed "no questions" tip when the server gives no
                        // message.
                        if (TextUtils.isEmpty(msg)){
                            showTip("暂无题目!");
                        }else{
                            showTip(msg);
                        }

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish){
                            return;
                        }
                        showTip(msg);
                        // Unlike onFailed, this path has no fallback text: it shows msg as given
                        // and then calls LoginTask.ExitLogin.
                        LoginTask.ExitLogin(SelfTestActivity.this);
                    }
                }));
    }

    /**
     * Same flow as getDailyTest, but for the error test list. Empty results, failures and
     * onNextError are handled the same way.
     */
    private void getErrorTestList(){
        HttpLayer.getInstance().getSelfTestApi()
                .getErrorTestList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BasePracticeBean>>() {
                    @Override
                    public void onSucccess(List<BasePracticeBean> baseInformationBeans, String msg) {
                        if (mIsFinish){
                            return;
                        }
                        if (baseInformationBeans!=null && baseInformationBeans.size()>0){
                            // false marks the list as error tests for the shared practice screen.
                            EventBusUtils.post(new SelfTestEvent(baseInformationBeans,false));
                            jumpActivity(PostPracticeActivity.class,false);
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish){
                            return;
                        }
                        if (TextUtils.isEmpty(msg)){
                            showTip("暂无题目!");
                        }else{
                            showTip(msg);
                        }

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish){
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(SelfTestActivity.this);
                    }
                }));
    }

}
