/*
 * Shows one certificate's details: a title, a vertical list of field name/value rows and a grid of
 * photos. BindView reads the certificate id from the intent, shows a loading indicator and
 * requests the details. On success, setValue fills the title, builds the rows with name, sex and
 * certificate number placed ahead of the server's own fields, and shows photos when a photo URL
 * string is present. Both failure callbacks show the server message, and onNextError also hands
 * the activity to LoginTask.ExitLogin.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.GridViewForScrollView;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.adapter.CertificateDetailsAdapter;
import com.dev.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.dev.safetrain.utils.DataUtils;
import com.dev.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CertificateDetailsActivity extends BaseActivity {


    @BindView(R.id.title_name)
    BoldFontTextView titleName;
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.image_recyclerView)
    GridViewForScrollView imageRecyclerView;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;
    /**
     * A new adapter is created on each successful load, wrapping that response's field list.
     */
    private CertificateDetailsAdapter certificateDetailsAdapter;
    /**
     * Null if the intent has no "id" extra; it is passed to the request unchanged.
     */
    private String mId;

    @Override
    public int setLayout() {
        return R.layout.activity_certificate_details;
    }

    @Override
    public void InitUI() {
        initTitle("证书详情", ContextCompat.getDrawable(this, R.mipmap.back), 0,
                ContextCompat.getColor(this, R.color.white));
        // The layout manager is set up here so the list is ready when setValue later attaches the
        // adapter.
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Loading and the request start only when an intent is present.
        if (getIntent() != null) {
            mId = getIntent().getStringExtra("id");
            showLoading("");
            getCertificateDetail();
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

    }


    @SuppressLint("WrongConstant")
    private void setLineLayout() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Vertical rows, with the list's own nested scrolling turned off so the surrounding
        // NestedScrollView does the scrolling.
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView.setLayoutManager(llm);
        RecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.setFocusable(true);
        RecyclerView.setFocusableInTouchMode(true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 证书详情
     */
    private void getCertificateDetail() {
        HttpLayer.getInstance().getCardApi().getCertificateDetail(
                SafeTrainApplication.getInstance().getBaseSaving().getToken(),mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateDetailsBean>() {
                    @Override
                    public void onSucccess(CertificateDetailsBean bean, String msg) {
                        if (!isCreate()) return;
                        // Hides the loading indicator before filling the views; onFailed does the
                        // same, while onNextError only shows the message.
                        HideLoading();

                        setValue(bean);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) return;
                        HideLoading();

                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        LoginTask.ExitLogin(CertificateDetailsActivity.this);
                    }
                }));
    }

    /**
     * Inserts three rows at positions 0, 1 and 2 of the list it is given, then returns that same
     * list with the server's fields shifted after them. For example, [A, B] becomes [name, sex,
     * certificate number, A, B].
     */
    private List<CertificateDetailsBean.FieldListBean> getFieldList(List<CertificateDetailsBean.FieldListBean> fieldList,
                                                                    CertificateDetailsBean certificateDetailsBean) {

        CertificateDetailsBean.FieldListBean FirstFieldListBean = new CertificateDetailsBean.FieldListBean();
        FirstFieldListBean.setFieldName("姓名");
        FirstFieldListBean.setValue(certificateDetailsBean.getUserName());
        fieldList.add(0, FirstFieldListBean);

        CertificateDetailsBean.FieldListBean sexFieldListBean = new CertificateDetailsBean.FieldListBean();
        sexFieldListBean.setFieldName("性别");
        // Any case of "false" maps to male ("男"), and any other sex value maps to female ("女").
        // For example, "FALSE" gives male and "true" gives female.
        sexFieldListBean.setValue(certificateDetailsBean.getSex().equalsIgnoreCase("false") ? "男" : "女");
        fieldList.add(1, sexFieldListBean);

        CertificateDetailsBean.FieldListBean allyFieldListBean = new CertificateDetailsBean.FieldListBean();
        allyFieldListBean.setFieldName("证件编号");
        allyFieldListBean.setValue(certificateDetailsBean.getCertificateNumber());
        fieldList.add(2, allyFieldListBean);

        return fieldList;
    }

    private void setValue(CertificateDetailsBean certificateDetailsBean) {
        // The scroll view is revealed before the null check, so a null bean still shows the
        // content area, just left unfilled.
        NestedScrollView.setVisibility(View.VISIBLE);
        if (certificateDetailsBean == null) {
            return;
        }

        // When DataUtils.isEmpty reports the name as empty, the title keeps whatever text it
        // already had.
        if (!DataUtils.isEmpty(certificateDetailsBean.getName()))
            titleName.setText(certificateDetailsBean.getName());

        // The list passed in is the bean's own field list, which getFieldList extends in place
        // before it reaches the adapter.
        certificateDetailsAdapter = new CertificateDetailsAdapter(this, getFieldList(certificateDetailsBean.getFieldList(), certificateDetailsBean));
        RecyclerView.setAdapter(certificateDetailsAdapter);
        certificateDetailsAdapter.notifyDataSetChanged();

        // The photo string is turned into a list by DataUtils.getList and laid out in the grid; an
        // empty string leaves the grid untouched.
        if (!DataUtils.isEmpty(certificateDetailsBean.getPhotoUrl())) {
            List<String> photoList = DataUtils.getList(certificateDetailsBean.getPhotoUrl());
            PhotoUtils.initCertificsteDetailsView(this, null, imageRecyclerView, photoList);
        }
    }
}
