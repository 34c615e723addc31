/*
 * Shows one legislation item's detail, fetched by id, and reports how long the user spent studying
 * it. InitUI reads the item id, training id and title from the intent extras; BindView stamps
 * startTime, loads the detail into the views and starts an anti-idle timer. onPause uploads a read
 * record for the span from startTime to now, unless an attachment preview was opened from here,
 * and onResume starts a new span. When the app's prevent-on-hook setting is on, a repeating
 * ten-minute timer asks the user to confirm they are present and closes the screen if they
 * decline. Time spent in a preview comes back through a sticky AddPointsEvent and is uploaded as
 * its own record.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.AttachmentAdapter;
import com.zalvivan.safetrain.ui.Home.bean.LegislationDetailBean;
import com.zalvivan.safetrain.ui.Home.train.dialog.DetectionDialogFragment;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训详情界面
 */
public class TrainLawsRegulationsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.year)
    RegularFontTextView mYearView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.laws_detail_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.star_voice)
    FloatingActionButton starVoice;


    /**
     * Set when a preview is opened from this screen. The next onPause then skips the upload, and
     * the next onResume keeps startTime and clears the flag.
     */
    private boolean mActivityIsOnPause = false;
    /**
     * When true, the next onResume restarts the anti-idle timer. It is set by every onPause and by
     * opening a preview.
     */
    private boolean mIsFirst= false;
    /**
     * True while the presence dialog is up, so onResume does not start a second countdown behind
     * it.
     */
    private boolean mDialogIsShow = false;

    private String  mTitleName;
    private String id;
    private String trainId;
    /**
     * Epoch milliseconds from System.currentTimeMillis that bound the span sent by addReadRecord.
     */
    private long startTime, endTime;
    private AttachmentAdapter attachmentAdapter;
    private Timer timer;
    private BroadcastTimerTask mTimerTask;
    /**
     * 1000 × 60 × 10 = 600,000 ms, or ten minutes, used both as the first delay and as the repeat
     * period.
     */
    private final long interval = 1000 * 60 * 10;


    @Override
    public void InitUI() {
        // Without extras, id, trainId and the title all stay null, and the detail request is sent
        // with a null id.
        if (getIntent().getExtras() != null){
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
            mTitleName = getIntent().getExtras().getString("name");
        }
        initTitle(mTitleName, getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        attachmentAdapter = new AttachmentAdapter(this);
        initRecyclerView(null, mRecyclerView, attachmentAdapter,false,false,true,0);
    }

    @Override
    public void BindView() {
        //开始时间
        startTime = System.currentTimeMillis();
        showLoading("加载中...");
        getLegislationDetail();

        // startTimer does nothing unless the prevent-on-hook setting is on.
        startTimer();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        attachmentAdapter.setOnItemClickListen(new AttachmentAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LegislationDetailBean.AttachmentListBean item) {
                // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // Marks the coming pause as a trip to the preview, so onPause uploads nothing and
                // onResume keeps startTime; mIsFirst makes onResume restart the timer on return.
                mActivityIsOnPause = true;
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("file_name", item.getUrl());
                // The session start is passed under "time", but onAddPointsEvent takes its start
                // from the returned event, not from this field.
                bundle.putLong("time", startTime);
                bundle.putBoolean("is_train", true);
                jumpActivity(PreviewActivity.class, bundle,false);
            }
        });

        starVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //todo 暂时没有
            }
        });
    }


    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi()
                .getLegislationDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LegislationDetailBean>() {
                    @Override
                    public void onSucccess(LegislationDetailBean result, String msg) {
                        // Loading is hidden before the isCreate check, so the indicator is cleared
                        // even when the views are left untouched.
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        mNameView.setText(result.getLegislationName()); //标题

                        // A year of zero or less hides the label; a positive year such as 5 is
                        // shown as "5年度".
                        if (result.getYear() <= 0) {
                            mYearView.setVisibility(View.GONE);
                        }else{
                            mYearView.setVisibility(View.VISIBLE);
                            mYearView.setText(result.getYear()+"年度");
                        }

                        mTimeView.setText("发布时间：" + result.getEditTime()); //时间

                        // Empty HTML content hides the WebView instead of loading an empty page.
                        if (!DataUtils.isEmpty(result.getContent())) {
                            mWebView.setVisibility(View.VISIBLE);
                            showWebView(mWebView, result.getContent());
                        } else {
                            mWebView.setVisibility(View.GONE);
                        }

                        //附件列表
                        if (!DataUtils.isEmpty(result.getAttachmentList())) {
                            attachmentAdapter.setData(result.getAttachmentList());
                        }

                        //简介内容为空时隐藏语音按钮
                        if (DataUtils.isEmpty(result.getSimpleContent())) {
                            starVoice.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailed(int resultCode, String message) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int resultCode, String message) {
                        HideLoading();
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(TrainLawsRegulationsDetailActivity.this);
                    }
                }));
    }

    /**
     * 上传学习记录
     */
    private void addReadRecord() {
        // The span runs from startTime to now; for example, startTime 1,000,000 and endTime
        // 1,090,000 give a timeLength of 90,000 ms. endTime is kept in the field because
        // onAddPointsEvent reads it after this call.
        endTime = System.currentTimeMillis();
        long timeLenght = endTime - startTime;

        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", id);
        map.put("trainId", trainId);
        map.put("endTime", endTime);
        map.put("startTime", startTime);
        map.put("timeLength", timeLenght);
        map.put("type", "1");
        // The map is sent as the request body along with the saved login token. The call runs on
        // an io thread and its callbacks run on the main thread.
        HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        // Only a successful upload posts this event for trainId, also when the
                        // reply comes after this screen has closed.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int resultCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int resultCode, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(TrainLawsRegulationsDetailActivity.this);
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause caused by opening a preview uploads nothing, because onAddPointsEvent uploads
        // that span instead.
        if (!mActivityIsOnPause) {
            addReadRecord();
        }
        //如果界面跳出现，需开启定时进行监听
        mIsFirst= true;
        // The task is cancelled on every pause, so time spent away from the screen never triggers
        // the dialog.
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重置开学时间
        if (mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            startTime = System.currentTimeMillis();
        }

        // While the dialog shows, the timer stays stopped, and the dialog's buttons decide whether
        // it restarts.
        if (mIsFirst&& !mDialogIsShow){
            startTimer(); //开启定时
            mIsFirst =false;
        }
    }

    /**
     * 定时弹框
     */
    private void showTimeDialog() {

        Log.d("BroadcastTimerTask", "showTimeDialog");
        DetectionDialogFragment dialogFragment = new DetectionDialogFragment();
        dialogFragment.setCancelable(false);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new DetectionDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                // Confirming presence starts a fresh ten-minute countdown.
                dialogFragment.dismiss();
                mDialogIsShow = false;
                startTimer();
            }
        });
        dialogFragment.setNegativeClickListener(new DetectionDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                // Declining stops the countdown and finishes the screen, and the pause that
                // follows uploads the current span unless the preview flag is set.
                dialogFragment.dismiss();
                mDialogIsShow = false;
                stopTimer();
                finish();
            }
        });
        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        mDialogIsShow = true;
    }

    /**
     * Runs on the Timer's background thread, so the work is posted to the UI thread. The task is
     * cancelled first so that no further run fires while the dialog is open.
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopTimer();
                    showTimeDialog();
                }
            });
        }
    }

    private void stopTimer() {
        if (timer != null) {
            // Only the task is cancelled here. The Timer object itself is cancelled in the next
            // startTimer or in onDestroy.
            mTimerTask.cancel();
        }
    }


    private void startTimer() {
        // 是否开启 防挂机设置
        boolean preventOnHook = SafeTrainApplication.getInstance().getPreventOnHook();
        if (!preventOnHook) {
            return;
        }
        if (timer != null) {
            // The earlier Timer is cancelled before it is replaced, so each screen keeps at most
            // one countdown thread.
            timer.cancel();
        }
        timer = null;
        mTimerTask = null;
        if (timer == null) {
            Log.d("BroadcastTimerTask", "Timer");
            // A daemon thread does not keep the JVM alive. The first run comes one interval after
            // scheduling, then one every interval.
            timer = new Timer(true);   // 关闭应用是否执行
            mTimerTask = new BroadcastTimerTask();
            timer.schedule(mTimerTask, interval,interval);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Timer thread so that no dialog is scheduled after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }


    /**
     * 接收来自预览页面的信息
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        // The sticky event is removed at once so that it is not delivered again on a later
        // registration.
        EventBusUtils.removeEvent(event);
        if (event == null || !event.isAdd()){ //false 没有看完
            return;
        }

        // The event's start replaces startTime, and addReadRecord sends the span up to now.
        // startTime then becomes that endTime, so the next upload starts where this one stopped;
        // for example, a start of 500 and a now of 900 send 400, and startTime becomes 900.
        startTime = event.getStarTime(); //看完后的 开始时间
        addReadRecord();
        startTime = endTime;
    }

    @Override
    public void registerEventBus() {
        // Registration lets onAddPointsEvent receive the sticky AddPointsEvent on the main thread.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public void toBack() {
        finish(); //返回
    }

    @Override
    public int setLayout() {
        return R.layout.activity_laws_regulations_detail;
    }
}
