/*
 * Lets the user draw a signature, saves it as a JPEG in a "draw" folder on external storage,
 * uploads it through CosCloudUpUtils, then reports the image address and marks the training as
 * learned. A tap on submit starts the chain: Permission asks for storage access, and its grant
 * callback runs compressScale and then addSignatureToGallery. An UpdatePhotoEvent whose image
 * number is 0 is handled by onUpdatePhotoEvent, which calls postPhoto. On success postPhoto calls
 * SubmitLearn, which opens TrainResultActivity and closes this screen. trainId, read from the
 * launching intent in InitUI, is the key sent in both server requests.
 */
package com.dev.safetrain.ui.Home.train;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.base.LoginTask;
import com.dev.safetrain.base.SafeTrainApplication;
import com.dev.safetrain.common.cos.CosCloudUpUtils;
import com.dev.safetrain.component.RegularFontTextView;
import com.dev.safetrain.component.view.sign.SignatureView;
import com.dev.safetrain.event.UpdatePhotoEvent;
import com.dev.safetrain.http.httplayer.HttpLayer;
import com.dev.safetrain.http.resp.RxHttpResult;
import com.dev.safetrain.utils.EventBusUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zyq.easypermission.EasyPermission;
import com.zyq.easypermission.EasyPermissionResult;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignBoardActivity extends BaseActivity implements CustomAdapt {
    /**
     * Request code given to EasyPermission so its callbacks can be matched to this storage
     * request.
     */
    private static final int RC_CODE = 1023;
    @BindView(R.id.signature)
    SignatureView mSignatureView;
    @BindView(R.id.signature_clear)
    RegularFontTextView mSignatureClearView;
    @BindView(R.id.signature_submit)
    RegularFontTextView mSignatureSubmitView;
    /**
     * creatTime holds the millisecond timestamp used to name the last saved signature file.
     * trainId stays null when the intent carries no extras, and is sent as it is to both server
     * calls.
     */
    private String creatTime, trainId;
    /**
     * Created in InitUI. addSignatureToGallery uses it, so InitUI must have run before a submit.
     */
    private CosCloudUpUtils mCosCloudUpUtils;

    @Override
    public int setLayout() {
        return R.layout.activity_sign_board;
    }

    @Override
    public void BindView() {

    }

    @Override
    public void InitUI() {
        initTitle("签名", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.color_333333));
        mCosCloudUpUtils = new CosCloudUpUtils(this);
        if (getIntent().getExtras() != null) {
            trainId = getIntent().getExtras().getString("trainId");
        }
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        // The clear text only wipes the pad. Submit does not upload directly; it goes through the
        // storage permission check first.
        mSignatureClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureView.clear();
            }
        });
        mSignatureSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Permission();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Builds a storage read and write permission request, and only the granted path continues the
     * submit. A denial shows a tip. When the user has chosen not to be asked again, the app
     * details page opens with the same message.
     */
    private void Permission() {
        final String[] PERMISSIONS_STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        final EasyPermission easyPermission = EasyPermission.build();
        easyPermission.mRequestCode(RC_CODE);
        easyPermission.mContext(this);
        easyPermission.mPerms(PERMISSIONS_STORAGE);
        easyPermission.mResult(new EasyPermissionResult() {
            @Override
            public void onPermissionsAccess(int requestCode) {
                super.onPermissionsAccess(requestCode);
                // The drawing is shrunk before it is saved, so the file that is written and
                // uploaded is the sampled copy, not the full-size bitmap.
                Bitmap bmp = SignBoardActivity.this.mSignatureView.getSignatureBitmap();
                Bitmap bitmap = compressScale(bmp);
                addSignatureToGallery(bitmap);
            }

            @Override
            public void onPermissionsDismiss(int requestCode, @NonNull List<String> pers) {
                super.onPermissionsDismiss(requestCode, pers);
                showTip("当前应用缺少必要权限，功能暂时无法使用");
            }

            @Override
            public boolean onDismissAsk(int requestCode, @NonNull List<String> pers) {
                easyPermission.openAppDetails(SignBoardActivity.this, "当前应用缺少必要权限，功能暂时无法使用");
                return true;
            }
        });
        easyPermission.requestPermission();
    }

    /**
     * Encodes the bitmap as JPEG into an in-memory buffer, then decodes it back with an
     * inSampleSize that brings the larger side down toward 360 wide or 640 high. The returned
     * bitmap is a new decoded copy, and the input bitmap is not changed.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 图片大于1M时以较低质量重新压缩
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and decodes no
        // pixels, so bitmap1 is not used here.
        Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 高和宽的上限设置为640 * 360
        float hh = 640f;//这里设置高度为640f
        float ww = 360f;//这里设置宽度为360f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: a 1080 x 720 image is wider than tall and over 360, so be = (int)(1080 / 360) =
        // 3. A 720 x 1280 image gives (int)(1280 / 640) = 2. A square image, or one within both
        // limits, matches neither branch and keeps be = 1. Android rounds inSampleSize down to a
        // power of two, so 3 decodes at half size.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        newOpts.inSampleSize = be;//设置缩放比例
        // 重新读入图片，注意此时把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap1;
    }

    /**
     * Writes the signature to a timestamped file, asks the media scanner to index it, and starts
     * the upload of that single file. Returns true once uploadPhoto has been called. Returns false
     * only when writing the file throws IOException, and in that case nothing is uploaded.
     */
    public boolean addSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // This one timestamp names both the file and the Photo entry below, so both refer to
            // the same <millis>.jpg.
            creatTime = String.valueOf(System.currentTimeMillis());
            File photo = new File(getAlbumStorageDir("draw"),
                    String.format(creatTime + ".jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            Log.d("TAG-----", contentUri + "");
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            // The Photo carries the file's URI, path and size on disk. The 0 passed to uploadPhoto
            // is the same value that onUpdatePhotoEvent checks with getIsSelectImageNum() == 0.
            Photo pst = new Photo(String.format(creatTime + ".jpg", System.currentTimeMillis()), contentUri, photo.getPath(), 0, 0, 0, photo.length(), 0, null);
            List<Photo> photos = new ArrayList<>();
            photos.add(pst);
            mCosCloudUpUtils.uploadPhoto(photos, 0);

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns a folder with the given name at the root of external storage. mkdirs also returns
     * false when the folder already exists, so the log line by itself does not mean the folder is
     * missing.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStorageDirectory(), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * JPEG has no alpha channel, so the signature is drawn over a white background first and its
     * transparent areas come out white. The result is written at quality 80.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);

        stream.close();
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 360;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 接收签名图片上传结果
     */

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdatePhotoEvent(UpdatePhotoEvent event) {
        // The event is removed before its number is checked, so it is cleared whatever its number
        // is. Only number 0, the value addSignatureToGallery passes to uploadPhoto, goes on to
        // postPhoto.
        EventBusUtils.removeEvent(event);
        if (event != null && event.getIsSelectImageNum() == 0) {
            postPhoto(event.getPhotoImage());
        }
    }

    /**
     * Sends trainId, plus the uploaded image address as signUrl, with the saved login token. The
     * request runs on the io scheduler and its callbacks run on the main thread. On success it
     * shows the server message and continues with SubmitLearn. onFailed only shows the error,
     * while onNextError hands the screen to LoginTask.ExitLogin.
     */
    private void postPhoto(String photoUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("trainId", trainId);
        map.put("signUrl", photoUrl);
        HttpLayer.getInstance().getLoginApi().postSignPhoto(SafeTrainApplication.getInstance().getBaseSaving().getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        HideLoading();
                        showTip(msg);
                        SubmitLearn();
                    }

                    @Override
                    public void onFailed(int code, String err_msg) {
                        HideLoading();
                        showTip(err_msg);
                    }

                    @Override
                    public void onNextError(int code, String err_msg) {
                        HideLoading();
                        LoginTask.ExitLogin(com.dev.safetrain.ui.Home.train.SignBoardActivity.this);

                    }

                })
                );
    }

    /**
     * 完成学习
     */
    private void SubmitLearn() {
        // Reports the training identified by trainId as learned. Each callback returns early once
        // isCreate() is false, so a closed screen is not touched. On success it opens
        // TrainResultActivity with the same trainId and finishes, which takes the signature pad
        // off the back stack.
        HttpLayer.getInstance().getTrainApi().postTrainLearn(SafeTrainApplication.getInstance().getBaseSaving().getToken(), trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {

                    @Override
                    public void onSucccess(String data, String msg) {
                        if (!isCreate()) return;
                        showTip(msg);
                        Bundle bundle = new Bundle();
                        bundle.putString("trainId", trainId);
                        jumpActivity(TrainResultActivity.class, bundle, false);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String err_msg) {
                        if (!isCreate()) return;
                        showTip(err_msg);
                    }

                    @Override
                    public void onNextError(int code, String err_msg) {
                        if (!isCreate()) return;
                        showTip(err_msg);
                        LoginTask.ExitLogin(com.dev.safetrain.ui.Home.train.SignBoardActivity.this);

                    }
                })
                );
    }
}
