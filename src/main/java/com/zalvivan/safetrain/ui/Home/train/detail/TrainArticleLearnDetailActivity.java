/*
 * Shows one training article fetched by id, reports the time spent reading it to the server, and
 * runs an optional anti-idle timer. InitUI reads the "id" and "trainId" extras, prepares the web
 * view, the scroll listener and the attachment list, then starts the timer. BindView takes the
 * start time and requests the article. Each onPause posts a read record covering startTime up to
 * now, unless the user is opening an attachment preview; that time is instead reported when the
 * preview sends back a sticky AddPointsEvent. When anti-idle is enabled, the timer fires after ten
 * minutes, stops itself and asks the user to continue or leave.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import com.zalvivan.safetrain.ui.Home.train.dialog.DetectionDialogFragment;
import com.zalvivan.safetrain.ui.Integral.article.adapter.AttachmentListAdapter;
import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;
import com.zalvivan.safetrain.ui.Integral.article.bean.AttachmentListBean;
import com.zalvivan.safetrain.ui.filedisplay.PreviewActivity;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.DimenUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SkeletonUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainArticleLearnDetailActivity extends BaseActivity {

    @BindView(R.id.a_title)
    BoldFontTextView mTitleView;
    @BindView(R.id.time)
    RegularFontTextView mTimeView;
    @BindView(R.id.webview_content)
    WebView mWebviewContentView;
    @BindView(R.id.rootView)
    RelativeLayout mRootView;
    @BindView(R.id.title_view)
    RelativeLayout mTitleLayout;
    @BindView(R.id.articleScrollView)
    ScrollView articleScrollView;
    @BindView(R.id.star_voice)
    FloatingActionButton starVoice;
    @BindView(R.id.file_recyclerView)
    RecyclerView mFileView;

    /**
     * Filled with the article's attachment list; tapping an item opens PreviewActivity.
     */
    private AttachmentListAdapter attachmentAdapter;
    private String title;
    private String create;
    private String content;
    private String id;
    private String trainId;
    private long startTime;
    private long endTime;
    private Timer timer;
    private BroadcastTimerTask mTimerTask;
    /**
     * Set to "1" by the scroll listener when the bottom of the web content is reached; it is never
     * reset to "0" here.
     */
    private String isReadAll = "0";


    /**
     * True while an attachment preview is open, so onPause skips the read record and onResume
     * keeps the existing startTime.
     */
    private boolean mActivityIsOnPause = false;
    /**
     * Set on each pause so that the next onResume restarts the anti-idle timer.
     */
    private boolean mIsFirst = false;
    /**
     * True while the anti-idle dialog is shown, so onResume does not restart the timer behind it.
     */
    private boolean mDialogIsShow = false;

    /**
     * 10 × 60 × 1000 = 600000 ms, so ten minutes pass before the first check, and the same again
     * between checks.
     */
    private final long interval = 10 * 60 * 1000;

    @Override
    public int setLayout() {
        return R.layout.activity_article_base_details;
    }

    @Override
    public void InitUI() {
        // Both ids stay null when the activity is started without extras.
        if (null != getIntent().getExtras()) {
            id = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }

        initTitle("", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.transparent), 0);

        // Stays hidden until getArticleDetail knows whether there is any content to show.
        mWebviewContentView.setVisibility(View.INVISIBLE);
        //拦截页面内的链接跳转
        mWebviewContentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true keeps the web view on the article by ignoring every link the page
            // tries to open.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // The title bar turns white once the page has scrolled past 90 px, and is transparent
        // above that.
        articleScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //标题栏颜色变化
            if (scrollY > 90) {
                mTitleLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
            //滑动到底部
            int sHeight = scrollY + articleScrollView.getHeight() - mTimeView.getHeight() - mTitleView.getHeight() - DimenUtil.dp2px(this, 81f);
            // Bottom check: with scrollY 1000, view height 1600, time 60, title 100 and 81dp at
            // 243 px, sHeight is 1000+1600-60-100-243 = 2197, so a web view exactly 2197 px tall
            // counts as read in full; the check needs an exact match.
            if (sHeight == mWebviewContentView.getHeight()) {
                isReadAll = "1";
            }
        });

        attachmentAdapter = new AttachmentListAdapter(this);
        initRecyclerView(mFileView, attachmentAdapter, true, 0);
        SkeletonUtils.initView(mRootView, R.layout.view_article_detail_skeleton);

        startTimer();
    }

    @Override
    public void BindView() {
        // Start of the first reading interval that addReadRecord reports.
        startTime = System.currentTimeMillis();
        getArticleDetail(id);

        starVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * 弹窗提示
     */
    private void showTimeDialog() {
        // A new fragment is built on every call, and its callbacks keep the flags and timer in
        // step.
        DetectionDialogFragment dialogFragment = new DetectionDialogFragment();
        dialogFragment.setCancelable(false);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        // Continue: clears the dialog flag and schedules a fresh ten-minute period.
        dialogFragment.setPositiveClickListener(new DetectionDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                mDialogIsShow = false;
                startTimer();
            }
        });
        // Leave: stops the timer task and closes the page; the pause that follows still posts a
        // read record.
        dialogFragment.setNegativeClickListener(new DetectionDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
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
     * Runs on the Timer thread, so the work is posted to the UI thread, where the dialog can be
     * shown.
     */
    private class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            TrainArticleLearnDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    /**某一时间段需要重复执行的内容**/
                    stopTimer();
                    showTimeDialog();
                }
            });
        }
    }

    /**
     * Cancels only the current task. The Timer thread stays alive until the next start or
     * onDestroy cancels it.
     */
    private void stopTimer() {
        if (timer != null) {
            mTimerTask.cancel();
        }
    }

    /**
     * Does nothing when the application's prevent-on-hook setting is off, so then no anti-idle
     * dialog ever appears.
     */
    private void startTimer() {
        //安全培训 是否开启防挂机
        if (!SafeTrainApplication.getInstance().getPreventOnHook()) {
            return;
        }
        // Any earlier Timer is cancelled before a new one is created, so at most one Timer thread
        // belongs to this activity.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        mTimerTask = null;
        if (timer == null) {
            Log.d("BroadcastTimerTask", "Timer");
            timer = new Timer(true);  //启动守护线程
            mTimerTask = new BroadcastTimerTask();
            // Fixed delay and period of interval; the task itself stops the timer on its first
            // run, so in practice it fires once per start.
            timer.schedule(mTimerTask, interval, interval);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Timer thread together with the activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void setListener() {
        //附件跳转
        attachmentAdapter.setOnItemClickListen(new AttachmentListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, AttachmentListBean data) {
                // Fast repeated taps are ignored, so only one preview opens.
                if (!ClickUtil.isFastClick()) return;
                // Marks the coming pause as a trip to the preview, so no read record is sent and
                // startTime is kept.
                mActivityIsOnPause = true;
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("file_name", data.getUrl());
                // The preview receives this page's start time and can return it in AddPointsEvent.
                bundle.putLong("time", startTime);
                bundle.putBoolean("is_train", true);
                jumpActivity(PreviewActivity.class, bundle, false);
            }
        });
    }


    @Override
    public void toBack() {
        finish();
    }

    //暂停
    @Override
    protected void onPause() {
        super.onPause();
        // The cache is cleared on each pause, and the read record is posted unless the pause is
        // for an attachment preview.
        mWebviewContentView.clearCache(true);
        if (!mActivityIsOnPause) {
            addReadRecord();
        }
        // The timer is stopped on every pause and restarted by the next onResume.
        mIsFirst = true;
        stopTimer();
    }

    //获取焦点
    @Override
    protected void onResume() {
        super.onResume();
        // Back from the preview, startTime is left as it is, because onAddPointsEvent reports that
        // interval; otherwise a new interval begins now.
        if (mActivityIsOnPause) {
            mActivityIsOnPause = false;
        } else {
            //重新启动计时
            startTime = System.currentTimeMillis();
        }
        // Opening the dialog may pause and resume the activity, and mDialogIsShow keeps that
        // resume from starting a second timer.
        if (mIsFirst) {
            //防止dialog启动会执行onpause和onresume
            if (!mDialogIsShow) {
                startTimer();
                mIsFirst = false;
            }
        }
    }

    //返回事件添加积分
    @Subscribe(sticky = true,
            threadMode = ThreadMode.MAIN)
    public void onAddPointsEvent(AddPointsEvent event) {
        // The sticky event is removed at once, so it is handled a single time and not redelivered
        // on a later registration.
        EventBusUtils.removeEvent(event);
        if (event != null && event.isAdd()) {
            // Reports the interval from the time the preview sent back up to now, then starts the
            // next interval at that end time.
            startTime = event.getStarTime();
            //查看记录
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

    /**
     * Posts the reading interval as a type "1" read record for this item within trainId; e.g. a
     * start of 1,000,000 and an end of 1,090,000 give a timeLength of 90,000 ms.
     */
    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        long timeLength = endTime - startTime;
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", id);
        params.put("trainId", trainId);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("timeLength", timeLength);
        params.put("type", "1");
        HttpLayer.getInstance().getTrainApi().postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bannerBeans, String showMsg) {
                        // Tells other screens that progress for this training has changed, so they
                        // can reload it.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        showTip(errorMsg);
                        // After showing the error, the user is logged out through LoginTask.
                        LoginTask.ExitLogin(TrainArticleLearnDetailActivity.this);
                    }
                }));
    }


    //文章详情
    private void getArticleDetail(String id) {
        // The article is fetched on the IO scheduler and handled on the main thread.
        HttpLayer.getInstance().getIntegralApi().getArticleDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<ArticleBean>() {
                    @Override
                    public void onSucccess(ArticleBean data, String showMsg) {
                        // Returns early unless isCreate() reports true, so no views are touched in
                        // that state.
                        if (!isCreate()) return;
                        mTitleView.setText(data.getTitle());
                        // The creation time is shown after a fixed label.
                        mTimeView.setText("发布时间：" + DataUtils.DateToString(data.getCreateTime()));
                        if (!DataUtils.isEmpty(data.getContent())) {
                            mWebviewContentView.setVisibility(View.VISIBLE);
                            showWebViewScroll(mWebviewContentView, data.getContent());
                        } else {
                            mWebviewContentView.setVisibility(View.GONE);
                        }
                        // The list is left untouched when there are no attachments.
                        if (!DataUtils.isEmpty(data.getAfList())) {
                            attachmentAdapter.setData(data.getAfList());
                        }
                        //无语音时隐藏
                        if (DataUtils.isEmpty(data.getSimpleContent())) {
                            // The voice button is hidden when the article has no simple content.
                            starVoice.setVisibility(View.GONE);
                        }
                    }


                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (!isCreate()) return;
                        showTip(errorMsg);
                        LoginTask.ExitLogin(TrainArticleLearnDetailActivity.this);
                    }
                }));
    }
}
