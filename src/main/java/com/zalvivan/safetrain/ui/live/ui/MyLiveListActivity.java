/*
 * Shows the live sessions returned by getMyLiveList as a paged list filtered by state, and sends a
 * tapped session to either the finished-session screen or the anchor broadcast screen. Every page
 * load goes through getLiveList. Loads are started by pull-to-refresh, load-more, a state button,
 * or a sticky refresh or push event, and each result reaches the adapter through setValue.
 * mPageNum, liveState and mIsFistError are shared by these paths: every refresh path resets to
 * page 1, and a failed load-more steps the page back. mId, mName, mRoomId, mUserId and mIsStarLive
 * are filled by the item tap and read later by jumpLiveActivity, possibly after checkLive's
 * request returns.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.event.PushMsgEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.live.adapter.MyLiveListAdapter;
import com.zalvivan.safetrain.ui.live.bean.LiveBean;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLiveListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    TextView nameEt;
    @BindView(R.id.live_RecyclerView)
    RecyclerView liveRecyclerView;
    @BindView(R.id.live_XRefreshView)
    XRefreshView liveXRefreshView;
    @BindView(R.id.live_all)
    RadioButton liveAll;
    @BindView(R.id.live_new)
    RadioButton liveNew;
    @BindView(R.id.live_centre)
    RadioButton liveCentre;
    @BindView(R.id.live_over)
    RadioButton liveOver;
    @BindView(R.id.type_group)
    RadioGroup typeGroup;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;

    private MyLiveListAdapter mAdapter;
    /**
     * Filter sent to the server. It starts empty, and the state buttons set it to "-1", "0", "1"
     * or "2". "-1" is sent as an empty string, so the "all" button and the initial state request
     * the same list.
     */
    private String liveState = "";
    /**
     * Details of the last tapped item are kept in fields because checkLive opens the broadcast
     * screen only after its request completes.
     */
    private String mId;
    private String mName;
    private String mRoomId;
    private String mUserId;

    @Override
    public int setLayout() {
        return R.layout.activity_my_live_list;
    }

    @Override
    public void InitUI() {
        initTitle("我的授课", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));

        mAdapter = new MyLiveListAdapter(this);
        // After the list is wired to the refresh container, change animations are turned off on
        // the next line, so rows updated in place do not flash.
        initRecyclerView(liveXRefreshView, liveRecyclerView, mAdapter, true, true, true, 0);
        ((SimpleItemAnimator) liveRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void BindView() {
        liveAll.setOnClickListener(this);
        liveNew.setOnClickListener(this);
        liveCentre.setOnClickListener(this);
        liveOver.setOnClickListener(this);

        // Starts a refresh from code so the list fills when the screen opens; the onRefresh
        // handler from setListener resets to page 1 and loads.
        liveXRefreshView.startRefresh();
    }

    @Override
    public void SystemStatus() {
        // "#00000000" has zero alpha, so the status bar colour is transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early on a fast repeated tap, so only one search screen opens.
                if (isFastClick()) {
                    return;
                }
                jumpActivity(SearchMyLiveListActivity.class, false);
            }
        });

        mAdapter.setOnItemClickListen(new MyLiveListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LiveBean entity) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The item's details are stored before branching because jumpLiveActivity and
                // checkLive both read them from these fields.
                mId = entity.getId();
                mName = entity.getName();
                mRoomId = entity.getRoomId();
                mUserId = entity.getUserSn();
                //0未开播 1开播 2结束
                if (entity.getLiveState() == 2) {
                    // An ended session (state 2) opens the finished screen, which receives only
                    // the id.
                    Bundle b = new Bundle();
                    b.putString("id", mId);
                    jumpActivity(LiveFinishActivity.class, b, false);
                } else if (entity.getLiveState() == 1) {
                    // A session that is already live opens the anchor screen straight away with
                    // isStarLive set to true.
                    mIsStarLive = true;
                    jumpLiveActivity();
                } else if (entity.getLiveState() == 0) {
                    // A session that has not started is checked with the server first, and opens
                    // with isStarLive false only if that check succeeds. Any other state value
                    // falls through and nothing happens.
                    mIsStarLive = false;
                    checkLive();
                }
            }
        });

        liveXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1; getLiveList(true) then clears the adapter and
                // re-enables load-more when the response succeeds.
                mPageNum = 1;
                getLiveList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is raised before the request, and onFailed steps it back on
                // failure so the next attempt asks for the same page. The 200 ms delay runs on a
                // Handler created in this callback.
                mPageNum += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLiveList(false);
                    }
                }, 200);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    private boolean mIsStarLive = false;

    private void jumpLiveActivity() {
        // If the base init data has no live SDK app id, the broadcast screen is not opened and a
        // tip is shown instead.
        if (DataUtils.isEmpty(SafeTrainApplication.getInstance().getBaseInit().getLiveSdkAppid())) {
            showTip("SdkAppid配置错误，请联系管理员!");
            return;
        }
        Bundle b = new Bundle();
        b.putString("id", mId);
        b.putString("userId", mUserId);
        b.putString("name", mName);
        b.putString("roomId", mRoomId);
        // isStarLive tells the anchor screen whether the session was already live (true) or not
        // yet started (false).
        b.putBoolean("isStarLive", mIsStarLive);
        jumpActivity(LiveBroadcastAnchorActivity.class, b, false);
    }

    @Override
    public void toBack() {
        // The title-bar back action and the system back button both go through toBackfiring.
        toBackfiring();
    }

    @Override
    public void onBackPressed() {
        toBackfiring();
    }

    private void getLiveList(boolean isPull) {
        Map hashMap = new HashMap();
        // Page size is fixed at 20 and sent as a string, while current carries the integer page
        // number.
        hashMap.put("size", String.valueOf(20));
        hashMap.put("current", mPageNum);
        hashMap.put("liveState", liveState.equals(String.valueOf(-1)) ? "" : liveState);
        HttpLayer.getInstance().getLiveApi().getMyLiveList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiveBean>>() {
                    @Override
                    public void onSucccess(int total, List<LiveBean> data, String msg) {
                        // The response can arrive after the activity is gone, so this callback and
                        // onFailed check isCreate() before touching views.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        // A refresh drops the old rows and switches load-more back on before the
                        // new page is added; a load-more adds its page to the rows already shown.
                        if (isPull) {
                            liveXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Only a failed load-more rolls the page back, and never below 1. For
                        // example, if page 3 fails, mPageNum returns to 2, so the next load-more
                        // asks for page 3 again.
                        if (!isPull && mPageNum > 1) {
                            mPageNum -= 1;
                        }
                        showTip(msg);
                        stopRefresh();
                        // recycleViewShow receives whether the previous load also failed. The flag
                        // is then set to true, and any later success resets it to false.
                        recycleViewShow(liveXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        // This callback shows the message and then logs the user out through
                        // LoginTask.
                        LoginTask.ExitLogin(MyLiveListActivity.this);
                    }
                }));
    }

    private boolean mIsFistError = false;

    private void setValue(int total, List<LiveBean> data) {
        liveXRefreshView.enableEmptyView(false);
        liveXRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(data);
        // Example: with total 45, two pages of 20 leave 40 in the adapter, so load-more only stops
        // its spinner. Once the count reaches exactly 45, load-more is switched off.
        if (mAdapter.getDataSize() == total) {//如果加载的数据条数和全部的条数一致了，说明加载完毕没有加载数据
            liveXRefreshView.setLoadComplete(true);//关闭加载更多功能，已经加载到最后一页啦
        } else {
            liveXRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        // Skips stopRefresh when the view is already null or when isStopLoadMore() reports true.
        if (liveXRefreshView != null && !liveXRefreshView.isStopLoadMore()) {
            liveXRefreshView.stopRefresh();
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
     * Because the subscription is sticky, an event posted before this screen registered is still
     * delivered here. Removing it afterwards keeps it from being delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshEvent(RefreshEvent event) {
        if (!isCreate()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.isRefresh()) {
            mPageNum = 1;
            getLiveList(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPushMsgEvent(PushMsgEvent event) {
        // A sticky push event is consumed the same way; when it carries a message, the list
        // reloads from page 1.
        EventBusUtils.removeEvent(event);
        if (event == null) {
            return;
        }
        if (event.isMsg()) {
            mPageNum = 1;
            getLiveList(true);
        }
    }

    private void checkLive() {
        // Asks the server about the session in mId before opening it; success opens the broadcast
        // screen, and failure only shows the message.
        HttpLayer.getInstance().getLiveApi().checkLive(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        jumpLiveActivity();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(MyLiveListActivity.this);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        // Maps the tapped button to its state code (all -1, 0, 1, 2), matching the 0/1/2 meanings
        // noted in toDetail. The list then reloads from page 1 and the buttons are redrawn.
        if (v == liveAll) {
            liveState = String.valueOf(-1);
        } else if (v == liveNew) {
            liveState = String.valueOf(0);
        } else if (v == liveCentre) {
            liveState = String.valueOf(1);
        } else if (v == liveOver) {
            liveState = String.valueOf(2);
        }
        mPageNum = 1;
        getLiveList(true);
        updateSpeedCheck();
    }

    private void updateSpeedCheck() {
        // The buttons are checked here by hand: each is checked only if liveState parses to its
        // own code, so exactly one stays checked after a tap.
        liveAll.setChecked(DataUtils.paseInt(liveState) == -1);
        liveNew.setChecked(DataUtils.paseInt(liveState) == 0);
        liveCentre.setChecked(DataUtils.paseInt(liveState) == 1);
        liveOver.setChecked(DataUtils.paseInt(liveState) == 2);
        updateBtnTheme();
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(liveAll);
        setRadioButtonTheme(liveNew);
        setRadioButtonTheme(liveCentre);
        setRadioButtonTheme(liveOver);
    }

    private void setRadioButtonTheme(RadioButton radioButton) {
        // A checked button gets the color_f78b2b text and the selected background; every other
        // button gets the grey text and the unselected background.
        if (radioButton.isChecked()) {
            radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_f78b2b));
            radioButton.setBackgroundResource(R.drawable.shape_live_btn_select);
        } else {
            radioButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff7d7d7d));
            radioButton.setBackgroundResource(R.drawable.shape_live_btn_no);
        }
    }
}
