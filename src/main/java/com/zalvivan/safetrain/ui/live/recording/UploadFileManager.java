/*
 * Uploads a local recording file to Tencent COS and reports the result to a callback. init stores
 * the context and callback, and it must come before uploadPhoto because the loading dialog and the
 * COS service are built from that context. uploadPhoto fetches temporary credentials from the app
 * server on an io thread and handles the answer on the main thread. On success it builds a
 * CosXmlSimpleService and TransferManager from those credentials, derives an object key and starts
 * the transfer. The transfer listener hides the dialog, shows a toast and forwards the result. All
 * of this state lives in one shared singleton, so a later init or upload replaces what an earlier
 * one set.
 */
package com.zalvivan.safetrain.ui.live.recording;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.common.cos.Credential;
import com.zalvivan.safetrain.component.NetWorkLoadingDialog;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.DataUtils;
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

import java.util.Date;

/**
 * <p> 类说明 上传腾讯的图片等文件</p>
 */
public class UploadFileManager {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static UploadFileManager sInstance;

    private Context mContext;

    private NetWorkLoadingDialog mNetWorkLoadingDialog;

    //视频存储到cos的对象名称前缀
    private static final String UPLOAD_FILE_PREFIX = "LIVE_VIDEO_";

    /**
     * Set by init and cleared by clearAll; each result is delivered only when this is non-null at
     * that moment.
     */
    private UploadFileCallback mCallback;

    /**
     * Both are rebuilt on each credential fetch, so each upload uses the service created from its
     * own credentials.
     */
    private CosXmlSimpleService mCosXmlService;
    private TransferManager mTransferManager;

    /**
     * 上传文件需要调用到
     */
    public static synchronized UploadFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new UploadFileManager();
        }
        return sInstance;
    }

    public void init(Context context, UploadFileCallback callback) {
        // A new context makes the cached dialog stale, so it is dropped here and rebuilt on the
        // next show.
        if (mContext != context) {
            mNetWorkLoadingDialog = null;
        }
        mContext = context;
        mCallback = callback;
    }

    public void showNetworkLoadingDialog(String text) {
        // Built with the current context. An init call with a different context drops the old
        // dialog, so the next show builds it again.
        if (mNetWorkLoadingDialog == null) {
            mNetWorkLoadingDialog = new NetWorkLoadingDialog(mContext);
        }
        if (mNetWorkLoadingDialog != null) {
            mNetWorkLoadingDialog.setMessage(text);
            mNetWorkLoadingDialog.show();
        }
    }

    public void hideNetWorkLoading() {
        if (mNetWorkLoadingDialog != null) {
            // Cancels the dialog, then dismisses it. It is harmless when the dialog is already
            // hidden.
            mNetWorkLoadingDialog.cancel();
            mNetWorkLoadingDialog.dismiss();
        }
    }

    /**
     * Only drops the callback and COS references; the context and dialog are kept until the next
     * init.
     */
    public void clearAll() {

        if (mCallback != null) {
            mCallback = null;
        }
        if (mCosXmlService != null) {
            mCosXmlService = null;
        }
        if (mTransferManager != null) {
            mTransferManager = null;
        }
    }

    public void uploadPhoto(String videoPath,String roomName) {
        // Without a configured bucket there is nowhere to upload, so the method stops before
        // showing the dialog or calling the server.
        if (DataUtils.isEmpty(SafeTrainApplication.getInstance().getTencentCosBucket())) {
            ToastUtils.showShort("上传失败，请联系管理员!");
            return;
        }
        showNetworkLoadingDialog("正在上传录播文件，请稍后...");
        // The session token authenticates the credential request; the result comes back on the
        // main thread so the dialog and toasts can be updated.
        HttpLayer.getInstance().getLoginApi().getCredential(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                    @Override
                    public void onSucccess(Credential credential, String message) {
                        // A successful response with no body is treated the same as a failed
                        // credential fetch.
                        if (credential == null) {
                            getCosCredentialFail();
                            return;
                        }
                        uploadPhotosToCos(credential,videoPath,roomName);
                    }

                    @Override
                    public void onFailed(int code, String message) {

                        getCosCredentialFail();
                    }

                    @Override
                    public void onNextError(int code, String message) {

                        // This error path calls LoginTask.ExitLogin and does not hide the loading
                        // dialog or notify the callback.
                        LoginTask.ExitLogin(mContext);
                    }
                }));
    }

    private void getCosCredentialFail() {
            hideNetWorkLoading();

            ToastUtils.showShort("获取临时密钥失败");

    }

    /**
     * Any exception while building the service, transfer manager or upload task is reported as a
     * credential failure. That hides the dialog and shows a toast, but the callback is not told.
     */
    private void uploadPhotosToCos(Credential credential,String videoPath,String roomName) {

        try {
            String bucket = SafeTrainApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig cosXmlServiceConfig = SafeTrainApplication.getInstance().getCosXmlServiceConfig();
            mCosXmlService = new CosXmlSimpleService(mContext, cosXmlServiceConfig, new MyCredentialProvider(credential));

            TransferConfig transferConfig = new TransferConfig.Builder().build();

            //初始化TransferManager
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);

            uploadPhotoToCos(bucket,videoPath,roomName);
        } catch (Exception e) {
            getCosCredentialFail();
        }
    }

    /**
     * Gives the COS SDK the single server-issued credential. Each fetch returns the same values,
     * so after their expiry time the SDK cannot obtain fresh ones from this provider.
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(), mCredential.getTmpSecretKey(),
                    mCredential.getSessionToken(), mCredential.getBeginTime(), mCredential.getExpiredTime());
        }
    }

    /**
     * 将文件上传到腾讯cos
     */
    private void uploadPhotoToCos(String bucket,String videoPath,String roomName) {

        // An optional configured folder is prefixed to the key; with folder "rec" the key becomes
        // "rec/LIVE_VIDEO_..." and without one it is just "LIVE_VIDEO_...".
        String tencentCosFilePath = SafeTrainApplication.getInstance().getTencentCosFilePath();
        String path;
        if (DataUtils.isEmpty(tencentCosFilePath)) {
            path = createCosPath(videoPath,roomName);
        } else {
            path = tencentCosFilePath + "/" + createCosPath(videoPath,roomName);
        }
        // Passing null as the upload id starts a new upload rather than resuming one. The success
        // and failure callbacks arrive through the listener set below.
        COSXMLUploadTask cosxmlUploadTask = mTransferManager.upload(bucket, path, videoPath, null);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // TransferManager upload results are of this type, which carries the object's
                // access URL.
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                        (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                uploadPhotoSuccess(cosxmlResult.accessUrl, videoPath);

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                uploadPhotoFail(videoPath);
            }
        });
    }

    /**
     * 生成腾讯cos中该文件的目录地址
     */
    private String createCosPath(String filePath,String roomName) {

        StringBuilder path = new StringBuilder();

        // Milliseconds since the epoch keep keys distinct for uploads from the same room.
        String time = String.valueOf((new Date()).getTime());

        path.append(UPLOAD_FILE_PREFIX);
        // Example: time 12345 and roomName "A" give "LIVE_VIDEO_12345_A" so far.
        path.append(time + "_");
        path.append(roomName);

        // Only a file ending in ".mp4" gets the extension, giving "LIVE_VIDEO_12345_A.mp4"; any
        // other file's key has no extension.
        if (filePath.endsWith(".mp4")) {
            path.append(".mp4");
        }

        return path.toString();
    }

    public void uploadPhotoSuccess(String path,String videoPath) {

        hideNetWorkLoading();
        ToastUtils.showShort("上传成功");
        if (mCallback != null) {
            // Passes the remote access URL first and the local file path second.
            mCallback.uploadSuccess(path, videoPath);
        }

        Log.d("上传成功","地址=="+path);

    }

    public void uploadPhotoFail(String path) {
        hideNetWorkLoading();
        ToastUtils.showShort("上传失败");
        if (mCallback != null) {
            // The callback receives a fixed message rather than the local path; the path appears
            // only in the log line below.
            mCallback.uploadFailed("视频上传失败!");
        }

        Log.d("上传失败","地址=="+path);

    }

}
