/*
 * A wrapper whose single field holds the paper as a BaseExaminationBean.
 */
package com.zalvivan.safetrain.ui.examination.model;

/**
 * 包含一份试卷
 */
public class ExamPaper {
    private BaseExaminationBean examPaper;

    public BaseExaminationBean getExamPaper() {
        return examPaper;
    }
}
