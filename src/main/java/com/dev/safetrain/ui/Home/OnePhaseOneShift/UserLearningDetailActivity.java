/*
 * Shows one user's learning records for a training item in a pull-to-refresh list, with the total
 * study time in a header line. InitUI reads the item, training, user and type strings and the time
 * from the launching Intent's extras. BindView, and every pull-down refresh after it, then posts
 * one of two requests chosen by type: a case-insensitive "1" calls getDetail, and any other value
 * calls getContentDetail. Both requests run on the io scheduler and report back on the main
 * thread. On success the adapter's rows are replaced. On failure a tip is shown and the refresh
 * stops. An onNextError shows a tip and logs the user out.
 */
package com.dev.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.OnePhaseOneShiftContentUserLearnAdapter;
import com.dev.safetrain.ui.Home.bean.OnePhaseOneShiftUserLearnDetailBean;
import com.dev.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class UserLearningDetailActivity extends BaseActivity {

    @BindView(R.id.user_learn_List)
    RecyclerView mUserLearnList;
    @BindView(R.id.timeLength)
    BoldFontTextView mTimelengthView;

    @BindView(R.id.user_learn_List_XRefreshView)
    XRefreshView mUserLearnXRefreshView;
    /**
     * Created once in InitUI and reused for every load. Each success clears it before adding the
     * new list, so repeated refreshes replace the rows instead of appending duplicates.
     */
    private OnePhaseOneShiftContentUserLearnAdapter mOnePhaseOneShiftContentUserLearnAdapter;
    /**
     * These fields are filled only from the Intent extras in InitUI. A missing key leaves a field
     * null, and that null is still put into the request map.
     */
    private String itemId;
    private String trainId;
    private String timeLength;
    private String userSn;
    /**
     * Chooses the endpoint: only "1", in any case, goes to getDetail, and every other non-null
     * value goes to getContentDetail.
     */
    private String type;

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_user_learning_detail;
    }

    @Override
    public void InitUI() {
        // With no extras bundle at all, every field keeps its null default.
        if (getIntent().getExtras() != null) {
            itemId = getIntent().getExtras().getString("itemId");
            trainId = getIntent().getExtras().getString("trainId");
            timeLength = getIntent().getExtras().getString("timeLength");
            userSn = getIntent().getExtras().getString("userSn");
            type = getIntent().getExtras().getString("type");
        }

        initTitle("学习明细", getResources().getDrawable(R.mipmap.back), 0, getResources().getColor(R.color.white));

        mOnePhaseOneShiftContentUserLearnAdapter = new OnePhaseOneShiftContentUserLearnAdapter(this);
        initRecyclerView(mUserLearnXRefreshView, mUserLearnList, mOnePhaseOneShiftContentUserLearnAdapter, false, true, true, 0);
        // timeLength is shown as passed in: "45" gives "总学习时长：45分钟; ", and an absent extra shows
        // the text "null" in its place.
        mTimelengthView.setText("总学习时长：" + timeLength + "分钟; ");
    }

    @Override
    public void BindView() {
        // Uses the same type test as onRefresh, so the first load and every refresh call the same
        // endpoint.
        if (type.equalsIgnoreCase("1")) {
            getDetail();
        } else {
            getContentDetail();
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mUserLearnXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A pull-down reruns the full request. onLoadMore is empty, so the list has no
                // paging.
                if (type.equalsIgnoreCase("1")) {
                    getDetail();
                } else {
                    getContentDetail();
                }
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Posts trainId, itemId and userSn, together with the stored login token, to
     * postDossierItemUserLearnList.
     */
    private void getDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("trainId", trainId);
        map.put("itemId", itemId);
        map.put("userSn", userSn);
        HttpLayer.getInstance().getTrainApi().postDossierItemUserLearnList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftUserLearnDetailBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftUserLearnDetailBean> list, String msg) {
                        // When isCreate() is false the callback returns at once, so a response
                        // that arrives late touches none of this screen's views.
                        if (!isCreate()) {
                            return;
                        }
                        // The pull-down indicator is stopped before the data is swapped in, so it
                        // ends whether the list is empty or full.
                        mUserLearnXRefreshView.stopRefresh();
                        // Clearing first makes setData, which appends, act as a full replace.
                        mOnePhaseOneShiftContentUserLearnAdapter.clear();
                        mOnePhaseOneShiftContentUserLearnAdapter.setData(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // A failed call keeps the user on this screen and shows the server's
                        // message.
                        showTip(msg);
                        mUserLearnXRefreshView.stopRefresh();
                        recycleViewShow(mUserLearnXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        ToolUtil.showTip(UserLearningDetailActivity.this, msg);
                        // Unlike onFailed, this path ends the login session after showing the
                        // message.
                        LoginTask.ExitLogin(UserLearningDetailActivity.this);
                    }
                }));
    }

    /**
     * Sends the same three keys as getDetail, but to postDossierCOntentItemUserLearnList. Its
     * three callbacks match getDetail's line for line, so a change to one handler needs the same
     * change in the other.
     */
    private void getContentDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", itemId);
        map.put("trainId", trainId);
        map.put("userSn", userSn);
        HttpLayer.getInstance().getTrainApi().postDossierCOntentItemUserLearnList(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(), map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftUserLearnDetailBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftUserLearnDetailBean> list, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mUserLearnXRefreshView.stopRefresh();
                        mOnePhaseOneShiftContentUserLearnAdapter.clear();
                        mOnePhaseOneShiftContentUserLearnAdapter.setData(list);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        mUserLearnXRefreshView.stopRefresh();
                        recycleViewShow(mUserLearnXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        ToolUtil.showTip(UserLearningDetailActivity.this, msg);
                        LoginTask.ExitLogin(UserLearningDetailActivity.this);
                    }
                }));
    }
}
