/*
 * Lists the user's points history page by page, with pull-to-refresh and load-more, filters it by
 * time and type, and shows the current points total. The filter state lives in mTimeType and
 * mScreenType, and the page number in the inherited mPageNum. The popup writes the filters, and
 * refresh, load-more and the popup each set the page before calling getScoreDetails. That method
 * sends the page, a size of 20 and both filters. It then replaces or appends adapter rows
 * depending on isFresh, and marks loading complete once the adapter holds the reported total.
 * getScore fetches the points total on its own.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.adapter.ScoreDetailsAdapter;
import com.zalvivan.safetrain.ui.mall.bean.ScoreDetailsBean;
import com.zalvivan.safetrain.ui.mall.window.ScoreDetailsScreenPopWindow;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分明细
 */
public class ShoppingMallPointsDetails extends BaseActivity {
    @BindView(R.id.my_score)
    TextView myScore;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.time_btn)
    RelativeLayout timeBtn;
    @BindView(R.id.score_layout)
    RelativeLayout scoreLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.mXRefreshView)
    XRefreshView mXRefreshView;

    /**
     * Time filter as a string. It is null until the popup first reports a choice, becomes "" after
     * a cancel, and is parsed to an int to pick the label.
     */
    private String mTimeType;
    /**
     * Type filter, sent as "type". Like mTimeType, it is null until the popup sets it.
     */
    private String mScreenType;

    private ScoreDetailsScreenPopWindow scoreDetailsScreenPopWindow;
    private ScoreDetailsAdapter mAdapter;
    /**
     * Records whether the previous list request failed. It is handed to recycleViewShow on the
     * next failure and reset by any success.
     */
    private boolean mIsFistError = false;

    @Override
    public void InitUI() {
        initTitle("积分明细", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mAdapter = new ScoreDetailsAdapter(this);
        initRecyclerView(mXRefreshView,mRecycleView,mAdapter,true,true,true,0);
    }

    @Override
    public void BindView() {
        // Page 1 with isFresh true clears the adapter before the first rows are added.
        mPageNum = 1;
        getScoreDetails(true);
        getScore();
        // The refresh listener is attached only after the first requests have been sent.
        initXRefreshView();
    }

    public void getScore() {
        HttpLayer.getInstance().getPointsMallApi().getScore(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String score, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        myScore.setText(score);
                    }

                    @Override
                    public void onFailed(int type, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failed points request shows "0" rather than an error tip.
                        myScore.setText("0");
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(ShoppingMallPointsDetails.this);
                    }
                }));
    }

    private void initXRefreshView() {
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getScoreDetails(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page advances before the request. If the request fails, onFailed steps the
                // page back so the next load-more asks again: page 3 fails, the page returns to 2,
                // and the next attempt is 3.
                mPageNum++;
                // The request starts 200 ms later, through a new Handler on the current thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getScoreDetails(false);
                    }
                }, 200);
            }
        });
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        timeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
    }

    private void showPopupWindow() {
        // A new popup is built on every tap. setType gives it the current filters before it drops
        // down below scoreLayout.
        scoreDetailsScreenPopWindow = new ScoreDetailsScreenPopWindow(this);
        scoreDetailsScreenPopWindow.setonItemClickListener(new ScoreDetailsScreenPopWindow.onItemClickListener() {
            @Override
            public void onCancel() {
                // Cancel clears both filters, returns to page 1 and sets the label to the "all"
                // text before reloading.
                mTimeType = "";
                mScreenType = "";
                mPageNum = 1;
                mTimeTv.setText("全部");
                getScoreDetails(true);
            }

            @Override
            public void onOk(String timeType, String screenType) {
                mTimeType = timeType;
                mScreenType = screenType;
                mPageNum = 1;
                // Values 2, 1 and 0 pick the year, month and all labels. Any other value keeps the
                // previous label, but the filter is still sent as given.
                switch (DataUtils.paseInt(mTimeType)) {
                    case 2:
                        mTimeTv.setText("本年");
                        break;
                    case 1:
                        mTimeTv.setText("本月");
                        break;
                    case 0:
                        mTimeTv.setText("全部");
                        break;
                }
                getScoreDetails(true);
            }
        });
        scoreDetailsScreenPopWindow.setType(mTimeType, mScreenType);
        scoreDetailsScreenPopWindow.showAsDropDown(scoreLayout);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_integral_details;
    }

    public void getScoreDetails(boolean isFresh) {
        // Before any popup choice, both filter entries go out as null.
        Map<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("timeType", mTimeType);
        map.put("type", mScreenType);
        HttpLayer.getInstance().getPointsMallApi().getScoreDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ScoreDetailsBean>>() {
                    @Override
                    public void onSucccess(int total, List<ScoreDetailsBean> list, String str) {
                        if (!isCreate()) {
                            return;
                        }
                        // Every success hides the empty view and ends the refresh animation,
                        // whether the request was a refresh or a load-more.
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.setVisibility(View.VISIBLE);
                        mXRefreshView.stopRefresh();
                        // Only a refresh clears the rows and reopens load-more; a load-more
                        // appends to the existing rows.
                        if (isFresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }

                        mAdapter.setData(list);
                        // Loading ends when the row count equals total. With a total of 45, three
                        // pages bring the count to 20, 40 and 45, and the third marks loading
                        // complete. If the count never matches total exactly, load-more stays
                        // open.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }

                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int type, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Only a failed load-more rewinds the page, since a refresh already asks
                        // for page 1.
                        if (!isFresh) {
                            mPageNum--;
                        }
                        // Passes the state of the previous request, so the first failure after a
                        // success gets false and later consecutive failures get true.
                        recycleViewShow(mXRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(ShoppingMallPointsDetails.this);
                    }
                }));
    }
}
