/*
 * Shows the user's push message list and a banner asking to enable notifications, with buttons for
 * system notification settings and the settings screen. Tapping a message opens
 * MessageDetailActivity with the message's type as its "type" extra. The list is loaded in one
 * request, not paged. It is cleared and reloaded on every resume and when a sticky PushMsgEvent
 * with isMsg() true arrives. Pull refresh and load-more are turned off in setListener.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.PushMsgEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.PushMessageListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.PushMsgListBean;
import com.zalvivan.safetrain.ui.setting.SettingActivity;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.NotificationSetUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.setUp)
    ImageView mSetUp;
    @BindView(R.id.goOpen)
    RegularFontTextView mGoOpen;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.messageNotification)
    LinearLayout mMessageNotification;
    /**
     * Created in InitUI; onResume and onPushMsgEvent check it for null before clearing it.
     */
    private PushMessageListAdapter mPushMessageListAdapter;

    @Override
    public void BindView() {

    }

    @Override
    public int setLayout() {
        return R.layout.message_list;
    }

    @Override
    public void InitUI() {
        initTitle("我的消息", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mPushMessageListAdapter = new PushMessageListAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mPushMessageListAdapter, true, true, true, 0);
    }

    /**
     * Each resume rechecks the banner, clears old rows and hides the empty view before reloading,
     * so rows are not shown twice and the empty view does not show while loading.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkNotifySetting();
        if (mPushMessageListAdapter != null){
            mPushMessageListAdapter.clear();
        }
        mXRefreshView.enableEmptyView(false);
        getMessageRecords();
    }

    /**
     * The banner is visible only while notifications are disabled for the app, so coming back from
     * the system settings updates it on the next resume.
     */
    private void checkNotifySetting() {
        boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpened) {
            mMessageNotification.setVisibility(View.GONE);
        } else {
            mMessageNotification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        //设置状态栏文字颜色及图标为深色
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

        mGoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    return;
                NotificationSetUtil.gotoSet(MessageListActivity.this);
            }
        });

        // Closing hides the banner only until the next onResume, when checkNotifySetting decides
        // again.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    return;
                mMessageNotification.setVisibility(View.GONE);
            }
        });


        mSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    return;
                jumpActivity(SettingActivity.class, false);
            }
        });

        // The message type is passed as text, so a type of 1 opens the detail screen titled 考试信息.
        mPushMessageListAdapter.setOnItemClickListen(new PushMessageListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PushMsgListBean bean) {
                if (!ClickUtil.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(bean.getMessage_type()));
                jumpActivity(MessageDetailActivity.class, bundle, false);
            }
        });

        // With both gestures disabled, the refresh and load-more callbacks below are not reached
        // by pulling, and the list depends on onResume and push events to reload.
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                mPushMessageListAdapter.clear();
                mXRefreshView.enableEmptyView(false);
                mPageNum = 1;
                getMessageRecords();
            }

            @Override
            public void onLoadMore(boolean isSilence) {


            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Requests the whole list with only the saved token; callers clear the adapter first so
     * setData fills an empty list.
     */
    private void getMessageRecords() {
        HttpLayer.getInstance().getHomeApi()
                .getMessageList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PushMsgListBean>>() {
                    @Override
                    public void onSucccess(List<PushMsgListBean> data, String msg) {
                        if (!isCreate())
                            return;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        mPushMessageListAdapter.setData(data);
                    }

                    // Failure stops both indicators and shows the list through recycleViewShow
                    // but, unlike onNextError, shows no tip and does not log out.
                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        LoginTask.ExitLogin(MessageListActivity.this);
                    }
                }));

    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // The base class unregisters first, then this activity is removed from EventBus.
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * As a sticky subscriber, this also receives an event posted before registration. The event is
     * removed first so it is handled once and not delivered again on the next registration. The
     * list reloads only when isMsg() is true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMsgEvent pushMsgEvent) {
        EventBusUtils.removeEvent(pushMsgEvent);
        if (pushMsgEvent != null && pushMsgEvent.isMsg()) {
            if (mPushMessageListAdapter != null){
                mPushMessageListAdapter.clear();
            }
            getMessageRecords();
        }
    }
}
