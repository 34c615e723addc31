/*
 * Bundles a list of BaseExamBean items with the exam type, paper id, mock flag and type-six flag
 * into one exam event. The two constructors differ only in whether a position is given; without
 * one, position stays 0. Neither constructor sets baseExaminationBean, so it is null until
 * setBaseExaminationBean is called.
 */
package com.zalvivan.safetrain.ui.examination.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.examination.model.BaseExamBean;
import com.zalvivan.safetrain.ui.examination.model.BaseExaminationBean;

import java.util.List;

public class BaseExamEvent extends BaseEvent {
    private boolean isMockExamine;
    /**
     * The list reference is stored as passed, so any later change the caller makes to that list is
     * seen through getBaseExamBean.
     */
    private List<BaseExamBean> baseExamBean;
    private int examType;
    private BaseExaminationBean baseExaminationBean;
    private String examPaperId;
    /**
     * Stays 0 when the five-argument constructor is used.
     */
    private int position;
    private boolean issTypeSix;// 是否是6类型

    public BaseExamEvent(List<BaseExamBean> baseExamBean, int examType, String examPaperId,
                         boolean isMockExamine, boolean issTypeSix) {
        this.baseExamBean = baseExamBean;
        this.examType = examType;
        this.examPaperId = examPaperId;
        this.isMockExamine = isMockExamine;
        this.issTypeSix = issTypeSix;
    }

    /**
     * Same as the other constructor plus an explicit position; passing 0 gives the same state as
     * the shorter constructor.
     */
    public BaseExamEvent(List<BaseExamBean> baseExamBean, int examType, String examPaperId,
                         boolean isMockExamine, int position, boolean issTypeSix) {
        this.baseExamBean = baseExamBean;
        this.examType = examType;
        this.examPaperId = examPaperId;
        this.isMockExamine = isMockExamine;
        this.position = position;
        this.issTypeSix = issTypeSix;
    }

    public boolean isMockExamine() {
        return isMockExamine;
    }

    public void setMockExamine(boolean mockExamine) {
        isMockExamine = mockExamine;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isIssTypeSix() {
        return issTypeSix;
    }

    public void setIssTypeSix(boolean issTypeSix) {
        this.issTypeSix = issTypeSix;
    }

    /**
     * isMockExamina and setMockExamina read and write the same isMockExamine field as
     * isMockExamine and setMockExamine, so the two pairs are interchangeable.
     */
    public boolean isMockExamina() {
        return isMockExamine;
    }

    public void setMockExamina(boolean mockExamine) {
        isMockExamine = mockExamine;
    }

    public BaseExaminationBean getBaseExaminationBean() {
        return baseExaminationBean;
    }

    public void setBaseExaminationBean(BaseExaminationBean baseExaminationBean) {
        this.baseExaminationBean = baseExaminationBean;
    }

    public String getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }

    public List<BaseExamBean> getBaseExamBean() {
        return baseExamBean;
    }

    public void setBaseExamBean(List<BaseExamBean> baseExamBean) {
        this.baseExamBean = baseExamBean;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }
}
