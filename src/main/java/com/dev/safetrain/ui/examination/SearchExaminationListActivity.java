/*
 * Search screen for exam papers: the typed name, the paper type taken from the launching intent
 * and a page number are sent to the self-test API with the stored login token, and the returned
 * page fills a list inside an XRefreshView. A search from the keyboard or the search icon resets
 * paging to page 1 and replaces the list, while scrolling to the bottom loads the next page after
 * a one-second delay and appends it. Tapping an item fetches either the exam questions (start or
 * continue) or the review history, posts them as a BaseExamEvent and then opens
 * BaseExaminationActivity. Every network callback returns early when isCreate() is false, and an
 * onNextError response shows the message and calls LoginTask.ExitLogin.
 */
package com.dev.safetrain.ui.examination;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.component.view.XRefreshViewFooter;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.examination.adapter.BaseExaminationListAdapter;
import com.dev.safetrain.ui.examination.event.BaseExamEvent;
import com.dev.safetrain.ui.examination.model.BaseExamBean;
import com.dev.safetrain.ui.examination.model.BaseExaminationBean;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchExaminationListActivity extends BaseActivity {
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
    XRefreshView XRefreshView;

    /**
     * Built once in setLineLayout; cleared on each new search and filled by setValue.
     */
    private BaseExaminationListAdapter mBaseAdapter;
    /**
     * Read from the launching intent in InitUI and sent as "examPaperType" in every list request,
     * so it stays null if the intent has no such extra.
     */
    private String mExamPagerType;
    /**
     * Passed to recycleViewShow on a failed list request and then set true, so only the first
     * failure after a success (or after start) passes false; a success resets it.
     */
    private boolean mIsFistError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate so the views annotated with BindView are filled before any
        // later setup touches them.
        ButterKnife.bind(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_eamine_search;
    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mExamPagerType = getIntent().getStringExtra("examPagerType");
            // The custom header is set only when an intent is present, but setLineLayout below
            // runs in both cases.
            XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        }
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name field and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),
                Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empties the field; the current results stay until the next search.
                nameEt.setText("");
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 with isRefresh true makes a successful response clear the
                // adapter instead of appending.
                mPageNum = 1;
                getExaminationList(mPageNum, mExamPagerType, true);
            }
        });

        nameEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Only the IME search action is consumed (returns true); any other action returns
                // false and keeps the default handling.
                hideSoftKeyboard(this, nameEt);
                nameEt.clearFocus();
                mPageNum = 1;
                getExaminationList(mPageNum, mExamPagerType, true);
                return true;
            }
            return false;
        });
    }

    @SuppressLint("WrongConstant")
    private void setLineLayout() {
        // Pull-to-load is on but pull-to-refresh is turned off further down, so new data comes
        // only from a search or from loading more.
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(SearchExaminationListActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);

        mBaseAdapter = new BaseExaminationListAdapter(SearchExaminationListActivity.this);
        mBaseAdapter.setOnItemClickListener(new BaseExaminationListAdapter.OnItemClickListener() {
            @Override
            public void onStartExam(int position, BaseExaminationBean base) {
                // Type codes carried into BaseExamEvent: 0 start, 1 continue, 2 review (which uses
                // the history request instead).
                getBaseExam(base.getId(), 0, base);
            }

            @Override
            public void onContinueExam(int position, BaseExaminationBean base) {
                getBaseExam(base.getId(), 1, base);
            }

            @Override
            public void onReview(int position, BaseExaminationBean base) {
                getBaseExamHistory(base.getId(), 2, base);
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        mBaseAdapter.setCustomLoadMoreView(new XRefreshViewFooter(SearchExaminationListActivity.this));
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is advanced before the request; onFailed moves it back for non-refresh
                // loads, so e.g. page 2 becomes 3, a failure returns it to 2 and the next
                // load-more asks for 3 again.
                mPageNum++;
                // The request is delayed by 1000 ms and posted through a Handler created on the
                // thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getExaminationList(mPageNum, mExamPagerType, false);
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

    private void getExaminationList(int pageNum, String examPagerType, boolean isRefresh) {
        // Request body: current page, a page size of 20 sent as a string, the paper type, the
        // current text of the name field and a fixed questionCreateType of 0.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", pageNum);
        map.put("size", String.valueOf(20));
        map.put("examPaperType", examPagerType);
        map.put("name", nameEt.getText().toString());
        map.put("questionCreateType", 0);
        HttpLayer.getInstance().getSelfTestApi().getExamPaperList(SafeTrainApplication.getInstance()
                        .getBaseSaving()
                        .getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BaseExaminationBean>>() {
                    @Override
                    public void onSucccess(int total, List<BaseExaminationBean> list, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();

                        // A new search resets the load-complete state and empties the list before
                        // the new page is added, so old results never mix with new ones.
                        if (isRefresh) {
                            XRefreshView.setLoadComplete(false);
                            mBaseAdapter.clear();
                        }

                        setValue(total, list);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(msg);
                        // Only load-more requests roll the page back; a failed search leaves
                        // mPageNum at 1.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        stopRefresh();
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int resultCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // This path both shows the message and ends the login session through
                        // LoginTask.
                        LoginTask.ExitLogin(SearchExaminationListActivity.this);
                    }
                }));
    }

    /**
     * 获取开始考试详情    （0 开始考试 ,1 继续考试）
     *
     * @param id
     */
    private void getBaseExam(String id, int type, BaseExaminationBean base) {
        HttpLayer.getInstance().getSelfTestApi().getBaseExam(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> baseExamBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        // Navigation happens only for a non-null, non-empty list; an empty or null
                        // result does nothing visible.
                        if (baseExamBean != null && baseExamBean.size() > 0) {
                            // The event carries the question list, the type code and the paper id,
                            // and is posted before BaseExaminationActivity is opened.
                            EventBusUtils.post(new BaseExamEvent(baseExamBean, type, id));
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int resultCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(msg);
                        LoginTask.ExitLogin(SearchExaminationListActivity.this);
                    }
                }));
    }

    /**
     * 获取查看历史详情  （2 查看）
     *
     * @param id
     */
    private void getBaseExamHistory(String id, int type, BaseExaminationBean base) {
        // Unlike getBaseExam, the history request also sends the user serial number from the
        // stored user info.
        HttpLayer.getInstance().getSelfTestApi().getBaseExamHistory(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id, SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<BaseExamBean>>() {
                    @Override
                    public void onSucccess(List<BaseExamBean> baseExamBean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Same rule as getBaseExam: nothing is posted or opened for an empty or
                        // null list.
                        if (baseExamBean != null && baseExamBean.size() > 0) {
                            EventBusUtils.post(new BaseExamEvent(baseExamBean, type, id));
                            jumpExaminationActivity();
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int resultCode, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(SearchExaminationListActivity.this);
                    }
                }));
    }

    /**
     * 跳转至开始考试页面
     */
    private void jumpExaminationActivity() {
        jumpActivity(BaseExaminationActivity.class, false);
        nameEt.clearFocus();
    }

    @Override
    public void toBack() {
    }

    private void stopRefresh() {
        // The null check covers a callback arriving after the bound views have been cleared; both
        // loaders are stopped only when load-more is not already stopped.
        if (XRefreshView != null) {
            if (!XRefreshView.isStopLoadMore()) {
                XRefreshView.stopLoadMore();
                XRefreshView.stopRefresh();
            }
        }
    }

    private void setValue(int total, List<BaseExaminationBean> baseExaminationPageBean) {
        // Hides the empty view and shows the list on every successful page, including an empty
        // one.
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setBaseExaminationList(baseExaminationPageBean);
        // Compares items shown with the server total: with total 45 and pages of 20, after the
        // third page 45 items show and loading is marked complete, while 40 of 45 only stops the
        // current load.
        if (mBaseAdapter.getAdapterItemCount() == total) {
            // 已加载全部
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * 上调键盘
     *
     * @param activity
     * @param et
     */
    public static void showSoftInputFromWindow(Activity activity, EditText et) {
        // Makes the field focusable in both modes before requesting focus, then sets the window's
        // soft input mode to always visible so the keyboard appears.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
