/*
 * Collects a handwritten signature for a training and submits it. Pressing submit first secures
 * storage access before anything is read from the pad. On Android 11+ that means all-files access;
 * on 6–10 it means runtime storage permissions; earlier versions need neither. The drawn bitmap is
 * then downsampled, saved as a JPEG in a "draw" folder on external storage, and handed to
 * CosCloudUpUtils with upload code 0. A sticky UpdatePhotoEvent whose select number is 0 supplies
 * a URL, which is posted with trainId as the sign photo. On success a second request records the
 * training as learned and TrainResultActivity opens with the same trainId.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.common.cos.CosCloudUpUtils;
import com.zalvivan.safetrain.component.RegularFontTextView;
import com.zalvivan.safetrain.component.view.sign.SignatureView;
import com.zalvivan.safetrain.event.UpdatePhotoEvent;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.utils.EventBusUtils;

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
    @BindView(R.id.signature)
    SignatureView mSignatureView;
    @BindView(R.id.signature_clear)
    RegularFontTextView mSignatureClearView;
    @BindView(R.id.signature_submit)
    RegularFontTextView mSignatureSubmitView;
    /**
     * Created in InitUI; receives the one-photo list built after the signature file is written.
     */
    private CosCloudUpUtils mCosCloudUpUtils;
    /**
     * Requested through PermissionUtils only on Android 6 to 10; Android 11+ goes through the
     * all-files-access settings screen instead.
     */
    String[] mPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Millisecond timestamp taken when the signature is saved; it forms both the file name and the
     * photo name.
     */
    private String creatTime;
    /**
     * Marks the return from the all-files-access settings screen so onActivityResult can tell it
     * apart from other results.
     */
    private static final int REQUEST_CODE = 1024;
    /**
     * Read from the "trainId" extra and stays null when the intent has no extras; sent with both
     * server requests and passed on to the result screen.
     */
    private String trainId;

    @Override
    public int setLayout() {
        return R.layout.activity_sign_board;
    }

    @Override
    public void InitUI() {
        initTitle("签名", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white)
                , getResources().getColor(R.color.color_333333));
        mCosCloudUpUtils = new CosCloudUpUtils(this);
        // Extras can be absent, so trainId is only read when there is a bundle.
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
    public void BindView() {

    }

    @Override
    public void setListener() {
        mSignatureClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignatureView.clear();
            }
        });
        // Submit does not read the signature directly; it enters the permission gate, and each
        // granted path ends in getSignatureBitmap.
        mSignatureSubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissions();
            }
        });
    }

    @Override
    public void toBack() {
        finish();
    }

    /**
     * Stops with a tip when the pad returns null (nothing drawn); otherwise the bitmap is
     * downsampled by compressScale before being saved and uploaded.
     */
    private void getSignatureBitmap() {
        final Bitmap signatureBitmap = mSignatureView.getSignatureBitmap();
        if (signatureBitmap == null) {
            showTip("请签名!");
            return;
        }
        addSignatureToGallery(compressScale(signatureBitmap));
    }

    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                getSignatureBitmap();
            } else {
                // Opens the system page for this package; the user's choice is only seen later in
                // onActivityResult.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            //版本小于11
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Permission();
            } else {
                getSignatureBitmap();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The API level check is needed because isExternalStorageManager exists only from Android
        // 11, the same branch that launched the settings page.
        if (requestCode == REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                getSignatureBitmap();
            } else {
                showTip("存储权限获取失败,该功能暂时无法正常使用!");
                // Without all-files access the signature cannot be written, so the screen is
                // closed.
                finish();
            }
        }
    }

    private void Permission() {
        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                getSignatureBitmap();
            }

            @Override
            public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                // Denial only shows a toast and leaves the screen open, so submit can be pressed
                // again.
                ToastUtils.showShort("请开启相应权限!");
            }

        }).request();
    }

    //压缩要保存的Bitmap
    public static Bitmap compressScale(Bitmap image) {
        // Encodes at JPEG quality 100; if that is over 1024 KB (byte count integer-divided by
        // 1024), it re-encodes at 50. It then reads only the bounds, picks a sample size, and
        // decodes the bytes again at that size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > 1024) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels; it just fills outWidth and outHeight for the
        // scale choice.
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 640f;//这里设置高度为640f
        float ww = 360f;//这里设置宽度为360f
        int be = 1;//be=1表示不缩放
        // Example: 1080x720 is wider than 360, so be = (int)(1080/360) = 3. For 720x1440, the
        // height is over 640, so be = (int)(1440/640) = 2. A square image matches neither branch
        // and keeps be = 1. The decoder rounds the sample size down to a power of two.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap;
    }

    /**
     * Returns true unless writing the file throws IOException, in which case a tip is shown and
     * false returned. The upload is only started after the file is written.
     */
    public boolean addSignatureToGallery(Bitmap signature) {
        boolean result = true;
        try {
            creatTime = String.valueOf(System.currentTimeMillis());
            File photo = new File(getAlbumStorageDir("draw"), String.format(creatTime + ".jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);

            Uri uri = Uri.fromFile(photo);
            List<Photo> photos = new ArrayList<>();
            // The photo name repeats the file name; the URI, path and file length (cast to int)
            // come from the written file, and the other numeric arguments are 0.
            photos.add(new com.huantansheng.easyphotos.models.album.entity.Photo(String.format(creatTime + ".jpg", System.currentTimeMillis()),
                    uri, photo.getPath(), 0, 0, 0, (int) photo.length(),
                    0, 0, ".jpg"));


            // Zero is the value onUpdatePhotoEvent compares getIsSelectImageNum against before
            // posting the URL.
            int uploadCode = 0;

            mCosCloudUpUtils.uploadPhoto(photos, uploadCode);
        } catch (IOException e) {
            result = false;
            e.printStackTrace();
            showTip("签名保存失败!");
        }
        return result;
    }


    /**
     * mkdirs also returns false when the folder already exists, so the log can fire on every save
     * after the first; the File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStorageDirectory(), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }


    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // JPEG has no alpha, so the signature is drawn onto a white-filled ARGB_8888 copy, making
        // transparent pixels white in the saved file.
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
     * Sticky events are delivered again on each registration, so it is removed first; only events
     * whose select number is 0 lead to postPhoto.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdatePhotoEvent(UpdatePhotoEvent event) {
        EventBusUtils.removeEvent(event);
        if (event != null
                && event.getIsSelectImageNum() == 0) {
            postPhoto(event.getPhotoImage());
        }
    }

    /**
     * Sends trainId and signUrl with the stored token. Success shows the server message and chains
     * SubmitLearn; onNextError logs the user out.
     */
    private void postPhoto(String photoUrl) {
        Map<String, String> params = new HashMap<>(16);
        params.put("trainId", trainId);
        params.put("signUrl", photoUrl);
        HttpLayer.getInstance().getLoginApi()
                .postSignPhoto(SafeTrainApplication.getInstance().getBaseSaving().getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String messgae) {
                        HideLoading();
                        showTip(messgae);
                        SubmitLearn();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        HideLoading();
                        showTip(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        HideLoading();
                        LoginTask.ExitLogin(SignBoardActivity.this);
                    }
                }));
    }

    /**
     * Records the training as learned. Each callback returns early unless isCreate() is true; on
     * success trainId goes to TrainResultActivity and this screen finishes.
     */
    private void SubmitLearn() {
        HttpLayer.getInstance().getTrainApi()
                .postTrainLearn(SafeTrainApplication.getInstance().getBaseSaving().getToken(),trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String messgae) {
                        if (!isCreate()) {
                            return;
                        }
                        showTip(messgae);
                        Bundle bundle = new Bundle();
                        bundle.putString("trainId", trainId);
                        jumpActivity(TrainResultActivity.class, bundle, false);
                        finish();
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
                        showTip(msg);
                        LoginTask.ExitLogin(SignBoardActivity.this);
                    }
                }));
    }
}
