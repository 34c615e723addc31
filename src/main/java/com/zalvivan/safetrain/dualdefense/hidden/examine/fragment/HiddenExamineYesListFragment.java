/*
 * Lists hidden-trouble records in state 2, which the request's inline note marks as already
 * examined, loaded from the dual-defense API 20 at a time into HiddenExamineListAdapter inside an
 * XRefreshView. Searching, pressing the keyboard search key, pull-to-refresh, choosing or
 * dismissing a date range, and onResume reset the inherited mPageNum to 1 and call
 * getHiddenExamineList(true), which clears the adapter on success. Load-more raises mPageNum and
 * requests the next page one second later with false. Every request reads the page counter, the
 * search text and the date range when it is built, so each trigger sets these first. Tapping an
 * item's detail action opens HiddenExamineDetailActivity for that record.
 */
package com.zalvivan.safetrain.dualdefense.hidden.examine.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.safetrain.component.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.safetrain.dualdefense.hidden.examine.HiddenExamineDetailActivity;
import com.zalvivan.safetrain.dualdefense.hidden.examine.adapter.HiddenExamineListAdapter;
import com.zalvivan.safetrain.dualdefense.hidden.examine.model.HiddenExamineModel;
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

public class HiddenExamineYesListFragment extends BaseLawsFragment {

    /**
     * Remains false until lazyLoad has run, so onResume does not reload before the first load.
     */
    private boolean mIsFirst = false;
    private ImageView mSearchImg;
    private EditText mSearchEt;
    private TextView mCalendarText;
    private RecyclerView mRecyclerView;
    private XRefreshView mXRefreshView;
    /**
     * Becomes false after a successful response and true after a failure; recycleViewShow reads it
     * before the update, so it sees false on the first failure following a success and true on
     * repeats.
     */
    private boolean mInitEmptyView;
    private RelativeLayout mCalendarTextBtn;

    private HiddenExamineListAdapter mAdapter;
    /**
     * An empty value means no date bound; both are sent in every request and are cleared again in
     * onSelectDismiss.
     */
    private String mStartTime = "";
    private String mEndTime = "";;

    /**
     * Returns a fragment with an empty arguments Bundle, which this class never reads.
     */
    public static HiddenExamineYesListFragment getInstance() {
        Bundle bundle = new Bundle();
        HiddenExamineYesListFragment fragment = new HiddenExamineYesListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_hidden_supervise;
    }

    @Override
    protected void initData(View view) {
        mRecyclerView = view.findViewById(R.id.phase_shift_RecyclerView);
        mXRefreshView = view.findViewById(R.id.phase_shift_XRefreshView);
        mSearchImg = view.findViewById(R.id.search_image);
        mSearchEt = view.findViewById(R.id.name_et);
        mCalendarText = view.findViewById(R.id.CalendarText);
        mCalendarTextBtn = view.findViewById(R.id.CalendarText_btn);

        // Constructed with true, and before setListener, which attaches the item-click callbacks
        // to this adapter.
        mAdapter = new HiddenExamineListAdapter(getActivity(), true);
        initRecyclerView(mXRefreshView, mRecyclerView, mAdapter, true);

        setListener();
    }

    private void setListener() {

        mSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handled only when ClickUtil.isFastClick() returns true; otherwise it
                // returns at once.
                if (!ClickUtil.isFastClick()) return;

                //隐藏软键盘
                SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                mSearchEt.clearFocus(); //取消焦点
                // Restarting at page 1 with true makes the success handler discard rows from the
                // earlier query.
                mPageNum = 1;
                getHiddenExamineList(true);
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a query and is consumed with true; other actions
                // return false so the default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    SoftKeyboardUtils.hideSoftKeyboard(getActivity(), mSearchEt);
                    mSearchEt.clearFocus(); //取消焦点
                    mPageNum = 1;
                    getHiddenExamineList(true);
                    return true;
                }
                return false;
            }
        });
        mAdapter.setOnItemClickListen(new HiddenExamineListAdapter.OnItemClickListen() {
            @Override
            public void examine(int position, HiddenExamineModel data) {
            }

            @Override
            public void detail(int position, HiddenExamineModel data) {
                if (!ClickUtil.isFastClick()) return;

                Bundle bundle = new Bundle();
                // The selected record's serial is handed to the detail screen under the key
                // hidden_sn.
                bundle.putString("hidden_sn", data.getHiddenTroubleSn());
                jumpActivity(HiddenExamineDetailActivity.class, bundle, false);
            }
        });

        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getHiddenExamineList(true);
            }

            @Override
            public void onLoadMore(boolean isSlience) {
                // Example: after two loaded pages mPageNum becomes 3, and page captures 3 for the
                // check in the delayed task.
                mPageNum++;
                final int page = mPageNum;
                // The page request waits 1000 ms on a new Handler, so a refresh or new filter in
                // that time can reset mPageNum and cancel it through the check below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A search or refresh meanwhile has gone back to page 1.
                        if (mPageNum == page)
                            getHiddenExamineList(false);
                    }
                }, 1000L);
            }
        });

        mCalendarTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;

                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), mStartTime, mStartTime, mEndTime, true, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startDate, String endDate) {
                        // New dates become the filter, and the list restarts at page 1 with them.
                        mStartTime = startDate;
                        mEndTime = endDate;
                        mCalendarText.setText("已选择");
                        mPageNum = 1;
                        getHiddenExamineList(true);
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissal clears the label and both dates, and page 1 is reloaded with
                        // no date range.
                        mCalendarText.setText("");
                        mCalendarText.setHint("请选择日期");
                        mStartTime = "";
                        mEndTime = "";
                        mPageNum = 1;
                        getHiddenExamineList(true);
                    }
                });
            }
        });

    }

    @Override
    protected void lazyLoad() {
        // Starts the list's refresh, and mIsFirst makes each later onResume reload page 1, for
        // example on returning from HiddenExamineDetailActivity.
        mXRefreshView.startRefresh();
        mIsFirst = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsFirst) {
            mPageNum = 1;
            getHiddenExamineList(true);
        }
    }


    private void getHiddenExamineList(final boolean isReflash) {
        Map<String, Object> map = new HashMap<>();
        // The page number goes as an integer and the page size as the string "20".
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("state", 2); //当前状态（1:待考核,2已考核)
        // The text is read when the request is built, so a load-more uses the current box contents
        // even if search was never pressed after editing.
        map.put("number", mSearchEt.getText().toString());
        map.put("startingDateTime", mStartTime);
        map.put("endingDateTime", mEndTime);

        // Runs the request on the IO scheduler and delivers the callbacks on the main thread,
        // where they change views; the token is read from the application's saved login data.
        HttpLayer.getInstance().getDualDefenseApi().getHiddenExamineList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenExamineModel>>() {
                    @Override
                    public void onSucccess(int total, List<HiddenExamineModel> data, String msg) {
                        // Skips all view work when isCreate() is false, since the reply can come
                        // back after the fragment's views are gone.
                        if (!isCreate()) {
                            return;
                        }
                        mInitEmptyView = false;
                        mXRefreshView.enableEmptyView(false);
                        mXRefreshView.stopRefresh();
                        // On a refresh the load-complete state is reset and old rows are dropped;
                        // on a load-more the earlier rows stay and setData receives the new page.
                        if (isReflash) {
                            mXRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        mAdapter.setData(data);
                        // The server's total is checked against the adapter's row count after
                        // setData. Example: a total of 45 with 20 rows keeps load-more open, and
                        // 45 rows ends it. A total of 0 with an empty refresh ends it immediately.
                        if (mAdapter.getDataSize() == total) {
                            mXRefreshView.setLoadComplete(true);
                        } else {
                            mXRefreshView.stopLoadMore();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Here the rollback comes after the isCreate check, so mPageNum is stepped
                        // back only while the views exist. Example: page 3 fails, mPageNum drops
                        // to 2, and the next load-more asks for page 3 again.
                        if (!isReflash && mPageNum > 1) {
                            mPageNum--;
                        }
                        mXRefreshView.stopRefresh();
                        mXRefreshView.stopLoadMore();
                        // Both spinners are stopped because the failure may come from either a
                        // refresh or a load-more.
                        recycleViewShow(mXRefreshView, mInitEmptyView);
                        mInitEmptyView = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // Unlike onFailed, which only updates the list, this path ends by calling
                        // LoginTask.ExitLogin after the message is shown.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
