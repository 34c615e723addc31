/*
 * Shows a searchable, paged list of live sessions and opens the one the user picks. On bind it
 * requests a user signature and raises the keyboard. A tap on the search image or the keyboard's
 * search action resets mPageNum to 1 and calls getLiveList(true), while reaching the list footer
 * increments mPageNum and calls getLiveList(false) one second later. getLiveList posts the query
 * text with the page and a size of 20, and its callbacks feed setValue and the refresh view's
 * loading state. Item taps route by live state and mode to a finished-course page or to one of two
 * audience screens, which receive the stored signature.
 */
package com.zalvivan.safetrain.ui.live.ui;

import android.app.Activity;
import android.content.Intent;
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
import com.zalvivan.safetrain.ui.board.BoardAudienceActivity;
import com.zalvivan.safetrain.ui.live.adapter.LiveListAdapter;
import com.zalvivan.safetrain.ui.live.bean.LiveBean;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLiveListActivity extends BaseActivity {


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
    //刷新视图
    @BindView(R.id.XRefreshView)
    XRefreshView liveXRefreshView;


    /**
     * Built in setLineLayout; a new search clears it before the first page is set, while later
     * pages are set without clearing.
     */
    private LiveListAdapter mAdapter;
    // 上次请求是否失败
    private boolean mIsFistError = false;

    /**
     * Signature stored by getLiveUserSig and passed as the user_sig extra by gotoAudience; it
     * stays null until that request succeeds.
     */
    private String mUserSig;
    /**
     * True when the last tapped item's mode is 0; set in the item click handler and read by
     * gotoAudience to pick the target screen.
     */
    private boolean mMode;

    @Override
    public int setLayout() {
        return R.layout.activity_live_search;
    }

    @Override
    public void InitUI() {
        liveXRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        setLineLayout();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true,true);
    }

    @Override
    public void BindView() {
        // The signature request starts here, apart from any search, so a tap that comes before it
        // succeeds passes a null signature.
        getLiveUserSig();
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchLiveListActivity.this.finish();
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 1 plus true makes the success path clear old results and reset the
                // load-complete flag before showing the first page.
                mPageNum = 1;
                //获取直播列表
                getLiveList(true);
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(SearchLiveListActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    //获取直播列表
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
        mRecycleView.setNestedScrollingEnabled(false); // 关闭嵌套滑动
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);

        //适配器
        mAdapter = new LiveListAdapter(this);
        mAdapter.setOnItemClickListen(new LiveListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, LiveBean liveBean) {
                // The tap goes on only when ClickUtil.isFastClick() returns true; otherwise it is
                // ignored.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // State 0 shows a not-started tip. State 2 with mode 0 opens LiveFinishActivity
                // with the item id, and state 2 with any other mode shows a course-ended tip. Any
                // other state goes to gotoAudience; for example, state 1 with mode 1 sets mMode
                // false and opens BoardAudienceActivity.
                if (liveBean.getLiveState() == 0) {
                    showTip("直播未开始!");
                    return;
                }
                // mMode has to be set before gotoAudience, which reads the field instead of taking
                // the mode as a parameter.
                mMode = liveBean.getMode() == 0;
                if (liveBean.getLiveState() == 2) {
                    if (!mMode) {
                        showTip("课程已结束!");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", liveBean.getId());
                    jumpActivity(LiveFinishActivity.class, bundle, false);
                } else {
                    gotoAudience(liveBean.getRoomId(), liveBean.getUserSn(), liveBean.getUserName(),
                            liveBean.getId(), liveBean.getName());
                }
            }
        });
        mRecycleView.setAdapter(mAdapter);

        //加载更多布局
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        //下拉刷新
        liveXRefreshView.setPullRefreshEnable(false);
        //刷新监听
        liveXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page grows before the delayed call, so getLiveList(false) asks for the next
                // page; onFailed undoes this, so 2 becomes 3 and then falls back to 2 if that
                // request fails.
                mPageNum++;
                // The Handler is tied to the thread running this callback and runs the request
                // 1000 ms later.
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

    /**
     * 观众端进入
     *
     * @param mRoomId  房间号
     * @param userSn   主播id
     * @param userName 主播名称
     * @param id       直播id
     * @param name     直播名称
     */
    private void gotoAudience(String mRoomId, String userSn, String userName, String id, String name) {
        Intent intent;
        // Both branches put the same six extras and differ only in the target: mode 0 opens
        // LiveBroadcastAudienceActivity, and other modes open BoardAudienceActivity.
        if (mMode) {
            intent = new Intent(this, LiveBroadcastAudienceActivity.class);
            intent.putExtra("roomId", mRoomId);
            intent.putExtra("name", name);
            intent.putExtra("anchorId", userSn);
            intent.putExtra("titleName", userName);
            intent.putExtra("id", id);
            intent.putExtra("user_sig", mUserSig);
        } else {
            intent = new Intent(this, BoardAudienceActivity.class);
            intent.putExtra("roomId", mRoomId);
            intent.putExtra("name", name);
            intent.putExtra("anchorId", userSn);
            intent.putExtra("titleName", userName);
            intent.putExtra("id", id);
            intent.putExtra("user_sig", mUserSig);
        }
        startActivity(intent);
        nameEt.clearFocus();
    }

    /**
     * 获取直播列表
     */
    private void getLiveList(boolean isRefresh) {
        // The raw map holds the size as the string 20, mPageNum as it is and the current box text,
        // and HttpLayer.createRequestBody turns it into the request body.
        Map map = new HashMap<>();

        map.put("size", String.valueOf(20));
        map.put("current", mPageNum);
        map.put("name", nameEt.getText().toString());

        // The call runs on the io scheduler and its callbacks run on the main thread, so they can
        // touch views; the token comes from the application's saved login.
        HttpLayer.getInstance().getLiveApi().getLiveList(SafeTrainApplication.getInstance()
                        .getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiveBean>>() {
                    @Override
                    public void onSucccess(int total, List<LiveBean> liveBeans, String msg) {
                        // Returns early when isCreate() is false, so a response that arrives after
                        // the activity is gone does not touch its views.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        // Only a new search clears the adapter and reopens loading; a load-more
                        // response goes to setValue without clearing.
                        if (isRefresh) {
                            // 重置完成
                            liveXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mIsFistError = false;
                        setValue(total, liveBeans);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        // A failed load-more rolls mPageNum back, so the next scroll asks for the
                        // same page again; a failed new search leaves it at 1.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        stopRefresh();
                        // recycleViewShow gets the flag as it was before this failure: false on
                        // the first failure after a success and true on each one after that.
                        // Setting it true afterwards keeps that order, and onSucccess resets it.
                        recycleViewShow(liveXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        // This path has no isCreate check; it shows the message and hands the
                        // activity to LoginTask.ExitLogin.
                        showTip(message);
                        LoginTask.ExitLogin(SearchLiveListActivity.this);
                    }
                }));
    }

    /**
     * 设置值
     *
     * @param total
     * @param datas
     */
    private void setValue(int total, List<LiveBean> datas) {
        //关闭空视图
        liveXRefreshView.enableEmptyView(false);
        //显示数据条目
        liveXRefreshView.setVisibility(View.VISIBLE);

        mAdapter.setData(datas);

        // Compares the adapter's size after setData with the server total: 45 of 45 marks loading
        // complete, while 40 of 45 only stops the current load so the footer can fetch again.
        if (mAdapter.getDataSize() == total) {
            liveXRefreshView.setLoadComplete(true);
        } else {
            liveXRefreshView.stopLoadMore();
        }
    }

    /**
     * 结束刷新
     */
    private void stopRefresh() {
        // Both result paths call this before updating the list; refresh is stopped only while
        // isStopLoadMore() is false.
        if (liveXRefreshView != null && !liveXRefreshView.isStopLoadMore()) {
            liveXRefreshView.stopRefresh();
        }
    }

    /**
     * 键盘自动弹出
     *
     * @param et
     */
    public static void showSoftInputFromWindow(Activity activity, EditText et) {
        // Focus is enabled and requested first, then SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the
        // window to show the keyboard when it gains focus; the method is static, so the activity
        // is passed in.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void getLiveUserSig() {
        // Sends the saved token and the logged-in user's userSn; the returned string is the only
        // value kept, in mUserSig.
        HttpLayer.getInstance().getLiveApi().getLiveUserSig(SafeTrainApplication.getInstance()
                                .getBaseSaving().getToken(),
                        SafeTrainApplication.getInstance()
                                .getBaseSaving().getUserInfo().getUser().getUserSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String o, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mUserSig = o;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        // A failure shows a fixed tip instead of the server message and leaves
                        // mUserSig as it was.
                        showTip("获取UserSig签名失败!");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(SearchLiveListActivity.this);
                    }
                }));
    }

    @Override
    public void toBack() {

    }
}
