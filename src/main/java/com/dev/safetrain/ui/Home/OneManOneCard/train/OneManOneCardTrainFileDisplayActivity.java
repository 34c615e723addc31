/*
 * Shows one file, whose path or URL arrives in the "file_name" extra, inside a SuperFileView.
 * InitUI reads the extras, registers a listener that passes the view and that path to
 * DisPlayFile.displayFile, and then calls show(). onDestroy stops the display, and BindView
 * records when the screen was opened.
 */
package com.dev.safetrain.ui.Home.OneManOneCard.train;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.dev.safetrain.R;
import com.dev.safetrain.base.BaseActivity;
import com.dev.safetrain.common.tbs.DisPlayFile;
import com.dev.safetrain.common.tbs.SuperFileView;

import crossoverone.statuslib.StatusUtil;

public class OneManOneCardTrainFileDisplayActivity extends BaseActivity {


    /**
     * Starts empty, and getString with a default keeps it non-null when the extra is absent.
     */
    private String mFilePathUrl = "";
    private SuperFileView mSuperFileView;
    private long startTime;
    private long endTime;
    private String itemId;
    private String trainId;

    @Override
    public void InitUI() {
        initTitle("", ContextCompat.getDrawable(this, R.mipmap.back), 0, 0);
        // Without extras every field keeps its default, so the path stays empty.
        if (getIntent() != null && getIntent().getExtras() != null){
            mFilePathUrl =getIntent().getExtras().getString("file_name","");
            itemId = getIntent().getExtras().getString("id");
            trainId = getIntent().getExtras().getString("trainId");
        }
        mSuperFileView = (SuperFileView) findViewById(R.id.mSuperFileView);
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView mSuperFileView2) {
                // The path is read when the callback runs, not when it is registered.
                DisPlayFile.displayFile(OneManOneCardTrainFileDisplayActivity.this, mSuperFileView2, mFilePathUrl);
            }
        });
        mSuperFileView.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is still null if the activity is destroyed before InitUI assigns it.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    public void BindView() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void SystemStatus() {
        // The status bar colour has zero alpha, so it is fully transparent.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public void toBack() {
        finish();
    }

    @Override
    public void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_filedisplay;
    }


}
