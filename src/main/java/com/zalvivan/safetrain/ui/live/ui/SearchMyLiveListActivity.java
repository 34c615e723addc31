/*
 * Search screen that lists the signed-in user's own live sessions whose name matches the typed
 * text, fetched from the live API 20 rows per page into an XRefreshView-wrapped RecyclerView.
 * BindView requests the user signature and raises the keyboard. Searching from the icon or the
 * keyboard's search key resets the page counter mPageNum to 1 and replaces the rows, while
 * scrolling to the bottom loads the next page and adds to them. Both paths end in setValue, which
 * decides whether more pages remain. Tapping a row copies its id, name, room and user into fields
 * that jumpLiveActivity later reads, then routes by live state, so those fields must be set before
 * any jump.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.view.CustomGifHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.live.adapter.MyLiveListAdapter;
import com.zalvivan.safetrain.ui.live.bean.LiveBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMyLiveListActivity extends BaseActivity {

    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView liveXRefreshView;
    private boolean mMode;
    /**
     * Becomes true after a failed list request and false after a successful one, so
     * recycleViewShow can tell whether the previous request also failed.
     */
    private boolean mIsFistError = false;
    private MyLiveListAdapter mAdapter;
    private String mId;
    private String mName;
    private String mRoomId;
    private String mUserId;
    /**
     * Sent to the anchor screen as "isStarLive": true for a session already live (state 1), false
     * for one that still has to pass checkLive (state 0).
     */
    private boolean mIsStarLive = false;
    private String mUserSig;

    @Override
    public int setLayout() {
        return R.layout.activity_live_search;
    }

    @Override
    public void toBack() {

    }

    @Override
    public void InitUI() {
        liveXRefreshView.setCustomHeaderView(new CustomGifHeader(SearchMyLiveListActivity.this));
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Runs in parallel with the keyboard setup; the list itself stays empty until the first
        // search.
        getLiveUserSig();

        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this,Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the text; the rows already shown stay until the next search.
                nameEt.setText("");
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search always restarts from the first page; isRefresh true makes the response
                // replace the current rows.
                mPageNum = 1;
                getLiveList(true);
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Other editor actions return false so the default handling for them still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Hiding the keyboard and dropping focus before the request stops the keyboard
                    // from covering the refreshed list.
                    hideSoftKeyboard(SearchMyLiveListActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getLiveList(true);
                    return true;
                }
                return false;
            }
        });
    }


    private void setLineLayout() {
        liveXRefreshView.setPullLoadEnable(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, scrolling is left to the list inside XRefreshView, whose
        // load-more is driven by that scrolling.
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);

        mAdapter = new MyLiveListAdapter(this);
        mAdapter.setOnItemClickListen(new MyLiveListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LiveBean liveBean) {
                // The tap is ignored whenever ClickUtil.isFastClick() returns false, so a quick
                // repeat does not start a second jump or checkLive request.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mId = liveBean.getId();
                mName = liveBean.getName();
                mRoomId = liveBean.getRoomId();
                mUserId = liveBean.getUserSn();
                // State 2 opens the finished-session screen with only the id; any state other than
                // 0, 1 or 2 does nothing beyond updating the fields.
                if (liveBean.getLiveState() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mId);
                    jumpActivity(LiveFinishActivity.class, bundle, false);
                } else if (liveBean.getLiveState() == 1) {
                    mIsStarLive = true;
                    jumpLiveActivity();
                } else if (liveBean.getLiveState() == 0) {
                    mIsStarLive = false;
                    // Not-yet-started sessions reach the anchor screen only after the server
                    // accepts the check.
                    checkLive();
                }
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(SearchMyLiveListActivity.this));

        // Pull-down refresh is disabled, so the first page is requested only by an explicit
        // search, and onRefresh is never expected to fire.
        liveXRefreshView.setPullRefreshEnable(false);
        liveXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number moves forward before the request; after a 1000 ms delay the next
                // page is fetched with isRefresh false, so existing rows are not cleared.
                mPageNum += 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLiveList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }
        });
    }

    private void jumpLiveActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("id", mId);
        bundle.putString("userId", mUserId);
        bundle.putString("name", mName);
        bundle.putString("roomId", mRoomId);
        bundle.putBoolean("isStarLive", mIsStarLive);
        jumpActivity(LiveBroadcastAnchorActivity.class, bundle, false);
        // Clearing focus keeps the search field from raising the keyboard again when this screen
        // comes back into view.
        nameEt.clearFocus();
    }

    private void getLiveList(boolean isRefresh) {
        // The body carries "size" as the string "20", "current" as the page counter, and "name" as
        // the raw field text, which may be empty.
        Map maps = new HashMap<>();
        maps.put("size", String.valueOf(20));
        maps.put("current", mPageNum);
        maps.put("name", nameEt.getText().toString());
        HttpLayer.getInstance().getLiveApi().getMyLiveList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(maps)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiveBean>>() {
                    @Override
                    public void onSucccess(int totalPageSize, List<LiveBean> data, String msg) {
                        // Callbacks can arrive after the screen is gone; the isCreate() check
                        // stops them from touching released views.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        if (isRefresh) {
                            // A refresh resets the load-complete flag so a new search can page
                            // again even after an earlier search had loaded every row.
                            liveXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(totalPageSize, data);
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(retMsg);
                        stopRefresh();
                        // A failed load-more undoes its increment: if page 3 fails, mPageNum falls
                        // back to 2, and the next load-more asks for 3 again. A failed search
                        // keeps the page at 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum -= 1;
                        }
                        // The flag is passed before it is set, so the first failure in a row sees
                        // false and every later consecutive failure sees true.
                        recycleViewShow(liveXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Unlike the other callbacks, this one runs without the isCreate() check,
                        // then calls LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(SearchMyLiveListActivity.this);
                    }
                }));
    }

    private void setValue(int total, List<LiveBean> list) {
        liveXRefreshView.enableEmptyView(false);
        liveXRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(list);
        // When the adapter's row count equals total, load-more is switched off. For example, with
        // a total of 20 and 20 rows held, no further page is requested. Otherwise stopLoadMore
        // only ends the current load so that a later scroll can trigger the next page.
        if (mAdapter.getDataSize() == total) {
            liveXRefreshView.setLoadComplete(true);
        } else {
            liveXRefreshView.stopLoadMore();
        }
    }

    private void stopRefresh() {
        if (liveXRefreshView != null) {
            // stopRefresh is skipped when XRefreshView already reports load-more as stopped.
            if (!liveXRefreshView.isStopLoadMore()) {
                liveXRefreshView.stopRefresh();
            }
        }
    }

    private void checkLive() {
        HttpLayer.getInstance().getLiveApi().
                checkLive(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    // The returned data is ignored; a successful response alone is what allows the
                    // jump.
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        jumpLiveActivity();
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(retMsg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(SearchMyLiveListActivity.this);
                    }
                }));
    }

    /**
     * Making the field focusable and requesting focus before setting
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE lets the keyboard open on this field as soon as the window
     * is shown.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void getLiveUserSig() {
        HttpLayer.getInstance().getLiveApi().
                getLiveUserSig(SafeTrainApplication.getInstance().getBaseSaving().getToken(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()).
                subscribeOn((Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Stored only on success; a failure leaves mUserSig null and shows a fixed
                        // tip instead.
                        mUserSig = data;
                    }

                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip("获取UserSig签名失败!");
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(SearchMyLiveListActivity.this);
                    }
                }));
    }
}
