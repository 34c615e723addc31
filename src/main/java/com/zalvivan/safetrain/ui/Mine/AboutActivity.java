/*
 * Shows an about page with a code image and two agreement links, and saves that image to external
 * storage and the system gallery on a long press. The long press enters getPermissions, which
 * chooses a path by API level. On R and later it needs all-files access and, if that is missing,
 * sends the user to system settings and resumes in onActivityResult. On M through Q it requests
 * the two storage permissions through openPermission, and below M it saves at once. Every path
 * that gets access ends in saveImageToGallery, using the bitmap from the image view's background.
 */
package com.zalvivan.safetrain.ui.Mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.ui.Splash.ProtrolActivity;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.publicCode)
    ImageView mPublicCodeView;
    @BindView(R.id.privacyPolicy)
    TextView privacyPolicy;
    @BindView(R.id.serviceAgreement)
    TextView serviceAgreement;
    /**
     * Requested together as one set by openPermission, only on M through Q.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Tags the all-files-access settings request so onActivityResult can tell its return apart
     * from other results.
     */
    private final static int REQUEST_CODE = 1024;//获取android R文件管理权限

    @Override
    public void InitUI() {
        initTitle("关于我们", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white), getResources().getColor(R.color.black));
    }

    /**
     * On R and later, isExternalStorageManager decides between saving now and opening the settings
     * page; the package: URI points that page at this app's own entry.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // The cast requires the image view's background to be a BitmapDrawable; the same
                // extraction is repeated on every save path.
                Bitmap imageBitmap = ((BitmapDrawable) mPublicCodeView.getBackground()).getBitmap();
                saveImageToGallery(this, imageBitmap);
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openPermission();
        } else {
            Bitmap imageBitmap = ((BitmapDrawable) mPublicCodeView.getBackground()).getBitmap();
            saveImageToGallery(this, imageBitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Access is checked again here because the user may have left the setting off before
        // coming back.
        if (requestCode == REQUEST_CODE) { // 从设置页面返回到本页面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Bitmap imageBitmap = ((BitmapDrawable) mPublicCodeView.getBackground()).getBitmap();
                    saveImageToGallery(this, imageBitmap);
                } else {
                    showTip("存储权限获取失败,该功能暂时无法正常使用!");
                    // A refusal closes the whole about page, not just the save action.
                    finish();
                }
            }
        }
    }

    private void openPermission() {
        PermissionUtils.permission(mPermission).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissionsGranted) {
                Bitmap imageBitmap = ((BitmapDrawable) mPublicCodeView.getBackground()).getBitmap();
                saveImageToGallery(AboutActivity.this, imageBitmap);
            }

            @Override
            public void onDenied(@NonNull List<String> permissionsDeniedForever,
                                 @NonNull List<String> permissionsDenied) {
                // On denial only a toast is shown and no file is written.
                ToastUtils.showShort("请打开存储权限!");
            }
        }).request();
    }

    @Override
    public void BindView() {
        mPublicCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getPermissions();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        serviceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continues only when ClickUtil.isFastClick() returns true; type "1" selects the
                // document ProtrolActivity shows.
                if (!ClickUtil.isFastClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                jumpActivity(ProtrolActivity.class, bundle, false);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "2" selects the other document; this handler has no ClickUtil check.
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                jumpActivity(ProtrolActivity.class, bundle, false);
            }
        });
    }

    /**
     * 保存图片到图库
     */
    private void saveImageToGallery(Context context, Bitmap bitmap) {
        // mkdir creates only this one folder under the external storage root, and its result is
        // not checked, so a failed create shows up as a write exception below.
        File dir = new File(Environment.getExternalStorageDirectory(), "lfl_");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The millisecond timestamp keeps names distinct: a time of 1234 gives lfl_1234.jpg in the
        // lfl_ folder.
        String fileName = "lfl_" + System.currentTimeMillis() + ".jpg";
        File currentFile = new File(dir, fileName);

        // try-with-resources closes the stream even when compress throws; quality 100 is the
        // highest JPEG setting.
        try (FileOutputStream fos = new FileOutputStream(currentFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (Exception e) {
            // A failed write is reported and nothing is inserted into the gallery.
            e.printStackTrace();
            showTip("保存失败");
            return;
        }

        // insertImage adds a gallery entry from this path, using the file name as the title; a
        // FileNotFoundException from it is only printed.
        String path = currentFile.getAbsolutePath();
        try {
            //把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(), path, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points the media scanner at the saved file's own URI.
        intent.setData(Uri.fromFile(currentFile));
        context.sendBroadcast(intent);
        // This tip is shown once the write succeeded, even if the gallery insert failed.
        showTip("保存成功,使用微信扫一扫查看");
    }


    /**
     * All listeners are attached in BindView, so nothing is added here.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void SystemStatus() {
        // Sets a white status bar color, given both as a parsed string and as an ARGB literal.
        StatusUtil.setUseStatusBarColor(AboutActivity.this, Color.parseColor("#ffffff"), 0XFFFFFFFF);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about;
    }
}
