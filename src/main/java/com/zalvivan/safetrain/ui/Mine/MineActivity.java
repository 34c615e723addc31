/*
 * Drives the personal-centre screen, which the stored login state splits into a logged-in view
 * (avatar, name, phone, unit, face and hand login toggles, wx binding text) and a logged-out
 * prompt. Most click handlers first check IsLogin() and call showLoginDialog() when logged out,
 * then open another screen, show an ExitConfirmDialogFragment, or start a request through
 * HttpLayer. Requests run on the RxJava io scheduler and report back on the main thread through
 * onSucccess, onFailed or onNextError; most onNextError handlers call LoginTask.ExitLogin. Sticky
 * EventBus subscribers take results from other screens, such as a chosen avatar, a gesture set, a
 * face captured or a wx code, and remove each event before acting on it. The flags mIsOpen,
 * mIsHandOpen and mIsWxBinding mirror the isFace, isHand and isWxBinding fields of the stored
 * UserInfo, and each successful change updates both.
 */
package com.zalvivan.safetrain.ui.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.common.cos.CosCloudUpUtils;
import com.zalvivan.safetrain.component.BoldFontTextView;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.event.UpdatePhotoEvent;
import com.zalvivan.safetrain.event.UpdateUserInfoEvent;
import com.zalvivan.safetrain.http.baseUrl;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.PersonalProfileActivity;
import com.zalvivan.safetrain.ui.Home.channel.event.SwitchUnitUpdateMenuEvent;
import com.zalvivan.safetrain.ui.Login.ChangePhoneActivity;
import com.zalvivan.safetrain.ui.Login.ChangePwdActivity;
import com.zalvivan.safetrain.ui.Login.GestureLoginActivity;
import com.zalvivan.safetrain.ui.Login.LoginPreviewActivity;
import com.zalvivan.safetrain.ui.Login.model.UserInfo;
import com.zalvivan.safetrain.ui.Mine.bean.FirstDepartment;
import com.zalvivan.safetrain.ui.Mine.dialog.SwitchDepartmentDialog;
import com.zalvivan.safetrain.ui.Mine.event.WxBindingEvent;
import com.zalvivan.safetrain.ui.face.event.FaceRefreshEvent;
import com.zalvivan.safetrain.ui.face.view.FaceAcquisitionActivity;
import com.zalvivan.safetrain.ui.favorites.FavoritesListActivity;
import com.zalvivan.safetrain.ui.hand.event.GestureEvent;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.mail.bean.WorkPermissionModel;
import com.zalvivan.safetrain.utils.AppUtils;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.UnregisterPushUtil;
import com.zalvivan.safetrain.wxapi.WXEntryActivity;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人中心中人员信息模块
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.person_layout)
    LinearLayout mPersonView;

    @BindView(R.id.header_image)
    ImageView mHeaderImageView;

    @BindView(R.id.person_details_layout)
    LinearLayout mPersonDetailsView;

    @BindView(R.id.name)
    BoldFontTextView mNameView;

    @BindView(R.id.position)
    RegularFontTextView mPOsitionView;

    @BindView(R.id.face_image_btn)
    ImageView mFaceBtn;

    @BindView(R.id.hand_image_btn)
    ImageView mHandBtn;

    @BindView(R.id.unit)
    RegularFontTextView mUnitView;

    @BindView(R.id.favorites)
    RelativeLayout mFavoritesView;

    @BindView(R.id.about)
    RelativeLayout mAboutView;

    @BindView(R.id.versions)
    RegularFontTextView mVersionsView;

    @BindView(R.id.person_btn)
    RelativeLayout mPersonBtn;


    @BindView(R.id.my_files_layout)
    RelativeLayout mFileView;

    @BindView(R.id.wx_binding_btn)
    RelativeLayout mWxBindingBtn;

    @BindView(R.id.wx_binding_tv)
    TextView mWxBindingTv;

    @BindView(R.id.change_phone)
    TextView mChangePhoneView;

    @BindView(R.id.change_password)
    RelativeLayout mChangePasswordView;

    @BindView(R.id.switching_departments)
    RelativeLayout mSwitchingDepartmentsView;

    @BindView(R.id.check_updates)
    RelativeLayout mCheckUpdatesView;

    @BindView(R.id.login_out)
    TextView mLoginOutView;

    /**
     * Face-login state, read from isFace == 1 in setPersonInformation. It becomes true on a
     * refreshing FaceRefreshEvent and false after postFaceUpdate succeeds. The face toggle uses it
     * to choose between a close confirmation and the getWorkPermission check.
     */
    private boolean mIsOpen = false;
    /**
     * Hand (gesture) login state, read from isHand == 1. It becomes true on a GestureEvent and
     * false after postHandUpdate succeeds. It is also passed to ChangePwdActivity as "isHandOpen".
     */
    private boolean mIsHandOpen = false;
    /**
     * Wx binding state, read from isWxBinding == 1 and changed by the results of wxBinding and
     * secureWxBinding. When true, a tap on the binding row offers to unbind. When false, the tap
     * starts wxLogin.
     */
    private boolean mIsWxBinding = false;

    /**
     * Runtime permissions that Permission() requests before the photo picker opens. All three must
     * be granted, or only the denial toast is shown.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void BindView() {

    }

    @Override
    public void InitUI() {
        // Fills the screen once from stored data. Later repaints come from onUpdateUserInfoEvent
        // and exitLogin, which call setPersonInformation again.
        setPersonInformation();
    }

    /**
     * Repaints the whole screen from SafeTrainApplication's stored state. Callers must have saved
     * any change to UserInfo or to the login flag first, because nothing is read from the views or
     * the flags before the branch. When logged in, the detail block replaces the prompt block, the
     * three flags are refreshed from UserInfo, and a new department list request starts.
     */
    private void setPersonInformation() {
        // The version line is set before the login branch, so it shows in both states.
        mVersionsView.setText("当前版本号：" + SafeTrainApplication.getVersionName(this));
        if (SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
            mPersonView.setVisibility(View.GONE);
            mPersonDetailsView.setVisibility(View.VISIBLE);
            UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
            Log.d("人员头像", "地址==" + userInfo.getUser().getHeadSculpture());

            // Glide shows the placeholder until the stored head-sculpture value loads, and
            // CircleCrop crops the result to a circle.
            Glide.with(this).load(userInfo.getUser().getHeadSculpture()).placeholder(R.mipmap.ic_person_img)
                    .transform(new CircleCrop()).into(mHeaderImageView);

            // Names longer than four chars are cut and marked with "..". For example, a seven-char
            // name "ABCDEFG" becomes "ABCD..", while a four-char name shows in full. length()
            // counts UTF-16 units, so a two-character Chinese name is short enough to show whole.
            if (userInfo.getUser().getUserName().length() > 4) {
                String str = userInfo.getUser().getUserName().substring(0, 4);
                mNameView.setText(str + "..");
            } else {
                mNameView.setText(userInfo.getUser().getUserName());
            }
            // The view bound to R.id.position shows the mobile number, not a post. The post name
            // goes on the unit line below.
            mPOsitionView.setText(userInfo.getUser().getMobileNumber());
            // The department and post names are joined by four spaces. onUpdateUserInfoEvent
            // builds the same string.
            mUnitView.setText(userInfo.getUser().getDepartmentName() + "    " + userInfo.getUser().getPostName());
            // Only the value 1 counts as on for each of these fields; 0 or any other number leaves
            // the feature off. The three flags must be set here before the icons and text below
            // are chosen from them.
            mIsOpen = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getIsFace() == 1 ? true : false;
            mIsHandOpen = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getIsHand() == 1 ? true : false;
            mIsWxBinding = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getIsWxBinding() == 1 ? true : false;

            if (mIsOpen) {
                mFaceBtn.setImageResource(R.mipmap.handle_open);
            } else {
                mFaceBtn.setImageResource(R.mipmap.handle_close);
            }

            if (mIsHandOpen) {
                mHandBtn.setImageResource(R.mipmap.handle_open);
            } else {
                mHandBtn.setImageResource(R.mipmap.handle_close);
            }
            if (mIsWxBinding) {
                mWxBindingTv.setText("解除绑定");
            } else {
                mWxBindingTv.setText("未绑定");
            }
            // The department list is requested again on every logged-in repaint, for example after
            // a unit switch. The switch dialog then lists the current token's departments.
            getFirstUnitList(SafeTrainApplication.getInstance().getBaseSaving().getToken());
            mLoginOutView.setText("退出");
        } else {
            // Logged-out branch: the default avatar, the prompt block and both closed toggle icons
            // are shown, and the bottom button becomes a login button. The three flags are not
            // written here.
            Glide.with(this).load(R.mipmap.ic_person_img).placeholder(R.mipmap.ic_person_img)
                    .transform(new CircleCrop()).into(mHeaderImageView);
            mPersonView.setVisibility(View.VISIBLE);
            mPersonDetailsView.setVisibility(View.GONE);
            mFaceBtn.setImageResource(R.mipmap.handle_close);
            mHandBtn.setImageResource(R.mipmap.handle_close);
            mLoginOutView.setText("登录");
        }
    }


    @Override
    public void SystemStatus() {
        // #00000000 has alpha 0, so the status bar colour is fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_mine;
    }

    /**
     * Wires every click handler. Check updates is the only handler here without a login check, and
     * the person block only acts when logged out. The face and hand toggles are wired last by
     * openFace() and openHand().
     */
    @Override
    public void setListener() {
        mWxBindingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }
                // When isFastClick() returns true the tap is dropped, so a quick double tap cannot
                // start two bind or unbind flows.
                if (isFastClick()) {
                    return;
                }
                // When bound, this asks for confirmation before unbinding. When unbound, it starts
                // wxLogin with the "wx_binding" tag. A WxBindingEvent that carries a code is
                // handled in onWxBindingEvent, which passes the code to wxBinding.
                if (mIsWxBinding) {
                    showWxBindingDialog();
                } else {
                    WXEntryActivity.wxLogin(MineActivity.this, SafeTrainApplication.getInstance().getsApi(),
                            "wx_binding");
                }
            }
        });
        // This handler only acts when logged out, by opening the login preview. When logged in,
        // the tap does nothing.
        mPersonBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    jumpActivity(LoginPreviewActivity.class, false);
                }
            }
        });

        mFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }
                Bundle bundle = new Bundle();
                // Opens the profile screen for the current user's userSn, with is_my_file set to
                // true.
                bundle.putString("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
                bundle.putBoolean("is_my_file", true);
                jumpActivity(PersonalProfileActivity.class, bundle, false);
            }
        });

        mHeaderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }

                // For this one userSn, showCameraDialog explains the camera and storage request
                // first, and its positive button then calls Permission(). Every other user goes to
                // the permission request directly.
                if (SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn().equals("1377420735642996736")) {
                    showCameraDialog();
                } else {
                    Permission();
                }
            }
        });

        // When logged out this button opens login. When logged in, it shows showFaceDialog with
        // isFace false, whose positive button runs exitLogin.
        mLoginOutView.setOnClickListener(v->{
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                jumpActivity(LoginPreviewActivity.class, false);
                return;
            }
            showFaceDialog("确定退出？", false);
        });

        mChangePasswordView.setOnClickListener(v->{
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                showLoginDialog();
                return;
            }
            Bundle bundle = new Bundle();
            // The hand-login flag goes into the bundle so ChangePwdActivity receives the current
            // gesture state.
            bundle.putBoolean("isHandOpen",mIsHandOpen);
            jumpActivity(ChangePwdActivity.class, bundle, false);
        });

        mSwitchingDepartmentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                    showLoginDialog();
                    return;
                }
                showDepartmentDialog();
            }
        });

        mFavoritesView.setOnClickListener(v->{
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                showLoginDialog();
                return;
            }
            jumpActivity(FavoritesListActivity.class,false);
        });

        mCheckUpdatesView.setOnClickListener(v->{
            // The update check needs no login and passes the configured updateUrl.
            AppUtils.getIntent().sendRequest(MineActivity.this, baseUrl.getInstance().updateUrl,true);
        });

        mAboutView.setOnClickListener(v->{
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                showLoginDialog();
                return;
            }
            jumpActivity(AboutActivity.class, false);
        });

        mChangePhoneView.setOnClickListener(v->{
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                showLoginDialog();
                return;
            }
            jumpActivity(ChangePhoneActivity.class,false);
        });
        // The face and hand toggles are wired in helper methods but as part of the same
        // setListener pass.
        openFace();
        openHand();

    }


    /**
     * When face login is on, a tap asks for confirmation and postFaceUpdate turns it off on the
     * server. When it is off, getWorkPermission first checks that the unit allows face login
     * before face capture can start.
     */
    private void openFace() {
        mFaceBtn.setOnClickListener(v -> {
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                showLoginDialog();
                return;
            }
            if (mIsOpen) {
                showExitInfoDialog("确定要关闭人脸登录功能吗?", true);
            } else {
                getWorkPermission();
            }

        });

    }

    /**
     * When gesture login is on, a tap confirms closing through postHandUpdate. When it is off,
     * GestureLoginActivity opens, and the flag only turns on when a GestureEvent comes back.
     */
    private void openHand() {
        mHandBtn.setOnClickListener(v -> {
            if (!SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                showLoginDialog();
                return;
            }
            if (mIsHandOpen) {
                showExitInfoDialog("确定要关闭手势登录功能吗?", false);
            } else {
                jumpActivity(GestureLoginActivity.class, false);
            }
        });
    }


    /**
     * Shows a confirmation that the user must answer, since setCancelable(false) blocks dismissal
     * by back or an outside tap. A positive answer dismisses the dialog and then sends either
     * postFaceUpdate or postHandUpdate, depending on isFace. The server request, not the dialog,
     * changes the flags.
     */
    public void showExitInfoDialog(String mMessage, boolean isFace) {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage(mMessage);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(() -> {
                dialogFragment.dismiss();
                if (isFace) {
                    postFaceUpdate();
                } else {
                    postHandUpdate();
                }
            });

            dialogFragment.setNegativeClickListener(() -> {
                dialogFragment.dismiss();
            });
            dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        }
    }

    @Override
    public void toBack() {

    }

    @Override
    public void registerEventBus() {
        // Registering here lets the sticky subscribers below receive events that were posted while
        // this screen was not registered.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // The base class's unregistration runs before this class removes itself from EventBus.
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 头像更新
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdatePhotoEvent(UpdatePhotoEvent event) {
        // The sticky event is removed before it is used, so it is not delivered again the next
        // time this activity registers.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Only acts when the event reports exactly one selected image; any other count leaves
            // the avatar unchanged.
            if (event.getIsSelectImageNum() == 1) {
                Glide.with(this).load(event.getPhotoImage()).placeholder(R.drawable.ic_launcher_background)
                        .transform(new CircleCrop()).into(mHeaderImageView);
                // The new image is saved into the stored UserInfo before the request. A repaint
                // during or after the upload then shows the new avatar even if the server call
                // fails.
                UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
                userInfo.getUser().setHeadSculpture(event.getPhotoImage());
                SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(userInfo);
                postPhoto(event.getPhotoImage());
            }
        }
    }

    /**
     * 更新用户信息
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Acts only on a successful update while still logged in. The handler returns early when
        // IsLogin() is false, such as after exitLogin clears the state.
        EventBusUtils.removeEvent(event);
        if (event != null && event.isSuccess()) {
            if (SafeTrainApplication.getInstance().getBaseSaving().IsLogin()) {
                UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
                mUnitView.setText(userInfo.getUser().getDepartmentName() + "    " + userInfo.getUser().getPostName());
                // setPersonInformation rereads everything, including the flags, from the newly
                // saved UserInfo.
                setPersonInformation();
            }
        }

    }

    /**
     * Sticky gesture result from the gesture setup flow. Only a true isGesture() turns the toggle
     * on; false leaves it as it is, and the flag is never turned off here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void GestureEvent(GestureEvent event) {
        if (event == null) {
            return;
        }

        EventBusUtils.removeEvent(event);

        if (event.isGesture()) {
            mHandBtn.setImageResource(R.mipmap.handle_open);
            mIsHandOpen = true;
        }
    }

    /**
     * Sticky face-capture result. Only a true isRefresh() turns face login on in the view and
     * flag; false changes nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFaceRefreshEvent(FaceRefreshEvent event) {
        if (event == null) {
            return;
        }

        EventBusUtils.removeEvent(event);

        if (event.isRefresh()) {
            mFaceBtn.setImageResource(R.mipmap.handle_open);
            mIsOpen = true;
        }
    }

    /**
     * Sends isFace = 0 with the current userSn to turn face login off. The icon and flag change
     * only after the server reports success, and updateUser() then keeps the stored UserInfo in
     * step.
     */
    private void postFaceUpdate() {
        // 16 is only the HashMap's initial capacity. The map holds two entries.
        Map<String, Object> map = new HashMap<>(16);
        map.put("isFace", 0);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getLoginApi()
                .postFaceUpdate(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        mFaceBtn.setImageResource(R.mipmap.handle_close);
                        mIsOpen = false;
                        updateUser();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    // onNextError both shows the message and runs LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }

    /**
     * Stores isFace = 0 so that the next setPersonInformation keeps the face toggle off.
     */
    private void updateUser() {
        UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
        userInfo.getUser().setIsFace(0);
        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(userInfo);
    }

    /**
     * Same flow as postFaceUpdate for gesture login, with isHand = 0. Here the success handler
     * saves the stored UserInfo itself before updating the icon and flag.
     */
    private void postHandUpdate() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("isHand", 0);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        HttpLayer.getInstance().getLoginApi()
                .postHandUpdate(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
                        userInfo.getUser().setIsHand(0);
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(userInfo);
                        mHandBtn.setImageResource(R.mipmap.handle_close);
                        mIsHandOpen = false;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        showTip(message);
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }


    /**
     * Null until the first granted permission request creates it. After that the same instance is
     * reused for choosing and uploading photos, and onDestroy clears it.
     */
    private CosCloudUpUtils mCosCloudUpUtils;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearAll() runs only if the photo helper was ever created.
        if (null != mCosCloudUpUtils) {
            mCosCloudUpUtils.clearAll();
        }
    }

    /**
     * Requests camera and storage permissions together. When all are granted, the helper is
     * created if needed and one photo is chosen. On any denial, permanent or not, only a toast is
     * shown.
     */
    private void Permission() {
        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (null == mCosCloudUpUtils) {
                    mCosCloudUpUtils = new CosCloudUpUtils(MineActivity.this);
                    mCosCloudUpUtils.choosePhotos(1);
                } else {
                    mCosCloudUpUtils.choosePhotos(1);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showShort("请开启相应权限!");
            }
        }).request();
    }

    /**
     * Handles the photo picker's result. Only RESULT_OK with request code 101 is processed, and
     * the list is read from the "keyOfEasyPhotosResult" extra, so data must be non-null in that
     * case. Each photo is compressed with Luban, and its onSuccess or onError callback uploads one
     * photo through mCosCloudUpUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // choosePhotos(1) limits the picker to one photo, so this loop and the get(0)
                // calls below normally handle a single photo.
                for (Photo photo : resultPhotos) {
                    File file = new File(photo.path);
                    // ignoreBy(100) tells Luban to skip files of 100 KB or less. For example, an
                    // 80 KB photo is passed on unchanged and a 2 MB photo is compressed.
                    Luban.with(this)
                            .load(file)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    // The compressed photo keeps the first picked photo's name,
                                    // uri, time, size fields and type, but points at the
                                    // compressed file's path.
                                    Photo photo = new Photo(resultPhotos.get(0).name, resultPhotos.get(0).uri, file.getPath(),
                                            resultPhotos.get(0).time, resultPhotos.get(0).width, resultPhotos.get(0).height,
                                            resultPhotos.get(0).orientation, resultPhotos.get(0).size, resultPhotos.get(0).duration,
                                            resultPhotos.get(0).type);
                                    List<Photo> photoList = new ArrayList<>();
                                    photoList.add(photo);
                                    // The second argument, 1, matches the count passed to
                                    // choosePhotos.
                                    mCosCloudUpUtils.uploadPhoto(photoList, 1);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Compression failed, so the original photo is uploaded.
                                    List<Photo> photoList = new ArrayList<>();
                                    photoList.add(photo);
                                    mCosCloudUpUtils.uploadPhoto(photoList, 1);
                                }
                            }).launch();
                }
            }
        }
    }

    /**
     * Saves the avatar value to the server for the current userSn. A loading indicator is shown
     * first, and every outcome hides it. On onNextError no message is shown; the user is only
     * logged out.
     */
    private void postPhoto(String image) {
        Map<String, Object> map = new HashMap<>(16);
        map.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        map.put("headSculpture", image);
        showLoading("正在上传图片,请稍后");
        HttpLayer.getInstance().getLoginApi()
                .postUserPhoto(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        HideLoading();
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        HideLoading();
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }

    /**
     * Replaces the contents of mDepartmentList with the server's list for the token. The reply is
     * ignored when isCreate() is false.
     */
    public void getFirstUnitList(String token) {
        HttpLayer.getInstance()
                .getLoginApi()
                .getFirstDepartment(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<FirstDepartment>>() {
                    @Override
                    public void onSucccess(List<FirstDepartment> mList, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        // The list is cleared and refilled in place rather than replaced, so any
                        // holder of the same list object sees the new contents.
                        if (!DataUtils.isEmpty(mDepartmentList)) {
                            mDepartmentList.clear();
                        }
                        mDepartmentList.addAll(mList);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }

    /**
     * Shared by getFirstUnitList, which fills it, and showDepartmentDialog, which passes the same
     * list object to the dialog. It stays empty until a fetch succeeds, and the dialog then gets
     * an empty list.
     */
    private List<FirstDepartment> mDepartmentList = new ArrayList<>();

    /**
     * Builds a fresh dialog over the current department list. Confirming passes the chosen
     * department's Sn to switchAuthToken.
     */
    private void showDepartmentDialog() {
        SwitchDepartmentDialog switchDepartmentDialog = new SwitchDepartmentDialog(this, mDepartmentList);
        switchDepartmentDialog.setDialogListener(new SwitchDepartmentDialog.DialogListener() {
            @Override
            public void onOkClick(String Sn) {
                switchAuthToken(Sn);
            }
        });
        switchDepartmentDialog.show();
    }

    /**
     * Asks the server for a token for the chosen unit. On success the new token is saved before
     * getUserInfo runs with it, so later requests that read getToken() use the switched unit.
     */
    public void switchAuthToken(String unitSn) {
        HttpLayer.getInstance()
                .getLoginApi()
                .switchToken(SafeTrainApplication.getInstance().getBaseSaving().getToken(), unitSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RxHttpResult.subscriberResponse(
                                new RxHttpResult.HttpCallback<String>() {
                                    @Override
                                    public void onSucccess(String data, String message) {
                                        showTip(message);
                                        SafeTrainApplication.getInstance().getBaseSaving().saveToken(data);
                                        getUserInfo(data);
                                    }

                                    @Override
                                    public void onFailed(int code, String message) {
                                        showTip(message);
                                    }

                                    @Override
                                    public void onNextError(int code, String message) {
                                        showTip(message);
                                        LoginTask.ExitLogin(MineActivity.this);
                                    }
                                }));
    }

    /**
     * Fetches the user for the given token and saves it. It then posts UpdateUserInfoEvent(true),
     * which makes this screen repaint through onUpdateUserInfoEvent, and
     * SwitchUnitUpdateMenuEvent(true) for other subscribers. On onNextError it logs out without
     * showing a message.
     */
    public void getUserInfo(String token) {
        HttpLayer.getInstance()
                .getLoginApi()
                .getUserInfo(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RxHttpResult.subscriberResponse(
                                new RxHttpResult.HttpCallback<UserInfo>() {
                                    @Override
                                    public void onSucccess(UserInfo data, String message) {
                                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(data);
                                        EventBusUtils.post(new UpdateUserInfoEvent(true));
                                        EventBusUtils.post(new SwitchUnitUpdateMenuEvent(true));
                                    }

                                    @Override
                                    public void onFailed(int code, String message) {
                                        showTip(message);
                                    }

                                    @Override
                                    public void onNextError(int code, String message) {
                                        LoginTask.ExitLogin(MineActivity.this);
                                    }
                                }));

    }

    /**
     * Local logout. Stored user info, token, user name and password are cleared, and the login
     * flag is saved as false before setPersonInformation. The repaint then takes the logged-out
     * branch.
     */
    private void exitLogin() {
        showTip("退出成功");
        // Scrolls back to the top so the logged-out view starts at its header.
        mNestedScrollView.fullScroll(View.FOCUS_UP);
        mWxBindingTv.setText("");
        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(null);
        SafeTrainApplication.getInstance().getBaseSaving().saveToken("");
        SafeTrainApplication.getInstance().getBaseSaving().saveUserName("");
        SafeTrainApplication.getInstance().getBaseSaving().savePwd("");
        SafeTrainApplication.getInstance().getBaseSaving().saveLogin(false);
        UnregisterPushUtil.unregisterPush(this);
        // This class's own handler repaints only while IsLogin() is true.
        EventBusUtils.post(new UpdateUserInfoEvent(true));
        setPersonInformation();
    }

    /**
     * 获取权限
     */
    private void getWorkPermission() {
        // Asks the home API whether the current unit allows face login, using the unit's Sn. If
        // getFace() is 1, face capture opens. Any other value shows a notice through
        // showFaceDialog with isFace true, whose positive button only dismisses.
        HttpLayer.getInstance().getHomeApi()
                .getWorkPermission(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                        SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<WorkPermissionModel>() {
                    @Override
                    public void onSucccess(WorkPermissionModel data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        if (data.getFace() == 1) {
                            jumpActivity(FaceAcquisitionActivity.class, false);
                        } else {
                            showFaceDialog("未开通该功能!", true);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }

    /**
     * Shared confirm or notice dialog that the user can cancel. With isFace false the positive
     * button runs exitLogin and then dismisses. With isFace true it only dismisses, so the dialog
     * is a plain notice.
     */
    private void showFaceDialog(String strMessage, boolean isFace) {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(true);
        dialogFragment.setMessage(strMessage);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    if (!isFace) {
                        exitLogin();
                    }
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
    }


    /**
     * Asks whether to unbind wx. Confirming calls secureWxBinding before dismissing. Cancelling or
     * dismissing leaves the binding as it is.
     */
    private void showWxBindingDialog() {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(true);
        dialogFragment.setMessage("是否要解除微信绑定？");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    secureWxBinding();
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
    }

    /**
     * 绑定微信
     */
    public void wxBinding(String code) {
        // Sends the authorisation code from onWxBindingEvent to bind wx to the current account. On
        // success the label, flag and stored isWxBinding = 1 all change. On failure the screen is
        // reset to the unbound state, and the stored value is left as it was.
        HttpLayer.getInstance().getLoginApi()
                .wxBinding(SafeTrainApplication.getInstance().getBaseSaving().getToken(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mWxBindingTv.setText("解除绑定");
                        mIsWxBinding = true;
                        showTip("绑定成功");
                        updateUserWxState(1);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mWxBindingTv.setText("未绑定");
                        mIsWxBinding = false;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }


    /**
     * 解除绑定微信
     */
    public void secureWxBinding() {
        // Asks the server to remove the wx binding. On success the label, flag and stored
        // isWxBinding = 0 change. On failure the screen returns to the bound state.
        HttpLayer.getInstance().getLoginApi()
                .secureWxBinding(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mWxBindingTv.setText("未绑定");
                        mIsWxBinding = false;
                        showTip("解除绑定成功");
                        updateUserWxState(0);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        mWxBindingTv.setText("解除绑定");
                        mIsWxBinding = true;
                        showTip(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (!isCreate()) {
                            return;
                        }
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));
    }

    /**
     * Saves the binding state (1 bound, 0 unbound) into the stored UserInfo, so the next
     * setPersonInformation shows the same label.
     */
    private void updateUserWxState(int wxState) {
        UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
        userInfo.getUser().setIsWxBinding(wxState);
        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(userInfo);
    }

    /**
     * Sticky result of a wxLogin flow. Events marked isLogin() are ignored here, as are events
     * with an empty code. Only a binding code reaches wxBinding.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWxBindingEvent(WxBindingEvent event) {
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        if (event.isLogin()) {
            return;
        }
        if (!DataUtils.isEmpty(event.getmCode())) {
            wxBinding(event.getmCode());
        }
    }


    /**
     * Explains the camera and storage request before it is made. The dialog cannot be cancelled,
     * and only a positive listener is set here; it dismisses the dialog and then calls
     * Permission().
     */
    public void showCameraDialog() {
        ExitConfirmDialogFragment fragment = new ExitConfirmDialogFragment();
        fragment.setCancelable(false);
        fragment.setMessage("更换当前用户头像需要获取您设备的相机，读取您设备的相册及存储权限");
        fragment.setOkMessage("确定");
        if (fragment.isAdded()) {
            fragment.dismiss();
        } else {
            fragment.setPositiveClickListener(() -> {
                fragment.dismiss();
                Permission();
            });
            fragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        }
    }

    /**
     * Warns before leaving the enterprise, since rejoining needs the enterprise administrator. A
     * positive answer dismisses the dialog and calls postEnterprise.
     */
    private void exitEnterprise() {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(true);
        dialogFragment.setMessage("请勿轻易退出!!退出后重新加入企业需联系企业管理员");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    postEnterprise();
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
    }

    /**
     * Asks the server to remove the user from the enterprise. On success the same local cleanup as
     * a normal logout runs through exitLogin. When isCreate() is false, every outcome is ignored.
     */
    public void postEnterprise() {
        HttpLayer.getInstance()
                .getLoginApi()
                .exitEnterprise(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        RxHttpResult.subscriberResponse(
                                new RxHttpResult.HttpCallback<String>() {
                                    @Override
                                    public void onSucccess(String data, String message) {
                                        if (!isCreate()) {
                                            return;
                                        }
                                        exitLogin();
                                    }

                                    @Override
                                    public void onFailed(int code, String message) {
                                        if (!isCreate()) {
                                            return;
                                        }
                                        showTip(message);
                                    }

                                    @Override
                                    public void onNextError(int code, String message) {
                                        if (!isCreate()) {
                                            return;
                                        }
                                        LoginTask.ExitLogin(MineActivity.this);
                                    }
                                }));
    }


}
