/*
 * Groups messages by kind: articles, exam papers, trainings, questionnaires, votes, live sessions
 * and course classes. Each kind is a wrapper with a total count and a records list, and each
 * record class keeps what is needed to list that message, such as its title or name, push time and
 * open period. Times, scores and durations are strings throughout. Nothing in these classes
 * assigns a field; values are only read through getters.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import com.zalvivan.safetrain.ui.live.bean.LiveDetailsBean;

import java.util.List;

/**
 * 消息详情：每类消息各一页记录（total 为总数）.
 */
public class MsgDetailBean {

    /**
     * One wrapper per message kind: total gives the count and records gives the rows to show.
     */
    private ArticlesBean articles;
    private ExamPapersBean examPapers;
    private TrainsBean trains;
    private QnQuestionnairesBean qnQuestionnaires;
    private VotesBean votes;
    private LivesBean lives;
    private CourseClassesBean courseClasses;

    public ArticlesBean getArticles() {
        return articles;
    }

    public ExamPapersBean getExamPapers() {
        return examPapers;
    }

    public TrainsBean getTrains() {
        return trains;
    }

    public QnQuestionnairesBean getQnQuestionnaires() {
        return qnQuestionnaires;
    }

    public VotesBean getVotes() {
        return votes;
    }

    public LivesBean getLives() {
        return lives;
    }

    public CourseClassesBean getCourseClasses() {
        return courseClasses;
    }

    public static class ArticlesBean {

        /**
         * Counts all article messages, so it can exceed records.size() when records holds only one
         * page.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * type 1 文章; layoutType 1 is plain text. coverPhoto may hold several URLs.
         */
        public static class RecordsBean {

            private String title;
            private String content;
            /**
             * A single string, so several cover URLs must be split by the caller.
             */
            private String coverPhoto;
            /**
             * Articles carry a pull time, whereas the other record kinds carry pushTime.
             */
            private String messagePullTime;
            /**
             * Separate from layoutType: type gives the message kind, and layoutType gives how the
             * article is laid out.
             */
            private int type;
            private int layoutType;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCoverPhoto() {
                return coverPhoto;
            }

            public String getMessagePullTime() {
                return messagePullTime;
            }

            public int getType() {
                return type;
            }

            public int getLayoutType() {
                return layoutType;
            }
        }
    }

    public static class ExamPapersBean {

        private int total;
        /**
         * Uses RecordsBeanX, a class separate from the article RecordsBean.
         */
        private List<RecordsBeanX> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBeanX> getRecords() {
            return records;
        }

        /**
         * type is the exam kind: 1 月度, 2 资格, 3 专项, 6 知识竞赛.
         */
        public static class RecordsBeanX {

            private String name;
            private String pushTime;
            /**
             * Duration and score are text, so convert them before doing any arithmetic.
             */
            private String timeLength;
            private String score;
            /**
             * The exam window is the text pair startDatetime to endDatetime; nothing here checks
             * their order.
             */
            private String startDatetime;
            private String endDatetime;
            private int type;

            public String getName() {
                return name;
            }

            public String getPushTime() {
                return pushTime;
            }

            public String getTimeLength() {
                return timeLength;
            }

            public String getScore() {
                return score;
            }

            public String getStartDatetime() {
                return startDatetime;
            }

            public String getEndDatetime() {
                return endDatetime;
            }

            public int getType() {
                return type;
            }
        }
    }

    public static class TrainsBean {

        private int total;
        /**
         * Each record is a training that may carry its own exam paper.
         */
        private List<RecordsBeanXXX> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBeanXXX> getRecords() {
            return records;
        }

        /**
         * A training, or a training exam when examPaper is set. typeCode 1 to 4; online 1 is online.
         */
        public static class RecordsBeanXXX {

            private String name;
            private String pushTime;
            private String startTime;
            private String endTime;
            private int typeCode;
            private int online;
            /**
             * Holds the same name, length, score and window fields as an exam paper record, but no
             * type.
             */
            private ExamPaperBean examPaper;

            public String getName() {
                return name;
            }

            public String getPushTime() {
                return pushTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getTypeCode() {
                return typeCode;
            }

            public int getOnline() {
                return online;
            }

            public ExamPaperBean getExamPaper() {
                return examPaper;
            }

            public static class ExamPaperBean {

                private String name;
                private String timeLength;
                private String score;
                private String startDatetime;
                private String endDatetime;

                public String getName() {
                    return name;
                }

                public String getTimeLength() {
                    return timeLength;
                }

                public String getScore() {
                    return score;
                }

                public String getStartDatetime() {
                    return startDatetime;
                }

                public String getEndDatetime() {
                    return endDatetime;
                }
            }
        }
    }

    public static class QnQuestionnairesBean {

        private int total;
        /**
         * Questionnaire records carry a title and a date range rather than a name.
         */
        private List<RecordsBeanXX> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBeanXX> getRecords() {
            return records;
        }

        public static class RecordsBeanXX {

            private String title;
            private String pushTime;
            /**
             * Open period as two strings; nothing here enforces their order.
             */
            private String startDate;
            private String endDate;

            public String getTitle() {
                return title;
            }

            public String getPushTime() {
                return pushTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }

    public static class VotesBean {

        private int total;
        /**
         * Vote records have the same four fields as questionnaire records but are a separate
         * class, so one cannot be passed where the other is expected.
         */
        private List<RecordsBeanXXXX> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBeanXXXX> getRecords() {
            return records;
        }

        public static class RecordsBeanXXXX {

            private String title;
            private String pushTime;
            private String startDate;
            private String endDate;

            public String getTitle() {
                return title;
            }

            public String getPushTime() {
                return pushTime;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }
        }
    }

    public static class LivesBean {

        private int total;
        /**
         * Live messages reuse LiveDetailsBean from the live package instead of a record class
         * nested here.
         */
        private List<LiveDetailsBean> records;

        public int getTotal() {
            return total;
        }

        public List<LiveDetailsBean> getRecords() {
            return records;
        }
    }

    public static class CourseClassesBean {

        private int total;
        /**
         * This RecordsBean is a different class from ArticlesBean.RecordsBean, so outside code
         * must qualify which one it means.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * A class of a training course.
         */
        public static class RecordsBean {

            private String name;
            private String pushTime;
            private String startTime;
            private String endTime;
            /**
             * The course this class belongs to, with its own name and lecturer apart from the
             * class name.
             */
            private CourseBean course;

            public String getName() {
                return name;
            }

            public String getPushTime() {
                return pushTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean {

                private String name;
                private String lecturer;

                public String getName() {
                    return name;
                }

                public String getLecturer() {
                    return lecturer;
                }
            }
        }
    }
}
