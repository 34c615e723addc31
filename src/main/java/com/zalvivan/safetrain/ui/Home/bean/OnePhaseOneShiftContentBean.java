/*
 * One item of a training's content. A type code picks which of the nested objects carries the
 * item's data: article, courseware, legislation or exam paper. The other fields give the online
 * flag, duration, class hours, user and download counts and the legislation type name. All values
 * are read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import com.zalvivan.safetrain.ui.Integral.article.bean.ArticleBean;

/**
 * 一期一档-培训内容或考试. type: "1" 文章, "2" 视频, "3" 课件, "4" 法规.
 * userCount and downCount are numeric text.
 */
public class OnePhaseOneShiftContentBean {

    private String itemId;
    /**
     * The code is a string, so comparisons need string equality such as "1".equals(type), not ==.
     */
    private String type;
    private String online;
    private String timeLength;
    private String classHours;
    /**
     * Numeric text: parse it before doing arithmetic. Integer.parseInt throws
     * NumberFormatException on a blank or non-numeric value.
     */
    private String userCount;
    private String downCount;
    private String legislationDocumentTypeName;
    /**
     * ArticleBean is shared with the integral article package rather than defined here.
     */
    private ArticleBean article;
    private CoursewareDetailBean courseware;
    private LegislationBean legislation;
    private ExamPaperBean examPaper;

    public String getItemId() {
        return itemId;
    }

    public String getType() {
        return type;
    }

    public String getOnline() {
        return online;
    }

    public String getTimeLength() {
        return timeLength;
    }

    public String getClassHours() {
        return classHours;
    }

    public String getUserCount() {
        return userCount;
    }

    public String getDownCount() {
        return downCount;
    }

    public String getLegislationDocumentTypeName() {
        return legislationDocumentTypeName;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public CoursewareDetailBean getCourseware() {
        return courseware;
    }

    public LegislationBean getLegislation() {
        return legislation;
    }

    public ExamPaperBean getExamPaper() {
        return examPaper;
    }

    /**
     * Values are text because they are passed on as String extras.
     */
    public static class ExamPaperBean {

        private String id;
        private String name;
        private String score;
        private String timeLength;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getTimeLength() {
            return timeLength;
        }
    }
}
