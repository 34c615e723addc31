/*
 * Runs a search screen for transfer-job training items. Typing a name and then tapping the search
 * icon or pressing the keyboard's search action resets mPageNum to 1 and calls getList, which
 * posts the page, size and name to the train API and hands the result to setValue; each load-more
 * raises mPageNum and fetches the next page. Tapping an item either calls setStartTrain and
 * navigates only after it succeeds, or navigates at once. The certificate action fetches a
 * CertificateBookBean and shows it in CustomDialog. mPageNum and mIsFistError are shared between
 * the listeners and the network callbacks, and getList's success callback reads both.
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

/**
 * 转岗培训搜索页面
 */
public class TransferJobTrainingSearchActivity  extends BaseActivity {
    //region 属性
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
     * Owns the rows shown in mRecycleView; its item count is compared with the server total in
     * setValue and checked for emptiness in getList's failure path.
     */
    private PreJobTrainListAdapter mBaseAdapter;

    /**
     * Set to false after a successful page and true after a failed one, so recycleViewShow
     * receives true only when the previous request also failed.
     */
    private boolean mIsFistError = false;
    //endregion


    @Override
    public void toBack() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_training_search;
    }

    @Override
    public void InitUI() {
        // The custom pull header is installed only when the activity has an intent.
        if (null != getIntent()) {
            XRefreshView.setCustomHeaderView(new CustomGifHeader(this));
        }
        setLineLayout();

    }

    @Override
    public void BindView() {
        // Focuses the name field and asks the window to keep the soft keyboard visible as soon as
        // the screen opens.
        showSoftInputFromWindow(this,nameEt);

    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff")
                , Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);

    }

    @Override
    public void setListener() {
        cancelTv.setOnClickListener((v)->{
            finish();
        });
        // Only clears the text; the list already shown is kept until the next search.
        cancelImage.setOnClickListener((v) ->{
            nameEt.setText("");
        });
        searchImage.setOnClickListener((v) ->{
            mPageNum = 1;
            getList();
        });
        // Consumes only IME_ACTION_SEARCH by returning true; every other editor action returns
        // false and keeps its default handling.
        nameEt.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(this, nameEt);
                nameEt.clearFocus();
                mPageNum = 1;
                getList();
                return true;
            }
            return false;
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
                // When downState is 0, the training is started on the server first and navigation
                // happens in setStartTrain's success callback, with state "0". Any other value
                // posts the event with the id and opens the detail list straight away, passing the
                // numeric state as a string.
                if(bean.getDownState() == 0){
                    setStartTrain(bean.getId());
                }else{
                    EventBusUtils.post(new PreJobTrainObjectEvent(bean.getId()));
                    Bundle bundle = new Bundle();
                    bundle.putString("trainType", "4");
                    bundle.putString("state", bean.getDownState() + "");
                    jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);
                }

            }

            @Override
            public void toCheckBook(int position, PreJobTrainBean bean) {
                // Takes the user serial from the stored login info, so a user must be present in
                // the base saving when this item action fires.
                getCertificate(bean.getId(), SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
            }
        });
        mRecycleView.setAdapter(mBaseAdapter);
        // Pull-to-refresh is turned off, so pages are only requested through onLoadMore, and a new
        // search restarts from page 1.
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
                // The page is advanced before the request; getList's failure callback moves it
                // back so that the same page is requested again.
                mPageNum = mPageNum + 1;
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

    //region 接口
    private void setStartTrain(String trainId) {
        // Sends the token and train id; on success it posts the event and opens the detail list
        // exactly as the non-zero branch does, but with the state fixed at "0". onNextError shows
        // the message and logs the user out.
        HttpLayer.getInstance().getTrainApi()
                .postStartLearnTrain(SafeTrainApplication.getInstance().getBaseSaving().getToken(),trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String info, String message) {
                        EventBusUtils.post(new PreJobTrainObjectEvent(trainId));
                        Bundle bundle = new Bundle();
                        bundle.putString("trainType", "4");
                        bundle.putString("state", "0");
                        jumpActivity(PreJobTrainingDetailListActivity.class, bundle, false);

                    }

                    @Override
                    public void onFailed(int code, String error) {
                        showTip(error);

                    }

                    @Override
                    public void onNextError(int code, String error) {
                        showTip(error);
                        LoginTask.ExitLogin(TransferJobTrainingSearchActivity.this);

                    }
                }));
    }

    /**
     * 获取列表
     */
    private void getList() {
        // The page number is sent as an int while the page size is sent as the string "20"; the
        // name is whatever the field holds, including an empty string.
        Map<String, Object> mParamMap = new HashMap<>(16);
        mParamMap.put("current", mPageNum);
        mParamMap.put("size", String.valueOf(20));
        mParamMap.put("name",nameEt.getText().toString());
        HttpLayer.getInstance().getTrainApi()
                .postTransferTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),HttpLayer.createRequestBody(mParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(
                        new RxHttpResult.PageHttpCallback<List<PreJobTrainBean>>() {
                            @Override
                            public void onSucccess(int total, List<PreJobTrainBean> trainBeans, String message) {
                                // Callbacks can arrive after the screen is gone, so every branch
                                // of this request returns early unless isCreate reports true.
                                if (!isCreate()) {
                                    return;
                                }
                                stopRefresh();
                                setValue(total,trainBeans);
                                mIsFistError = false;

                            }

                            @Override
                            public void onFailed(int code, String error) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(error);
                                stopRefresh();
                                // Rolls back a failed load-more; for example, if page 3 fails,
                                // mPageNum goes back to 2 and the next onLoadMore asks for page 3
                                // again. A failure on page 1 leaves the counter alone.
                                if (mPageNum > 1) {
                                    mPageNum--;
                                    XRefreshView.stopLoadMore();
                                }
                                // The empty or error view is shown only when no rows are
                                // displayed, so a failed load-more keeps the rows already loaded.
                                if (mBaseAdapter.getAdapterItemCount() <= 0) {
                                    recycleViewShow(XRefreshView, mIsFistError);
                                }
                                mIsFistError = true;

                            }

                            @Override
                            public void onNextError(int code, String error) {
                                if (!isCreate()) {
                                    return;
                                }
                                showTip(error);
                                LoginTask.ExitLogin(TransferJobTrainingSearchActivity.this);

                            }
                        }
                ));
    }


    private void stopRefresh() {
        if(null != XRefreshView){
            // Calls stopRefresh only when isStopLoadMore reports false; a null check guards the
            // field.
            if( !XRefreshView.isStopLoadMore()){
                XRefreshView.stopRefresh();
            }

        }

    }

    private void setValue(int total, List<PreJobTrainBean> trainBeans) {

        XRefreshView.enableEmptyView(false);
        XRefreshView.setVisibility(View.VISIBLE);
        // The second argument is true only for page 1, so a new search is handled differently from
        // a later page.
        mBaseAdapter.setData(trainBeans, mPageNum == 1);
        // Marks loading complete once the adapter's count equals the server total. For example,
        // with a total of 45 and a page size of 20, the count reaches 45 after page 3, which ends
        // load-more; any other count only stops the current load-more.
        if (mBaseAdapter.getAdapterItemCount() == (total)) {
            XRefreshView.setLoadComplete(true);
        } else {
            XRefreshView.stopLoadMore();
        }
    }
    /**
     * Static helper that gives the field focus before setting the window's soft input mode to
     * always visible, which makes the keyboard appear for that field.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    /**
     * 获取证明书
     */
    private void getCertificate(String trainId, String userSn) {
        // Unlike getList, these parameters are passed to the API as a plain map and not through
        // HttpLayer.createRequestBody.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userSn", userSn);
        paramsMap.put("trainId", trainId);
        HttpLayer.getInstance().getTrainApi()
                .postCertificate(SafeTrainApplication.getInstance().getBaseSaving().getToken(),paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateBookBean>() {
                    @Override
                    public void onSucccess(CertificateBookBean info, String message) {
                        // The dialog is built only while the activity is still alive, because it
                        // inflates views with this activity as context.
                        if (!isCreate()) {
                            return;
                        }

                        CustomDialog(info);

                    }

                    @Override
                    public void onFailed(int code, String error) {
                        showTip(error);

                    }

                    @Override
                    public void onNextError(int code, String error) {
                        showTip(error);
                        LoginTask.ExitLogin(TransferJobTrainingSearchActivity.this);
                    }

                }));

    }

    private void CustomDialog(CertificateBookBean bookBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.certificates_dialog, null, false);
        ImageView certificatePhotoName = view.findViewById(R.id.certificate_photo_name);
        ImageView certificateCancel = view.findViewById(R.id.certificate_cancel);
        RegularFontTextView certificatePhotoTitle = view.findViewById(R.id.certificate_photo_title);
        BoldFontTextView certificateName = view.findViewById(R.id.certificate_name);
        RecyclerView photoRecyclerView = view.findViewById(R.id.certificate_photo_RecyclerView);

        CertificationUserAdapter userPhotoAdapter = new CertificationUserAdapter(this);
        initRecyclerView(null,photoRecyclerView, userPhotoAdapter, false, false, false, 5);
        userPhotoAdapter.setData(bookBean.getPhotoList());
        // Builds the certificate sentence from the start time, end time, training name and class
        // hours; a qualified value of "1", compared without regard to case, selects 合格, and any
        // other value selects 不合格.
        String title = "在 " + bookBean.getStartTime() + " 至 " + bookBean.getEndTime() + " 期间，参与《" +
                bookBean.getTrainName() + "》培训，共" + bookBean.getTrainClassHours() + "学时，培训" +
                (bookBean.getQualified().equalsIgnoreCase("1") ? "合格" : "不合格") +
                "，特此证明。";
        certificatePhotoTitle.setText(title);
        certificateName.setText(bookBean.getUserName());
        // Loads the signature image into the dialog, showing the placeholder while loading and the
        // error drawable if loading fails.
        Glide.with(this).load(bookBean.getSignUrl())
                .placeholder(R.drawable.ic_launcher_background)
                .error(R.drawable.ic_xx_img_aq_load_photo_error)
                .into(certificatePhotoName);
        builder.setView(view);
        AlertDialog finalDialog = builder.show();
        // Removes the decor view's default background so only the inflated layout's own drawing is
        // visible around the dialog.
        finalDialog.getWindow().getDecorView().setBackground(null);
        // The close listener is attached after show() because it needs the AlertDialog instance
        // that show() returns.
        certificateCancel.setOnClickListener(view1 -> finalDialog.dismiss());
    }


    //endregion
}
