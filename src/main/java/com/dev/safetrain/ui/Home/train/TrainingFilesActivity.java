/*
 * Shows a filterable, paged list of training records. The records come from the train API and are
 * drawn by TrainingFilesListAdapter inside an XRefreshView. Filters come from three search fields,
 * a date-range picker and the "id" and "unitSn" intent extras. A filter change, a search key or a
 * pull-down refresh resets the page counter mPageNum to 1, clears the adapter and calls
 * getTrainingFilesList; a pull-up load raises the page number instead. The request runs on an IO
 * thread, and its callback on the main thread stops the refresh animations and passes the page to
 * setValue.
 */
package com.dev.safetrain.ui.Home.train;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.RegularFontEditText;
import com.dev.safetrain.component.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.dev.safetrain.component.doubledatepicker.ui.DoubleDatePicker;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.TrainingFilesListAdapter;
import com.dev.safetrain.ui.Home.bean.TrainingFilesBean;
import com.dev.safetrain.utils.TimeUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 培训档案
 */
public class TrainingFilesActivity extends BaseActivity {
    @BindView(R.id.user_name_et)
    RegularFontEditText userNameEt;
    @BindView(R.id.unit_et)
    RegularFontEditText unitEt;
    @BindView(R.id.user_et)
    RegularFontEditText userEt;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;

    private TrainingFilesListAdapter mBaseAdapter;
    /**
     * Passed to recycleViewShow on a failure, then set to true, so the first failure passes false
     * and later ones pass true until a success resets it.
     */
    private boolean mIsFistError = false;
    /**
     * Start and end of the chosen date range; null until the picker is used, and reset to empty
     * strings when the picker is dismissed.
     */
    private String mStarTime;
    private String mEndTime;
    /**
     * Taken from the intent extras and sent with every request; both stay null when the intent has
     * no extras.
     */
    private String mId;
    private String mUnitSn;

    @Override
    public void InitUI() {
        // Without this check, getString would be called on a null Bundle when the activity is
        // started with no extras.
        if (getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id");
            mUnitSn = getIntent().getExtras().getString("unitSn");
        }
        showDateDialog();
        setLineLayout();
        initTitle("访客列表", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Loads the first page using the filters as they are at startup: empty text fields, no
        // date range and the extras read in InitUI.
        getTrainingFilesList(mPageNum);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    private void showDateDialog() {
        timeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens with the current range and today's date, so reopening it shows
                // the range last chosen.
                DoubleDatePicker.showDoubleDatePickerDialog(TrainingFilesActivity.this, mStarTime,
                        mEndTime, TimeUtils.getCurrentDateFormat(), true,
                        new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startDate, String endDate) {
                                // The two dates go on separate lines of the same label, and the
                                // label turns black to mark an active filter.
                                String time = startDate + "\n" + endDate;
                                timeTv.setText(time);
                                timeTv.setTextColor(ContextCompat.getColor(TrainingFilesActivity.this, R.color.black));
                                mStarTime = startDate;
                                mEndTime = endDate;
                                mPageNum = 1;
                                // Clearing before the reload keeps rows from the old range from
                                // mixing with results for the new one.
                                mBaseAdapter.clear();
                                getTrainingFilesList(mPageNum);
                            }

                            @Override
                            public void onSelectDismiss() {
                                // Dismissing drops the date filter: the placeholder comes back in
                                // grey and both bounds become empty strings before page 1 is
                                // fetched again.
                                timeTv.setText("选择时间");
                                timeTv.setTextColor(ContextCompat.getColor(TrainingFilesActivity.this, R.color.color_999999));
                                mStarTime = "";
                                mEndTime = "";
                                mPageNum = 1;
                                mBaseAdapter.clear();
                                getTrainingFilesList(mPageNum);
                            }
                        });
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setLineLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list does not scroll on its own inside the
        // pull-to-refresh container.
        mRecycleView.setNestedScrollingEnabled(false);
        CustomGifHeader header = new CustomGifHeader(this);
        XRefreshView.setCustomHeaderView(header);
        // Keeps the header shown for 800 ms after a refresh finishes and limits how far it can be
        // pulled down to 120.
        XRefreshView.setPinnedTime(800);
        XRefreshView.setHeadMoveLargestDistence(120);
        mBaseAdapter = new TrainingFilesListAdapter(this);
        mRecycleView.setAdapter(mBaseAdapter);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onRefresh() {
                mPageNum = 1;
                // Clears only when there are rows, then always refetches page 1 with the current
                // filters.
                if (mBaseAdapter.getItemCount() > 0) {
                    mBaseAdapter.clear();
                }
                getTrainingFilesList(mPageNum);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page number is raised before the request, so a load-more after page 2 asks
                // for page 3.
                mPageNum++;
                getTrainingFilesList(mPageNum);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    private void getTrainingFilesList(int pageNum) {
        // Page size is fixed at 20. Empty text fields are sent as empty strings, and the date
        // bounds, id and unitSn may be null.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", pageNum);
        params.put("size", String.valueOf(20));
        params.put("accompanyer", userEt.getText().toString());
        params.put("startTime", mStarTime);
        params.put("endTime", mEndTime);
        params.put("trainVisitorId", mId);
        params.put("unitName", unitEt.getText().toString());
        params.put("unitSn", mUnitSn);
        params.put("userName", userNameEt.getText().toString());
        HttpLayer.getInstance()
                .getTrainApi()
                .getTrainingFilesList(
                        SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TrainingFilesBean>>() {
                    @Override
                    public void onSucccess(int total, List<TrainingFilesBean> response, String message) {
                        // Animations stop before setValue so that setValue's setPullLoadEnable
                        // call applies to a view that is no longer loading.
                        stopRefresh();
                        setValue(total, response);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int state, String message) {
                        showTip(message);
                        stopRefresh();
                        // After a failure, pull-up loading stays off until a later successful
                        // response turns it back on in setValue.
                        XRefreshView.setPullLoadEnable(false);
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int state, String message) {
                        showTip(message);
                        // On this error path the user is also logged out through LoginTask after
                        // the message is shown.
                        LoginTask.ExitLogin(TrainingFilesActivity.this);
                    }

                }));
    }

    /**
     * Decides from the server total whether another page can be fetched.
     */
    private void setValue(int total, List<TrainingFilesBean> trainingFilesList) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        mBaseAdapter.setTrainingFilesList(trainingFilesList);
        // For example, with total 45, an item count of 20 keeps pull-up loading on, while a count
        // of 45 turns it off.
        if (mBaseAdapter.getItemCount() == total) {
            XRefreshView.setPullLoadEnable(false);
        } else {
            XRefreshView.setPullLoadEnable(true);
        }
    }

    private void stopRefresh() {
        // The null check covers a response that arrives after the bindings have been cleared and
        // XRefreshView set to null.
        if (XRefreshView != null) {
            // stopLoadMore is called only while a load-more is still running; stopRefresh is
            // always called.
            if (!XRefreshView.isStopLoadMore()) {
                XRefreshView.stopLoadMore();
            }
            XRefreshView.stopRefresh();
        }
    }

    @Override
    public void setListener() {
        userNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a new query. Returning true consumes
                // it, and other actions return false so the field handles them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(TrainingFilesActivity.this, userNameEt);
                    mPageNum = 1;
                    mBaseAdapter.clear();
                    getTrainingFilesList(mPageNum);
                    return true;
                }
                return false;
            }
        });
        unitEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(TrainingFilesActivity.this, unitEt);
                    mPageNum = 1;
                    mBaseAdapter.clear();
                    getTrainingFilesList(mPageNum);
                    return true;
                }
                return false;
            }
        });
        userEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(TrainingFilesActivity.this, userEt);
                    mPageNum = 1;
                    mBaseAdapter.clear();
                    getTrainingFilesList(mPageNum);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_training_files;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; the views cannot be used before this call.
        ButterKnife.bind(this);
    }

}
