/*
 * Searches orders by the typed name and lists the matches page by page, 20 rows per request, with
 * a dialog that shows a QR code for an order's id. Searching from the icon or the keyboard's
 * search action resets mPageNum to 1 and calls getMyOlderList(true). Pulling up raises mPageNum
 * and calls getMyOlderList(false) 300 ms later. Results come back on the main thread, where the
 * isRefresh flag decides whether the adapter is cleared first and whether a failed page is handed
 * back. Pull-down refresh is switched off, so a new search is the only way back to page one.
 */
package com.zalvivan.safetrain.ui.mall;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.zalvivan.safetrain.component.view.XRefreshViewFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.mall.adapter.MyOrderListAdapter;
import com.zalvivan.safetrain.ui.mall.bean.MyOrderBean;
import com.zalvivan.safetrain.ui.mall.dialog.QrCodeDialog;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OlderSearchActivity extends BaseActivity {
    @BindView(R.id.cancel_image)
    ImageView cancelImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    /**
     * The field has the same simple name as its type. In expressions such as
     * XRefreshView.stopLoadMore() the name refers to this field, while
     * XRefreshView.SimpleXRefreshListener in a type position still names the nested type.
     */
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    private MyOrderListAdapter mAdapter;
    /**
     * False until a request fails. Each failure passes the current value to recycleViewShow and
     * then sets it true, and each success resets it. So the first failure at start or after a
     * success passes false, and later consecutive failures pass true.
     */
    private boolean mIsFistError = false;

    @Override
    public void InitUI() {
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name field and asks for the soft keyboard as soon as the views are bound.
        showSoftInputFromWindow(this, nameEt);

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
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
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search from the icon restarts at page one and, through isRefresh being true,
                // replaces the current results.
                mPageNum = 1;
                getMyOlderList(true);
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(OlderSearchActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getMyOlderList(true);
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public int setLayout() {
        return R.layout.activity_shopping_mall_search;
    }

    @Override
    public void toBack() {

    }

    private void setLineLayout() {

        // Load-more is enabled here and pull-refresh is disabled further down, so the list grows
        // only through load-more and resets only through a new search.
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);

        mAdapter = new MyOrderListAdapter(this);
        mAdapter.setOnItemClickListen(new MyOrderListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, MyOrderBean bean) {
                if (isFastClick()) ;
            }

            @Override
            public void qrcode(int i, MyOrderBean bean) {
                if (isFastClick()){
                    return;
                }
                showQrCodeDialog(bean.getId());
            }
        });

        mRecycleView.setAdapter(mAdapter);
        mAdapter.setCustomLoadMoreView(new XRefreshViewFooter(this));
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Unlike the goods list, the page is raised at once and only the request waits 300
                // ms; onFailed lowers it again if that request fails.
                mPageNum++;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        getMyOlderList(false);
                    }
                }, 300);

            }


        });

    }

    public void showQrCodeDialog(String id) {
        Log.d("二维码生成","id=="+id);
        QrCodeDialog qrCodeDialog = new QrCodeDialog();
        // Back presses and outside touches do not close the dialog; the negative listener below
        // dismisses it.
        qrCodeDialog.setCancelable(false);
        qrCodeDialog.setContent(id);

        qrCodeDialog.setNegativeClickListener(new QrCodeDialog.NegativeClickListener() {
            @Override
            public void onClick() {
                qrCodeDialog.dismiss();
            }
        });

        qrCodeDialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }


    public void getMyOlderList(boolean isRefresh) {

        Map<String, Object> map = new HashMap<>();
        // current and size select the page, and name is sent as currently typed in the field.
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("name", nameEt.getText().toString());

        // The token is read when the request is built. The call runs on the IO scheduler and
        // delivers callbacks on the main thread, where the adapter and refresh view may be
        // touched.
        HttpLayer.getInstance().getPointsMallApi().getMyOlderList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MyOrderBean>>() {
                    @Override
                    public void onSucccess(int total, List<MyOrderBean> data, String msg) {
                        // Results that arrive after the activity is no longer created are dropped
                        // before any view is touched.
                        if (!isCreate()){
                            return;
                        }
                        stopRefresh();
                        if (isRefresh) {
                            XRefreshView.setLoadComplete(false);
                            mAdapter.clear();
                        }
                        setValue(total,data);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The page is rolled back before the isCreate check, so the counter is
                        // restored even when the result is dropped. If loading page 3 fails,
                        // mPageNum returns to 2, and the next load-more asks for page 3 again.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        if (!isCreate()){
                            return;
                        }
                        stopRefresh();
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()){
                            return;
                        }
                        // This error path hands off to LoginTask.ExitLogin with this activity
                        // instead of updating the list.
                        LoginTask.ExitLogin(OlderSearchActivity.this);
                    }
                }));


    }

    private void productDetails(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        jumpActivity(ProductDetailsActivity.class, bundle, false);
        nameEt.clearFocus();
    }

    private void stopRefresh() {
        if (XRefreshView == null) {
            return;
        }
        // The null check covers the field being cleared. Both stops run only while
        // isStopLoadMore() reports false.
        if (!XRefreshView.isStopLoadMore()) {
            XRefreshView.stopLoadMore();
            XRefreshView.stopRefresh();
        }
    }

    private void setValue(int total, List<MyOrderBean> list) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(list);

        // The adapter's item count is compared with the server's total, and only equality closes
        // load-more. With total 45, a count of 40 leaves it open and 45 closes it.
        if (mAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }

    }

    /**
     * 显示软键盘
     *
     * @param activity
     * @param editText 显示软键盘输入框
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        //设置是否可以获得焦点
        editText.setFocusable(true);
        //设置触摸是否可以获得焦点
        editText.setFocusableInTouchMode(true);
        //让editText 获得焦点
        editText.requestFocus();
        //设置输入法为可见状态
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }
}
