/*
 * Lists project or visitor trainings, chosen by the type extra ("1" selects visitor), in pages of
 * 20 filtered by the name typed in the search box. Search, the IME search action and
 * pull-to-refresh reset mPageNum to 1 and call getList(true), which replaces the adapter's rows;
 * load-more calls getList(false), which appends. Tapping a row opens ProjectDetailActivity with
 * its id, unitSn and type. A code button shows a TrainCodeDialog for a link built from the row id,
 * and that dialog's bitmap can be saved as a JPEG to external storage and the gallery.
 */
package com.zalvivan.safetrain.ui.Home.train;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.adapter.ProjectTrainListAdapter;
import com.zalvivan.safetrain.ui.Home.bean.ProjectTrainBean;
import com.zalvivan.safetrain.ui.Home.train.dialog.TrainCodeDialog;
import com.zalvivan.safetrain.utils.ClickUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

/**
 * 项目培训
 */

public class ProjectTrainingActivity extends BaseActivity {

    @BindView(R.id.train_RecyclerView)
    RecyclerView mTrainRecyclerView;
    @BindView(R.id.train_XRefreshView)
    XRefreshView mTrainXRefreshView;


    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.name_et)
    EditText nameEt;

    private ProjectTrainListAdapter mProjectTrainListAdapter;
    /**
     * Set to true after each failed request and back to false after a success. The previous value
     * goes to recycleViewShow, so the first failure in a row and later ones can be handled
     * differently.
     */
    private boolean misFirstError = false;

    /**
     * Read from the intent extras in InitUI. "1" selects the visitor title, links and dialog text,
     * and any other value selects the project ones; it is also sent as the type filter of every
     * list request.
     */
    private String type;

    @Override
    public void InitUI() {
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
        }

        // The title depends on type: 访客培训 for "1", otherwise 项目培训.
        initTitle(type.equalsIgnoreCase("1")?"访客培训":"项目培训",
                getResources().getDrawable(R.mipmap.back_black),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.black));
        mProjectTrainListAdapter = new ProjectTrainListAdapter(this);
        initRecyclerView(mTrainXRefreshView, mTrainRecyclerView, mProjectTrainListAdapter, true);
    }

    @Override
    public void BindView() {
        // mPageNum comes from BaseActivity; the first load starts at page 1 as a refresh.
        mPageNum = 1;
        getList(true);
    }

    @Override
    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#ffffff"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, true);
    }

    @Override
    public void setListener() {
        searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search hides the keyboard and reloads from page 1, using the current text of
                // nameEt as the name filter.
                hideSoftKeyboard(ProjectTrainingActivity.this, nameEt);
                mPageNum = 1;
                getList(true);
            }

        });
        nameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed; returning false for other actions lets
                // the editor handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyboard(ProjectTrainingActivity.this, nameEt);
                    nameEt.clearFocus();
                    mPageNum = 1;
                    getList(true);
                    return true;
                }

                return false;
            }
        });
        mProjectTrainListAdapter.setOnItemClickListen(new ProjectTrainListAdapter.OnItemClickListen() {
            @Override
            public void toDetail(int position, ProjectTrainBean projectTrainBean) {
                if (!ClickUtil.isFastClick()) return;
                Bundle mBundle = new Bundle();
                mBundle.putString("id", projectTrainBean.getId());
                mBundle.putString("unitSn", projectTrainBean.getUnitSn());
                // type is passed on so the detail screen can decide whether to show its
                // training-files button.
                mBundle.putString("type", type);
                jumpActivity(ProjectDetailActivity.class, mBundle, false);
            }

            @Override
            public void toCheckCode(int position, ProjectTrainBean projectTrainBean) {
                if (!ClickUtil.isFastClick()) return;
                String url;
                // The link base depends on the develop-mode flag and on type. The row id and the
                // logged-in user's unitSn, not the row's own unitSn, are appended, so for id 42
                // the link ends in detail?id=42&unitSn= followed by that user's unitSn.
                if (!SafeTrainApplication.getInstance().getBaseInit().isDevelopMode()) {
                    url = type.equalsIgnoreCase("1") ? "http://h5.app.example/#/train/visitor/detail?id=" :
                            "http://h5.app.example/#/train/project/detail?id=";
                } else {
                    url = type.equalsIgnoreCase("1") ? "http://192.168.0.123:30005/#/train/visitor/detail?id=" :
                            "http://192.168.0.123:30005/#/train/project/detail?id=";
                }

                // The second argument is the dialog's caption: the visitor type asks the user to
                // view the content and register, the project type only to view it.
                showQrCodeDialog(
                        url + projectTrainBean.getId() + "&unitSn=" + SafeTrainApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn(),
                        type.equalsIgnoreCase("1") ? "查看内容并完成登记" : "查看内容");
            }
        });

        mTrainXRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {

            }

            @Override
            public void onRefresh() {
                mPageNum = 1;
                getList(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load more waits 1000 ms before the request is sent. The page number is raised
                // only then, so getList(false) appends the page after the rows shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPageNum += 1;
                        getList(false);
                    }
                }, 1000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }
        });
    }

    public void showQrCodeDialog(String url,String content){
        TrainCodeDialog trainCodeDialog = new TrainCodeDialog();
        // With cancel disabled, back and outside taps do not close the dialog; the negative-click
        // callback dismisses it.
        trainCodeDialog.setCancelable(false);
        trainCodeDialog.setContent(url,content);
        trainCodeDialog.setNegativeClickListener(new TrainCodeDialog.NegativeClickListener() {
            @Override
            public void onClick() {
                trainCodeDialog.dismiss();
            }

            @Override
            public void onSave(Bitmap bitmap) {
                saveImageToGallery(bitmap);
            }
        });
        trainCodeDialog.show(getSupportFragmentManager(), "ExitConfirmDialogFragment");
    }

    /**
     * A write failure shows 保存失败 and stops. A failure of the MediaStore insert is only logged, and
     * the scan broadcast and success tip still follow.
     */
    private void saveImageToGallery(Bitmap bpmap) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "lfl_");
        if (!appDir.exists()) {
            // If the folder still does not exist after mkdir, opening the stream below throws and
            // the catch reports the failure.
            appDir.mkdir();
        }
        // The millisecond count gives each save its own name, made of lfl_, the current time in
        // milliseconds and .jpg.
        String fileName = "lfl_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bpmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            showTip("保存失败");
            return;
        }

        // 其次把文件插入到系统图库
        String path = file.getAbsolutePath();
        try {
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    path, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);

        showTip("已保存到系统相册!");
    }

    @Override
    public void toBack() {
        finish();
    }


    /**
     * 获取列表数据
     * @param isRefresh 是否为刷新
     */
    private void getList(boolean isRefresh){
        // The page number is sent as a number and the page size as the string 20. type and the
        // trimmed search text go with every request, so an empty box sends an empty name.
        HashMap<String,Object> requestMap = new HashMap<>();
        requestMap.put("current",mPageNum);
        requestMap.put("size",String.valueOf(20));
        requestMap.put("type",type);
        requestMap.put("name",nameEt.getText().toString().trim());

        HttpLayer.getInstance().getTrainApi().postProjectTrainList(SafeTrainApplication.getInstance().getBaseSaving().getToken(),
                HttpLayer.createRequestBody(requestMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ProjectTrainBean>>(){
                    @Override
                    public void onSucccess(int total, List<ProjectTrainBean> data, String message) {
                        // Each callback returns at once if isCreate reports false, so a response
                        // arriving after the screen is gone touches no views.
                        if (!isCreate()) return;
                        mTrainXRefreshView.enableEmptyView(false);
                        mTrainXRefreshView.stopRefresh();
                        // A refresh resets the load-complete state and drops the old rows before
                        // the new page is added.
                        if (isRefresh) {
                            mTrainXRefreshView.setLoadComplete(false);
                            mProjectTrainListAdapter.clear();
                        }
                        mProjectTrainListAdapter.setData(data);
                        // Once the adapter holds as many rows as the server's total, load-more is
                        // marked complete. With 45 rows in pages of 20, that happens after page 3
                        // (20 + 20 + 5).
                        if (mProjectTrainListAdapter.getDataSize() == total) {
                            mTrainXRefreshView.setLoadComplete(true);
                        } else {
                            mTrainXRefreshView.stopLoadMore();
                        }
                        misFirstError = false;
                    }

                    @Override
                    public void onFailed(int errorNo, String errorMsg) {
                        if (!isCreate()) return;
                        showTip(errorMsg);
                        // A failed load-more undoes the page increment made before getList(false),
                        // so the next attempt asks for the same page again.
                        if (!isRefresh) {
                            mPageNum -= 1;
                        }
                        // Both the refresh and the load-more indicators are stopped, since either
                        // one may have started this request.
                        mTrainXRefreshView.stopRefresh();
                        mTrainXRefreshView.stopLoadMore();
                        recycleViewShow(mTrainXRefreshView, misFirstError);
                        misFirstError = true;
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (!isCreate()) return;
                        // This path shows the message and then logs the user out through
                        // LoginTask.ExitLogin.
                        showTip(msg);
                        LoginTask.ExitLogin(ProjectTrainingActivity.this);
                    }
                }));
    }

    @Override
    public int setLayout() {
        return R.layout.activity_project_training;
    }
}
