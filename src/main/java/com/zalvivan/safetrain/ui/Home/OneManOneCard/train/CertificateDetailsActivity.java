/*
 * Shows the details of one certificate, looked up by the "id" string extra of the starting intent.
 * BindView reads that id, shows a loading indicator and requests the detail with the saved login
 * token; the response is delivered on the main thread. On success, setValue reveals the scroll
 * container, puts name, sex and certificate-number rows ahead of the server's field list for the
 * adapter, and fills the photo grid when a photo string is present. Each callback first checks
 * isCreate() and does nothing when it is false.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.GridViewForScrollView;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.CertificateDetailsAdapter;
import com.zalvivan.safetrain.ui.Home.bean.CertificateDetailsBean;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.PhotoUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CertificateDetailsActivity extends BaseActivity {
    /**
     * This field has the same name as its type, so inside this class an expression such as
     * RecyclerView.setLayoutManager refers to the field, because Java resolves a simple name to a
     * variable before a type.
     */
    @BindView(R.id.RecyclerView)
    RecyclerView RecyclerView;
    @BindView(R.id.image_recyclerView)
    GridViewForScrollView imageRecyclerView;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;

    /**
     * Certificate id sent to the detail request; it is null if the intent has no "id" extra, and
     * the request is still made with that null.
     */
    private String mId;

    /**
     * Created anew on every successful load rather than once in InitUI, because its list only
     * exists once the response arrives.
     */
    private CertificateDetailsAdapter certificateDetailsAdapter;
    @Override
    public void InitUI() {

        initTitle("证书详情", ContextCompat.getDrawable(this, R.mipmap.back_black), ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.black));

        // Only the layout manager is set here; the adapter is attached later in setValue.
        setLineLayout();
    }

    @Override
    public void BindView() {
        // Without an intent there is no id, so neither the loading indicator nor the request is
        // started.
        if (getIntent() == null) {
            return;
        }
        mId = getIntent().getStringExtra("id");
        // The indicator is hidden again in onSucccess and onFailed.
        showLoading("");
        getCertificateDetail();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {

    }
    private void setLineLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView.setLayoutManager(manager);
        // Turning off the list's own nested scrolling lets it scroll together with the enclosing
        // NestedScrollView instead of separately.
        RecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.setFocusable(true);
        RecyclerView.setFocusableInTouchMode(true);
    }
    @Override
    public void toBack() {
        finish();
    }

    /**
     * 根据证书id获取证书详情
     */
    private void getCertificateDetail() {
        HttpLayer.getInstance()
                .getCardApi()
                .getCertificateDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<CertificateDetailsBean>() {
                    @Override
                    public void onSucccess(CertificateDetailsBean bean, String message) {
                        // Once isCreate() is false the response is dropped without touching any
                        // view.
                        if (!isCreate()) {
                            return;
                        }
                        HideLoading();
                        setValue(bean);
                    }

                    @Override
                    public void onFailed(int resultCode, String message) {
                        if(!isCreate()){
                            return;
                        }
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int resultCode, String message) {
                        if(!isCreate()){
                            return;
                        }
                        // This error path reports the message and then logs the user out through
                        // LoginTask.ExitLogin.
                        showTip(message);
                        LoginTask.ExitLogin(CertificateDetailsActivity.this);
                    }
                }));
    }


    /**
     * 在接口返回的fieldList前手动添加姓名、性别、证件编号这几个字段。
     */
    private List<CertificateDetailsBean.FieldListBean> getFieldList(List<CertificateDetailsBean.FieldListBean> list, CertificateDetailsBean certificateDetailsBean) {
        // Inserts into the passed list in place, at indexes 0, 1 and 2, so every server field
        // moves down three places; for example a server list [A, B] becomes [name, sex,
        // certificate number, A, B].
        CertificateDetailsBean.FieldListBean fieldListBean1 = new CertificateDetailsBean.FieldListBean();
        fieldListBean1.setFieldName("姓名");
        fieldListBean1.setValue(certificateDetailsBean.getUserName());
        list.add(0,fieldListBean1);
        CertificateDetailsBean.FieldListBean fieldListBean2 = new CertificateDetailsBean.FieldListBean();
        fieldListBean2.setFieldName("性别");
        // The comparison ignores case: "false" or "FALSE" shows male, and any other text, such as
        // "true", shows female.
        if (certificateDetailsBean.getSex().equalsIgnoreCase("false")) {
            fieldListBean2.setValue("男");
        } else {
            fieldListBean2.setValue("女");
        }
        list.add(1,fieldListBean2);
        CertificateDetailsBean.FieldListBean fieldListBean3 = new CertificateDetailsBean.FieldListBean();
        fieldListBean3.setFieldName("证件编号");
        fieldListBean3.setValue(certificateDetailsBean.getCertificateNumber());
        list.add(2,fieldListBean3);
        return list;
    }
    private void setValue(CertificateDetailsBean e) {
        // The container is made visible before the null check, so it also appears, empty, when the
        // bean is null.
        NestedScrollView.setVisibility(View.VISIBLE);
        if (e == null) {
            return;
        }
        // The three extra rows are added to the bean's own field list, which then backs the new
        // adapter.
        certificateDetailsAdapter = new CertificateDetailsAdapter(this,getFieldList(e.getFieldList(),e));
        RecyclerView.setAdapter(certificateDetailsAdapter);
        certificateDetailsAdapter.notifyDataSetChanged();
        // The photo grid is filled only when photoUrl is non-empty; DataUtils.getList turns that
        // string into the list of entries shown.
        if(!DataUtils.isEmpty(e.getPhotoUrl())){
            List<String> list = DataUtils.getList(e.getPhotoUrl());
            PhotoUtils.initCertificsteDetailsView(this,null,imageRecyclerView,list);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_certificate_details;
    }
}
