/*
 * Searches training classes by the name typed in the field and shows the results as a paged list
 * that loads more on scroll. The search icon and the keyboard's search action both reset the
 * inherited page counter to 1 and request with isRefresh true, so a successful reply clears the
 * adapter first. Scrolling to the end raises the counter and requests again without clearing, and
 * a failed load-more puts the counter back. Tapping a row checks the class's time state and the
 * course authorization before opening TrainCourseDetailActivity with the row's id.
 */
package com.zalvivan.safetrain.ui.course.view;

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
import com.zalvivan.safetrain.component.view.CustomExamHeader;
import com.zalvivan.safetrain.component.view.XRefreshViewGreyFooter;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.course.adapter.TrainCourseListAdapter;
import com.zalvivan.safetrain.ui.course.model.TrainCourseModel;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  搜索培训班列表
*/
public class SearchTrainCourseListActivity extends BaseActivity {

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

    private TrainCourseListAdapter mAdapter;//列表适配器
    /**
     * Passed to recycleViewShow before it is set, so that call learns whether the failure before
     * this one also failed; any success sets it back to false.
     */
    private boolean mIsFistError = false;//上一次请求是否失败

    @Override
    public int setLayout() {
        return R.layout.activity_eamine_search;
    }

    @Override
    public void InitUI() {
        nameEt.setHint("请输入培训班名称");
        XRefreshView.setCustomHeaderView(new CustomExamHeader(this));
        // The adapter must exist before any request, because every response callback writes into
        // mAdapter.
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name field and asks the window to show the soft keyboard as soon as the
        // screen opens.
        showSoftInputFromWindow(this, nameEt);
    }
    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    /**
     * Left empty; the screen is closed through the cancel text instead.
     */
    @Override
    public void toBack() {
    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener(view -> finish());
        // Only empties the field; the list keeps the last results until a new search runs.
        cancelImage.setOnClickListener(view -> nameEt.setText(""));
        searchImage.setOnClickListener(view -> {
            // Page 1 plus isRefresh true makes the success callback drop the old rows before
            // adding the new ones.
            mPageNum = 1;
            getTrainCourseList(true);
        });
        nameEt.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action is consumed; returning false for any other action leaves it
            // to the default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(SearchTrainCourseListActivity.this, nameEt);
                nameEt.clearFocus();
                mPageNum = 1;
                getTrainCourseList(true);
                return true;
            }
            return false;
        });
    }

    /**
     * 线性布局
     */
    private void setLineLayout() {
        // Load-more is on, but pull-to-refresh is switched off further down, so onRefresh is never
        // needed and stays empty.
        XRefreshView.setPullLoadEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mAdapter = new TrainCourseListAdapter(SearchTrainCourseListActivity.this);
        mAdapter.setOnItemClickListen(new TrainCourseListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, TrainCourseModel model) {
                if (isFastClick()) {
                    return;
                }
                // A time state of 1 (not started) or 3 (ended) stops the tap with a tip; any other
                // value goes on to the authorization check.
                if(model.getTimeState()==1) {
                    showTip("培训班未开始！");
                    return;
                }
                if(model.getTimeState()==3) {
                    showTip("培训班已结束！");
                    return;
                }
                // Authorization is checked only when a course and a non-empty empowerState exist;
                // a missing state lets the tap through to the detail screen.
                if (model.getCourse() != null && !DataUtils.isEmpty(model.getCourse().getEmpowerState())) {
                    //授权控制 2：过期 0：未授权
                    if (DataUtils.paseInt(model.getCourse().getEmpowerState()) == 2) {
                        showTip("该课程已过使用期限，请联系管理员！");
                        return;
                    } else if (DataUtils.paseInt(model.getCourse().getEmpowerState()) == 0) {
                        showTip("该课程未授权，请联系管理员！");
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("id", model.getId());
                // Only "id" is put in the bundle, so the detail screen's "state" extra falls back
                // to false when opened from here.
                jumpActivity(TrainCourseDetailActivity.class, bundle, false);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setCustomLoadMoreView(new XRefreshViewGreyFooter(this));
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // The counter is raised before the delayed request; onFailed lowers it again if
                // that request fails.
                mPageNum++;
                // Waits one second on the main thread before asking for the next page.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getTrainCourseList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRefresh() {
            }

        });
    }

    /**
     * 获取列表数据
     */
    private void getTrainCourseList(boolean isRefresh) {
        // Captures the page this request asks for. onFailed lowers the counter only if it still
        // equals this value. For example, a load-more for page 3 that fails while the counter is
        // still 3 sets it back to 2. If a new search has meanwhile reset the counter to 1, it is
        // left alone.
        final int page = mPageNum;
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        // The page size is fixed at 20 and sent as a string, while "current" is sent as an
        // integer.
        map.put("size", String.valueOf(20));
        map.put("name", nameEt.getText().toString());
        // Sends the stored login token with the JSON body, runs the call on the IO scheduler and
        // delivers the callbacks on the main thread.
        HttpLayer.getInstance().getTrainCourseApi().getTrainCourseList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TrainCourseModel>>() {
            @Override
            public void onSucccess(int total, List<TrainCourseModel> modelList, String msg) {
                // Returns early when isCreate() is false, so no view is touched by a late reply.
                if (!isCreate()) return;
                stopRefresh();
                if (isRefresh) {
                    // Clears the load-complete flag so that a new search can page again after an
                    // earlier search reached its end.
                    XRefreshView.setLoadComplete(false);
                    mAdapter.clear();
                }
                setValue(total, modelList);
                mIsFistError = false;
            }

            @Override
            public void onFailed(int result, String msg) {
                if (!isCreate()) {
                    return;
                }
                // Only load-more requests roll the counter back; a refresh always asks for page 1
                // anyway.
                if (!isRefresh && mPageNum == page) {
                    mPageNum--;
                }
                showTip(msg);
                stopRefresh();
                recycleViewShow(XRefreshView, mIsFistError);
                mIsFistError = true;
            }

            @Override
            public void onNextError(int result, String msg) {
                if (!isCreate()) {
                    return;
                }
                showTip(msg);
                // On this error path the message is shown and the activity is handed to
                // LoginTask.ExitLogin.
                LoginTask.ExitLogin(SearchTrainCourseListActivity.this);
            }
        }));
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Skips the stop calls when the view is gone or load-more is already stopped.
        if (XRefreshView != null && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopLoadMore();
            XRefreshView.stopRefresh();
        }
    }

    private void setValue(int total, List<TrainCourseModel> beanList) {
        // Hides the empty view and shows the list even when the page came back empty.
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mAdapter.setData(beanList);
        // Paging ends only when the row count equals the server total. With a total of 45, pages
        // of 20, 20 and 5 give 45 and loading is marked complete. After two pages the count is 40,
        // so stopLoadMore keeps load-more available.
        if (mAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
