/*
 * Shows a paged, searchable list of active users from the logged-in user's unit, and lets the
 * person pick one or add one to the common-user list. initData reads the user type from the
 * arguments and binds the views and adapter, then setListener wires search, item, refresh and
 * load-more actions. lazyLoad, search and pull-to-refresh all reset the page counter inherited
 * from the base class to 1 and call getAllUserSingle(true), which replaces the rows. Load-more
 * advances that counter and calls getAllUserSingle(false) after a one-second delay. Picking a row
 * posts a UserSingleEvent and finishes the activity.
 */
package com.zalvivan.safetrain.dualdefense.common.fragment;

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
import com.zalvivan.safetrain.dualdefense.common.ChooseHiddenUserSingleActivity;
import com.zalvivan.safetrain.dualdefense.common.adapter.SelectHiddenUserListAdapter;
import com.zalvivan.safetrain.dualdefense.common.event.UserSingleEvent;
import com.zalvivan.safetrain.dualdefense.common.model.UserSingelModel;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.selftest.fragment.BaseLawsFragment;
import com.zalvivan.safetrain.utils.ClickUtil;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.SoftKeyboardUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：全部用户
 */
public class SelectHiddenAllUserFragment extends BaseLawsFragment {
    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    private SelectHiddenUserListAdapter mAdapter;
    private boolean mInitEmptyView;
    private int mUserType;


    /**
     * Stores userType in the arguments; initData reads it back into mUserType, which stays 0 if no
     * arguments are present.
     */
    public static SelectHiddenAllUserFragment getInstance(int userType) {
        Bundle args = new Bundle();
        args.putInt("userType", userType);
        SelectHiddenAllUserFragment fragment = new SelectHiddenAllUserFragment();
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
        // The true flag goes with this list's use of onAddItemClick; the common-user list passes
        // false and uses onDeleteItemClick instead.
        mAdapter = new SelectHiddenUserListAdapter(getActivity(),true);
        mAdapter.setUserType(mUserType);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);
        setListener();
    }

    private void setListener() {
        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler goes on only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (!ClickUtil.isFastClick()){
                    return;
                }
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus();
                // A new search starts again from page 1 and, with isRefresh true, replaces the
                // rows; getAllUserSingle reads the filter text itself.
                mPageNum = 1;
                getAllUserSingle(true);
            }
        });

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed; any other action
                // returns false so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                    mSearchEt.clearFocus();
                    mPageNum = 1;
                    getAllUserSingle(true);
                    return true;
                }
                return false;
            }
        });

        mAdapter.setOnItemClickListen(new SelectHiddenUserListAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(int position, UserSingelModel data) {
                // Choosing a user hands the name and serial number back through the event bus and
                // closes the host screen.
                EventBusUtils.post(new UserSingleEvent(data.getUserName(),data.getUserSn()));
                getActivity().finish();
            }

            @Override
            public void onDeleteItemClick(int position, UserSingelModel data) {

            }

            @Override
            public void onAddItemClick(int position, UserSingelModel data) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // Adds the tapped user to the common list under the current user type.
                addCommonlyUserSingle(data.getUserSn());
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getAllUserSingle(true);
            }

            @Override
            public void onLoadMore(boolean b) {
                // The counter moves forward before the delayed call so that the captured page can
                // be compared with it when the Runnable runs.
                mPageNum++;
                final int page = mPageNum;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search or refresh meanwhile has gone back to page 1.
                        if (mPageNum == page)
                            getAllUserSingle(false);
                    }
                }, 1000);
            }
        });
    }

    private void addCommonlyUserSingle(String userSn) {
        // The body carries the user serial number and mUserType, the same type the common-user
        // list filters on.
        Map<String, Object> map = new HashMap<>(16);
        map.put("userSn", userSn);
        map.put("type", mUserType);
        HttpLayer.getInstance().getDualDefenseApi().addCommonlyUserSingle(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // The cast requires the host activity to be
                        // ChooseHiddenUserSingleActivity; that activity is asked to refresh the
                        // common-user tab so the added user appears there.
                        showTip(msg);
                        ((ChooseHiddenUserSingleActivity) getActivity()).updateCommonUserFragment();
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

    @Override
    protected void lazyLoad() {
        // The first load resets to page 1 and replaces whatever rows the adapter holds.
        mPageNum = 1;
        getAllUserSingle(true);
    }

    /**
     * 获取全部用户
     */
    private void getAllUserSingle(boolean isRefresh) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", mPageNum);
        // Pages hold 20 rows; the size is sent as a string while current is sent as a number.
        map.put("size", String.valueOf(20));
        // The name filter is whatever the field holds when the request is built, so a load-more
        // uses the text present at that moment, which may be empty.
        map.put("userName", mSearchEt.getText().toString());
        map.put("status", 1);
        // Limits results to the unit of the logged-in user, taken from the app's saved user info.
        map.put("unitSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn());
        HttpLayer.getInstance().getDualDefenseApi().getAllUserSingle(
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
                        // A success clears the empty-view flag, so the next failure counts as the
                        // first one.
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // Only a refresh reopens loading and clears the rows; a load-more response
                        // keeps the current rows and passes the new page to setData.
                        if (isRefresh) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        // Loading is marked complete once the adapter's row count equals the
                        // server total; for example, with a total of 35 and pages of 20, 20 rows
                        // leave load-more open and 35 close it.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The page counter is rolled back before the isCreate() check so that a
                        // failed load-more retries the same page; for example, a failed page 3
                        // leaves mPageNum at 2, and the next load-more asks for 3 again.
                        if (!isRefresh && mPageNum > 1) {
                            mPageNum--;
                        }
                        if (!isCreate()) {
                            return;
                        }

                        showTip(msg);
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // recycleViewShow receives false on the first failure after a success or
                        // on the very first load, and true on each later failure.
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

}
