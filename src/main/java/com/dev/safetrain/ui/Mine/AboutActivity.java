/*
 * Shows the about screen. Long-pressing the code image saves its bitmap into the device gallery.
 * The two text views open ProtrolActivity: the service-agreement view passes "type" "1" and the
 * privacy-policy view passes "2". Saving happens in three steps: write a JPEG under external
 * storage, insert it into MediaStore, then broadcast a media scan. Each outcome is reported
 * through showTip, and BaseActivity drives setup through the overridden hooks.
 */
package com.dev.safetrain.ui.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.ui.Splash.ProtrolActivity;

import crossoverone.statuslib.StatusUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.publicCode)
    ImageView mPublicCodeView;
    @BindView(R.id.privacyPolicy)
    TextView privacyPolicy;
    @BindView(R.id.serviceAgreement)
    TextView serviceAgreement;
    @Override
    public void toBack() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void InitUI() {
        initTitle("关于我们", getResources().getDrawable(R.mipmap.back_black), getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
    }

    @Override
    public void BindView() {
        mPublicCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The bitmap is taken from the view's background, not its image source, so the
                // background must be a BitmapDrawable or this cast throws.
                BitmapDrawable drawable = (BitmapDrawable) mPublicCodeView.getBackground();
                Bitmap bm = drawable.getBitmap();
                saveImageToGallery(AboutActivity.this, bm);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        serviceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("type","1");
                // ProtrolActivity gets "type" "1" from this view; the privacy-policy listener
                // below passes "2" to the same activity.
                jumpActivity(ProtrolActivity.class,bundle,false);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle= new Bundle();
                bundle.putString("type","2");
                jumpActivity(ProtrolActivity.class,bundle,false);
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * 保存文件到指定路径
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "lfl_");
        // The folder is created only when absent, and mkdir creates just this one level directly
        // under the external storage root.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The current time in milliseconds keeps names apart between saves; for example, a clock
        // value of 12345 gives lfl_12345.jpg inside the lfl_ folder.
        final String fileName = "lfl_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, so the file is as close to the bitmap as
            // JPEG encoding allows.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A write failure ends the method here, so the gallery insert, scan broadcast and
            // success tip run only after the file was written and closed.
            showTip("保存失败");
            return;
        }

        // 其次把文件插入到系统图库
        try {
            // insertImage adds the saved file to MediaStore under fileName. A
            // FileNotFoundException is only printed, and the method still continues to the
            // broadcast and the success tip.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast targets the file written above through a file URI.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);

        showTip("保存成功,使用微信扫一扫查看");
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }
}
