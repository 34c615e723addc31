/*
 * Shows one training courseware item and reports how long the user spent on it. InitUI reads the
 * courseware id and train id from the launch extras, then BindView loads the details over HTTP,
 * fills the views and starts a ten-minute presence check. The reading span runs from startTime
 * until the screen pauses or a sticky AddPointsEvent arrives, and each span is posted as a read
 * record. Opening the file preview sets two flags first, so that pause neither records nor resets
 * the span. The timer, the dialog flag and the pause flags are shared between the lifecycle
 * callbacks, the timer task and the dialog buttons.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.PreJobTrainObjectEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.bean.CoursewareDetailBean;
import com.zalvivan.safetrain.ui.Home.train.dialog.DetectionDialogFragment;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainCoursewareDetailActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    BoldFontTextView mNameView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview)
    RegularFontTextView mWebView;
    @BindView(R.id.att_icon)
    ImageView mAttIcon;
    @BindView(R.id.att_name)
    RegularFontTextView mAttNameView;
    @BindView(R.id.check_file)
    LinearLayout mCheckFileView;


    /**
     * Courseware id from the "id" extra. It is sent to the detail request and as itemId in each
     * read record, and stays null if the extras are missing.
     */
    private String id;
    private String trainId;
    /**
     * Attachment location from the detail response, handed to the preview as "file_name". It is
     * null until the load succeeds.
     */
    private String url;
    private Timer timer;
    /**
     * Always created and replaced together with timer in startTimer, so it is non-null whenever
     * timer is.
     */
    private TrainCoursewareDetailActivity.BroadcastTimerTask mTimerTask;
    private boolean mActivityIsOnPause = false;//跳转到预览页时为true，返回时不重置开始时间
    private boolean mIsFirst = false;//为true时onResume重新启动计时器
    private boolean mDialogIsShow = false;//Dialog是否在显示


    /**
     * Start of the current reading span in epoch milliseconds. onResume resets it unless the pause
     * was for the preview, and onAddPointsEvent moves it forward after each record.
     */
    private long startTime;
    /**
     * Set only by addReadRecord; onAddPointsEvent copies it into startTime so the next span begins
     * where the last one ended.
     */
    private long endTime;

    @Override
    public int setLayout() {
        return R.layout.activity_courseware_detail;
    }

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }
        initTitle("课件详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // The span starts before the load, so loading time is counted as reading time.
        startTime = System.currentTimeMillis();
        showLoading("加载中...");
        getLegislationDetail();
        // The first onResume does not start a second timer, because mIsFirst is still false at
        // that point.
        startTimer();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, 0xffffffff, Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {

        mCheckFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    return;

                // Both flags must be set before the jump, because onPause runs next.
                // mActivityIsOnPause stops that pause from recording, and mIsFirst makes the later
                // onResume restart the timer.
                mIsFirst = true;
                mActivityIsOnPause = true;
                Bundle bundle = new Bundle();
                bundle.putString("file_name", url);
                // Passes the current span start to the preview along with the file location.
                bundle.putLong("time", startTime);
                bundle.putBoolean("is_train", true);
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }

    public void getLegislationDetail() {
        HttpLayer.getInstance().getLawsRegulationsApi().getCoursewareDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CoursewareDetailBean>() {

                    @Override
                    public void onSucccess(CoursewareDetailBean result, String msg) {
                        HideLoading();
                        // HideLoading runs first in every callback, so the spinner is cleared even
                        // when the screen is gone and the views are left alone.
                        if (!isCreate())
                            return;

                        url = result.getUrl();
                        mNameView.setText(result.getName());
                        mTimeView.setText("发布时间：" + result.getEditTime());
                        mWebView.setText(result.getDescription());

                        // The extension is compared without regard to case, so "PPTX" gets the ppt
                        // icon. An unlisted extension leaves the icon as the layout set it.
                        if (result.getExtname().equalsIgnoreCase("pdf") || result.getExtname().equalsIgnoreCase("pdfx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.pdf));
                        } else if (result.getExtname().equalsIgnoreCase("ppt") || result.getExtname().equalsIgnoreCase("pptx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.ppt));
                        } else if (result.getExtname().equalsIgnoreCase("doc") || result.getExtname().equalsIgnoreCase("docx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.word));
                        } else if (result.getExtname().equalsIgnoreCase("xls") || result.getExtname().equalsIgnoreCase("xlsx")) {
                            mAttIcon.setBackground(getResources().getDrawable(R.mipmap.excel));
                        }

                        mAttNameView.setText(result.getOriname());


                    }

                    @Override
                    public void onFailed(int error_code, String msg) {
                        HideLoading();
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int error_code, String msg) {
                        HideLoading();
                        if (!isCreate())
                            return;
                        // This error path ends the login session rather than showing a message.
                        LoginTask.ExitLogin(TrainCoursewareDetailActivity.this);
                    }
                }));


    }

    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        // Span length in milliseconds. For example, startTime 1000 and endTime 61000 give a
        // timeLength of 60000.
        long timeL = endTime - startTime;
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", id);
        params.put("trainId", trainId);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("timeLength", timeL);
        params.put("type", "3");
        HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String result, String msg) {
                        // Lets other screens refresh this train's progress after the record is
                        // stored, also when the reply comes after this screen has closed.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int error_code, String msg) {
                        // Failure messages are shown only while the activity still reports
                        // isCreate().
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int error_code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        LoginTask.ExitLogin(TrainCoursewareDetailActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause other than the jump to the preview, such as going home or finishing, posts the
        // span that ends now.
        if (!mActivityIsOnPause)
            addReadRecord();
        // Makes the next onResume restart the timer, which stopTimer below has just halted.
        mIsFirst = true;
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the preview the flag is consumed and the span carries on. Otherwise
        // a new span starts at this resume.
        if (mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            startTime = System.currentTimeMillis();
        }

        // While the check dialog is open the timer stays off, and only the dialog's positive
        // button restarts it.
        if (mIsFirst && !mDialogIsShow) {
            startTimer();
            mIsFirst = false;
        }
    }

    private void showTimeDialog() {

        final DetectionDialogFragment dialogFragment = new DetectionDialogFragment();
        // Back and outside taps cannot close the dialog, so the user must pick one of its two
        // buttons.
        dialogFragment.setCancelable(false);

        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new DetectionDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                // Continuing restarts a full ten-minute countdown.
                dialogFragment.dismiss();
                mDialogIsShow = false;
                startTimer();
            }
        });

        dialogFragment.setNegativeClickListener(new DetectionDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                // Leaving finishes the screen, and the onPause that follows posts the reading
                // span.
                dialogFragment.dismiss();
                mDialogIsShow = false;
                stopTimer();
                finish();
            }
        });

        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        mDialogIsShow = true;
    }

    private void stopTimer() {
        //停止计时器
        if (null != timer) {
            // Only the task is cancelled here. The Timer thread itself is cancelled in the next
            // startTimer or in onDestroy.
            mTimerTask.cancel();
        }
    }

    /**
     * In milliseconds, used as both the first delay and the repeat period.
     */
    private final long interval = 600000;//每10分钟触发一次

    private void startTimer() {
        // When this setting is false no timer exists, so stopTimer and onDestroy do nothing.
        if(!SafeTrainApplication.getInstance().getPreventOnHook()) {
            return;
        }
        //启动计时器
        if (null != timer) {
            // The old Timer thread is cancelled before it is replaced, so only one countdown runs
            // at a time.
            timer.cancel();
        }
        timer = null;
        mTimerTask = null;
        if (null == timer) {
            Log.d("BroadcastTimerTask", "Timer");
            // The Timer runs on a daemon thread. The first tick comes one full interval after
            // scheduling, not at once.
            timer = new Timer(true);
            mTimerTask = new BroadcastTimerTask();
            timer.schedule(mTimerTask, interval, interval);
        }
    }




    private class BroadcastTimerTask extends TimerTask {

        @Override
        public void run() {
            // TimerTask runs on the timer thread, so the dialog work is posted to the main thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The task stops itself first, so no further ticks queue up while the dialog
                    // waits.
                    stopTimer();
                    showTimeDialog();

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            timer.cancel();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        // The sticky event is removed before it is handled, so a later registration does not
        // deliver it again.
        EventBusUtils.removeEvent(event);
        if (event != null && event.isAdd()){

            // Example: an event start of 1000 with now at 61000 posts a 60000 ms record. startTime
            // then becomes 61000, so later records do not count that time twice.
            startTime = event.getStarTime();

            addReadRecord();
            startTime = endTime;

        }
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }
}
