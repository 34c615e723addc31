/*
 * Shows one person's basic details on a read-only screen. The person's key comes from the
 * launching intent's "userSn" extra, read in BindView, which at once requests the card detail with
 * the saved login token. The response arrives on the main thread and fills seven bound text views.
 * Departments and posts are each joined with '、' into a single line. An error reported through
 * onNextError also logs the user out.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.bean.OneManOneCardInfoBean;
import com.zalvivan.safetrain.utils.DataUtils;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 个人资料
 */
public class PersonDataActivity extends BaseActivity {

    @BindView(R.id.person_name)
    TextView personName;
    @BindView(R.id.person_card)
    TextView personCard;
    @BindView(R.id.person_phone)
    TextView personPhone;
    @BindView(R.id.person_sex)
    TextView personSex;
    @BindView(R.id.person_unit)
    TextView personUnit;
    @BindView(R.id.person_department)
    TextView personDepartment;
    @BindView(R.id.person_post)
    TextView personPost;
    /**
     * Key of the person whose details are shown; set only from the intent in BindView and passed
     * unchanged to the detail request.
     */
    private String mUserSn;

    @Override
    public void InitUI() {
        initTitle("基本信息", getResources().getDrawable(R.mipmap.back_black), 0, getResources().getColor(R.color.black));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_person_details;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void BindView() {
        // The request is sent only when an intent is present; a missing "userSn" extra still sends
        // it, with a null key.
        if (getIntent() != null) {
            mUserSn = getIntent().getStringExtra("userSn");
            getInfo();
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        this.finish();
    }

    private void getInfo() {
        // Fetches the card detail off the main thread with the stored token and delivers every
        // callback on the main thread, where the bound views may be changed.
        HttpLayer.getInstance().getCardApi().getCardDetail(SafeTrainApplication.getInstance().getBaseSaving().getToken(), mUserSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<OneManOneCardInfoBean>() {

                    @Override
                    public void onSucccess(OneManOneCardInfoBean bean, String msg) {
                        // Every callback returns early unless isCreate() is true, so no view is
                        // written outside that state.
                        if (!isCreate()) {
                            return;
                        }
                        personName.setText(bean.getUserName());
                        personCard.setText(bean.getPid());
                        personPhone.setText(bean.getMobileNumber());
                        // A true sex flag shows 女 and false shows 男.
                        personSex.setText(bean.isSex() ? "女" : "男");
                        personUnit.setText(bean.getUnitName());
                        // Falls back to the main department name when the department list is
                        // empty; otherwise joins all department names with '、' through
                        // DataUtils.listToString2.
                        personDepartment.setText(DataUtils.isEmpty(bean.getDepartmentNames()) ? bean.getMainDepartmentName() : DataUtils.listToString2(bean.getDepartmentNames(), '、'));
                        // getPostName runs only for a non-empty post list, so the field is blank
                        // when there are no posts.
                        personPost.setText(DataUtils.isEmpty(bean.getPosts())? "":getPostName(bean.getPosts(),'、'));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code,String msg) {
                        if (!isCreate()) {
                            return;
                        }
                        // Unlike onFailed, this path also ends the login session through
                        // LoginTask.ExitLogin after showing the message.
                        showTip(msg);
                        LoginTask.ExitLogin(PersonDataActivity.this);
                    }
                }));
    }

    /**
     * Joins post names with c, writing an empty segment for a post without a name, then drops the
     * trailing separator; names A and B build "A、B、" and return "A、B", while an empty name
     * followed by B returns "、B".
     */
    private String getPostName(List<OneManOneCardInfoBean.PostsBean> posts,char c){
        StringBuilder workTypeNameBuilder = new StringBuilder();
        for (int i = 0; i < posts.size(); i++) {
            workTypeNameBuilder.append(DataUtils.isEmpty(posts.get(i).getPostName())?"":posts.get(i).getPostName()).append(c);
        }
        // The isEmpty check guards the substring, which would get an end index of -1 on an empty
        // builder.
        return posts.isEmpty()?"":workTypeNameBuilder.toString().substring(0,workTypeNameBuilder.toString().length() -1);
    }
}
