/*
 * Uploads one picked photo to Tencent COS and announces its URL through EventBus. uploadPhoto
 * copies the list and requests temporary credentials with the saved login token. On the main
 * thread, uploadPhotosToCos builds a COS service and transfer manager from those credentials.
 * uploadPhotoToCos then sends the first photo under a random key. On success the dialog closes, an
 * UpdatePhotoEvent with the access URL and the isSelectNum slot is posted, and clearAll drops the
 * service references. choosePhotos and takephoto also write isSelectNum, so the slot from the most
 * recent call is the one reported.
 */
package com.zalvivan.safetrain.common.cos;

import android.app.Activity;
import android.content.Context;

import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.component.LoadingDailog;
import com.zalvivan.safetrain.component.view.photo.GlideEngine;
import com.zalvivan.safetrain.event.UpdatePhotoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.ToolUtil;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 腾讯云上传类
 */
public class CosCloudUpUtils {


    /**
     * Key prefix; createCosPath follows it with the 32 hex digits of a UUID whose dashes are
     * removed.
     */
    private static final String UPLOAD_FILE_PREFIX = "SAFE_IMG_";

    /**
     * Only clearAll touches this list: it clears it and then sets it to null.
     */
    private ArrayList<Photo> mResultPhoto = new ArrayList<>();

    /**
     * Created once in the constructor and reused by every upload, which resets its message before
     * showing it.
     */
    private LoadingDailog mLoadingDailog;

    /**
     * Slot index, such as avatar or ID photo, that is echoed back in UpdatePhotoEvent. One
     * instance therefore handles one upload at a time, because a later call overwrites it.
     */
    private int isSelectNum = 0;

    /**
     * Rebuilt in uploadPhotosToCos for each credential fetch and set to null again by clearAll.
     */
    private TransferManager mTransferManager;

    /**
     * Wraps the credentials of a single fetch; replaced on the next upload.
     */
    private CosXmlSimpleService mCosXmlService;


    /**
     * Must be an Activity for choosePhotos and takephoto, which cast it; it is also used for the
     * dialog and tips.
     */
    private Context mContext;

    public CosCloudUpUtils(Context context) {

        this.mContext = context;

        mLoadingDailog = new LoadingDailog(mContext, "上传中...");

    }

    /**
     * 释放资源
     */
    public void clearAll() {
        // The null check matters because clearAll runs after every successful upload, and its
        // first run leaves the list null.
        if (mResultPhoto != null) {
            mResultPhoto.clear();
            mResultPhoto = null;
        }

        // Dropping both means the next upload builds a fresh service with newly fetched
        // credentials.
        this.mCosXmlService = null;
        this.mTransferManager = null;
    }


    /**
     * 进行图片上传
     * isSelectNum 当前上传照片的索引（比如是头像或者证件照等各种图片）
     */
    public void uploadPhoto(final List<Photo> photoList, int isSelectNum) {
        // Stored before the network call so that the success event reports the slot for this
        // upload.
        this.isSelectNum = isSelectNum;

        mLoadingDailog.setMessage("上传中...");
        mLoadingDailog.show();

        // Shallow copy, so later changes to the caller's list do not change which photo is
        // uploaded.
        final List<Photo> uploadPaths = new ArrayList<>();
        uploadPaths.addAll(photoList);

        //请求上传凭证
        HttpLayer.getInstance().getLoginApi().getCredential(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                    // Runs on the main thread because of observeOn. A null credential body is
                    // handled as a failure: the dialog closes, the hook runs and a tip is shown.
                    @Override
                    public void onSucccess(Credential data, String msg) {
                        if (data == null) {
                            if (null != mLoadingDailog) {
                                mLoadingDailog.dismiss();
                            }
                            getCosCredentialFail();
                            ToolUtil.showTip(mContext, "获取临时密钥失败");
                            return;
                        }
                        uploadPhotosToCos(data, uploadPaths);
                    }

                    // Reports the server's message and calls the credential-failure hook.
                    @Override
                    public void onFailed(int code, String msg) {
                        getCosCredentialFail();
                        ToolUtil.showTip(mContext, msg);
                    }

                    // Shows the message and logs the user out through LoginTask.ExitLogin.
                    @Override
                    public void onNextError(int code, String msg) {
                        ToolUtil.showTip(mContext, msg);
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }


    /**
     * 上传图片文件（只上传列表中的第一张）
     */
    private void uploadPhotosToCos(Credential credentials, final List<Photo> photoList) {
        // Any exception here lands in the catch and goes to getCosCredentialFail. For example, an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        try {

            String bucket = SafeTrainApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig cosXmlServiceConfig = SafeTrainApplication.getInstance().getCosXmlServiceConfig();
            // The SDK obtains its signing credentials from MyCredentialProvider, which wraps the
            // fetched Credential.
            mCosXmlService = new CosXmlSimpleService(mContext, cosXmlServiceConfig, new MyCredentialProvider(credentials));

            //上传配置
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);

            // Only the local path of the first photo is sent.
            uploadPhotoToCos(bucket, photoList.get(0).path);

        } catch (Exception e) {
            e.printStackTrace();
            getCosCredentialFail();
        }

    }

    /**
     * 转换上传腾讯云
     */
    private void uploadPhotoToCos(String bucket, final String photoPath) {
        // 上传随机文件
        String cosPath = createCosPath(photoPath);

        // 调用 upload 发起上传
        COSXMLUploadTask cosxmlUploadTask = mTransferManager.upload(bucket, cosPath, photoPath, null);
        // 设置上传进度回调
        cosxmlUploadTask.setCosXmlProgressListener((progress, max) -> {

        });

        // 设置上传结果回调
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            // The result is cast to COSXMLUploadTaskResult to read accessUrl, which becomes the
            // payload of the posted event.
            @Override
            public void onSuccess(CosXmlRequest request, final CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                uploadPhotoSuccess(uploadResult.accessUrl);
            }

            // Passes the local path on, but uploadPhotoFail only calls uploadFinish.
            @Override
            public void onFail(final CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                uploadPhotoFail(photoPath);
            }
        });
    }

    //上传成功
    public void uploadPhotoSuccess(String accessUrl) {

        // The dialog is closed before the event is posted.
        if (null != mLoadingDailog) {
            mLoadingDailog.cancel();
            mLoadingDailog.dismiss();
        }

        //发送消息
        EventBusUtils.post(new UpdatePhotoEvent(accessUrl, isSelectNum));

        // Releases the service and manager after posting, so a later uploadPhoto starts from
        // scratch.
        clearAll();
    }

    //上传失败
    public void uploadPhotoFail(String failPath) {
        // failPath is not used; control only reaches uploadFinish.
        uploadFinish();
    }

    //上传完毕
    private void uploadFinish() {
    }

    //上传凭证失败
    public void getCosCredentialFail() {
    }

    /**
     * Adapts the app's Credential into the session credentials the COS SDK expects.
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {

        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            this.mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Built from the single Credential passed to the constructor, with no network call.
            // Each refresh therefore returns the same id, key, token and validity window.
            SessionQCloudCredentials sessionQCloudCredentials = new SessionQCloudCredentials(mCredential.getTmpSecretId(),
                    mCredential.getTmpSecretKey(), mCredential.getSessionToken(), mCredential.getBeginTime(), mCredential.getExpiredTime());

            return sessionQCloudCredentials;

        }
    }

    /**
     * 唤醒本地相册进行选择
     *
     * @param isSelectNum 绝对定位
     */
    public void choosePhotos(int isSelectNum) {
        // Records the slot before opening the album. The cast needs mContext to be an Activity.
        this.isSelectNum = isSelectNum;
        EasyPhotos.createAlbum(((Activity) mContext), true, GlideEngine.getInstance())
                .setFileProviderAuthority(SafeTrainApplication.getInstance().getFileProVider())
                .start(101);
    }


    /**
     * 拍照
     */
    public void takephoto(int isSelectNum) {
        // Records the slot before opening the camera; the same Activity cast applies.
        this.isSelectNum = isSelectNum;

        EasyPhotos.createCamera(((Activity) mContext))
                .setFileProviderAuthority(SafeTrainApplication.getInstance().getFileProVider())
                .start(102);
    }


    /**
     * 生成上传到腾讯云的随机文件名（保留原后缀名）
     */
    private String createCosPath(String path) {
        // A random UUID gives each upload a distinct key, so two uploads of the same file do not
        // collide.
        UUID uuid = UUID.randomUUID();
        // 获得原后缀名
        StringBuilder cosPath = new StringBuilder().append(UPLOAD_FILE_PREFIX).append(uuid.toString().replace("-", ""));

        // Suffix checks are case-sensitive and ".jpg" cannot match ".jpeg". For example,
        // "/sdcard/a.png" becomes "SAFE_IMG_" + 32 hex + ".png", while "a.JPG" or "a.heic" gets no
        // extension.
        if (path.endsWith(".jpg")) {
            cosPath.append(".jpg");
        } else if (path.endsWith(".jpeg")) {
            cosPath.append(".jpeg");
        } else if (path.endsWith(".bmp")) {
            cosPath.append(".bmp");
        } else if (path.endsWith(".webp")) {
            cosPath.append(".webp");
        } else if (path.endsWith(".gif")) {
            cosPath.append(".gif");
        } else if (path.endsWith(".png")) {
            cosPath.append(".png");
        } else if (path.endsWith(".svg")) {
            cosPath.append(".svg");
        }

        return cosPath.toString();
    }


}
