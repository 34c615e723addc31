/*
 * Shows a document in a SuperFileView and posts an AddPointsEvent carrying a start time when a
 * stretch of viewing ends. InitUI reads the file path and start time from the intent extras, and
 * the file is displayed through DisPlayFile once the view asks for its path. Three flags tie
 * together onResume, onPause and a screen-off listener registered in BindView, so that between two
 * resumes at most one event is posted. A sticky DownFileEmptyEvent that reports an empty file
 * replaces the view with an empty-file message.
 */
package com.zalvivan.safetrain.ui.filedisplay;

import android.graphics.Color;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.common.tbs.DisPlayFile;
import com.zalvivan.safetrain.common.tbs.SuperFileView;
import com.zalvivan.safetrain.component.ScreenListener;
import com.zalvivan.safetrain.ui.filedisplay.event.AddPointsEvent;
import com.zalvivan.safetrain.ui.filedisplay.event.DownFileEmptyEvent;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文档查看器
 */
public class FileDisplayActivity extends BaseActivity {
    private SuperFileView mSuperFileView;
    private String mFilePathUrl = "";
    //用于判断是否是onResume后进入的，保证init和onResume时只会运行一次
    private boolean mIsFirst = false;
    /**
     * Set only by a resume that started a new stretch. onPause posts only while it is true and
     * then clears it.
     */
    private boolean mIsOnPause = false;
    //本次显示期间是否已增加过积分
    private boolean mIsPointsPosted = false;
    /**
     * Start of the current stretch in milliseconds. It comes first from the "time" extra (0 if
     * absent) and later from System.currentTimeMillis() on each resume after a pause.
     */
    private long mStarTime;
    private ScreenListener screenListener;

    @Override
    public int setLayout() {
        return R.layout.activity_filedisplay;
    }

    @Override
    public void InitUI() {
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mFilePathUrl = getIntent().getExtras().getString("file_name", "");
            mStarTime = getIntent().getExtras().getLong("time");

        }
        // Setting this here makes the onResume right after creation skip its reset, so the start
        // time from the intent is kept.
        mIsFirst = true;
        // 放文件展示控件的viewGroup
        mSuperFileView = findViewById(R.id.mSuperFileView);
        // The file is loaded only when the view calls back for its path, which show() below
        // starts.
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView2) {
                DisPlayFile.displayFile(FileDisplayActivity.this, mSuperFileView2, mFilePathUrl);
            }
        });
        mSuperFileView.show();
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are null-checked because they are assigned only in InitUI and BindView.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsFirst) {
            // Reached only after a pause. It restarts the timer and re-arms both the pause post
            // and the screen-off post for the new stretch.
            mStarTime = System.currentTimeMillis();
            Log.d("LWW-----FILE", "onResume");
            mIsFirst = true;
            mIsOnPause = true;
            mIsPointsPosted = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing this lets the next onResume start a new stretch. Right after InitUI, mIsOnPause
        // is still false, so that first pause posts nothing and only a screen-off can post for the
        // first stretch.
        mIsFirst = false;
        if (mIsOnPause) {
            //增加积分
            EventBusUtils.post(new AddPointsEvent(mStarTime, true));
            Log.d("LWW-----FILE", "onPause");
            mIsOnPause = false;
            mIsPointsPosted = true;
        }
    }

    @Override
    public void BindView() {
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {   //实现抽象方法
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // mIsPointsPosted stops a screen-off from posting again after a pause has already
                // posted. Clearing mIsOnPause stops a later onPause from posting a second time
                // after the screen-off post.
                if (!mIsPointsPosted) {
                    //增加积分
                    EventBusUtils.post(new AddPointsEvent(mStarTime, true));
                    mIsPointsPosted = true;
                }
                mIsOnPause = false;
                Log.d("LWW-----FILE", "锁屏了");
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


    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 空文件无数据
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDownFileEmptyEvent(DownFileEmptyEvent event) {
        EventBusUtils.removeEvent(event);
        // A null event or one that does not report an empty file changes nothing.
        if (event != null && event.isEmpty()) {
            Log.e("大小", "大小----");
            initListEmptyText(mSuperFileView, "空文件无数据");
        }
    }
}
