/*
 * A read-only course list entry: schedule, time state, class hours, total video length and chapter
 * progress, plus the same CourseBean that the detail model uses.
 */
package com.zalvivan.safetrain.ui.course.model;

/**
 * 培训课程列表项
 */
public class TrainCourseModel {
    private String id;
    private String name;// 培训名称
    private String courseName;
    private String listUrl;// 封面
    private String startTime;
    private String endTime;
    private int timeState;// 1 未开始 2 进行中 3 已结束 4 见列表
    private String classHour;// 学时
    /**
     * A long count of seconds; 5400 is 90 minutes.
     */
    private long videoLength;// 视频总时长（秒）
    private int allCount;// 章节总数
    /**
     * Divided by allCount it gives progress, for example 4 of 10 chapters. Both are ints, so cast
     * before dividing and guard against a zero total.
     */
    private int userDownCount;// 已学完的章节数
    private TrainCourseDetailModel.CourseBean course;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getListUrl() {
        return listUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getTimeState() {
        return timeState;
    }

    public String getClassHour() {
        return classHour;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getUserDownCount() {
        return userDownCount;
    }

    public TrainCourseDetailModel.CourseBean getCourse() {
        return course;
    }
}
