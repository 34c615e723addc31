/*
 * Searches pre-job trainings by name and shows them in a paged list with load-more. From that list
 * the user can start a training, open its detail list, or view a certificate dialog. A search from
 * the search icon or the keyboard's search action resets the page counter to 1 and calls getList,
 * while load-more increments the counter first. getList posts the keyword and page to the train
 * API off the main thread; its callbacks either feed setValue or roll the page back on failure.
 * The list adapter's click callbacks route an item through setStartTrain or straight to
 * PreJobTrainingDetailListActivity, and the certificate button through getCertificate and
 * CustomDialog.
 */
package com.dev.safetrain.ui.Home.train.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.CustomGifHeader;
import com.dev.safetrain.event.PreJobTrainObjectEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.CertificationUserAdapter;
import com.dev.safetrain.ui.Home.adapter.PreJobTrainListAdapter;
import com.dev.safetrain.ui.Home.bean.CertificateBookBean;
import com.dev.safetrain.ui.Home.bean.PreJobTrainBean;
import com.dev.safetrain.ui.Home.train.PreJobTrainingDetailListActivity;
import com.dev.safetrain.utils.EventBusUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    @BindView(R.id.XRefreshView)
    XRefreshView XRefreshView;

    private PreJobTrainListAdapter mBaseAdapter;  //列表
    /**
     * Set after each failed load and cleared after a successful one. When a failure leaves the
     * list empty, it is passed to recycleViewShow to tell it whether the previous load also
     * failed.
     */
    private boolean mIsFistError = false;  //上次加载是否失败

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    public void InitUI() {
        // The custom GIF header is only attached when an intent is present; pull-down refresh is
        // turned off later in setLineLayout.
        if (getIntent() != null) {
            CustomGifHeader xCustomHeadeView = new CustomGifHeader(this);
            XRefreshView.setCustomHeaderView(xCustomHeadeView);
        }
        setLineLayout();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
        StatusUtil.setSystemStatus(this, true,true);
    }

    @Override
    public void BindView() {
        // Focuses the keyword field and asks for the soft keyboard so the user can type right
        // away.
        showSoftInputFromWindow(this, nameEt);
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
                // Clears only the typed text; the list keeps its current results until the next
                // search.
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search always starts from page 1, so setValue gets a true first-page flag
                // for its results.
                mPageNum = 1;
                getList();
            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a query, and returning true consumes it.
                // Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(PreJobTrainingSearchActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getList();
                    return true;
                }
                return false;
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void setLineLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {
                // Ignores rapid repeat taps so a training is not started or opened twice.
                if (isFastClick()) {
                    return;
                }
                // A down state of 0 goes through setStartTrain, which opens the detail list with
                // state "0" only after the server accepts. Any other state opens the list directly
                // with that state as text, for example 2 becomes "2".
                if (bean.getDownState() == 0) {
                    //开始培训
                    setStartTrain(bean.getId());
                } else {
                    //跳转详情列表
                    EventBusUtils.post(new PreJobTrainObjectEvent(bean.getId()));
                    // The train id travels in the event posted just above, not in the bundle; the
                    // bundle carries only trainType "1" and the state.
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "1");
                    bundle.putString("state", bean.getDownState() + "");
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            // Requests the certificate for this training together with the logged-in user's
            // userSn, read from the saved user info.
            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                //开始获取证书
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        // Pull-down refresh is off, so after a search only load-more at the list end fetches data,
        // through onLoadMore.
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Advances the page before fetching; getList's onFailed steps it back if this load
                // fails.
                mPageNum++;
                getList();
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
     * 开始培训
     */
    private void setStartTrain(String trainId) {
        // Reports the start of the training to the server on an IO thread and opens the detail
        // list on the main thread, but only on success.
        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String mData, String message) {
                        //跳转详情列表
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                        // As in toDetail, the id goes by event; state is fixed to "0" because the
                        // tapped item had down state 0.
                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "1");
                        bundle.putString("state", "0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // onFailed only shows the message, while onNextError also hands this
                        // activity to LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(PreJobTrainingSearchActivity.this);
                    }
                }));
    }

    private void getList() {
        // current is the page number and size is a page length of 20 sent as a string. name is the
        // typed keyword, sent as is even when empty.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", String.valueOf(20));
        //搜索关键字
        map.put("name", nameEt.getText().toString());

        // Subscribed on an IO thread and observed on the main thread, so the callbacks below can
        // touch views.
        HttpLayer.getInstance().getTrainApi().postTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> mData, String message) {
                        // Returns early unless isCreate() is true, so the views below are only
                        // touched while that holds.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        setValue(total, mData);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        stopRefresh();
                        // recycleViewShow receives the flag from the earlier load, before it is
                        // set for this failure.
                        if (mBaseAdapter.getAdapterItemCount() <= 0) {
                            recycleViewShow(XRefreshView, mIsFistError);
                        }
                        mIsFistError = true;
                        // A failed load-more rolls the page back so the next load-more asks for
                        // the same page again. For example, a failure on page 3 leaves mPageNum at
                        // 2, and the retry increments it back to 3.
                        if (mPageNum > 1) {
                            mPageNum--;
                            XRefreshView.stopLoadMore();
                        }
                    }


                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(PreJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        // Called after both success and failure in getList. The null check guards the bound field,
        // which is null before binding.
        if (XRefreshView != null) {
            if (!XRefreshView.isStopLoadMore()) {
                XRefreshView.stopRefresh();
            }
        }
    }

    /**
     * 显示列表数据，全部加载后结束加载更多
     */
    private void setValue(int total, List<PreJobTrainBean> mData) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        // The second argument is true only for the first page, meaning a fresh search.
        mBaseAdapter.setData(mData, mPageNum == 1);
        // Load-more ends when the adapter holds as many items as the server total. With a total of
        // 45 and pages of 20, counts of 20 and 40 keep it on, and 45 marks it complete.
        if (mBaseAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    @Override
    public void toBack() {

    }

    /**
     * Makes the field focusable, focuses it, and sets the window's soft input state to visible so
     * the keyboard shows with the window.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields by finding their ids in this window's decor view; they stay
        // null until this runs.
        ButterKnife.bind(this);
    }


    /**
     * 获取证书
     */
    private void getCertificate(String id, String userSn) {
        // Unlike getList, the map is passed to postCertificate directly rather than wrapped by
        // HttpLayer.createRequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("userSn", userSn);
        map.put("trainId", id);
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean mData, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        CustomDialog(mData);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(PreJobTrainingSearchActivity.this);
                    }
                }));
    }

    private void CustomDialog(CertificateBookBean certificateBookBean) {
        AlertDialog dialog;
        AlertDialog.Builder builder;
        View view;
        ImageView certificatePhotoName, certificateCancel;
        RegularFontTextView certificatePhotoTitle;
        BoldFontTextView certificateName;
        RecyclerView certificate_name;
        // Local adapter for the dialog's photo list. It shadows the field of the same name, so the
        // main list adapter is not touched.
        CertificationUserAdapter mBaseAdapter;
        builder = new AlertDialog.Builder(this);
        //自定义布局
        view = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);

        certificatePhotoName = view.findViewById(R.id.certificate_photo_name);
        certificateCancel = view.findViewById(R.id.certificate_cancel);
        certificatePhotoTitle = view.findViewById(R.id.certificate_photo_title);
        certificateName = view.findViewById(R.id.certificate_name);
        certificate_name = view.findViewById(R.id.certificate_photo_RecyclerView);
        mBaseAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null, certificate_name, mBaseAdapter, false, false, false, 5);
        mBaseAdapter.setData(certificateBookBean.getPhotoList());

        StringBuilder stringBuilder = new StringBuilder();
        // The certificate text is built from start and end time, training name and class hours. A
        // getQualified value equal to "1", ignoring case, picks the passed wording; any other
        // value picks the failed wording.
        stringBuilder.append("在 ")
                .append(certificateBookBean.getStartTime())  //开始日期
                .append(" 至 ")
                .append(certificateBookBean.getEndTime())  //结束日期
                .append(" 期间，参与《")
                .append(certificateBookBean.getTrainName())  //培训名称
                .append("》培训，共")
                .append(certificateBookBean.getTrainClassHours())   //培训总时长
                .append("学时，培训")
                .append(certificateBookBean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格")
                .append("，特此证明。");


        certificatePhotoTitle.setText(stringBuilder.toString());
        certificateName.setText(certificateBookBean.getUserName());

        // Loads the signature image from getSignUrl, showing a placeholder while loading and an
        // error image if loading fails.
        Glide.with(this)
                .load(certificateBookBean.getSignUrl()//签名地址
                )
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(certificatePhotoName);

        builder.setView(view);
        dialog = builder.show();
        // Holds the shown dialog so the cancel listener below can capture it and dismiss it.
        AlertDialog finalDialog = dialog;
        // Clearing the decor view's background leaves only the custom layout's own drawing around
        // the dialog content.
        dialog.getWindow().getDecorView().setBackground(null);
        certificateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }
}
