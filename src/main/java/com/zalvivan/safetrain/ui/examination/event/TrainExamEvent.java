/*
 * Holds the exam type, paper id and train flag for an exam event, plus an optional sign, trainId
 * and userSn. Each of the three constructors sets a different subset, and any field a constructor
 * skips keeps its default: 0 for sign and null for the strings.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;

public class TrainExamEvent extends BaseEvent {

    private int examType;
    private String examPaperId;
    private boolean isTrain;
    private String userSn;
    private String trainId;
    private int sign;

    /**
     * Leaves userSn and trainId null and sign at 0.
     */
    public TrainExamEvent(int examType, String examPaperId,boolean isTrain) {
        this.examType = examType;
        this.examPaperId = examPaperId;
        this.isTrain = isTrain;
    }

    /**
     * Sets sign and trainId but leaves userSn null; sign and trainId sit between examPaperId and
     * isTrain in the argument list.
     */
    public TrainExamEvent(int examType, String examPaperId, int sign, String trainId,boolean isTrain) {
        this.examType = examType;
        this.examPaperId = examPaperId;
        this.isTrain = isTrain;
        this.sign = sign;
        this.trainId = trainId;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    /**
     * Sets userSn and trainId but leaves sign at 0, so getSign cannot tell this case from an
     * explicit 0 passed to the sign constructor.
     */
    public TrainExamEvent(int examType, String examPaperId,boolean isTrain,String userSn, String trainId) {
        this.examType = examType;
        this.examPaperId = examPaperId;
        this.isTrain = isTrain;
        this.userSn = userSn;
        this.trainId = trainId;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public boolean isTrain() {
        return isTrain;
    }

    public void setTrain(boolean train) {
        isTrain = train;
    }

    public String getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }




    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }
}
