/*
 * Describes a training course: the count of chapters done against the total, class hours, and a
 * CourseBean with the teacher, intro and chapter tree. Chapters are a recursive type: each
 * CourseChaptersBean can hold a list of further CourseChaptersBean. That list is the only field
 * with a setter, so sections are nested under their chapter by parentId in code outside this
 * class.
 */
package com.zalvivan.safetrain.ui.course.model;

import java.util.List;

/**
 * 培训课程详情：课程及目录、学习进度
 */
public class TrainCourseDetailModel {
    private String id;// 培训班编号
    private String classHour;
    private int allCount;
    /**
     * Compared with allCount it gives progress, for example 3 of 12 done.
     */
    private int userDownCount;
    private CourseBean course;

    public String getId() {
        return id;
    }

    public String getClassHour() {
        return classHour;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getUserDownCount() {
        return userDownCount;
    }

    public CourseBean getCourse() {
        return course;
    }

    /**
     * Also reused as the course field of the course list item.
     */
    public static class CourseBean {
        private String courseIntroduce;// 课程简介
        private String lecturer;// 讲师
        private String lecturerIntroduce;
        private String detailUrl;// 详情图
        /**
         * A String, so compare it with "0" or "2", not with ints.
         */
        private String empowerState;// 授权状态，0、2 见目录
        private List<CourseChaptersBean> courseChapters;

        public String getCourseIntroduce() {
            return courseIntroduce;
        }

        public String getLecturer() {
            return lecturer;
        }

        public String getLecturerIntroduce() {
            return lecturerIntroduce;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public String getEmpowerState() {
            return empowerState;
        }

        public List<CourseChaptersBean> getCourseChapters() {
            return courseChapters;
        }

        public static class CourseChaptersBean {
            private String id;
            private String name;
            private String parentId;// 为空的是章，否则为所属章的节
            private String courseId;// 调用方按 getcourseId 读取
            private int state;// 2 已学完
            /**
             * Both this and userVideoNode are in seconds, so a 600-second video watched to 150 is
             * a quarter of the way through.
             */
            private int videoLength;// 秒
            private int userVideoNode;// 已看到的位置（秒）
            private List<CourseVideosBean> courseVideos;
            private List<CourseChaptersBean> courseChapters;// 章下的节，由本地按 parentId 归入

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getParentId() {
                return parentId;
            }

            /**
             * The getter name has a lower-case c.
             */
            public String getcourseId() {
                return courseId;
            }

            public int getState() {
                return state;
            }

            public int getVideoLength() {
                return videoLength;
            }

            public int getUserVideoNode() {
                return userVideoNode;
            }

            public List<CourseVideosBean> getCourseVideos() {
                return courseVideos;
            }

            public List<CourseChaptersBean> getCourseChapters() {
                return courseChapters;
            }

            /**
             * Replaces the list outright; nothing merges entries or checks for duplicates.
             */
            public void setCourseChapters(List<CourseChaptersBean> courseChapters) {
                this.courseChapters = courseChapters;
            }

            /**
             * Only the video id is kept here.
             */
            public static class CourseVideosBean {
                private String id;

                public String getId() {
                    return id;
                }
            }
        }
    }
}
