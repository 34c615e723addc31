/*
 * Shows a paged, searchable list of ThreeViolationsModel records requested with state 1, whose
 * items can be opened in ThreeViolationsExamineActivity. initData binds the views, builds the
 * adapter and registers listeners, and lazyLoad runs the first fetch. Search, the keyboard search
 * action and pull-to-refresh reset the inherited mPageNum to 1 and fetch with isRefresh true,
 * which clears the adapter. Load-more raises mPageNum and appends, and a failed load-more lowers
 * it again. onResume reloads page 1 only once an examine action has set mIsFirst.
 */
package com.zalvivan.safetrain.dualdefense.three.fragment;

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
import com.zalvivan.safetrain.dualdefense.three.ThreeViolationsExamineActivity;
import com.zalvivan.safetrain.dualdefense.three.adapter.ThreeViolationsListAdapter;
import com.zalvivan.safetrain.dualdefense.three.model.ThreeViolationsModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 待审核三违
 */
public class StayExamineListFragment extends BaseLawsFragment {

    private XRefreshView mXRefreshView;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    private RecyclerView mRecyclerView;
    private ThreeViolationsListAdapter mAdapter;
    /**
     * Passed to recycleViewShow on each failure and then set true, so the first failure after a
     * success or at start passes false and later failures pass true; a success resets it.
     */
    private boolean mInitEmptyView;
    /**
     * Becomes true only when an examine action opens ThreeViolationsExamineActivity; from then on
     * every onResume reloads page 1.
     */
    private boolean mIsFirst = false;

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads arguments.
     */
    public static StayExamineListFragment getInstance() {
        Bundle bundle = new Bundle();
        StayExamineListFragment fragment = new StayExamineListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any examine action this is false, so resumes do not fetch and the lazyLoad result
        // stays in place.
        if (mIsFirst) {
            mPageNum = 1;
            getThreeViolationsExamineList(true);
        }
    }

    @Override
    protected void initData(View contentView) {
        mRecyclerView = contentView.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = contentView.findViewById(R.id.phase_shift_XRefreshView);

        mSearchImg = contentView.findViewById(R.id.search_image);
        mSearchEt = contentView.findViewById(R.id.name_et);
        mAdapter = new ThreeViolationsListAdapter(getActivity(), false);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);

        setListener();
    }

    private void setListener() {
        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap goes ahead only when ClickUtil.isFastClick returns true; otherwise it is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The typed text stays after the keyboard is hidden, because the fetch sends it as
                // the number filter.
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus();

                mPageNum = 1;
                getThreeViolationsExamineList(true);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int arg1, KeyEvent arg2) {
                // Only the keyboard search action fetches and returns true to consume it; any
                // other action returns false.
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                    mSearchEt.clearFocus();

                    mPageNum = 1;
                    getThreeViolationsExamineList(true);
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListen(new ThreeViolationsListAdapter.OnItemClickListen() {
            @Override
            public void examine(int position, ThreeViolationsModel model) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }

                // Set before leaving, so that when the examine screen closes, onResume reloads
                // page 1.
                mIsFirst = true;
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                jumpActivity(ThreeViolationsExamineActivity.class, bundle, false);
            }

            @Override
            public void detail(int position, ThreeViolationsModel model) {
                if (!ClickUtil.isFastClick()) {
                }
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getThreeViolationsExamineList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // mPageNum is raised at once and the request runs 1000 ms later; a failure lowers
                // it again so the same page is requested next time.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getThreeViolationsExamineList(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        mPageNum = 1;
        getThreeViolationsExamineList(true);
    }

    /**
     * Sends the current page, a page size of 20, the search text as number and state 1 with the
     * stored token, running on an io thread and handling the result on the main thread. isRefresh
     * true replaces the rows and false appends a page.
     */
    private void getThreeViolationsExamineList(final boolean isRefresh) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("number", mSearchEt.getText().toString());
        params.put("state", 1);

        HttpLayer.getInstance().getDualDefenseApi().getThreeViolationsExamineList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<com.zalvivan.safetrain.dualdefense.three.model.ThreeViolationsModel>>() {
                    @Override
                    public void onSucccess(int total, List<ThreeViolationsModel> datas, String message) {
                        // When isCreate() is false each callback returns before touching views,
                        // which covers results that arrive after the fragment's view is gone.
                        if (!isCreate()) {
                            return;
                        }

                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        if (isRefresh) {
                            // A refresh turns load-more back on after an earlier last page and
                            // drops old rows so page 1 replaces them.
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }

                        mAdapter.setData(datas);
                        // The end of the list is found when the count reaches the server total or
                        // a page comes back with fewer than 20 rows. For example, with a total of
                        // 45 and pages of 20, the count reaches 45 on the third page.
                        if (mAdapter.getDataSize() >= total || datas == null || datas.size() < 20) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(message);
                        // Only a load-more undoes its increment: a failed request for page 2 sets
                        // mPageNum back to 1, so the next pull asks for page 2 again.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();

                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String error) {
                        if (!isCreate()) {
                            return;
                        }

                        showTip(error);
                        // This path shows the error and then hands the activity to
                        // LoginTask.ExitLogin instead of updating the list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_three_examine;
    }
}
