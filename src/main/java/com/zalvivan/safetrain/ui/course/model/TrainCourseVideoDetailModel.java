/*
 * Holds everything shown for one section: its completion state and resume position, the list of
 * videos, at most one attachment and at most one practice quiz. The quiz questions are the only
 * mutable part: each QuestionsBean stores the user's current selection, whether it was answered
 * and whether it was right, next to the read-only question data. Fill-in questions mirror the
 * text, isBlank and yesAnswer fields of the wrong-book model.
 */
package com.zalvivan.safetrain.ui.course.model;

import java.util.List;

/**
 * 课程某节的视频、附件和课堂练习
 */
public class TrainCourseVideoDetailModel {
    private int state;// 2 已学完
    /**
     * Seconds into the video; for example, 95 means 1 minute 35 seconds.
     */
    private int userVideoNode;// 上次看到的位置（秒）
    private List<VideoListBean> videoList;
    /**
     * Single objects, not lists, so a section has one attachment and one practice at most; either
     * may be null.
     */
    private CourseAttachmentBean courseAttachment;
    private CoursePracticeBean coursePractice;

    public int getState() {
        return state;
    }

    public int getUserVideoNode() {
        return userVideoNode;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public CourseAttachmentBean getCourseAttachment() {
        return courseAttachment;
    }

    public CoursePracticeBean getCoursePractice() {
        return coursePractice;
    }

    /**
     * One playable item of the section, with its own length in seconds.
     */
    public static class VideoListBean {
        private String id;
        private String chapterId;
        private String courseId;
        private String name;
        /**
         * The same String field holds either a playable address or a video id, so callers must
         * tell which before using it.
         */
        private String url;// 播放地址或保利威视频 vid
        private int videoLength;// 秒

        public String getId() {
            return id;
        }

        public String getChapterId() {
            return chapterId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getVideoLength() {
            return videoLength;
        }
    }

    public static class CourseAttachmentBean {
        private String name;
        private String url;
        /**
         * Kept apart from url, so the file type does not have to be parsed from the address.
         */
        private String extname;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getExtname() {
            return extname;
        }
    }

    /**
     * Counts for each question type are held as separate fields beside the questions list; nothing
     * here checks that they match the list's size.
     */
    public static class CoursePracticeBean {
        private String id;
        /**
         * The total; it is not summed from the per-type fields here.
         */
        private int score;// 总分
        private int userScore;// 我的得分
        private int singleChoiceCount;
        private int multiChoiceCount;
        private int judgementCount;
        private int fillBlankCount;
        /**
         * The points for one question of that type, so the type's share is the count times this
         * value: 10 single-choice questions at 2 points give 20.
         */
        private int singleChoiceScore;// 每道题的分数
        private int multiChoiceScore;
        private int judgementScore;
        private int fillBlankScore;
        private List<QuestionsBean> questions;

        public String getId() {
            return id;
        }

        public int getScore() {
            return score;
        }

        public int getUserScore() {
            return userScore;
        }

        public int getSingleChoiceCount() {
            return singleChoiceCount;
        }

        public int getMultiChoiceCount() {
            return multiChoiceCount;
        }

        public int getJudgementCount() {
            return judgementCount;
        }

        public int getFillBlankCount() {
            return fillBlankCount;
        }

        public int getSingleChoiceScore() {
            return singleChoiceScore;
        }

        public int getMultiChoiceScore() {
            return multiChoiceScore;
        }

        public int getJudgementScore() {
            return judgementScore;
        }

        public int getFillBlankScore() {
            return fillBlankScore;
        }

        public List<QuestionsBean> getQuestions() {
            return questions;
        }

        public static class QuestionsBean {
            private String content;
            private int type;// 1 判断 2 单选 3 多选 4 填空
            private String rightChoice;
            private String analysis;
            private List<QuestionOptionsBean> questionOptions;
            /**
             * From here down to isCorrect, the fields have setters and hold answer state; nothing
             * in this class fills them or compares them with rightChoice.
             */
            private String single;
            /**
             * May stay null until set, so callers adding to it need to create the list first.
             */
            private List<String> multiples;
            private String selectAnswer;
            /**
             * Both default to false until set, so an unanswered question also reads as not
             * correct.
             */
            private boolean isAnswer;
            private boolean isCorrect;
            private String text;
            /**
             * For a fill-in question split into pieces, marks whether this piece is a blank; text
             * and yesAnswer hold the piece and its expected answer.
             */
            private boolean isBlank;// 是否为填空位置
            private String yesAnswer;

            public String getContent() {
                return content;
            }

            public int getType() {
                return type;
            }

            public String getRightChoice() {
                return rightChoice;
            }

            public String getAnalysis() {
                return analysis;
            }

            public List<QuestionOptionsBean> getQuestionOptions() {
                return questionOptions;
            }

            public String getSingle() {
                return single;
            }

            public void setSingle(String single) {
                this.single = single;
            }

            public List<String> getMultiples() {
                return multiples;
            }

            public void setMultiples(List<String> multiples) {
                this.multiples = multiples;
            }

            public String getSelectAnswer() {
                return selectAnswer;
            }

            public void setSelectAnswer(String selectAnswer) {
                this.selectAnswer = selectAnswer;
            }

            public boolean isAnswer() {
                return isAnswer;
            }

            public void setAnswer(boolean isAnswer) {
                this.isAnswer = isAnswer;
            }

            public boolean isCorrect() {
                return isCorrect;
            }

            public void setCorrect(boolean isCorrect) {
                this.isCorrect = isCorrect;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public boolean isBlank() {
                return isBlank;
            }

            public void setBlank(boolean isBlank) {
                this.isBlank = isBlank;
            }

            public String getYesAnswer() {
                return yesAnswer;
            }

            public void setYesAnswer(String yesAnswer) {
                this.yesAnswer = yesAnswer;
            }

            /**
             * Option label and text, both read-only.
             */
            public static class QuestionOptionsBean {
                private String optionName;
                private String content;

                public String getOptionName() {
                    return optionName;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
