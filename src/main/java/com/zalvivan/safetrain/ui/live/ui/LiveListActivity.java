/*
 * Lists live lessons page by page, filtered by state, and sends a tapped lesson to its next
 * screen. BindView requests two user signatures, one for each viewing mode, and starts a
 * pull-to-refresh whose onRefresh loads page 1. Load-more raises mPageNum and loads the next page
 * after a short delay. The state radio buttons, sticky push and refresh events, and a return from
 * a lesson or my-lives screen all reset to page 1 and reload. A tapped lesson shows a tip if it
 * has not started, opens LiveFinishActivity if it has ended, and otherwise opens one of two
 * audience screens chosen by its mode, each given the matching signature.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.content.Intent;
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
import com.zalvivan.safetrain.ui.board.BoardAudienceActivity;
import com.zalvivan.safetrain.ui.examination.event.RefreshEvent;
import com.zalvivan.safetrain.ui.live.adapter.LiveListAdapter;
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

/**
 * <pre>
 *     desc   : 在线授课列表 Activity
 * </pre>
 */
public class LiveListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.my_live)
    TextView myLive;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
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
    @BindView(R.id.live_RecyclerView)
    RecyclerView liveRecyclerView;
    @BindView(R.id.live_XRefreshView)
    XRefreshView liveXRefreshView;
    @BindView(R.id.name_et)
    TextView nameEt;

    private LiveListAdapter mAdapter;
    /**
     * Current state filter as a string: "" before any filter is chosen, then "-1" for all, or "0",
     * "1" or "2". getLiveList sends "-1" as "", so both mean no filter.
     */
    private String liveState = "";
    /**
     * Passed to recycleViewShow on a failed load and then set true, so only the first of
     * consecutive failures sees false; any successful load resets it.
     */
    private boolean mIsFistError = false;
    // 模式
    private boolean mMode;
    /**
     * Signature for LiveBroadcastAudienceActivity, set when getLiveUserSig succeeds; mWebUserSig
     * plays the same role for BoardAudienceActivity via getWebLiveUserSig.
     */
    private String mUserSig;
    private String mWebUserSig;
    /**
     * Set true when the user leaves for my-lives or a lesson screen, so onResume then reloads page
     * 1. It is false on the first resume, when the refresh started in BindView loads the list.
     */
    private boolean mIsFirst = false;

    @Override
    public void toBack() {
        toBackfiring();
    }

    @Override
    public void InitUI() {
        initTitle("在线授课", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));
        mAdapter = new LiveListAdapter(LiveListActivity.this);
        initRecyclerView(liveXRefreshView, liveRecyclerView, mAdapter, true, true, true, 0);
        //取消局部刷新动画
        ((SimpleItemAnimator) liveRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void BindView() {
        getLiveUserSig();
        getWebLiveUserSig();
        liveXRefreshView.startRefresh();
    }

    @Override
    public void SystemStatus() {
        //更改状态栏背景颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), 0xFFFFFFFF);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsFirst) {
            mPageNum = 1;
            getLiveList(true);
        }
    }

    @Override
    public void onBackPressed() {
        toBackfiring();
    }

    private void gotoAudience(String roomId, String anchorId, String titleName, String id, String name) {
        Intent intent;
        // mMode true (lesson mode 0) needs the live SDK app id and opens
        // LiveBroadcastAudienceActivity with mUserSig. Otherwise the web SDK app id is needed, and
        // BoardAudienceActivity gets mWebUserSig. A missing app id only shows a tip, and nothing
        // is started.
        if (mMode) {
            if (DataUtils.isEmpty(SafeTrainApplication.getInstance().getBaseInit().getLiveSdkAppid())) {
                showTip("SdkAppid配置错误，请联系管理员!");
                return;
            }
            intent = new Intent(this, LiveBroadcastAudienceActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("name", name);
            intent.putExtra("anchorId", anchorId);
            intent.putExtra("titleName", titleName);
            intent.putExtra("id", id);
            intent.putExtra("user_sig", mUserSig);
        } else {
            if (DataUtils.isEmpty(SafeTrainApplication.getInstance().getBaseInit().getLiveWebSdkAppid())) {
                showTip("SdkAppid配置错误，请联系管理员!");
                return;
            }
            intent = new Intent(this, BoardAudienceActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("name", name);
            intent.putExtra("anchorId", anchorId);
            intent.putExtra("titleName", titleName);
            intent.putExtra("id", id);
            intent.putExtra("user_sig", mWebUserSig);
        }
        startActivity(intent);
    }

    @Override
    public void setListener() {
        liveAll.setOnClickListener(this::onClick);
        liveNew.setOnClickListener(this::onClick);
        liveCentre.setOnClickListener(this::onClick);
        liveOver.setOnClickListener(this::onClick);
        // Both entry buttons skip taps that isFastClick flags. The my-lives button also sets
        // mIsFirst so this list reloads on return, while the search button does not.
        myLive.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isFastClick()) return;
                mIsFirst = true;
                jumpActivity(MyLiveListActivity.class, false);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                jumpActivity(SearchLiveListActivity.class, false);
            }
        });
        mAdapter.setOnItemClickListen(new LiveListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int index, LiveBean bean) {
                if (!ClickUtil.isFastClick()) return;

                // State 0 means not started: only a tip is shown, mIsFirst is left unchanged and
                // nothing opens.
                if (bean.getLiveState() == 0) {
                    showTip("直播未开始!");
                    return;
                }
                mIsFirst = true;
                // mMode is recorded from the tapped lesson before gotoAudience reads it, so each
                // tap picks its own viewer screen.
                mMode = bean.getMode() == 0;
                // State 2 (ended) goes to the summary screen with just the id; any other started
                // state, such as 1, joins the live room.
                if (bean.getLiveState() == 2) {
                    //直播已经结束
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getId());
                    jumpActivity(LiveFinishActivity.class, bundle, false);
                } else {
                    gotoAudience(bean.getRoomId(), bean.getUserSn(), bean.getUserName(), bean.getId(), bean.getName());
                }
            }
        });
        liveXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean b) {
            }

            @Override
            public void onHeaderMove(double v, int i) {

            }

            @Override
            public void onRelease(float v) {

            }

            @Override
            public void onRefresh() {
                mPageNum = 1;
                getLiveList(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The page number is raised before the request, and onFailed lowers it again if
                // this load fails, so the next load-more retries the same page.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLiveList(false);
                    }
                }, 200);
            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_live_list;
    }


    private void getLiveList(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 20 and sent as a string, while current is sent as the numeric
        // page.
        map.put("size", String.valueOf(20));
        map.put("current", mPageNum);
        String state = liveState;
        if (liveState.equals(String.valueOf(-1))) {
            state = "";
        }
        map.put("liveState", state);
        HttpLayer.getInstance().getLiveApi().getLiveList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiveBean>>() {
            @Override
            public void onSucccess(int total, List<LiveBean> data, String msg) {
                if (!isCreate()) return;
                stopRefresh();

                // A refresh clears the old items and re-enables load-more before setValue adds the
                // new page, so page 1 never follows stale rows.
                if (isRefresh) {
                    liveXRefreshView.setLoadComplete(false);
                    mAdapter.clear();
                }
                mIsFistError = false;
                setValue(total, data);
            }

            @Override
            public void onFailed(int status_code, String status_msg) {
                if (!isCreate()) return;
                showTip(status_msg);
                // Example: load-more raised mPageNum from 2 to 3 and the request failed, so it
                // goes back to 2; a failed refresh keeps page 1.
                if (!isRefresh && mPageNum > 1) {
                    mPageNum--;
                }
                stopRefresh();
                recycleViewShow(liveXRefreshView, mIsFistError);
                mIsFistError = true;
            }

            @Override
            public void onNextError(int status_code, String status_msg) {
                showTip(status_msg);
                LoginTask.ExitLogin(LiveListActivity.this);
            }
        }));
    }

    private void setValue(int total, List<LiveBean> data) {
        liveXRefreshView.enableEmptyView(false);
        liveXRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(data);
        // When the adapter's item count equals the server total, further load-more is switched
        // off; otherwise only the load-more spinner stops. For example, 45 items held with a total
        // of 45 ends paging, while 40 held allows another page.
        if (mAdapter.getDataSize() == total) {
            liveXRefreshView.setLoadComplete(true);
        } else {
            liveXRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        // Null-checks the view because this runs from network callbacks, and calls stopRefresh
        // only while isStopLoadMore reports false.
        if (liveXRefreshView != null && !liveXRefreshView.isStopLoadMore()) {
            liveXRefreshView.stopRefresh();
        }
    }

    private void getLiveUserSig() {
        // The user number from the stored login info is sent with the token; the returned string
        // is kept for the native live viewer.
        HttpLayer.getInstance().getLiveApi().getLiveUserSig(SafeTrainApplication.getInstance().getBaseSaving().getToken(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (!isCreate()) return;
                mUserSig = data;
            }

            @Override
            public void onFailed(int status_code, String status_msg) {
                if (!isCreate()) return;
                showTip("获取UserSig签名失败!");
            }

            @Override
            public void onNextError(int status_code, String status_msg) {
                showTip(status_msg);
                LoginTask.ExitLogin(LiveListActivity.this);
            }
        }));
    }

    private void getWebLiveUserSig() {
        // Works like getLiveUserSig but calls the web signature endpoint, filling mWebUserSig for
        // the board viewer.
        HttpLayer.getInstance().getLiveApi().getWebLiveUserSig(SafeTrainApplication.getInstance().getBaseSaving().getToken(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String data, String msg) {
                if (!isCreate()) return;
                mWebUserSig = data;
            }

            @Override
            public void onFailed(int status_code, String status_msg) {
                if (!isCreate()) return;
                showTip("获取UserSig签名失败!");
            }

            @Override
            public void onNextError(int status_code, String status_msg) {
                showTip(status_msg);
                LoginTask.ExitLogin(LiveListActivity.this);
            }
        }));
    }

    @Override
    public void registerEventBus() {
        // Registration lets the two sticky @Subscribe handlers below receive events.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 获取推送消息事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMsgEvent event) {

        // Sticky events stay stored until removed, so removing this one stops it from being
        // delivered again on a later registration.
        EventBusUtils.removeEvent(event);

        // Only events whose isMsg is true reload the list from page 1.
        if (event == null || !event.isMsg()) return;
        mPageNum = 1;
        getLiveList(true);
    }

    /**
     * 刷新事件消息
     *
     * @param event 事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Unlike the push handler, this one ignores the event while the screen is not created, and
        // removes it only after that check.
        if (!isCreate() || event == null) return;
        EventBusUtils.removeEvent(event);
        if (!event.isRefresh()) return;
        mPageNum = 1;
        getLiveList(true);
    }

    @Override
    public void onClick(View v) {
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
        // The button whose number equals the parsed liveState is checked and the others are
        // unchecked.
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

    private void setRadioButtonTheme(RadioButton btn) {
        // Runs after the checks are updated, so each button's text colour and background follow
        // its new checked state.
        if (btn.isChecked()) {
            btn.setTextColor(ContextCompat.getColor(LiveListActivity.this, R.color.color_f78b2b));
            btn.setBackgroundResource(R.drawable.shape_live_btn_select);
        } else {
            btn.setTextColor(ContextCompat.getColor(LiveListActivity.this, R.color.color_ff7d7d7d));
            btn.setBackgroundResource(R.drawable.shape_live_btn_no);
        }
    }
}
