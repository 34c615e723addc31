/*
 * Shows one points-mall order, looked up by the id that the scan screen passes in, and lets the
 * user confirm shipping or a return. BindView reads the "id" extra into mId and starts the detail
 * request, and the response fills the text views through setValue. Each button opens a
 * confirmation dialog whose positive choice sends mId with state 1 or 2, and the screen closes on
 * success. All server callbacks drop their result once isCreate() is false, and the onNextError
 * path logs the user out.
 */
package com.zalvivan.safetrain.ui.mall;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.mall.bean.MyOrderBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单详情--扫码后进入
 */
public class EasyCaptureDetailActivity extends BaseActivity {

    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    BoldFontTextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;
    @BindView(R.id.older_number)
    TextView olderNumber;
    @BindView(R.id.commodity_number)
    TextView commodityNumber;
    @BindView(R.id.commodity_name)
    TextView commodityName;
    @BindView(R.id.commodity_count)
    TextView commodityCount;
    @BindView(R.id.commodity_time)
    TextView commodityTime;
    @BindView(R.id.department_name)
    TextView departmentName;
    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.mobileNumber)
    TextView mobileNumber;
    @BindView(R.id.retreat_btn)
    TextView retreatBtn;
    @BindView(R.id.send_btn)
    TextView sendBtn;

    /**
     * Order id from the intent. It stays null when the intent has no extras, and both requests
     * send it as it is.
     */
    private String mId;

    @Override
    public void InitUI() {
        initTitle("订单详情", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
    }

    @Override
    public void BindView() {
        // Without extras nothing is loaded, so the fields keep their layout text and mId stays
        // null.
        if (getIntent() == null || getIntent().getExtras() == null){
            return;
        }
        mId = getIntent().getStringExtra("id");
        // Loading starts only after mId is set, because the request sends it.
        getMyOlderDetails();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.white), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // The return and ship buttons share the same dialog and differ only in the message and the
        // flag they pass.
        retreatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that isFastClick rejects opens no dialog.
                if (isFastClick()){
                    return;
                }
                showSendDialog("确定退货吗？",false);
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()){
                    return;
                }
                showSendDialog("确定发货吗？",true);
            }
        });
    }

    private void showSendDialog(String msg, boolean isSend){
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        // Not cancelable, so the dialog closes only through its two buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage(msg);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                // The flag picks the state code: true (ship) sends 1 and false (return) sends 2,
                // as sendBackOlder documents.
                if (isSend){
                    sendBackOlder(1);
                }else {
                    sendBackOlder(2);
                }
                // Dismisses right after the request is started. The result arrives later on the
                // main thread and may finish the activity.
                dialogFragment.dismiss();
            }
        });
        dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_easy_capture_details;
    }

    /**
     * 获取我的订单详情
     */
    public void getMyOlderDetails() {
        // Network work runs on the io scheduler and the callbacks run on the main thread, so the
        // handlers below may touch views directly.
        HttpLayer.getInstance()
                .getPointsMallApi()
                .getMyOlderDetails(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MyOrderBean>() {
                    @Override
                    public void onSucccess(MyOrderBean data, String msg) {
                        // A false isCreate() drops the reply before any view or toast is touched.
                        if (!isCreate()) {
                            return;
                        }
                        // A null body counts as success with nothing to show, so the views keep
                        // their layout text.
                        if (data == null){
                            return;
                        }
                        setValue(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // This error path logs the user out instead of showing msg.
                        LoginTask.ExitLogin(EasyCaptureDetailActivity.this);
                    }
                }));
    }

    /**
     * 发货/退货
     *
     * @param state 1:确认发货;2:确认退货
     */
    public void sendBackOlder(int state) {
        HttpLayer.getInstance()
                .getPointsMallApi()
                .sendBackOlder(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // On success the server's message is shown and then the screen closes.
                        showTip(msg);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // On failure the screen stays open, so the user can try again from the
                        // same buttons.
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(EasyCaptureDetailActivity.this);
                    }
                }));
    }


    /**
     * Each text field is written only when its value is non-empty, so missing data leaves the
     * layout's own text in place.
     */
    private void setValue(MyOrderBean bean) {
        if (!DataUtils.isEmpty(bean.getNumber())){
            olderNumber.setText(bean.getNumber());
        }
        if (!DataUtils.isEmpty(bean.getGoodsNumber())){
            commodityNumber.setText(bean.getGoodsNumber());
        }
        if (!DataUtils.isEmpty(bean.getGoodsName())){
            commodityName.setText(bean.getGoodsName());
        }
        // Quantity is written every time and turned into text by concatenation, so a quantity of 3
        // shows as "3".
        commodityCount.setText(bean.getQuantity() + "");
        if (!DataUtils.isEmpty(bean.getSubmitTime())){
            commodityTime.setText(bean.getSubmitTime());
        }
        if (!DataUtils.isEmpty(bean.getDepartmentName())){
            departmentName.setText(bean.getDepartmentName());
        }
        if (!DataUtils.isEmpty(bean.getUserName())){
            personName.setText(bean.getUserName());
        }
        if (!DataUtils.isEmpty(bean.getMobileNumber())){
            mobileNumber.setText(bean.getMobileNumber());
        }
    }
}
