/*
 * Shows one user's learning records for a training item. InitUI reads the launch extras and fills
 * the total-time header. BindView and pull-to-refresh each pick one of two list requests by the
 * type extra, and each response replaces the adapter's rows. The extras stay in fields and are
 * read again whenever a request is built, so the same trainId, itemId and userSn go to the server
 * on the first load and on every refresh. Only pull-down refresh is wired; nothing is paged.
 */
package com.zalvivan.safetrain.ui.Home.OnePhaseOneShift;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.OnePhaseOneShiftContentUserLearnAdapter;
import com.zalvivan.safetrain.ui.Home.bean.OnePhaseOneShiftUserLearnDetailBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 学习明细
 */
public class UserLearningDetailActivity extends BaseActivity {
    @BindView(R.id.user_learn_List)
    RecyclerView mUserLearnList;
    @BindView(R.id.timeLength)
    BoldFontTextView mTimelengthView;
    @BindView(R.id.user_learn_List_XRefreshView)
    XRefreshView mUserLearnXRefreshView;
    /**
     * Launch extras, each null when the intent has no extras bundle or lacks that key; the shown
     * code sets them only in InitUI.
     */
    private String classHours;
    private String itemId;
    private String trainId;
    private String timeLength;
    private String userSn;
    /**
     * Chooses the data source: the text 1, compared ignoring case, uses getDetail, and any other
     * value uses getContentDetail.
     */
    private String type;
    private OnePhaseOneShiftContentUserLearnAdapter mOnePhaseOneShiftContentUserLearnAdapter;

    @Override
    public void InitUI() {
        if (getIntent().getExtras()!=null){
            classHours=getIntent().getExtras().getString("classHours");
            itemId=getIntent().getExtras().getString("itemId");
            trainId=getIntent().getExtras().getString("trainId");
            timeLength=getIntent().getExtras().getString("timeLength");
            userSn=getIntent().getExtras().getString("userSn");
            type=getIntent().getExtras().getString("type");
        }
        initTitle("学习明细", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
        mOnePhaseOneShiftContentUserLearnAdapter = new OnePhaseOneShiftContentUserLearnAdapter(this);
        initRecyclerView(mUserLearnXRefreshView, mUserLearnList, mOnePhaseOneShiftContentUserLearnAdapter,false,true,true, 0);
        // The class-hour suffix is added only when classHours is non-empty. For example,
        // timeLength 30 and classHours 2 give 总学习时长：30分钟   2学时, while an empty classHours leaves
        // just the minutes part.
        String classHour = "";
        if (!DataUtils.isEmpty(classHours)){
            classHour = classHours + "学时";
        }
        // String concatenation prints a missing timeLength as the text null.
        mTimelengthView.setText("总学习时长："+timeLength+"分钟" + "   "+ classHour);
    }

    @Override
    public void BindView() {
        // First load, using the type read in InitUI; both branches send the same three parameters
        // and differ only in the endpoint they call.
        if (type.equalsIgnoreCase("1")){
            getDetail();
        }else {
            getContentDetail();
        }

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);

    }

    @Override
    public void setListener() {
        mUserLearnXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initial request rather than fetching further pages.
                if (type.equalsIgnoreCase("1")) {
                    getDetail();
                } else {
                    getContentDetail();
                }
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_one_phase_one_shift_user_learning_detail;
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * 拿数据
     */
    private void getDetail() {
        // Item-level request: trainId, itemId and userSn go to postDossierItemUserLearnList
        // together with the stored token. The work runs on the IO scheduler and callbacks arrive
        // on the main thread, so they can update views.
        HashMap<String, Object> params = new HashMap<>();
        params.put("trainId", trainId);
        params.put("itemId", itemId);
        params.put("userSn",userSn);
        HttpLayer.getInstance().getTrainApi().postDossierItemUserLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftUserLearnDetailBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftUserLearnDetailBean> OnePhaseOneShiftUserLearnDetailBeans, String msg) {
                        // A response that arrives while isCreate() reports false is dropped
                        // without touching any view.
                        if (!isCreate()) {
                            return;
                        }
                        mUserLearnXRefreshView.stopRefresh();
                        // Clearing before setData means rows from an earlier response are not kept
                        // next to the new ones.
                        mOnePhaseOneShiftContentUserLearnAdapter.clear();
                        mOnePhaseOneShiftContentUserLearnAdapter.setData(OnePhaseOneShiftUserLearnDetailBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // On failure the message is shown, the refresh spinner is stopped and the
                        // refresh view is passed to recycleViewShow; rows already in the adapter
                        // are left as they are.
                        showTip(msg);
                        mUserLearnXRefreshView.stopRefresh();
                        recycleViewShow(mUserLearnXRefreshView);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // This error path shows the message and then hands this activity to
                        // LoginTask.ExitLogin instead of stopping the refresh.
                        ToolUtil.showTip(UserLearningDetailActivity.this, msg);
                        LoginTask.ExitLogin(UserLearningDetailActivity.this);
                    }
                }));
    }

    /**
     * 拿数据
     */
    private void getContentDetail() {
        // Content-level counterpart of getDetail, with the same parameters and identical
        // callbacks, sent to postDossierCOntentItemUserLearnList; a change to result handling has
        // to be made in both methods.
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("trainId", trainId);
        params.put("userSn",userSn);
        HttpLayer.getInstance().getTrainApi().postDossierCOntentItemUserLearnList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<OnePhaseOneShiftUserLearnDetailBean>>() {
                    @Override
                    public void onSucccess(List<OnePhaseOneShiftUserLearnDetailBean> OnePhaseOneShiftUserLearnDetailBeans, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        mUserLearnXRefreshView.stopRefresh();
                        mOnePhaseOneShiftContentUserLearnAdapter.clear();
                        mOnePhaseOneShiftContentUserLearnAdapter.setData(OnePhaseOneShiftUserLearnDetailBeans);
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
