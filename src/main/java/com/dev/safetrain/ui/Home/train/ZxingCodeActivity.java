/*
 * Shows a QR code encoded from a "uuid" string taken from the starting Intent's extras, with the
 * app logo passed to the encoder. InitUI reads the extra into uuid and BindView encodes it, so
 * BindView depends on InitUI having run first. When there are no extras, uuid stays null.
 */
package com.dev.safetrain.ui.Home.train;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import butterknife.BindView;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.google.zxing.WriterException;
import com.yzq.zxinglibrary.encode.CodeCreator;

import crossoverone.statuslib.StatusUtil;

public class ZxingCodeActivity extends BaseActivity {

    @BindView(R.id.code)
    ImageView mCodeView;
    private String uuid;

    @Override
    public int setLayout() {
        return R.layout.activity_zxing_code;
    }

    @Override
    public void InitUI() {

        initTitle("二维码",
                getResources().getDrawable(R.mipmap.back),
                0,
                getResources().getColor(R.color.white));

        // Only the "uuid" key is read; missing extras leave the field unset.
        if(getIntent().getExtras() != null){
            uuid = getIntent().getExtras().getString("uuid");
        }


    }

    @Override
    public void BindView() {

        try {
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
            //生成二维码
            Bitmap bitmap = CodeCreator.createQRCode(uuid, 300, 300, logoBitmap);
            //显示二维码
            mCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void toBack() {
        finish();
    }

}
