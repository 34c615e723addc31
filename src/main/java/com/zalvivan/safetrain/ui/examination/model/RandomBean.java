/*
 * Pairs a paper id with a flag recording that the random face check has run for that paper. The
 * boolean getter is named getRandomFace, not isRandomFace.
 */
package com.zalvivan.safetrain.ui.examination.model;

/**
 * 某试卷已做过随机人脸识别的记录，以 Gson 保存在本地
 */
public class RandomBean {
    private String id;// 试卷编号
    private boolean randomFace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getRandomFace() {
        return randomFace;
    }

    public void setRandomFace(boolean randomFace) {
        this.randomFace = randomFace;
    }
}
