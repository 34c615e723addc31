/*
 * Shows the user's push messages in a list, plus a banner asking the user to turn notifications on
 * when the system has them off. On each onResume the activity rechecks notification permission,
 * empties the adapter and fetches the whole list again with the stored token. A sticky push event
 * triggers the same clear-and-fetch. Responses are handled on the main thread and are ignored once
 * isCreate() is false. Tapping an item opens MessageDetailActivity and passes that item's message
 * type as a string under "type".
 */
package com.dev.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.event.PushMsgEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.PushMessageListAdapter;
import com.dev.safetrain.ui.Home.bean.PushMsgListBean;
import com.dev.safetrain.ui.setting.SettingActivity;
import com.dev.safetrain.utils.EventBusUtils;
import com.dev.safetrain.utils.NotificationSetUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.XRefreshView)
    XRefreshView mXRefreshView;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.setUp)
    ImageView mSetUp;
    @BindView(R.id.goOpen)
    RegularFontTextView mGoOpen;
    @BindView(R.id.close)
    ImageView mClose;
    /**
     * Banner row that is visible only while the app's notifications are disabled;
     * checkNotifySetting sets its visibility.
     */
    @BindView(R.id.messageNotification)
    LinearLayout mMessageNotification;

    private PushMessageListAdapter mPushMessageListAdapter;

    /**
     * Nothing is done at bind time; the first request comes from onResume.
     */
    @Override
    public void BindView() {

    }
    @Override
    public void InitUI() {
        initTitle("我的消息", getResources().getDrawable(R.mipmap.back_black),getResources().getColor(R.color.white),
                getResources().getColor(R.color.color_333333));
        // Built here because setListener, onResume and the response callbacks all use this
        // adapter.
        mPushMessageListAdapter = new PushMessageListAdapter(this);
        initRecyclerView(mXRefreshView, mRecyclerView, mPushMessageListAdapter, true, true, true, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rechecked on every resume, so the banner hides once the user comes back with
        // notifications turned on, and shows again if they were turned off.
        checkNotifySetting();

        // Guarded because the adapter is only created in InitUI; clearing it first makes the
        // screen start empty before the reload.
        if (null != mPushMessageListAdapter) {
            mPushMessageListAdapter.clear();
        }
        // Hides the empty view while the request runs; the success callback decides whether to
        // show it again.
        mXRefreshView.enableEmptyView(false);
        getMessageRecords();
    }

    /**
     * Reads the app-level notification switch through NotificationManagerCompat: enabled hides the
     * banner, disabled shows it.
     */
    private void checkNotifySetting() {
        boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();

        if (notificationsEnabled) {
            mMessageNotification.setVisibility(View.GONE);
        } else {
            mMessageNotification.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.message_list;
    }

    @Override
    public void setListener() {
        mGoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to NotificationSetUtil.gotoSet; any change the user makes there is
                // read again by checkNotifySetting in onResume.
                NotificationSetUtil.gotoSet(MessageListActivity.this);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the banner only for now: the next onResume runs checkNotifySetting and
                // shows it again if notifications are still off.
                mMessageNotification.setVisibility(View.GONE);
            }
        });
        mSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SettingActivity.class,false);
            }
        });

        mPushMessageListAdapter.setOnItemClickListen(new PushMessageListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PushMsgListBean bean) {
                Bundle bundle = new Bundle();
                // The detail screen gets the message type rather than an id, converted with
                // String.valueOf, so type 2 arrives as "2".
                bundle.putString("type", String.valueOf(bean.getMessage_type()));
                jumpActivity(MessageDetailActivity.class, bundle,false);
            }
        });

        // Both pull gestures are turned off, so in this class reloads come only from onResume and
        // onPushMsgEvent.
        mXRefreshView.setPullRefreshEnable(false);
        mXRefreshView.setPullLoadEnable(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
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

            @Override
            public void onRefresh(boolean isPullDown) {
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Fetches the full message list in one request with no paging values, subscribing on the io
     * scheduler and delivering callbacks on the main thread.
     */
    private void getMessageRecords() {
        HttpLayer.getInstance().getHomeApi().getMessageList(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PushMsgListBean>>() {

                    @Override
                    public void onSucccess(List<PushMsgListBean> data, String msg) {
                        // Drops the result when isCreate() is false, so no view is touched after
                        // that point.
                        if(!isCreate()) return;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        mPushMessageListAdapter.setData(data);
                        // The empty view is shown for both a null and an empty list: zero messages
                        // shows it, three messages hide it.
                        mXRefreshView.enableEmptyView(data == null || data.isEmpty());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!isCreate()) return;
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // No tip is shown on failure; the adapter keeps its contents and the
                        // refresh view is handed to recycleViewShow.
                        recycleViewShow(mXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!isCreate()) return;
                        showTip(msg);
                        // This path shows the server message and then logs the user out through
                        // LoginTask.ExitLogin.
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
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Delivered on the main thread with sticky=true, so EventBus also hands over the latest
     * PushMsgEvent when this activity registers; removal is done first, before any handling.
     */
    @Subscribe(sticky=true,threadMode = ThreadMode.MAIN)
    public void  onPushMsgEvent(PushMsgEvent event){
        EventBusUtils.removeEvent(event);
        //消息推送回来 是否是点击消息后
        if(event!=null&&event.isMsg()){
            if(null!=mPushMessageListAdapter){
                mPushMessageListAdapter.clear();
            }
            getMessageRecords();
        }
    }

}
