/*
 * Shows a paged, searchable list of training-file records for the id and unitSn passed in the
 * launching intent's extras, loaded 20 per page from the train API. Every reload resets mPageNum
 * to 1 and calls getTrainingFilesList(true), which clears the adapter on success; this covers the
 * first bind, pull-down refresh, the keyboard search action and the search icon. Load-more
 * increments mPageNum and keeps the earlier rows. All these paths share the page counter and the
 * mIsFistError flag, and a failed load-more steps the counter back.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.zalvivan.safetrain.ui.Home.adapter.TrainingFilesListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.TrainingFilesBean;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingFilesActivity extends BaseActivity {
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;
    /**
     * False until a request fails and true after that; the next success sets it back to false. Its
     * value before each failure's update is what recycleViewShow receives.
     */
    private boolean mIsFistError = false;
    private TrainingFilesListAdapter mBaseAdapter;
    private String mId;
    private String mUnitSn;

    @Override
    public void BindView() {
        // Starts from page 1 and does the first load as a refresh, so the adapter begins empty.
        mPageNum = 1;
        getTrainingFilesList(true);
    }

    @Override
    public void InitUI() {
        // Without extras, mId and mUnitSn stay null and go into every request map as null.
        if (getIntent().getExtras()!=null){
            mId = getIntent().getExtras().getString("id");
            mUnitSn = getIntent().getExtras().getString("unitSn");
        }
        initTitle("访客列表", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),getResources().getColor(R.color.black));
        mBaseAdapter = new TrainingFilesListAdapter(TrainingFilesActivity.this);
        initRecyclerView(XRefreshView, mRecycleView, mBaseAdapter, true);
        setLineLayout();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"),Color.WHITE);
        StatusUtil.setSystemStatus(this, false, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_training_files;
    }


    private void setLineLayout() {
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                getTrainingFilesList(true);
            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The request is sent 1000 ms later, and the page counter moves only then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum++;
                        getTrainingFilesList(false);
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

    private void getTrainingFilesList(boolean isRefresh) {
        // In the request fields, current is the page number as an int and size is the string "20".
        // userName is the trimmed search box text, so an empty box sends an empty string.
        Map<String, Object> maps = new HashMap<>(16);
        maps.put("current", mPageNum);
        maps.put("size", String.valueOf(20));
        maps.put("trainVisitorId", mId);
        maps.put("unitSn", mUnitSn);
        maps.put("userName", nameEt.getText().toString().trim());
        HttpLayer.getInstance().getTrainApi().getTrainingFilesList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(maps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<TrainingFilesBean>
                        subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TrainingFilesBean>>() {
                            @Override
                            public void onSucccess(int num, List<TrainingFilesBean> data, String message) {
                                // The response is ignored once isCreate() reports false.
                                if (!isCreate()) {
                                    return;
                                }
                                XRefreshView.enableEmptyView(false);
                                XRefreshView.stopRefresh();
                                // A refresh re-enables load-more and empties the adapter before
                                // the new page goes in; a load-more keeps the rows already shown.
                                if (isRefresh) {
                                    XRefreshView.setLoadComplete(false);
                                    mBaseAdapter.clear();
                                }
                                mBaseAdapter.setData(data);
                                // num is compared with the adapter's row count. With num 45 and 20
                                // per page, pages 1 and 2 give 40 rows, so load-more stays open;
                                // page 3 brings the count to 45 and marks loading complete.
                                if (mBaseAdapter.getDataSize() == num) {
                                    XRefreshView.setLoadComplete(true);
                                } else {
                                    XRefreshView.stopLoadMore();
                                }
                                mIsFistError = false;
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                showTip(message);
                                XRefreshView.stopRefresh();
                                XRefreshView.stopLoadMore();
                                // A failed load-more rolls mPageNum back, so the next load-more
                                // asks for the same page again; a failed refresh leaves it at 1.
                                if (!isRefresh) {
                                    mPageNum--;
                                }
                                // Receives false on the first failure after a success and true on
                                // every later failure until a success resets the flag.
                                recycleViewShow(XRefreshView, mIsFistError);
                                mIsFistError = true;
                            }

                            @Override
                            public void onNextError(int code, String error) {
                                showTip(error);
                                // Shows the error, then hands over to LoginTask.ExitLogin with
                                // this activity.
                                LoginTask.ExitLogin(TrainingFilesActivity.this);
                            }

                        }));
    }


    @Override
    public void setListener() {
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; returning false for any
                // other action leaves that action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(TrainingFilesActivity.this, nameEt);
                    mPageNum = 1;
                    getTrainingFilesList(true);
                    return true;
                }
                return false;
            }
        });

        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(TrainingFilesActivity.this, nameEt);
                // Does the same reload as the keyboard search: first page, refresh mode, and the
                // current text as the name filter.
                mPageNum = 1;
                getTrainingFilesList(true);
            }
        });
    }
}
