/*
 * Carries either two boolean flags or a face image string, depending on which constructor is used;
 * the part left unset keeps its default value.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class FaceVerificationEvent extends BaseEvent {
    public boolean isRefresh;
    //是否是随机模式
    public boolean isRandom;

    /**
     * Unlike the two flags this field is private, so it is reached only through getFaceImg and
     * setFaceImg.
     */
    private String mFaceImg;

    /**
     * mFaceImg stays null with this constructor.
     */
    public FaceVerificationEvent(boolean isRefresh, boolean isRandom) {
        this.isRefresh = isRefresh;
        this.isRandom = isRandom;
    }

    /**
     * Both isRefresh and isRandom stay false with this constructor.
     */
    public FaceVerificationEvent(String faceImg) {
        mFaceImg = faceImg;
    }

    public String getFaceImg() {
        return mFaceImg;
    }

    public void setFaceImg(String faceImg) {
        mFaceImg = faceImg;
    }

    public boolean isRandom() {
        return isRandom;
    }

    public void setRandom(boolean random) {
        isRandom = random;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
