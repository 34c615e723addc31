/*
 * Shows the profile screen. Setup reads the stored UserInfo to show the name, mobile number and
 * department, a blurred background and a circular avatar. Each row opens another screen, starts an
 * update check or asks to confirm logout. An avatar change takes several steps: a tap on the
 * background requests camera and storage permissions, and CosCloudUpUtils opens a picker.
 * onActivityResult then compresses the picked image with Luban and uploads it. When an
 * UpdatePhotoEvent arrives, it refreshes both images and postPhoto sends the new image string to
 * the server. gettencentMessageRecord refreshes the questionnaire and vote red dots at bind time,
 * on every resume and on push events.
 */
package com.dev.safetrain.ui.Mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.common.cos.CosCloudUpUtils;
import com.dev.safetrain.component.BoldFontTextView;
import com.dev.safetrain.component.ImageLoader.GlideBlurformation;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.event.PushMsgEvent;
import com.dev.safetrain.event.UpdatePhotoEvent;
import com.dev.safetrain.event.UpdateUserInfoEvent;
import com.dev.safetrain.http.baseUrl;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.ui.Home.bean.PushMessageStatisticsBean;
import com.dev.safetrain.ui.Login.ChangePwdActivity;
import com.dev.safetrain.ui.Login.model.UserInfo;
import com.dev.safetrain.ui.Mine.questionnaire.QuestionnaireListActivity;
import com.dev.safetrain.ui.Mine.wrong.WrongBookActivity;
import com.dev.safetrain.utils.AppUtils;
import com.dev.safetrain.utils.EventBusUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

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

public class MineActivity extends BaseActivity {

    //头部背景图片
    @BindView(R.id.image_bg)
    ImageView mImageBgView;
    //头部头像图片
    @BindView(R.id.header_image)
    ImageView mHeaderImageView;
    //姓名
    @BindView(R.id.name)
    BoldFontTextView mNameView;
    //岗位
    @BindView(R.id.position)
    RegularFontTextView mPOsitionView;
    //单位
    @BindView(R.id.unit)
    RegularFontTextView mUnitView;
    //版本号
    @BindView(R.id.versions)
    RegularFontTextView mVersionsView;
    //切换部门
    @BindView(R.id.switching_departments)
    RelativeLayout mSwitchingDepartmentsView;
    //修改密码
    @BindView(R.id.change_password)
    RelativeLayout mChangePasswordView;
    //联系我们
    @BindView(R.id.contact_us)
    RelativeLayout mContactUsView;
    //检查更新
    @BindView(R.id.check_updates)
    RelativeLayout mCheckUpdatesView;
    //关于
    @BindView(R.id.about)
    RelativeLayout mAboutView;
    //退出
    @BindView(R.id.login_out)
    RelativeLayout mLoginOutView;

    private EasyPermission easyPermission;
    /**
     * Camera and external-storage permissions requested together before the photo picker is
     * opened.
     */
    private String[] mPermission = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Used only as the permission request code; the picker result is matched against 101 in
     * onActivityResult.
     */
    private int RC_CODE = 1022;

    //云存储上传工具类
    private CosCloudUpUtils mCosCloudUpUtils;

    /**
     * Entry rows: questionnaires and votes both open QuestionnaireListActivity, with "type" "1"
     * and "2", and the wrong row opens WrongBookActivity.
     */
    @BindView(R.id.questionnaire)
    LinearLayout mQuestionnaireView;
    @BindView(R.id.vote)
    LinearLayout mVoteView;
    @BindView(R.id.wrong)
    LinearLayout mWrongView;

    /**
     * These dots are visible only while the server reports a positive count for the matching item.
     */
    @BindView(R.id.questionnaire_dot)
    ImageView mQuestionnaireDotView;
    @BindView(R.id.vote_dot)
    ImageView mVoteDotView;

    /**
     * Left empty, unlike AboutActivity, which calls finish here.
     */
    @Override
    public void toBack() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void InitUI() {
        // The stored UserInfo and its user are dereferenced without null checks, so this screen
        // expects a saved login; logout stores null here.
        UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
        // The same head-image URL is loaded twice: blurred into the header background here, and
        // circle-cropped into the avatar below. Each load shows its placeholder until the image
        // arrives.
        Glide.with(this)
                .load(userInfo.getUser().getHeadSculpture())
                .placeholder(R.mipmap.default_header_bg)
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(this)))
                .into(mImageBgView);
        Glide.with(this)
                .load(userInfo.getUser().getHeadSculpture())
                .placeholder(R.mipmap.default_header)
                .transform(new CircleCrop())
                .into(mHeaderImageView);

        mNameView.setText(userInfo.getUser().getUserName());
        // This view shows the mobile number from the user record, not a job title.
        mPOsitionView.setText(userInfo.getUser().getMobileNumber());
        mUnitView.setText(userInfo.getUser().getDepartmentName());
        // The version label is rebuilt from the application's version name on every InitUI.
        mVersionsView.setText("当前版本号：" + SafeTrainApplication.getVersionName(this));
    }

    @Override
    public void BindView() {
        // First red-dot fetch; onResume and push events trigger later ones.
        gettencentMessageRecord();
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {
        mImageBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background image, not the avatar, starts the avatar change flow.
                Permission();
            }
        });
        mLoginOutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only after the user confirms the dialog.
                showDialog("提示", "确定退出？", new onDialogClick() {
                    @Override
                    public void onClick() {
                        // User info, token, user name and password are all cleared in storage
                        // before ExitLogin, so the saved login is blank from then on.
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserInfo(null);
                        SafeTrainApplication.getInstance().getBaseSaving().saveToken("");
                        SafeTrainApplication.getInstance().getBaseSaving().saveUserName("");
                        SafeTrainApplication.getInstance().getBaseSaving().savePwd("");
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                });
            }
        });

        mQuestionnaireView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","1");
                jumpActivity(QuestionnaireListActivity.class,bundle,false);
            }
        });

        mVoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type","2");
                jumpActivity(QuestionnaireListActivity.class,bundle,false);
            }
        });
        mChangePasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last two rows below reuse the same pattern of opening a screen without a
                // bundle.
                jumpActivity(ChangePwdActivity.class, false);
            }
        });
        mSwitchingDepartmentsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SwitchingDepartmentsActivity.class, false);
            }
        });
        mWrongView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(WrongBookActivity.class, false);
            }
        });
        mCheckUpdatesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update check is sent to baseUrl's updateUrl through AppUtils with this
                // activity as context.
                AppUtils.getIntent().sendRequest(MineActivity.this, baseUrl.getInstance().updateUrl, true);
            }
        });
        mAboutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(AboutActivity.class, false);
            }
        });
    }

    /***
     * 注册EventBus
     */
    @Override
    public void registerEventBus() {
        // Registration is what lets the three @Subscribe methods below receive events.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        // BaseActivity's unregister runs first, then this activity is removed from the event bus.
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 修改头像回调
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdatePhotoEvent(UpdatePhotoEvent event) {

        // The subscription is sticky on the main thread. An event posted before this activity
        // registered is still delivered, and views can be updated directly. removeEvent is called
        // before the event is read.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Only a selected-image count of exactly 1 triggers the refresh; with 0, for example,
            // both images and the server stay untouched.
            if (event.getIsSelectImageNum() == 1) {
                Glide.with(this)
                        .load(event.getPhotoImage())
                        .placeholder(R.drawable.ic_launcher_background)
                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(this)))
                        .into(mImageBgView);
                Glide.with(this)
                        .load(event.getPhotoImage())
                        .placeholder(R.drawable.ic_launcher_background)
                        .transform(new CircleCrop())
                        .into(mHeaderImageView);
                // The server update is sent after both images already show the new photo, so a
                // failed post leaves the new image on screen with only a tip.
                postPhoto(event.getPhotoImage());
            }

        }

    }

    /**
     * 修改科室消息回调
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Handled like the photo event: sticky, main thread, removed before use.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // The department name is read again from storage, not from the event, so storage must
            // already hold the new department when isSucess is true.
            if (event.isSucess) {
                UserInfo userInfo = SafeTrainApplication.getInstance().getBaseSaving().getUserInfo();
                mUnitView.setText(userInfo.getUser().getDepartmentName());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPushMsgEvent(PushMsgEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Only events flagged as messages refresh the red dots.
            if (event.isMsg()) {
                gettencentMessageRecord();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dots are refetched on every return to the foreground, so they follow the server's
        // current counts.
        gettencentMessageRecord();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after a permission grant, which is why the null check comes
        // before clearAll.
        if (mCosCloudUpUtils != null) {
            mCosCloudUpUtils.clearAll();
        }
    }

    /**
     * 相机 SD卡读写权限
     */
    private void Permission() {
        // A new EasyPermission is built on each tap. It is kept in a field so onDismissAsk below
        // can call openAppDetails on it.
        easyPermission = EasyPermission.build()
                .mRequestCode(RC_CODE)
                .mContext(MineActivity.this)
                .mPerms(mPermission)
                .mResult(new EasyPermissionResult() {
                    @Override
                    public void onPermissionsAccess(int requestCode) {
                        super.onPermissionsAccess(requestCode);
                        // The helper is created on the first grant and reused afterwards; both
                        // branches call choosePhotos with 1.
                        if (mCosCloudUpUtils == null) {
                            mCosCloudUpUtils = new CosCloudUpUtils(MineActivity.this);
                            mCosCloudUpUtils.choosePhotos(1);
                        } else {
                            mCosCloudUpUtils.choosePhotos(1);
                        }

                    }

                    @Override
                    public void onPermissionsDismiss(int requestCode, @NonNull List<String> perms) {
                        super.onPermissionsDismiss(requestCode, perms);

                    }

                    @Override
                    public boolean onDismissAsk(int requestCode, @NonNull List<String> perms) {
                        // This opens the app details screen with a message about missing
                        // permissions, and returns true.
                        easyPermission.openAppDetails(MineActivity.this, "当前应用缺少必要权限，功能暂时无法使用");
                        return true;
                    }
                });
        easyPermission.requestPermission();
    }

    /**
     * 选择图片回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results with request code 101 are handled; cancelled picks and other codes fall
        // through with no action.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101) {
                //组装需要上传的图片集合
                final ArrayList<Photo> resultPhotos =
                        data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (final Photo selected : resultPhotos) {
                    File source = new File(selected.path);
                    // Each selected photo is compressed on its own. ignoreBy(100) tells Luban to
                    // leave files under 100 KB uncompressed.
                    Luban.with(this)
                            .load(source)
                            .ignoreBy(100)
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    //  压缩开始前调用，可以在方法内启动 loading UI
                                }

                                @Override
                                public void onSuccess(File file) {
                                    //  压缩成功后调用，返回压缩后的图片文件
                                    Photo photo = new Photo(resultPhotos.get(0).name, Uri.fromFile(file)
                                            , file.getPath(), resultPhotos.get(0).time, resultPhotos.get(0).width,
                                            resultPhotos.get(0).height, file.length(), resultPhotos.get(0).duration, resultPhotos.get(0).type);
                                    List<Photo> list = new ArrayList<>();
                                    list.add(photo);
                                    // mCosCloudUpUtils was created in the permission step that
                                    // opened the picker, so it is set by the time this runs.
                                    mCosCloudUpUtils.uploadPhoto(list, 1);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    //  当压缩过程出现问题时调用，改为上传原图
                                    List<Photo> list = new ArrayList<>();
                                    // If compression fails, the uncompressed original is uploaded
                                    // in a one-element list instead.
                                    list.add(selected);
                                    mCosCloudUpUtils.uploadPhoto(list, 1);
                                }
                            }).launch();
                }
            }
        }
    }

    /**
     * 上传头像到后台
     *
     * @param photo
     */
    private void postPhoto(String photo) {
        // The initial capacity of 16 is far above the two keys stored.
        Map<String, String> request = new HashMap<>(16);
        // The body pairs the stored user's userSn with the new head image string.
        request.put("userSn", SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn());
        request.put("headSculpture", photo);
        // This loading indicator is hidden in each of the three callbacks below.
        showLoading("正在上传图片,请稍后");
        HttpLayer.getInstance().getLoginApi().postUserPhoto(SafeTrainApplication.getInstance().getBaseSaving().getToken(), HttpLayer.createRequestBody(request))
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
                // onNextError ends the session through ExitLogin, while onFailed only shows the
                // server message.
                LoginTask.ExitLogin(MineActivity.this);
            }
        }));
    }


    /**
     * 获取小红点
     */

    private void gettencentMessageRecord() {
        // The token-authenticated request runs on the IO scheduler and delivers its callbacks on
        // the main thread.
        HttpLayer.getInstance().getHomeApi().getTecentMessageApp(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<PushMessageStatisticsBean>() {
                    @Override
                    public void onSucccess(PushMessageStatisticsBean data, String message) {
                        // Each callback returns without touching views or tips when isCreate()
                        // reports false.
                        if (!isCreate()) {
                            return;
                        }
                        // Each count maps to one dot: for example, myQuestionnaire 3 shows the
                        // questionnaire dot, while myVote 0 hides the vote dot with GONE.
                        if (data.getMyQuestionnaire() > 0) {
                            mQuestionnaireDotView.setVisibility(View.VISIBLE);
                        } else {
                            mQuestionnaireDotView.setVisibility(View.GONE);
                        }
                        if (data.getMyVote() > 0) {
                            mVoteDotView.setVisibility(View.VISIBLE);
                        } else {
                            mVoteDotView.setVisibility(View.GONE);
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
                        showTip(message);
                        // After showing the message, ExitLogin ends the session, which matches
                        // postPhoto's handling of onNextError.
                        LoginTask.ExitLogin(MineActivity.this);
                    }
                }));

    }
}
