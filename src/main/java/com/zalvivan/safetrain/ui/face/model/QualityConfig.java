/*
 * Holds one set of face-quality thresholds as read-only values. These are a blur limit, an
 * illumination range from minIllum to maxIllum, a maximum occlusion ratio for each of seven face
 * regions, and limits for pitch, yaw and roll. No setter or constructor assigns the fields, so a
 * plain new instance leaves every threshold at zero.
 */
package com.zalvivan.safetrain.ui.face.model;

/**
 * 人脸质量检测阈值（一个质量等级的配置）：模糊度、光照范围、各部位遮挡比例和头部角度
 */
public class QualityConfig {
    private float blur;
    private float minIllum;
    private float maxIllum;
    private float leftEyeOcclusion;
    private float rightEyeOcclusion;
    private float noseOcclusion;
    private float mouseOcclusion;
    private float leftContourOcclusion;
    private float rightContourOcclusion;
    private float chinOcclusion;
    /**
     * The head-angle limits are whole numbers, unlike the float ratio thresholds above.
     */
    private int pitch;
    private int yaw;
    private int roll;

    public float getBlur() {
        return blur;
    }

    public float getMinIllum() {
        return minIllum;
    }

    public float getMaxIllum() {
        return maxIllum;
    }

    public float getLeftEyeOcclusion() {
        return leftEyeOcclusion;
    }

    public float getRightEyeOcclusion() {
        return rightEyeOcclusion;
    }

    public float getNoseOcclusion() {
        return noseOcclusion;
    }

    public float getMouseOcclusion() {
        return mouseOcclusion;
    }

    public float getLeftContourOcclusion() {
        return leftContourOcclusion;
    }

    public float getRightContourOcclusion() {
        return rightContourOcclusion;
    }

    public float getChinOcclusion() {
        return chinOcclusion;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
