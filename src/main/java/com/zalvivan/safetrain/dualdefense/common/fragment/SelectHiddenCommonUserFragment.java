/*
 * Shows the current user's common-user list for one user type with the search row hidden, and lets
 * the person pick a user or remove one from the list. initData reads the type and binds the shared
 * layout and adapter, then setListener wires item taps and pull-to-refresh. getCommonlyUserSingle
 * asks the server for the whole list in one request, so the page counter it shares with the base
 * class never reaches the request. update() is the public entry that reloads the list from
 * scratch.
 */
package com.zalvivan.safetrain.dualdefense.common.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.dualdefense.common.adapter.SelectHiddenUserListAdapter;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.common.model.UserSingelModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：常用用户
 */
public class SelectHiddenCommonUserFragment extends BaseLawsFragment {
    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    private RelativeLayout mSearchLayout;
    private SelectHiddenUserListAdapter mAdapter;
    private boolean mInitEmptyView;
    private int mUserType;

    /**
     * userType goes into the arguments and becomes mUserType in initData, which stays 0 if the
     * arguments are missing.
     */
    public static SelectHiddenCommonUserFragment getInstance(int userType) {
        Bundle args = new Bundle();
        args.putInt("userType", userType);
        SelectHiddenCommonUserFragment fragment = new SelectHiddenCommonUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_choose_hidden_user;
    }

    @Override
    protected void initData(View view) {
        if (getArguments() != null) {
            mUserType = getArguments().getInt("userType");
        }
        mRecyclerView = view.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = view.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = view.findViewById(R.id.search_image);
        mSearchEt = view.findViewById(R.id.name_et);
        mSearchLayout = view.findViewById(R.id.search_layout);
        // The common list offers no search, so the userName sent in requests is whatever text the
        // hidden field holds.
        mSearchLayout.setVisibility(View.GONE);
        mAdapter = new SelectHiddenUserListAdapter(getActivity(), false);
        mAdapter.setUserType(mUserType);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);
        setListener();
    }

    private void setListener() {

        mAdapter.setOnItemClickListen(new SelectHiddenUserListAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(int position, UserSingelModel data) {
                // Picking a user returns it through a UserSingleEvent and ends the activity, the
                // same as in the all-users list.
                EventBusUtils.post(new UserSingleEvent(data.getUserName(), data.getUserSn()));
                getActivity().finish();
            }

            @Override
            public void onDeleteItemClick(int position, UserSingelModel data) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // The server delete runs asynchronously by row id, while the row is removed
                // locally right away and the whole list is redrawn.
                deleteCommonlyUserSingle(data.getId(), mAdapter.getDataList().size());
                mAdapter.getDataList().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAddItemClick(int position, UserSingelModel data) {

            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getCommonlyUserSingle(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The counter advances but is never sent, so after the one-second delay the same
                // full-list request runs again with isRefresh false.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCommonlyUserSingle(false);
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first load fetches the complete list and replaces the rows.
        mPageNum = 1;
        getCommonlyUserSingle(true);
    }

    /**
     * 常用用户
     */
    private void getCommonlyUserSingle(boolean isRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        // The request is always page 1 with size -1, which the existing comment marks as asking
        // for every row.
        map.put("current", 1);
        map.put("size", String.valueOf(-1));//全部
        map.put("userName", mSearchEt.getText().toString());
        map.put("status", 1);
        // Unlike the all-users query, this one also filters by mUserType, the type used when users
        // are added.
        map.put("type", mUserType);
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        HttpLayer.getInstance().getDualDefenseApi().getCommonlyUserSingle(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<UserSingelModel>>() {
                    @Override
                    public void onSucccess(int total, List<UserSingelModel> data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // A refresh resets load-complete and clears the rows before setData;
                        // load-more closes once the adapter's row count matches the returned
                        // total.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // No page rollback happens here because the page counter is not part of
                        // the request.
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Passes false on the first failure after a success and true afterwards,
                        // the same flag scheme as the all-users list.
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    /**
     * 删除常用用户
     */
    private void deleteCommonlyUserSingle(String id, int pos) {
        Map<String, Object> map = new HashMap<>(16);
        // Only the row id goes into the request body.
        map.put("id", id);

        HttpLayer.getInstance().getDualDefenseApi().deleteCommonlyUserSingle
                (SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Success only shows the message, because the click handler has already
                        // removed the row; a failure does not restore it either.
                        showTip(msg);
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

                        LoginTask.ExitLogin(getActivity());
                    }
                }));


    }


    /**
     * 更新
     */
    public void update() {
        // Resets to page 1 and refreshes, replacing the shown rows with a fresh copy of the list
        // from the server.
        mPageNum = 1;
        getCommonlyUserSingle(true);

    }
}
