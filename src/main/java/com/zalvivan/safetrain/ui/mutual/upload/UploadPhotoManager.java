/*
 * Runs photo picking and upload for the screens that extend it. The adapter's picker tile leads to
 * a storage-permission request, which for one particular user serial comes after a notice dialog.
 * It then opens the EasyPhotos album, capped at the remaining slots, compresses each chosen image
 * with Luban and uploads it to Tencent Cloud COS under a random key. As wired here, each
 * compressed photo triggers its own temporary-credential request, after which a fresh COS service
 * and TransferManager are built. Each successful upload is appended under the activity's lock to
 * the shared photo, local-path and COS-path lists, and a handler message redraws the adapter.
 * clearAll, run from onDestroy, nulls those lists so late upload callbacks return early.
 */
package com.zalvivan.safetrain.ui.mutual.upload;

import android.Manifest;
import android.os.Handler;
import android.os.Message;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.common.cos.Credential;
import com.zalvivan.safetrain.component.view.photo.GlideEngine;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.ui.mutual.upload.model.UploadPhoto;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ToolUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Abstract because a subclass must supply success(), which runs just before the album opens; the
 * BaseActivity hooks below are left empty here, and setLayout returns 0.
 */
public abstract class UploadPhotoManager extends BaseActivity {
    /**
     * Leads every generated object key, giving SAFE_IMG_ followed by 32 hex characters and an
     * optional extension.
     */
    private final static String UPLOAD_FILE_PREFIX = "SAFE_IMG_"; //上传的文件前缀标识
    /**
     * Local paths of successful uploads; the adapter's delete callback removes entries from here
     * by matching the item name.
     */
    private ArrayList<String> mChoosesPhotoPaths = new ArrayList<>();
    /**
     * COS keys of successful uploads, appended in completion order alongside mUploadPhotos.
     */
    private ArrayList<String> mChoosesPhotoCosPaths = new ArrayList<>();
    /**
     * The list the adapter is redrawn from; filled by upload successes and by updatePhotoAdapter.
     */
    private List<UploadPhoto> mUploadPhotos = new ArrayList<>();
    /**
     * Both service objects are replaced on every uploadPhotosToCos call, so they always belong to
     * the latest credential.
     */
    private CosXmlSimpleService mCosXmlService;
    private TransferManager mTransferManager;
    /**
     * Overall photo cap used both for the adapter and for the slots left in getMaxNumber.
     */
    private static int MAX_NUMBER = 9;
    private UploadPhotoAdapter mPhotoAdapter;
    /**
     * Requested before the album opens; a denial only shows a toast.
     */
    private String[] mPermission = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds only the most recently compressed photo, because each compression replaces it with a
     * new one-element list.
     */
    private ArrayList<Photo> mResultPhoto;

    @Override
    public void toBack() {

    }

    @Override
    public void SystemStatus() {

    }

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public void InitUI() {

    }

    @Override
    public void BindView() {

    }

    @Override
    public void setListener() {

    }

    /**
     * Keys of all successful uploads, created lazily by the first success.
     */
    private List<String> mCosPathList;
    /**
     * Shares the activity's lock with the append block in uploadPhotoSuccess, so a success either
     * finishes its appends before the lists are nulled or sees the nulls and returns.
     */
    public synchronized void clearAll() {
        if (mChoosesPhotoPaths != null) {
            mChoosesPhotoPaths.clear();
            mChoosesPhotoPaths = null;
        }

        if (mUploadPhotos != null) {
            mUploadPhotos.clear();
            mUploadPhotos = null;
        }

        if (mUploadSuccessHandler != null) {
            // Drops queued redraw messages so none is handled after teardown.
            mUploadSuccessHandler.removeMessages(0);
            mUploadSuccessHandler = null;
        }

        if (mCosPathList != null) {
            mCosPathList.clear();
            mCosPathList = null;
        }

        if (mChoosesPhotoCosPaths != null) {
            mChoosesPhotoCosPaths.clear();
            mChoosesPhotoCosPaths = null;
        }

        if (mResultPhoto != null) {
            mResultPhoto.clear();
            mResultPhoto = null;
        }

        // Only references are dropped; uploads still running report to listeners that then find
        // the lists null.
        mCosXmlService = null;
        mTransferManager = null;
        mPhotoAdapter = null;
    }

    /**
     * 上传相册
     * @param photoPaths 要上传的图片列表
     */
    public void uploadPhoto(List<Photo> photoPaths) {
        // Hidden again by uploadFinish after each success or failure, or in the null-credential
        // branch.
        showLoading("正在上传图片...");

        //1.请求临时凭证
        HttpLayer.getInstance().getLoginApi().getCredential(SafeTrainApplication.getInstance().getBaseSaving().getToken())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<Credential>() {
                     @Override
                     public void onSucccess(Credential credential, String info) {
                         // A success with no body is treated like a failed fetch: loading hidden,
                         // subclass hook called, tip shown.
                         if (credential == null) {
                             HideLoading();
                             getCosCredentialFail();
                             ToolUtil.showTip(UploadPhotoManager.this, "获取临时密钥失败");
                             return;
                         }

                         //2.上传图片至腾讯云
                         uploadPhotosToCos(credential, photoPaths); //开始上传
                     }

                     @Override
                     public void onFailed(int tag, String info) {
                         getCosCredentialFail();
                         ToolUtil.showTip(UploadPhotoManager.this, info);
                     }

                     @Override
                     public void onNextError(int tag, String info) {
                         // This error path shows the message and logs the user out through
                         // LoginTask.
                         ToolUtil.showTip(UploadPhotoManager.this, info);
                         LoginTask.ExitLogin(UploadPhotoManager.this);
                     }
                 }));
    }

    /**
     * No-op hook; subclasses override it to react when the credential fetch or COS setup fails.
     */
    public void getCosCredentialFail() {}

    /**
     * 上传图片到腾讯云
     * @param credential
     * @param list
     */
    private void uploadPhotosToCos(Credential credential, List<Photo> list) {
        // Any exception from setup or from starting an upload lands in the catch, and photos after
        // the failing one in the loop are not started.
        try {
            //1.对对象存储服务进行初始化
            String tencentCosBucket = SafeTrainApplication.getInstance().getTencentCosBucket();
            CosXmlServiceConfig cosXmlServiceConfig = SafeTrainApplication.getInstance().getCosXmlServiceConfig();
            // The provider hands the COS SDK the temporary credential just fetched.
            mCosXmlService = new CosXmlSimpleService(this, cosXmlServiceConfig, new MyCredentialProvider(credential));

            //2.创建TransferManager
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            mTransferManager = new TransferManager(mCosXmlService, transferConfig);

            //3.上传
            for (Photo resultPhoto : list) {
                // The photo's type travels along and is stored as the extension name on
                // UploadPhoto.
                uploadPhotoToCos(tencentCosBucket, resultPhoto.path, resultPhoto.type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            getCosCredentialFail();
        }
    }

    /**
     * 实际上传
     * @param bucket
     * @param photoPath
     */
    private void uploadPhotoToCos(String bucket, final String photoPath, String extname) {
        // A random key per upload, so the same local file uploaded twice gets two distinct
        // objects.
        final String cosKey = createCosPath(photoPath);
        String dir = SafeTrainApplication.getInstance().getTencentCosFilePath();
        // With dir "img" the key becomes "img/SAFE_IMG_<hex>.jpg"; with an empty dir the bare key
        // is used.
        final String cosPath = (DataUtils.isEmpty(dir)) ? cosKey : dir + "/" + cosKey;

        //4.上传
        String srcPath = photoPath; //本地文件的绝对路径
        COSXMLUploadTask uploadTask = mTransferManager.upload(bucket, cosPath, srcPath, null);

        // Progress is ignored; only the final result matters.
        uploadTask.setCosXmlProgressListener((complete, target) -> {
        });

        uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult result) {
                // Created lazily, so a success after clearAll makes a fresh list here.
                if (mCosPathList == null)
                    mCosPathList = new ArrayList<>();
                mCosPathList.add(cosPath);

                COSXMLUploadTask.COSXMLUploadTaskResult cosXmlResult = (COSXMLUploadTask.COSXMLUploadTaskResult)result;
                // accessUrl from the upload result becomes the photo's display URL.
                uploadPhotoSuccess(photoPath, cosXmlResult.accessUrl, cosPath, extname);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                // A failure adds nothing to the lists and only hides the loading indicator.
                uploadPhotoFail(photoPath);
            }
        });
    }

    private String createCosPath(String photoPath) {
        // A UUID with its dashes removed leaves 32 hex characters.
        String replace = UUID.randomUUID().toString().replace("-", "");

        StringBuilder builder = new StringBuilder();
        builder.append(UPLOAD_FILE_PREFIX);
        builder.append(replace); //保证图片生成的唯一性

        // Suffix matching is case-sensitive and limited to these seven: "a.png" gets ".png", while
        // "a.PNG" or "a.heic" get no extension at all.
        if (photoPath.endsWith(".jpg"))
            builder.append(".jpg");
        else if (photoPath.endsWith(".jpeg"))
            builder.append(".jpeg");
        else if (photoPath.endsWith(".bmp"))
            builder.append(".bmp");
        else if (photoPath.endsWith(".webp"))
            builder.append(".webp");
        else if (photoPath.endsWith(".gif"))
            builder.append(".gif");
        else if (photoPath.endsWith(".png"))
            builder.append(".png");
        else if (photoPath.endsWith(".svg"))
            builder.append(".svg");

        return builder.toString();
    }

    /**
     * Built in the field initializer with no explicit Looper, so it binds to the thread that
     * constructs the activity.
     */
    private Handler mUploadSuccessHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter is null before createUploadPhotoAdapter and after clearAll.
            if (mPhotoAdapter != null)
                mPhotoAdapter.setPhotoList(mUploadPhotos); //更新适配器
        }
    };

    /**
     * 图片上传成功处理
     * @param photoPath
     * @param accessUrl
     */
    public void uploadPhotoSuccess(String photoPath, String accessUrl, String cosPath, String extname) {
        UploadPhoto uploadPhoto = new UploadPhoto();
        // The name holds the local path, which the delete listener later compares against.
        uploadPhoto.setName(photoPath);

        uploadPhoto.setUrl(accessUrl);
        // Oriname holds the COS key, not the original file name.
        uploadPhoto.setOriname(cosPath);
        uploadPhoto.setHolderImage(false); //非占位图
        uploadPhoto.setExtname(extname); //扩展名

        synchronized (this) {
            // Any null here means clearAll already ran, so the result is discarded.
            if (mUploadPhotos == null || mChoosesPhotoPaths == null || mChoosesPhotoCosPaths == null || mUploadSuccessHandler == null)
                return;
            mUploadPhotos.add(uploadPhoto);
            mChoosesPhotoPaths.add(photoPath);
            mChoosesPhotoCosPaths.add(cosPath);

            // The redraw goes through the handler rather than touching the adapter directly from
            // the upload callback.
            mUploadSuccessHandler.sendEmptyMessage(0);
        }
        // Runs outside the lock and even after an early return, so loading is hidden for every
        // finished upload.
        uploadFinish();
    }

    /**
     * 图片上传失败处理
     * @param photoPath
     */
    public void uploadPhotoFail(String photoPath) {
        // The path is not used; a failure only ends the loading state.
        uploadFinish();
    }

    /**
     * 上传结束
     */
    private void uploadFinish() {
        HideLoading();
    }

    /**
     * Read by choosePhotos to decide whether the album shows a camera button.
     */
    private boolean mIsShowCamera;

    /**
     * 构建图片适配器
     * @return
     */
    public UploadPhotoAdapter createUploadPhotoAdapter(boolean isShowCamera) {
        // Updated on every call even when the adapter already exists; the listeners are attached
        // only once.
        mIsShowCamera = isShowCamera;
        if (mPhotoAdapter == null) {
            mPhotoAdapter = new UploadPhotoAdapter(this, MAX_NUMBER);
            mPhotoAdapter.setChooseClickListener(new UploadPhotoAdapter.ChooseClickListener() {
                @Override
                public void onChoose() {
                    // One specific user serial sees the notice dialog first; everyone else goes
                    // straight to the permission request.
                    if (SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUserSn().equals("1377420735642996736")) {
                        showCameraDialog();
                    } else {
                        Permission();
                    }
                }
            });

            // Removes the first local path equal to the deleted item's name; the break stops the
            // for-each right after the removal so iteration does not continue over the changed
            // list. mUploadPhotos and the COS paths are left as they were.
            mPhotoAdapter.setDeleteClickListener((pos, url, name) -> {
                for (String path : mChoosesPhotoPaths) {
                    if (path.equals(name)) {
                        mChoosesPhotoPaths.remove(path);
                        break;
                    }
                }
            });
        }
        return mPhotoAdapter;
    }

    public void showCameraDialog() {
        // A fresh fragment is never already added, so the first branch runs.
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("添加图片功能需要申请您设备的相机、相册、及存储权限");
        dialogFragment.setOkMessage("确定");
        if (!dialogFragment.isAdded()) {
            // OK dismisses the notice and then asks for permissions.
            dialogFragment.setPositiveClickListener(() -> {
                dialogFragment.dismiss();
                Permission();
            });
            dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        } else
            dialogFragment.dismiss();
    }

    private void Permission() {
        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> list) {
                choosePhotos();
            }

            @Override
            public void onDenied(List<String> deniedList, List<String> doNotAskAgainList) {
                ToastUtils.showShort("请开相应权限!");
            }
        }).request();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearAll runs after the superclass teardown.
        clearAll();
    }

    public abstract void success();

    private void choosePhotos() {
        // Called before the slot check, so it runs even when no more photos can be picked.
        success();
        int maxNumber = getMaxNumber();  //最大可上传的图片数量
        // With 4 photos plus the picker placeholder in the adapter (5 items), 9 - 5 + 1 = 5 more
        // may be chosen; zero or less blocks the album.
        if (maxNumber <= 0) {
            showTip("当前已选择最大数量图片");
            return;
        }

        EasyPhotos.createAlbum(this, mIsShowCamera, false, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，是否使用宽高数据，图片加载引擎
                .setFileProviderAuthority(SafeTrainApplication.getInstance().getFileProVider())//参数说明：FileProvider授权
                .setCount(maxNumber)//参数说明：最大可选图片数
                .start(new SelectCallback() {//参数说明：选择结果回调
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {//photos：选择结果，isOriginal：是否选中原图
                        photoCompress(photos);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
    private void photoCompress(ArrayList<Photo> photos) {
        // With no bucket configured, the whole batch stops before any compression or upload.
        if (DataUtils.isEmpty(SafeTrainApplication.getInstance().getTencentCosBucket())) {
            ToastUtils.showShort("上传失败，请联系管理员!");
            return;
        }
        //逐张压缩，压缩完成后上传
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i).path);
            final int position = i;
            // Each file is compressed on its own, and its result arrives independently of the
            // others.
            Luban.with(this)
                 .load(file)
                 .ignoreBy(100) //小于100KB不压缩
                 .setCompressListener(new OnCompressListener() {
                     @Override
                     public void onStart() {
                     }

                     @Override
                     public void onSuccess(File file) {
                         mResultPhoto = new ArrayList<>();
                         // Keeps all metadata of the picked photo but points its path at the
                         // compressed file.
                         Photo photo = new Photo(photos.get(position).name,
                                 photos.get(position).uri,
                                 file.getPath(),
                                 photos.get(position).time,
                                 photos.get(position).width,
                                 photos.get(position).height,
                                 photos.get(position).orientation,
                                 photos.get(position).size,
                                 photos.get(position).duration,
                                 photos.get(position).type);
                         mResultPhoto.add(photo);
                         // Each compressed photo starts its own credential request and upload,
                         // showing the loading indicator again.
                         uploadPhoto(mResultPhoto);
                     }

                     @Override
                     public void onError(Throwable e) {
                         // A photo that fails compression is skipped with a toast and never
                         // uploaded.
                         ToastUtils.showShort("图片压缩失败");
                     }
                 }).launch();
        }
    }

    /**
     * 构建已上传成功的图片URL列表
     * @return
     */
    public List<UploadPhoto> buildUploadSuccessPhotoUrlList() {
        // Returns null before the adapter is built or after clearAll.
        if (mPhotoAdapter == null)
            return null;

        // Placeholder entries are removed in place from the list getPhotoList returns.
        List<UploadPhoto> uploadPhotos = mPhotoAdapter.getPhotoList();
        if (!DataUtils.isEmpty(uploadPhotos)) {
            Iterator<UploadPhoto> iterator = uploadPhotos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isHolderImage())
                    iterator.remove(); //去掉占位图
            }
        }

        return uploadPhotos;
    }

    private int getMaxNumber() {
        // Needs the adapter to exist; the +1 offsets the picker placeholder counted in the list
        // size.
        return MAX_NUMBER - mPhotoAdapter.getPhotoList().size() + 1; //列表中含一个选择图片的占位项，所以加1
    }

    public void updatePhotoAdapter(List<UploadPhoto> uploadPhotos) {
        // Appends the given items to mUploadPhotos but hands the adapter only the given list;
        // requires mUploadPhotos and the adapter to be non-null.
        mUploadPhotos.addAll(uploadPhotos);
        mPhotoAdapter.setPhotoList(uploadPhotos);
    }

    /**
     * 腾讯云凭证认证提供者
     */
    private class MyCredentialProvider extends BasicLifecycleCredentialProvider {
        /**
         * Captured once at construction from the server response.
         */
        private Credential mCredential;

        public MyCredentialProvider(Credential credential) {
            mCredential = credential;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // Every refresh rebuilds session credentials from the same stored secret, token and
            // validity window, so no new values are fetched here.
            return new SessionQCloudCredentials(mCredential.getTmpSecretId(), mCredential.getTmpSecretKey(), mCredential.getSessionToken(), mCredential.getBeginTime(), mCredential.getExpiredTime());
        }
    }
}
