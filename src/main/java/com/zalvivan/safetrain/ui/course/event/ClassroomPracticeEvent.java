/*
 * Carries one course practice bean, taken from the video detail model, as the payload of an event
 * that asks for the classroom practice dialog; the getter returns it and the setter replaces it
 * after construction.
 */
package com.zalvivan.safetrain.ui.course.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.course.model.TrainCourseVideoDetailModel;

/**
 * 课堂练习弹框事件
 */
public class ClassroomPracticeEvent extends BaseEvent {
    private TrainCourseVideoDetailModel.CoursePracticeBean coursePracticeBean;
    public ClassroomPracticeEvent(TrainCourseVideoDetailModel.CoursePracticeBean practiceBean) {
        this.coursePracticeBean = practiceBean;
    }

    public TrainCourseVideoDetailModel.CoursePracticeBean getCoursePracticeBean() {
        return coursePracticeBean;
    }

    public void setCoursePracticeBean(TrainCourseVideoDetailModel.CoursePracticeBean coursePracticeBean) {
        this.coursePracticeBean = coursePracticeBean;
    }
}
