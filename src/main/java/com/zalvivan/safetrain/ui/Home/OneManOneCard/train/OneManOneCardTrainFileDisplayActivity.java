/*
 * Displays a single document whose path or URL arrives in the "file_name" extra, handing the
 * rendering to SuperFileView and DisPlayFile. InitUI reads the extras, registers a path listener
 * on the view and calls show(). onDestroy stops the display.
 */
package com.zalvivan.safetrain.ui.Home.OneManOneCard.train;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.common.tbs.DisPlayFile;
import com.zalvivan.safetrain.common.tbs.SuperFileView;

import crossoverone.statuslib.StatusUtil;

public class OneManOneCardTrainFileDisplayActivity extends BaseActivity {
    //文件路径
    private String mFilePathUrl="";
    /**
     * Kept as a field so onDestroy can stop the display that InitUI started.
     */
    private SuperFileView mSuperFileView;

    @Override
    public int setLayout() {
        return R.layout.activity_filedisplay;
    }

    @Override
    public void InitUI() {
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);

        if (null != getIntent() && null != getIntent().getExtras()) {
            // Defaults to an empty string when the key is missing, so mFilePathUrl is never null.
            mFilePathUrl = getIntent().getExtras().getString("file_name","");
            itemId = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }

        mSuperFileView = (SuperFileView) findViewById(R.id.mSuperFileView);
        // The listener is attached before show(), so it is already in place for whatever show()
        // triggers. It passes the view it receives, not the field, to DisPlayFile.
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView2) {
                DisPlayFile.displayFile(OneManOneCardTrainFileDisplayActivity.this, mSuperFileView2, mFilePathUrl);
            }
        });
        mSuperFileView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mSuperFileView) {
            // The null check covers destruction before InitUI has assigned the view.
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    public void BindView() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void SystemStatus() {
        // Eight hex digits are read as ARGB, so this status bar color has zero alpha and is fully
        // transparent.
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


    private long startTime;
    private long endTime;
    private String trainId;
    private String itemId;

}
