/*
 * Searches regular training courses by the typed name, optionally limited to the "type_id" intent
 * extra, and lists the results page by page. Pull-to-refresh is off, so only load-more moves
 * through pages. The search icon and the keyboard search action both reset mPageNum to 1 and call
 * getList. The getList callbacks either replace or append adapter data and decide whether more
 * pages may load. Tapping a course either starts it on the server first (setStartTrain) or opens
 * PreJobTrainingDetailListActivity directly. The certificate action fetches a CertificateBookBean
 * and shows it in a dialog.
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

//培训搜索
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

    /**
     * Created in setLineLayout. The getList callbacks read its item count to choose between
     * load-complete and the empty view.
     */
    private PreJobTrainListAdapter mBaseAdapter;

    /**
     * Read from the "type_id" extra in InitUI. getList sends null as an empty string, so a missing
     * extra still yields a valid request.
     */
    private String typeId;

    /**
     * Stays false until a list request fails. It is passed to recycleViewShow only when the
     * adapter is empty, so the first failure can be shown differently from repeated ones. A
     * successful load clears it again.
     */
    private boolean mIsFistError = false;

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through RegularTrainingSearchActivity_ViewBinding. No view
        // field may be used before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void InitUI() {
        // The custom GIF header is only installed when an intent is present. typeId then stays
        // null and is sent as an empty string.
        if (getIntent() != null) {
            this.typeId = getIntent().getStringExtra("type_id");
            XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        }
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Focuses the name field and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(this, nameEt);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), -1);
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
                // Resets to the first page so that setValue replaces the old results instead of
                // appending to them.
                mPageNum = 1;
                getList();

            }
        });

        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed. Returning false for other actions leaves
                // them to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索的时候隐藏软键盘
                    hideSoftKeyboard(RegularTrainingSearchActivity.this, nameEt);
                    //搜索功能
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
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mBaseAdapter = new PreJobTrainListAdapter(this);
        mBaseAdapter.setOnItemClickListen(new PreJobTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, PreJobTrainBean data) {
                if (isFastClick()) {
                    return;
                }
                // A download state of 0 means the course must be started on the server first.
                // setStartTrain then opens the detail screen with state "0". Any other state opens
                // the detail screen at once with that state as text.
                if (data.getDownState() == 0) {
                    setStartTrain(data.getId());
                } else {
                    // The course id travels only through this event. The bundle carries just
                    // trainType "2" and the state.
                    EventBusUtils.post(new PreJobTrainObjectEvent(data.getId()));//发送课程ID事件
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "2");
                    bundle.putString("state",data.getDownState()+"");
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }
            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean data) {
                // The certificate is requested for the logged-in user's userSn together with this
                // course's id.
                getCertificate(data.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);

        // Only onLoadMore does work. The refresh and header callbacks below are deliberately
        // empty.
        XRefreshView.setPullRefreshEnable(false);
        XRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onLoadMore(boolean isSilence) {//加载更多
                // The page number is increased before the request. If the request fails, onFailed
                // lowers it again so the same page is retried.
                mPageNum++;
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

            @Override
            public void onRefresh(boolean isPullDown) {//下拉刷新

            }
        });

    }

    /**
     * Tells the server that the user has started the course. Only after a successful reply does it
     * post the id event and open the detail list. onFailed just shows the message. onNextError
     * also logs the user out.
     */
    private void setStartTrain(String trainId){
        HttpLayer.getInstance().getTrainApi().postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String msg) {
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));//发送课程ID事件
                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "2");
                        bundle.putString("state","0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                        LoginTask.ExitLogin(RegularTrainingSearchActivity.this);
                    }
                }));
    }


    //获取列表
    private void getList() {
        // Sends the page number, a fixed page size of 20 as a string, the current text of the name
        // field and typeId. An empty name field is sent as "".
        Map<String, Object> param = new HashMap<>(16);
        param.put("current", mPageNum);
        param.put("size", String.valueOf(20));
        param.put("name", nameEt.getText().toString());
        param.put("typeId", typeId == null ? "" : typeId);

        HttpLayer.getInstance().getTrainApi().postRegularTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                    @Override
                    public void onSucccess(int currentPage, List<PreJobTrainBean> bean, String msg) {
                        // Ignores replies that arrive after the activity has stopped being
                        // created, so no view is touched afterwards.
                        if (!isCreate())
                            return;

                        stopRefresh();
                        setValue(currentPage, bean);
                        mIsFistError = false;
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (!isCreate())
                            return;

                        showTip(errorMsg);
                        stopRefresh();
                        // Page rollback, for example: if loading page 3 fails, mPageNum drops back
                        // to 2, so the next load-more asks for page 3 again. A first-page failure
                        // leaves it at 1.
                        if (mPageNum > 1) {
                            mPageNum--;
                            XRefreshView.stopLoadMore();
                        }

                        // The empty/error view is only shown when nothing is listed. A failed
                        // load-more keeps the rows that are already on screen.
                        if (mBaseAdapter.getAdapterItemCount() <= 0) {
                            recycleViewShow(XRefreshView, mIsFistError);
                        }
                        mIsFistError = true;
                    }


                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (!isCreate())
                            return;
                        showTip(errorMsg);
                        LoginTask.ExitLogin(RegularTrainingSearchActivity.this);
                    }
                }));
    }

    private void stopRefresh() {
        // Calls stopRefresh only when the view is not already in the load-more-stopped state. A
        // null check covers calls made after the views are released.
        if (XRefreshView != null && !XRefreshView.isStopLoadMore()) {
            XRefreshView.stopRefresh();
        }
    }

    private void setValue(int currentPage, List<PreJobTrainBean> list) {
        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        // When mPageNum is 1 the adapter data is replaced. Otherwise the new page is appended.
        mBaseAdapter.setData(list, mPageNum == 1);
        // If the adapter's total item count equals the currentPage value passed by the callback,
        // load-more is marked complete. Otherwise the load-more footer is only stopped, so another
        // page can be requested.
        if (mBaseAdapter.getAdapterItemCount() == currentPage) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the window show the keyboard when it gains focus.
     * Making the field focusable and requesting focus sends the typed text to this field.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Left empty, so the base class's back hook does nothing on this screen.
     */
    @Override
    public void toBack() {
    }

    //获取证书
    private void getCertificate(String id, String userSn) {
        Map<String, Object> param = new HashMap<>();
        param.put("userSn", userSn);
        param.put("trainId", id);

        // Unlike getList, this request passes the map directly instead of building a request body
        // with HttpLayer.createRequestBody.
        HttpLayer.getInstance().getTrainApi().postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(), param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean bean, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        CustomDialog(bean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        showTip(errorMsg);
                        LoginTask.ExitLogin(RegularTrainingSearchActivity.this);
                    }
                }));

    }

    /**
     * Builds the certificate dialog from its own layout. It fills in the photo list, the
     * certificate sentence, the user name and the signature image, then shows the dialog with a
     * transparent window background.
     */
    private void CustomDialog(CertificateBookBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(RegularTrainingSearchActivity.this);
        View v = LayoutInflater.from(RegularTrainingSearchActivity.this).inflate(R.layout.certificates_dialog, null, false);
        ImageView cName = v.findViewById(R.id.certificate_photo_name);
        ImageView cCancel = v.findViewById(R.id.certificate_cancel);
        RegularFontTextView cTitle = v.findViewById(R.id.certificate_photo_title);
        BoldFontTextView bName = v.findViewById(R.id.certificate_name);
        RecyclerView imgRecyclerView = v.findViewById(R.id.certificate_photo_RecyclerView);
        CertificationUserAdapter imgAdapter = new CertificationUserAdapter(RegularTrainingSearchActivity.this);
        initRecyclerView(null, imgRecyclerView, imgAdapter, false, false, false, 5);
        imgAdapter.setData(data.getPhotoList());

        // Only a qualified value of "1" (case ignored) prints 合格. Any other value prints 不合格.
        cTitle.setText("在 " + data.getStartTime() + " 至 " + data.getEndTime() + " 期间，参与《" + data.getTrainName() + "》" + "培训，共" + data.getTrainClassHours() + "学时，" + "培训" +
                (data.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") + "，" + "特此证明。");

        bName.setText(data.getUserName());
        // The signature image is loaded into certificate_photo_name. A placeholder shows while it
        // loads, and an error image shows if loading fails.
        Glide.with(RegularTrainingSearchActivity.this)
                .load(data.getSignUrl())
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(cName);


        builder.setView(v);
        // show() both displays the dialog and returns it. It is kept in a final variable so that
        // the close icon's listener can dismiss this dialog.
        final AlertDialog finalDialog = builder.show();
        finalDialog.getWindow().getDecorView().setBackground(null); //设置此dialog 背景为全透明
        cCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

}
