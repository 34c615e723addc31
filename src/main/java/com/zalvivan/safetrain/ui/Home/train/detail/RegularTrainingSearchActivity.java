/*
 * Search screen for regular trainings. Tapping the search icon or pressing the keyboard's search
 * key resets the page counter and requests page 1 of a paged list, filtered by the typed name and
 * the type ID from the launching intent. Results fill a vertical RecyclerView inside an
 * XRefreshView, whose load-more callback advances mPageNum and requests the next page. setValue
 * marks loading complete once the adapter's item count equals the server's total. Tapping an item
 * either starts the training first (download state 0) or opens the detail list directly, while a
 * second item action fetches a certificate and shows it in a dialog. Every network callback
 * returns early when isCreate() is false.
 */
package com.zalvivan.safetrain.ui.Home.train.detail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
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
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateBookBean;
import com.zalvivan.safetrain.ui.Home.bean.PreJobTrainBean;
import com.zalvivan.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCertificateDialog;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegularTrainingSearchActivity extends BaseActivity {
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
    //列表适配器
    private PreJobTrainListAdapter mBaseAdapter;
    /**
     * Training type ID read from the "type_id" intent extra in InitUI; it stays null when the
     * extra is absent, and getList then sends an empty string instead.
     */
    private String mTypeId;
    /**
     * Passed to recycleViewShow on a list-load failure: false on the first failure after a
     * success, true on later failures in a row; a successful load resets it to false.
     */
    private boolean mIsFistError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    public void toBack() {
    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            mTypeId = getIntent().getStringExtra("type_id");
        }
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name field and asks the window to keep the soft keyboard visible, so typing
        // can start at once.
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
                // The cancel, search and item-tap handlers proceed only when
                // ClickUtil.isFastClick() returns true; otherwise the tap is ignored.
                if (!ClickUtil.isFastClick())
                    return;
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    return;
                // A new search always starts from page 1 and passes true, so setValue clears the
                // previous results first.
                mPageNum = 1;
                getList(true);
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed by returning true; other
                // editor actions return false so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(RegularTrainingSearchActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getList(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 设置线性布局
     */
    private void setLineLayout() {//添加头布局
        // Pull-to-refresh is disabled below, so the list reloads only through a new search or the
        // load-more callback.
        XRefreshView.setCustomHeaderView(new CustomExamHeader(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int pos, PreJobTrainBean bean) {
                if (!ClickUtil.isFastClick())
                    return;
                // Download state 0 means the training must first be started on the server, and
                // setStartTrain opens the detail screen only after that call succeeds, passing
                // state "0". Any other state opens the detail screen directly, with that state
                // converted to a string. Both paths send trainType "2".
                if (bean.getDownState() == 0) {
                    setStartTrain(bean.getId());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "2");
                    bundle.putString("state", bean.getDownState() + "");
                    bundle.putString("trainId", bean.getId());
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int pos, PreJobTrainBean bean) {
                // The certificate request pairs the training ID with the current user's serial
                // number taken from the stored user info.
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onLoadMore(boolean isSilence) {//上拉加载更多
                // Advances the page before requesting; if that request fails, onFailed steps
                // mPageNum back so the next load-more retries the same page. For example, 2
                // becomes 3 here, and a failure returns it to 2.
                mPageNum = mPageNum + 1;
                getList(false);
            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onRelease(float direction) {
            }
        });
    }

    /****                   请求接口                   ****/

    private void setStartTrain(String trainId) {//快速培训教育:学习
        // Starts the training on the server and then opens its detail list; on failure only a tip
        // is shown and no navigation happens.
        HttpLayer.getInstance().getTrainApi()
                .postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String msg) {
                        if (!isCreate())
                            return;
                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "2");
                        bundle.putString("state", "0");
                        bundle.putString("trainId", trainId);
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        // Shows the message and then calls LoginTask.ExitLogin with this activity,
                        // the same handling every request in this screen uses for onNextError.
                        LoginTask.ExitLogin(RegularTrainingSearchActivity.this);
                    }
                }));
    }

    /***
     * 按名称搜索定期培训列表
     * @param isRefresh(是否刷新)
     */
    private void getList(final boolean isRefresh) {
        // Request body: current is the page counter as a number, size is the fixed page size 20
        // sent as a string, name is the field's current text (possibly empty), and typeId falls
        // back to an empty string.
        Map map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        map.put("name", nameEt.getText().toString());
        map.put("typeId", mTypeId == null ? "" : mTypeId);
        HttpLayer.getInstance().getTrainApi()
                .postRegularTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> preJobTrainBeans, String msg) {
                        if (!isCreate())
                            return;
                        stopRefresh();
                        // isRefresh is passed as isClear, so a new search clears the adapter first
                        // while load-more keeps the existing items.
                        setValue(total, preJobTrainBeans, isRefresh);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        stopRefresh();
                        // Only a load-more failure rolls the page back; a failed new search leaves
                        // mPageNum at 1.
                        if (!isRefresh) {
                            mPageNum = mPageNum - 1;
                        }
                        // The flag's value from before this failure is passed, and only then is it
                        // set, so only the first failure in a row sees false.
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        LoginTask.ExitLogin(RegularTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // stopRefresh is called only while isStopLoadMore() reports false.
        if (XRefreshView != null && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    /**
     * 上拉加载完成,加载新数据
     *
     * @param total                    总数
     * @param preJobTrainBeans         新数据
     * @param isClear 是否清空旧数据
     */
    private void setValue(int total, List<PreJobTrainBean> preJobTrainBeans,
                          boolean isClear) {
        // Hides the empty view and shows the refresh container whenever a response arrives, even
        // when the page holds no items.
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        if (isClear) {
            // A refresh resets the load-complete state, so load-more works again after an earlier
            // search reached the end.
            XRefreshView.setLoadComplete(false);
            mBaseAdapter.clear();
        }
        mBaseAdapter.setData(preJobTrainBeans);
        // End detection compares the adapter's item count after setData with the server total.
        // With a total of 45 and pages of 20, counts of 20 and 40 only stop the load-more
        // indicator, and the count of 45 marks loading complete. If the counts never match
        // exactly, load-more stays enabled.
        if (mBaseAdapter.getAdapterItemCount() == total) {
            /*完成，到底部*/
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * Makes the field focusable, gives it focus, and sets the window's soft input mode to
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE so the keyboard is shown.
     */
    public static void showSoftInputFromWindow(Activity context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        context.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * 获取培训证书
     */
    private void getCertificate(String id, String userSn) {
        // Unlike getList, this map is passed to postCertificate directly rather than through
        // HttpLayer.createRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", id);
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean t, String msg) {
                        if (!isCreate())
                            return;
                        CustomDialog(t);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate())
                            return;
                        showTip(msg);
                        LoginTask.ExitLogin(RegularTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 培训证书dialog
     */
    private void CustomDialog(CertificateBookBean bean) {
        TrainCertificateDialog dialog = new TrainCertificateDialog();
        // Builds the certificate text from the start and end times, training name and class hours;
        // it reads qualified (合格) only when getQualified() equals "1" ignoring case, and
        // unqualified (不合格) otherwise.
        String content = "在 " + bean.getStartTime() + " 至 " + bean.getEndTime() + " 期间，参与《" + bean.getTrainName()
                + "》培训，共" + bean.getTrainClassHours() + "学时，培训" +
                (bean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。";
        dialog.setContent(content);
        // The user name, signature image URL and photo list are set on the dialog before it is
        // shown under the tag "ExitConfirmDialogFragment".
        dialog.setNme(bean.getUserName());
        dialog.setSingImageUrl(bean.getSignUrl());
        dialog.setPhotoList(bean.getPhotoList());
        dialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }

}
