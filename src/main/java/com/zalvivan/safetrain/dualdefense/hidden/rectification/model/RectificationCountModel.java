/*
 * Holds six per-list record counts, each an int that defaults to 0 and is read and written only
 * through its own getter and setter; the inline comments name the list each count belongs to.
 */
package com.zalvivan.safetrain.dualdefense.hidden.rectification.model;

public class RectificationCountModel {
    private int waitRectificationCount;  //待整改列表数量
    private int rectificationCount;   //已整改列表数量
    /**
     * The field and both accessors keep the spelling aduitCount, so callers must use getAduitCount
     * and setAduitCount.
     */
    private int aduitCount; //企业待审核列表数量
    private int reviewCount; //企业复查列表数量
    private int superviseCount; //监管列表数量
    private int rejectRectificationCount; //被驳回列表数量

    public int getAduitCount() {
        return aduitCount;
    }

    public void setAduitCount(int aduitCount) {
        this.aduitCount = aduitCount;
    }

    public int getRectificationCount() {
        return rectificationCount;
    }

    public void setRectificationCount(int rectificationCount) {
        this.rectificationCount = rectificationCount;
    }

    public int getRejectRectificationCount() {
        return rejectRectificationCount;
    }

    public void setRejectRectificationCount(int rejectRectificationCount) {
        this.rejectRectificationCount = rejectRectificationCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public int getSuperviseCount() {
        return superviseCount;
    }

    public void setSuperviseCount(int superviseCount) {
        this.superviseCount = superviseCount;
    }

    public int getWaitRectificationCount() {
        return waitRectificationCount;
    }

    public void setWaitRectificationCount(int waitRectificationCount) {
        this.waitRectificationCount = waitRectificationCount;
    }

}
