/*
 * Shows one state's rectification tasks as a paged, searchable list loaded from the dual-defense
 * API, 20 items per page. getInstance stores the state in the arguments, initData reads it back
 * and wires the views and listeners, and lazyLoad starts the first refresh. Search,
 * pull-to-refresh and return from a detail screen all reset the inherited mPageNum to 1 and
 * reload, while load-more advances it. The response callback then clears or extends the adapter
 * and decides whether more pages remain. mIsFirst records that a load has answered or a detail
 * screen was opened, and it gates reloads in onResume and updateTask.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.RectificationTaskDetailActivity;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.adapter.RectificationTaskListAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.rectification.model.RectificationTaskModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RectificationTaskListFragment extends BaseLawsFragment {
    private XRefreshView mXRefreshView;
    private RecyclerView mRecyclerView;
    private RectificationTaskListAdapter mAdapter;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    /**
     * Is false until a load fails, and any success sets it back to false. On failure its current
     * value goes to recycleViewShow and is then set to true, so the first failure after a success
     * passes false and repeated failures pass true.
     */
    private boolean mInitEmptyView;
    /**
     * Stays false until a response arrives (success or failure) or an item action opens the detail
     * screen. While it is false, onResume and updateTask do nothing, so the first load comes only
     * through lazyLoad.
     */
    private boolean mIsFirst = false;
    /**
     * Is sent as "state" in every request and handed to the adapter; it stays 0 when the fragment
     * has no arguments.
     */
    private int mType = 0;


    /**
     * The index is stored under "type" in the arguments and read back in initData, so the
     * fragment's state travels with its arguments rather than with a constructor parameter.
     */
    public static RectificationTaskListFragment getInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", index);
        RectificationTaskListFragment fragment = new RectificationTaskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume so that it does not duplicate the refresh from lazyLoad.
        // After returning from the detail screen it reloads page 1 so that changed task states
        // show up.
        if (mIsFirst) {
            mPageNum = 1;
            getHiddenRectificationList(true);
        }
    }

    @Override
    protected void initData(View rootView) {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        mRecyclerView = rootView.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = rootView.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = rootView.findViewById(R.id.search_image);
        mSearchEt = rootView.findViewById(R.id.name_et);
        mAdapter = new RectificationTaskListAdapter(getActivity(), mType);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);
        setListener();
    }

    private void setListener() {
        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler continues only when ClickUtil.isFastClick() returns true; the same
                // guard protects each of the three item actions below.
                if (!ClickUtil.isFastClick())
                    return;
                // The keyboard is hidden and focus cleared before reloading. The request reads
                // mSearchEt's text when it is built, so a search always starts again from page 1
                // with the current text.
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus();
                mPageNum = 1;
                getHiddenRectificationList(true);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                        mSearchEt.clearFocus();
                        mPageNum = 1;
                        getHiddenRectificationList(true);
                        return true;
                    default:
                        return false;
                }
            }
        });

        mAdapter.setOnItemClickListen(new RectificationTaskListAdapter.OnItemClickListen() {
            @Override
            public void detail(int position, RectificationTaskModel data) {
                if (!ClickUtil.isFastClick())
                    return;
                // Setting this makes onResume reload page 1 when the user comes back from the
                // detail screen.
                mIsFirst = true;
                Bundle bundle = new Bundle();
                // All three actions open the same activity with the task's hiddenTroubleSn under
                // "sn" and differ only in their flags: detail sets is_report to false, report sets
                // is_report and is_reject to true, and rectification sets is_report to true.
                bundle.putString("sn", data.getHiddenTroubleSn());
                bundle.putBoolean("is_report", false);
                jumpActivity(RectificationTaskDetailActivity.class, bundle, false);
            }

            @Override
            public void report(int position, RectificationTaskModel data) {
                if (!ClickUtil.isFastClick())
                    return;
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("sn", data.getHiddenTroubleSn());
                bundle.putBoolean("is_report", true);
                bundle.putBoolean("is_reject", true);
                jumpActivity(RectificationTaskDetailActivity.class, bundle, false);
            }


            @Override
            public void rectification(int position, RectificationTaskModel data) {
                if (!ClickUtil.isFastClick())
                    return;
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("sn", data.getHiddenTroubleSn());
                bundle.putBoolean("is_report", true);
                // The flag is true only for status 4; for example, status 4 gives true and status
                // 3 gives false.
                bundle.putBoolean("is_report_under", data.getHiddenTroubleTaskStatus() == 4);
                jumpActivity(RectificationTaskDetailActivity.class, bundle, false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always goes back to the first page, and passing true makes a
                // successful response clear the adapter before adding rows.
                mPageNum = 1;
                getHiddenRectificationList(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The page is advanced before the request and rolled back in onFailed if the
                // request fails.
                mPageNum++;
                final int page = mPageNum;
                // The request runs after a one-second delay on a Handler tied to the calling
                // thread's looper. The captured page allows a stale request to be dropped: for
                // example, load-more sets 3, a refresh resets it to 1, and the delayed run for 3
                // then does nothing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search or refresh meanwhile has gone back to page 1.
                        if (mPageNum == page)
                            getHiddenRectificationList(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // mXRefreshView is assigned in initData, so this call needs initData to have run first.
        mXRefreshView.startRefresh();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_rectification_list;
    }

    /**
     * Builds the request body from the current page, a fixed page size, the state mType and the
     * search text, and sends it with the stored login token. The work runs on the io scheduler and
     * the callbacks run on the main thread.
     */
    private void getHiddenRectificationList(boolean isRefresh) {
        Map<String, Object> m = new HashMap<>();
        m.put("current", mPageNum);
        // The size is sent as the string "20", while current and state go in as integers.
        m.put("size", String.valueOf(20));
        m.put("state", mType);
        m.put("number", mSearchEt.getText().toString());
        HttpLayer.getInstance().getDualDefenseApi()
                .getHiddenRectificationList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(m))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RectificationTaskModel>>() {
                    @Override
                    public void onSucccess(int total, List<RectificationTaskModel> data, String message) {
                        // Each callback returns early when isCreate() is false, so no view or
                        // field is touched in that case.
                        if (!isCreate())
                            return;
                        mIsFirst = true;
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh re-enables load-more and empties the adapter before new rows
                        // go in; a load-more keeps the existing rows.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        // End-of-list detection compares the adapter's size with the server total.
                        // For example, with a total of 45, a size of 40 keeps load-more open,
                        // while a size of 45 marks loading as complete.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate())
                            return;
                        mIsFirst = true;
                        // A failed load-more rolls the page back so that the next attempt asks for
                        // the same page again; for example, if page 3 fails, mPageNum returns to 2
                        // and the next load-more requests 3. A refresh failure leaves the page
                        // unchanged.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        showTip(errorMsg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate())
                            return;
                        showTip(errorMsg);
                        // This error path shows the message and then calls LoginTask.ExitLogin; it
                        // leaves mIsFirst and mPageNum unchanged.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Does nothing until mIsFirst is true. After that it switches the state sent in later requests
     * and starts a refresh on the list view.
     */
    public void updateTask(int type) {
        if (!mIsFirst) return;
        mType = type;
        mXRefreshView.startRefresh();
    }
}
