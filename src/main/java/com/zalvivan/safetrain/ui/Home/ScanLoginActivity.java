/*
 * Handles one QR scan: parses the decoded text as JSON into a CodeExamModel and routes on its
 * type. "exam" asks the user to confirm, posts the exam id as a CodeExamEvent and opens
 * ExamPracticeActivity. "login" sends the id to the login API and opens ScanLoginConfirmActivity
 * with the outcome. Any other content shows a tip and closes the screen. mIsCreate is true between
 * onCreate and onDestroy, and each network callback checks it so that none acts on a destroyed
 * screen.
 */
package com.zalvivan.safetrain.ui.Home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.Result;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.ActivityUtils;
import com.zalvivan.safetrain.base.LoginTask;
import com.zalvivan.safetrain.http.httplayer.HttpLayer;
import com.zalvivan.safetrain.http.resp.RxHttpResult;
import com.zalvivan.safetrain.ui.Home.work.ScanLoginConfirmActivity;
import com.zalvivan.safetrain.ui.examination.model.CodeExamModel;
import com.zalvivan.safetrain.ui.laws.ExamPracticeActivity;
import com.zalvivan.safetrain.ui.laws.event.CodeExamEvent;
import com.zalvivan.safetrain.ui.live.ui.anchor.ExitConfirmDialogFragment;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.EventBusUtils;
import com.zalvivan.safetrain.utils.GsonUtils;
import com.zalvivan.safetrain.utils.ToolUtil;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanLoginActivity extends CaptureActivity {

    /**
     * Read by the qrCodeLogin callbacks, which can arrive after the activity has been destroyed.
     */
    private boolean mIsCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsCreate=true;
        StatusUtil.setUseStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_login_activity;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        CameraScan cameraScan = getCameraScan();
        // The capture library plays a beep and vibrates once a code is decoded.
        cameraScan.setPlayBeep(true).setVibrate(true);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIsCreate=false;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        Log.d("扫一扫", "扫码成功====" + result);
        // Stops frame analysis so a single code is handled only once. Nothing in this class turns
        // it back on, so every branch below either leaves the screen or waits on a dialog.
        getCameraScan().setAnalyzeImage(false);
        CodeExamModel codeExamModel = GsonUtils.fromJson(result.getText(), CodeExamModel.class);
        // A null model, an empty type, and an unknown type all end the same way: a tip, then
        // finish.
        if (codeExamModel != null) {
            if (!DataUtils.isEmpty(codeExamModel.getType())) {
                // The match is exact and case-sensitive, so a type of "Exam" falls through to the
                // else branch.
                if (codeExamModel.getType().equals("exam")) {
                    showLoginDialog(codeExamModel.getId(), codeExamModel.getName());
                } else if(codeExamModel.getType().equals("login")){
                    qrCodeLogin(codeExamModel.getId());
                }else{
                    ToolUtil.showTip(this, "未识别到正确的二维码!");
                    finish();
                }
            } else {
                ToolUtil.showTip(this, "未识别到正确的二维码!");
                finish();
            }
        } else {
            ToolUtil.showTip(this, "未识别到正确的二维码!");
            finish();
        }
        return true;
    }

    public void showLoginDialog(String id, String lawName) {
        ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        // Not cancelable, so Back cannot dismiss it and leave the scanner idle with analysis
        // stopped; the user must pick one of the two buttons.
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("试卷名称:" + lawName);
        dialogFragment.setTitleMessage("是否开始考试?");
        dialogFragment.setOkMessage("确定");
        dialogFragment.setCancelMessage("取消");
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.setPositiveClickListener(() -> {
                dialogFragment.dismiss();
                // The exam id goes over the event bus rather than in a Bundle, and it is posted
                // before the next activity is started.
                EventBusUtils.post(new CodeExamEvent(id));
                ActivityUtils.jumpActivity(ScanLoginActivity.this, ExamPracticeActivity.class, true);
            });
            dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    // Cancel closes the scanner, because analysis was stopped and no rescan is
                    // possible here.
                    finish();
                }
            });
            dialogFragment.show(getFragmentManager(), "ExitConfirmDialogFragment");
        }
    }

    private void qrCodeLogin(String id) {
        // The request runs on the IO scheduler, and its callbacks are delivered on the main
        // thread, where the UI calls below are allowed.
        HttpLayer.getInstance().getLoginApi().qrCodeLogin(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String result, String msg) {
                        if(!mIsCreate){
                            return ;
                        }
                        Bundle bundle=new Bundle();
                        bundle.putString("id",id);
                        // The server result is parsed as an int, and only 1 counts as success. For
                        // example, "1" gives true, while "0" or an unparsable string gives false;
                        // the target screen gets the flag either way.
                        bundle.putBoolean("login_success", DataUtils.paseInt(result) == 1);
                        ActivityUtils.jumpActivity(ScanLoginActivity.this, ScanLoginConfirmActivity.class, bundle,true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if(!mIsCreate){
                            return ;
                        }
                        ToolUtil.showTip(ScanLoginActivity.this, "未识别到正确的二维码!");
                        finish();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if(!mIsCreate){
                            return ;
                        }
                        // onNextError sends the user through LoginTask.ExitLogin instead of
                        // showing a tip.
                        LoginTask.ExitLogin(ScanLoginActivity.this);
                    }
                }));
    }
}
