/*
 * Shows the file whose URL arrives in the "file_name" intent extra inside a SuperFileView, and
 * posts a read record for the "id" and "trainId" item when the screen pauses. The reading span
 * runs from startTime to the moment the record is built. Only the screen-on callback registered in
 * BindView sets startTime. Every pause both sends the record and finishes the activity, so a
 * session ends at the first pause. A successful record posts PreJobTrainObjectEvent for the
 * training, and a sticky DownFileEmptyEvent swaps the view for an empty-file message.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.common.tbs.DisPlayFile;
import com.dev.safetrain.common.tbs.SuperFileView;
import com.dev.safetrain.component.ScreenListener;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.filedisplay.event.DownFileEmptyEvent;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainFileDisplayActivity extends BaseActivity {
    /**
     * Stays empty when the intent has no extras or no "file_name" key, because of the default
     * given to getString.
     */
    private String mFilePathUrl = "";

    private SuperFileView mSuperFileView;

    /**
     * Assigned only in onScreenOn and read by addReadRecord as the start of the span.
     */
    private long startTime;
    private long endTime;
    /**
     * Created in BindView and unregistered in onDestroy.
     */
    private ScreenListener mScreenListener;

    /**
     * Both ids stay null without intent extras; they are sent as itemId and trainId in the read
     * record, and trainId also tags the event posted on success.
     */
    private String itemId;
    private String trainId;

    @Override
    public int setLayout() {
        return R.layout.activity_filedisplay;
    }

    @Override
    public void InitUI() {
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);

        if (getIntent() != null && getIntent().getExtras() != null) {
            mFilePathUrl = getIntent().getExtras().getString("file_name", "");
            itemId = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }

        mSuperFileView = findViewById(R.id.mSuperFileView);
        // SuperFileView asks for the path through this callback, which hands mFilePathUrl and the
        // calling view to DisPlayFile.displayFile.
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView view) {
                DisPlayFile.displayFile(TrainFileDisplayActivity.this, view, mFilePathUrl);
            }
        });

        mSuperFileView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the file display and unregisters the screen receiver; each is null-checked because
        // InitUI or BindView may not have created it.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
        if (mScreenListener != null) {
            mScreenListener.unregisterListener();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void BindView() {
        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onScreenOff() {
                Log.d("LWW-----", "屏幕关闭了");
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    /**
     * Builds the record from the ids and both timestamps. For example, startTime 1,000,000 and
     * endTime 1,060,000 give a timeLength of 60,000 ms.
     */
    private void addReadRecord() {
        endTime = System.currentTimeMillis();
        long readTime = (endTime - startTime);
        Map<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("trainId", trainId);
        params.put("endTime", endTime);
        params.put("startTime", startTime);
        params.put("timeLength", readTime);
        params.put("type", "3");//文件

        HttpLayer.getInstance().getTrainApi().
                postReadRecord(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        // The reply can arrive after the activity is gone (onPause finishes it); the
                        // event is posted all the same, as it touches no view.
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The failure tip is shown only while isCreate() is true, since the
                        // activity may already be finished.
                        if (!isCreate()) return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        // After the tip, LoginTask.ExitLogin is called with this activity.
                        LoginTask.ExitLogin(TrainFileDisplayActivity.this);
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

        endTime = System.currentTimeMillis();
        // Sends the record and then finishes, so any way of leaving that pauses the screen also
        // closes it.
        addReadRecord();
        finish();
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // Runs the base class unregister before removing this activity from EventBusUtils.
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so an event posted before registration is still delivered. Removing it first keeps
     * it from reaching this or a later subscriber again. Only an event whose isEmpty() is true
     * puts the empty text over the file view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDownFileEmptyEvent(DownFileEmptyEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null && event.isEmpty()) {
            initListEmptyText(mSuperFileView, "空文件无数据");
        }
    }
}
