/*
 * Search screen for pre-job training courses. The user types a name and starts a search from the
 * search icon or the keyboard's search action, and results load page by page into a RecyclerView
 * inside an XRefreshView that only supports loading more. The shared page counter mPageNum is
 * reset to 1 for each new search and advanced by load-more. getList's isRefresh flag decides
 * whether setValue clears the adapter first. Tapping a course either asks the server to start
 * learning it and then opens the detail list, or opens the detail list directly; the certificate
 * action fetches a record and shows it in TrainCertificateDialog. Every network call here
 * subscribes on the IO scheduler and observes on the main thread.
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
import com.zalvivan.safetrain.component.view.CustomGifHeader;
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

/**
 * @description 岗前培训搜索
 */
public class PreJobTrainingSearchActivity extends BaseActivity {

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
    private PreJobTrainListAdapter mBaseAdapter;
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;

    /**
     * Records whether the previous list request failed. It is passed to recycleViewShow before
     * being updated, so the first failure after a success passes false and each following
     * consecutive failure passes true; any success resets it to false.
     */
    private boolean mIsFistError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    public void InitUI() {
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name field and requests the soft keyboard as soon as the views are bound, so
        // the user can type a query right away.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void toBack() {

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
            public void onClick(View view) {
                finish();
            }
        });
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //快速点击判断
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // A new search always starts at page 1 and replaces the list (isRefresh true). The
                // request is only sent when ClickUtil.isFastClick() returns true, which filters
                // out repeated rapid taps.
                mPageNum = 1;
                getList(true);
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action leaves it to default handling. The keyboard is hidden and focus cleared
                // before running the same page-1 search as the search icon.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(PreJobTrainingSearchActivity.this, nameEt);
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
     * 设置列表参数
     */
    private void setLineLayout() {
        //刷新样式
        XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        //设置线性 线性
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(mManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        //创建adapter
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean mPreJobTrainBean) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // For downState 0, setStartTrain first sends the start-learning request and then
                // opens the detail list with state "0". Any other downState opens the detail list
                // directly, passing that value as a string; for example, 2 becomes "2".
                if (mPreJobTrainBean.getDownState() == 0) {
                    //开始学习
                    setStartTrain(mPreJobTrainBean.getId());
                } else {
                    //跳转详情
                    Bundle mBundle = new Bundle();
                    mBundle.putString("trainType", "1");
                    mBundle.putString("state", mPreJobTrainBean.getDownState() + "");
                    mBundle.putString("trainId", mPreJobTrainBean.getId());
                    jumpActivity(PreJobTrainingDetailListActivity.class, mBundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean mPreJobTrainBean) {
                // Requests the certificate for this course and for the logged-in user's serial
                // number, read from the application's saved user info.
                getCertificate(mPreJobTrainBean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        // Pull-to-refresh is off, so onLoadMore is the only XRefreshView callback with a body.
        // Fresh searches come from the search icon and the keyboard action instead.
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page counter advances before the request. If the request fails, getList's
                // onFailed steps it back so the next load-more retries the same page.
                mPageNum++;
                getList(false);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    /**
     * 开始学习
     *
     * @param trainId 详情id
     */
    private void setStartTrain(String trainId) {
        // Posts the start-learning request with the saved token. On success it opens
        // PreJobTrainingDetailListActivity with trainType "1" and state "0", the same extras
        // toDetail passes when downState is 0.
        HttpLayer.getInstance().getTrainApi()
                .postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        //跳转详情
                        Bundle mBundle = new Bundle();
                        mBundle.putString("trainType", "1");
                        mBundle.putString("state", "0");
                        mBundle.putString("trainId", trainId);
                        jumpActivity(PreJobTrainingDetailListActivity.class, mBundle, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                        // After showing the message, a next-error calls LoginTask.ExitLogin. Every
                        // request in this class handles onNextError this way.
                        LoginTask.ExitLogin(PreJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 获取列表数据
     * 网络请求
     *
     * @param isRefresh true-下拉刷新  false-上拉加载
     */
    private void getList(final boolean isRefresh) {
        // Builds the paged query. "current" is the page counter, "size" is fixed at 20 per page
        // (sent as a string), and "name" is the field's current text, sent unchanged even when
        // empty.
        Map<String, Object> mMap = new HashMap<>(16);
        mMap.put("current", mPageNum);
        mMap.put("size", String.valueOf(20));
        mMap.put("name", nameEt.getText().toString());
        HttpLayer.getInstance().getTrainApi()
                .postTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(mMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {

                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> result, String msg) {
                        // Returns early when isCreate() is false, so a response arriving late does
                        // not touch the views or the adapter.
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        stopRefresh();
                        // isRefresh true replaces the list; false appends to it.
                        setValue(total, result, isRefresh);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        // Only a load-more failure rolls mPageNum back; a failed search leaves it
                        // at 1. For example, if loading page 3 fails, the counter returns to 2 and
                        // the next scroll requests page 3 again.
                        if (!isRefresh) {
                            mPageNum--;
                        }
                        showTip(msg);
                        stopRefresh();
                        recycleViewShow(XRefreshView, mIsFistError);
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PreJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * @description 停止刷新
     */
    private void stopRefresh() {
        // Calls stopRefresh only while isStopLoadMore() reports false. The null check covers the
        // case where the binding has already cleared the field.
        if (null != XRefreshView && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    /**
     * 设置数据
     *
     * @param total    总数
     * @param mList    数据集合
     * @param isRefresh 是否需要数据刷新
     */
    private void setValue(int total, List<PreJobTrainBean> mList, boolean isRefresh) {
        // Any successful response, even an empty page, hides the empty view and shows the list.
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        if (isRefresh) {
            // A new search resets the load-complete state before clearing the adapter, so
            // load-more works again after an earlier search reached its end.
            XRefreshView.setLoadComplete(false);
            mBaseAdapter.clear();
        }
        mBaseAdapter.setData(mList);
        // Loading ends once the adapter holds as many items as the server's total. With total 45
        // and 20 per page, the counts go 20, 40, then 45, and only the third response marks
        // loading complete. Otherwise stopLoadMore leaves further pages available.
        if (mBaseAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * @description 显示键盘
     */
    public static void showSoftInputFromWindow(Activity mActivity, EditText editText) {
        // Makes the field focusable in both touch and non-touch modes before requesting focus. It
        // then sets the window's soft input mode to always visible so the keyboard opens with the
        // window.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //弹出键盘
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 获取证明
     *
     * @param trainId  训练id
     * @param userSign 用户id
     */
    private void getCertificate(String trainId, String userSign) {
        // Sends the user's serial number and the course id in a map; the saved token goes as a
        // separate argument, as in the other calls.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("userSn", userSign);
        mMap.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {

                    @Override
                    public void onSucccess(CertificateBookBean findInfo, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        CustomDialog(findInfo);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!PreJobTrainingSearchActivity.this.isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PreJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 自定义对话框
     */
    private void CustomDialog(CertificateBookBean mCertificateBookBean) {
        TrainCertificateDialog mTrainCertificateDialog = new TrainCertificateDialog();
        // Builds the certificate sentence from start time, end time, course name and class hours.
        // A qualified value equal to "1", ignoring case, yields the pass wording; any other value
        // yields the fail wording.
        mTrainCertificateDialog.setContent(new StringBuilder()
                .append("在 ")
                .append(mCertificateBookBean.getStartTime())
                .append(" 至 ")
                .append(mCertificateBookBean.getEndTime())
                .append(" 期间，参与《")
                .append(mCertificateBookBean.getTrainName())
                .append("》培训，共").append(mCertificateBookBean.getTrainClassHours())
                .append("学时，培训")
                .append(mCertificateBookBean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格")
                .append("，特此证明。")
                .toString());
        mTrainCertificateDialog.setNme(mCertificateBookBean.getUserName());
        mTrainCertificateDialog.setSingImageUrl(mCertificateBookBean.getSignUrl());
        mTrainCertificateDialog.setPhotoList(mCertificateBookBean.getPhotoList());
        // Shows the dialog through the support fragment manager under a fixed tag.
        mTrainCertificateDialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }
}
