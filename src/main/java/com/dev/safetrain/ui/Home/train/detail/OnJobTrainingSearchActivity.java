/*
 * Runs a search screen for on-job training courses. The user types a name and presses the search
 * icon or the keyboard's search action, and getList posts that name with a page number and a page
 * size of 20, then fills PreJobTrainListAdapter with the results. More pages come through
 * XRefreshView's load-more callback, which raises the inherited mPageNum; a failed load lowers it
 * again, so the next attempt asks for the same page. Tapping a course starts it first
 * (setStartTrain) when its download state is 0; otherwise it posts a PreJobTrainObjectEvent and
 * opens the detail list directly. The certificate action fetches a certificate and shows it in a
 * dialog.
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

public class OnJobTrainingSearchActivity extends BaseActivity {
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
    /**
     * Created in setLineLayout, which InitUI calls; the getList callbacks and setValue read it, so
     * InitUI must have run before any search response arrives.
     */
    private PreJobTrainListAdapter mBaseAdapter;
    /**
     * False until a list load fails, then true until a load succeeds; onFailed passes it to
     * recycleViewShow when the list is empty, so the first failure and the later ones reach that
     * call with different values.
     */
    private boolean mIsFistError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void InitUI() {
        if (getIntent() != null) {
            // Installs the GIF header before setLineLayout wires the refresh listener.
            XRefreshView.setCustomHeaderView(new CustomGifHeader(OnJobTrainingSearchActivity.this));
        }
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the field and asks for the keyboard, so the user can type as soon as the screen
        // opens.
        showSoftInputFromWindow(this, nameEt);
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
                // Clears only the text; the rows already listed stay until the next search
                // replaces them.
                nameEt.setText("");
            }
        });
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to page 1 makes setValue replace the adapter's rows instead of
                // appending to them.
                mPageNum = 1;
                getList();
            }
        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false and is
                // left to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(OnJobTrainingSearchActivity.this, nameEt);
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean bean) {
                // Returns early on a quick repeated tap, so one tap cannot start the same course
                // twice.
                if (isFastClick()) {
                    //防止重复点击
                    return;
                }
                // A download state of 0 first calls the start-training API, whose success opens
                // the same detail screen with state "0"; any other value is passed as its decimal
                // string, so 2 becomes "2".
                if (bean.getDownState() == 0) {
                    setStartTrain(bean.getId());
                } else {
                    // The training id reaches the detail screen only through this event; the
                    // bundle carries just trainType "3" and the state.
                    EventBusUtils.post(new PreJobTrainObjectEvent(bean.getId()));
                    Bundle mBundle = new Bundle();
                    mBundle.putString("trainType", "3");
                    mBundle.putString("state", "" + bean.getDownState());//如果已完成状态传1，否则传0
                    jumpActivity(PreJobTrainingDetailListActivity.class, mBundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                // The user serial comes from the stored login info, paired with the clicked
                // course's id.
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        // Pull-down refresh is turned off, so only onLoadMore does work and the refresh callbacks
        // stay empty.
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // The page is raised before the request; onFailed lowers it again when it is above
                // 1.
                mPageNum += 1;
                getList();
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onRefresh() {

            }
        });
    }

    /**
     * 开始培训，调用
     */
    private void setStartTrain(String id) {
        // Sends the stored token and course id; success opens the detail list, and onNextError
        // shows the message and calls LoginTask.ExitLogin. Unlike getList, the success callback
        // does not check isCreate().
        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        EventBusUtils.post(new PreJobTrainObjectEvent(id));
                        Bundle mBundle = new Bundle();
                        mBundle.putString("trainType", "3");
                        mBundle.putString("state", "0");//如果已完成状态传1，否则传0
                        jumpActivity(PreJobTrainingDetailListActivity.class, mBundle, false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(OnJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 上岗培训接口
     */
    private void getList() {
        // "current" goes in as the integer page and "size" as the string "20"; an empty search box
        // sends an empty name rather than skipping the field.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", mPageNum);
        params.put("size", String.valueOf(20));
        params.put("name", nameEt.getText().toString());
        // The map is wrapped with HttpLayer.createRequestBody before posting, unlike
        // getCertificate, which passes the map as it is.
        HttpLayer.getInstance().getTrainApi().postOnTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int total, List<PreJobTrainBean> bean, String msg) {
                        // Each callback returns early unless isCreate() reports true, so a
                        // response that arrives after that point changes nothing on screen.
                        if (!isCreate()) {
                            return;
                        }
                        stopRefresh();
                        setValue(total, bean);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        stopRefresh();
                        // Rolls back the page that failed: if page 3 fails, mPageNum drops to 2,
                        // so the next load-more asks for 3 again. A failure on page 1 leaves it at
                        // 1.
                        if (mPageNum > 1) {
                            mPageNum -= 1;
                            XRefreshView.stopLoadMore();
                        }
                        // The empty or error view is handled only when nothing is listed; a
                        // failure on a later page keeps the rows already shown.
                        if (mBaseAdapter.getAdapterItemCount() <= 0) {
                            recycleViewShow(XRefreshView, mIsFistError);
                        }
                        // Set after recycleViewShow, so the first failure passes false and later
                        // failures pass true.
                        mIsFistError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                        LoginTask.ExitLogin(OnJobTrainingSearchActivity.this);
                    }
                }));
    }

    private void stopRefresh() {
        // Guards against a response arriving after the bound views have been set to null.
        if (XRefreshView == null) {
            return;
        }
        // Refresh is stopped only when load-more is not already stopped.
        if (!XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    private void setValue(int total, List<PreJobTrainBean> bean) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        // The second argument is true only on page 1, which replaces the rows; later pages append.
        mBaseAdapter.setData(bean, mPageNum == 1);
        // Compares the rows held with the server total. With a total of 45 and pages of 20, the
        // count is 40 after page 2, so stopLoadMore keeps loading available; after page 3 the
        // count is 45 and loading is marked complete.
        if (mBaseAdapter.getAdapterItemCount() == total) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * Static so that any activity can use it: requests focus on the field, then sets the window's
     * soft input mode to always visible so the keyboard appears when the window shows.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Left empty, so this hook does nothing here.
     */
    @Override
    public void toBack() {

    }

    /**
     * 获取培训证书
     */
    private void getCertificate(String trainId, String userSn) {
        // The user serial and training id are sent as a plain map, without createRequestBody.
        Map<String, Object> params = new HashMap<>();
        params.put("userSn", userSn);
        params.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean bean, String msg) {
                        // Only the success path checks isCreate(), since it builds a dialog on
                        // this activity.
                        if (!isCreate()) {
                            return;
                        }
                        // On success the certificate is shown in a dialog.
                        CustomDialog(bean);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showTip(msg);
                        LoginTask.ExitLogin(OnJobTrainingSearchActivity.this);
                    }
                }));
    }

    /**
     * 证书dialog
     */
    private void CustomDialog(CertificateBookBean dataBen) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View RiskDialog = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);
        ImageView certificate_photo_name = (ImageView) RiskDialog.findViewById(R.id.certificate_photo_name);
        ImageView certificate_cancel = (ImageView) RiskDialog.findViewById(R.id.certificate_cancel);
        RegularFontTextView certificate_photo_title = (RegularFontTextView) RiskDialog.findViewById(R.id.certificate_photo_title);
        BoldFontTextView certificate_name = (BoldFontTextView) RiskDialog.findViewById(R.id.certificate_name);

        RecyclerView certificate_photo_RecyclerView = (RecyclerView) RiskDialog.findViewById(R.id.certificate_photo_RecyclerView);
        CertificationUserAdapter mPersonAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null, certificate_photo_RecyclerView, mPersonAdapter, false, false, false,
                5);
        mPersonAdapter.setData(dataBen.getPhotoList());
        // Builds the certificate sentence from the start and end times, course name and class
        // hours; Qualified equal to "1", ignoring case, gives 合格 (passed), and any other value
        // gives 不合格.
        certificate_photo_title.setText("在 " + dataBen.getStartTime() + " 至 " + dataBen.getEndTime() + " 期间，参与《" + dataBen.getTrainName() +
                "》培训，共" + dataBen.getTrainClassHours() + "学时，培训" + (dataBen.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，特此证明。");
        certificate_name.setText(dataBen.getUserName());
        // Loads the signature image, showing a placeholder while it loads and an error drawable if
        // loading fails.
        Glide.with(this)
                .load(dataBen.getSignUrl())
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(certificate_photo_name);

        builder.setView(RiskDialog);
        // show() both displays the dialog and returns it, so the close button's listener below can
        // dismiss it.
        final AlertDialog finalDialog = builder.show();
        // Removing the window background leaves only the inflated layout's own background visible.
        finalDialog.getWindow().getDecorView().setBackground(null);
        certificate_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }
}
