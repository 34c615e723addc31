/*
 * Launch screen that gates start-up on privacy consent stored under "isAgree". With no stored
 * value or "false", it shows the privacy dialog. Accepting runs app and face setup at once and
 * stores "true"; declining stores "false" and closes. Any other stored value waits one second,
 * then runs the same setup and jumps to MainActivity. Face setup fills the shared liveness list
 * before the SDK config reads it, then starts SDK initialization, whose callback records success
 * or failure in application state on the UI thread.
 */
package com.zalvivan.safetrain.ui.Splash;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.zalvivan.safetrain.MainActivity;
import com.zalvivan.safetrain.R;
import com.zalvivan.safetrain.base.BaseActivity;
import com.zalvivan.safetrain.base.SafeTrainApplication;
import com.zalvivan.safetrain.ui.Splash.dialog.PrivacyPolicyDialog;
import com.zalvivan.safetrain.ui.face.manager.QualityConfigManager;
import com.zalvivan.safetrain.ui.face.model.QualityConfig;
import com.zalvivan.safetrain.utils.DataUtils;
import com.zalvivan.safetrain.utils.ShareUtils;

import crossoverone.statuslib.StatusUtil;

public class LaunchActivity extends BaseActivity {

    /**
     * Created with the constructing thread's looper, so the delayed start-up runnable runs on the
     * main thread; onDestroy clears it.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int setLayout() {
        return 0;
    }

    @Override
    public void SystemStatus() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.transparent), Color.WHITE);
    }

    @Override
    public void InitUI() {

    }

    @Override
    public void BindView() {
        // Short-circuit order: the value is compared with "false" only when it is non-empty, and
        // any other stored value, such as "true", counts as consent.
        if (DataUtils.isEmpty(ShareUtils.getString(LaunchActivity.this, "isAgree")) || ShareUtils.getString(LaunchActivity.this, "isAgree").equalsIgnoreCase("false")) {
            showPrivacyPolicyDialog();
        } else {
            // The 1000 ms delay runs the same steps as accepting the dialog, except that "isAgree"
            // is not rewritten.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SafeTrainApplication.instance.initSafeTrain(true, true);
                    initFace();
                    jumpActivity(MainActivity.class, true);
                }
            }, 1000);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        // Dropping all pending callbacks stops the delayed runnable from initializing and opening
        // MainActivity after this screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void toBack() {

    }

    /**
     * 弹出隐私协议
     */
    private void showPrivacyPolicyDialog() {
        final PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(LaunchActivity.this);
        privacyPolicyDialog.setNegativeClickListener(new PrivacyPolicyDialog.NegativeClickListener() {
            @Override
            public void onCancel() {
                // Storing "false" makes the next launch show the dialog again.
                ShareUtils.putString(LaunchActivity.this, "isAgree", "false");
                finish();
            }

            @Override
            public void onOk() {
                // Every flag is true, so accepting always includes face initialization.
                init(true, true, true, true);
            }
        });
        if (!privacyPolicyDialog.isShowing()) {
            privacyPolicyDialog.show();
        }
    }

    /**
     * Consent is written only after app and face initialization have been started, and the jump
     * happens last.
     */
    private void init(boolean isShuMeng, boolean isBuglys, boolean hasWY, boolean isPermission) {
        SafeTrainApplication.instance.initSafeTrain(isShuMeng, isBuglys);
        if (isPermission) {
            //初始化人脸比对
            initFace();
        }
        ShareUtils.putString(LaunchActivity.this, "isAgree", "true");
        jumpActivity(MainActivity.class, true);
    }

    /**
     * 初始化人脸相关的内容
     */
    private void initFace() {
        addActionLive();
        initLicense();
    }

    /**
     * 添加动作融合选项
     */
    private void addActionLive() {
        // Clearing first keeps repeated launches from duplicating actions; the list ends as Eye,
        // Mouth, HeadRight. setFaceConfig hands this list to the SDK config, so this must run
        // before initLicense.
        SafeTrainApplication.livenessList.clear();
        SafeTrainApplication.livenessList.add(LivenessTypeEnum.Eye);
        SafeTrainApplication.livenessList.add(LivenessTypeEnum.Mouth);
        SafeTrainApplication.livenessList.add(LivenessTypeEnum.HeadRight);
    }

    /**
     * 初始化工作
     */
    private void initLicense() {
        // A missing quality config aborts before the SDK initialize call, so the application's
        // init-success flag is left unchanged on this path.
        if (!setFaceConfig()) {
            showTip("初始化失败 = json配置文件解析出错");
            return;
        }

        // Development mode selects the test license id, otherwise the master id; initialize
        // receives this id plus the license file name.
        String groupName = SafeTrainApplication.getInstance().getBaseInit().isDevelopMode() ? "YOUR_TEST_FACE_LICENSE_ID" : "YOUR_MASTER_FACE_LICENSE_ID";
        FaceSDKManager.getInstance().initialize(LaunchActivity.this, groupName,
                "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // Both callbacks post their update to the UI thread, so the application's
                        // init flag is always changed on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("测试百度", "初始化成功");
                                SafeTrainApplication.getInstance().setIsInitSuccess(true);
                            }
                        });
                    }

                    @Override
                    public void initFailure(final int errCode, final String errMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("测试百度", "初始化失败 = " + errCode + " " + errMsg);
                                SafeTrainApplication.getInstance().setIsInitSuccess(false);
                            }
                        });
                    }
                });
    }

    /**
     * 初始化IDLFaceSDK内部参数设置
     */
    private boolean setFaceConfig() {
        // Edits the SDK's current config object in place and writes it back at the end.
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();

        // 读取质量等级对应的配置
        int qualityLevel = SafeTrainApplication.qualityLevel;

        QualityConfigManager configManager = QualityConfigManager.getInstance();
        // Loads the thresholds for the application-wide quality level; getConfig returning null
        // signals that the file could not be read, and the method then reports failure.
        configManager.readQualityFile(LaunchActivity.this, qualityLevel);
        QualityConfig qualityConfig = configManager.getConfig();
        if (qualityConfig == null) {
            return false;
        }

        // 设置质量-- 模糊度
        config.setBlurnessValue(qualityConfig.getBlur());
        // 设置质量-- 最小光照
        config.setBrightnessValue(qualityConfig.getMinIllum());
        // 设置质量-- 最大光照
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        // 设置质量-- 左眼遮挡
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        // 设置质量-- 右眼遮挡
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        // 设置质量-- 鼻子遮挡
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        // 设置质量-- 嘴巴遮挡
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        // 设置质量-- 左脸颊遮挡
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        // 设置质量-- 右脸颊遮挡
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        // 设置质量-- 下颚遮挡
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        // 设置人脸识别角度：俯仰角度
        config.setHeadPitchValue(qualityConfig.getPitch());
        //设置人脸识别角度：偏航角度
        config.setHeadYawValue(qualityConfig.getYaw());
        //设置人脸识别角度： 翻滚角度
        config.setHeadRollValue(qualityConfig.getRoll());

        // 设置可检测的最小人脸阈值
        config.setMinFaceSize(200);

        // 设置人脸检测结果回调要求的分数（相似度）
        config.setNotFaceValue(0.6f);

        // 人脸检测闭眼阀值
        config.setEyeClosedValue(0.7f);

        // 设置缓存的图片数量
        config.setCacheImageNum(3);

        // 设置需要进行活体检测的动作
        config.setLivenessTypeList(SafeTrainApplication.livenessList);

        // 设置活体动作是否随机排序
        config.setLivenessRandom(SafeTrainApplication.isLivenessRandom);

        // 设置是否开启声音提示
        config.setSound(SafeTrainApplication.isOpenSound);

        // 设置图片的缩放比率
        config.setScale(1f);

        // 设置原始图片的裁剪高度
        config.setCropHeight(640);

        // 设置原始图片的裁剪宽度
        config.setCropWidth(480);

        // 设置扩大检测框的倍数
        config.setEnlargeRatio(1.5f);

        // 加密方案类型
        config.setSecType(0);

        // 活体动作活体检测超时时间(毫秒)
        config.setTimeDetectModule(15000);
        // 远距离检测阈值
        config.setFaceFarRatio(0.4f);
        config.setFaceClosedRatio(1.0f);

        // Apart from the quality-file thresholds and the application-wide liveness list,
        // random-order and sound settings, every value written above is fixed.
        FaceSDKManager.getInstance().setFaceConfig(config);

        return true;
    }

}
