/*
 * Describes one training record and its list of items as two plain beans. The outer class holds
 * record-level flags, a sign-in URL, a nested TrainCommentBean and a list of VoListBean entries,
 * and each VoListBean holds one item's name, type, timing, score and state fields. Neither class
 * computes or validates anything. The outer getter returns the same list object that was passed
 * in, so changes made through it show in the bean.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

public class PreJobTrainLearnBean {

    private String id;
    /**
     * isSign and signed are separate int fields that nothing keeps in agreement, so either can
     * change without the other.
     */
    private int isSign;
    private int preventOnHook;
    private TrainCommentBean trainComment;
    private String signUrl;
    private int signed;
    /**
     * The list is null until setVoList is called, so callers that iterate it must check for null
     * first.
     */
    private List<VoListBean> voList;
    /**
     * A String although the other flags are ints, so it is null rather than 0 when unset, and
     * checks against it need equals.
     */
    private String isOrder;
    private int isCertificate;
    /**
     * An int state that defaults to 0 when it is never set.
     */
    private int downState;

    public int getPreventOnHook() {
        return preventOnHook;
    }

    public void setPreventOnHook(int preventOnHook) {
        this.preventOnHook = preventOnHook;
    }

    public TrainCommentBean getTrainComment() {
        return trainComment;
    }

    public void setTrainComment(TrainCommentBean trainComment) {
        this.trainComment = trainComment;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public List<VoListBean> getVoList() {
        return voList;
    }

    public void setVoList(List<VoListBean> voList) {
        this.voList = voList;
    }

    public String getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }

    public int getIsCertificate() {
        return isCertificate;
    }

    public void setIsCertificate(int isCertificate) {
        this.isCertificate = isCertificate;
    }

    public int getDownState() {
        return downState;
    }

    public void setDownState(int downState) {
        this.downState = downState;
    }

    /**
     * Being a static nested class, it can be created without an outer instance and shares no state
     * with PreJobTrainLearnBean.
     */
    public static class VoListBean {

        private String id;
        private String name;
        private int type;
        private String photoUrl;
        private String classHours;
        private int isAudit;
        private int makingMethod;
        /**
         * score, classHours, totalScore and passingGrade are Strings, so any numeric comparison
         * needs parsing, and parsing fails on null or non-numeric text.
         */
        private String score;
        private int isCertificate;
        private int isFace;
        private String legislationDocumentTypeName;
        private int authState;
        /**
         * An Integer rather than an int, so getQualified returns null until a value is set, and
         * unboxing that null to int throws NullPointerException. The setter takes an int, so it
         * never stores null itself.
         */
        private Integer qualified;

        /**
         * The isResit field read here is declared just below; inside a method Java allows use of a
         * field before its declaration.
         */
        public int getIsResit() {
            return isResit;
        }

        public void setIsResit(int isResit) {
            this.isResit = isResit;
        }

        private int isResit;
        private int trainUserState;
        private int learnState;
        /**
         * realTimeLength and timeLength are separate ints, and nothing keeps realTimeLength at or
         * below timeLength or fixes their unit.
         */
        private int realTimeLength;
        private int timeLength;
        private String videoSource;
        /**
         * A separate int that defaults to 0; it is not derived from timeLength.
         */
        private int examPaperTimeLength;
        private String totalScore;

        public String getLegislationDocumentTypeName() {
            return legislationDocumentTypeName;
        }

        public void setLegislationDocumentTypeName(String legislationDocumentTypeName) {
            this.legislationDocumentTypeName = legislationDocumentTypeName;
        }

        public int getIsFace() {
            return isFace;
        }

        public void setIsFace(int isFace) {
            this.isFace = isFace;
        }

        public Integer getQualified() {
            return qualified;
        }

        public void setQualified(int qualified) {
            this.qualified = qualified;
        }

        public int getMakingMethod() {
            return makingMethod;
        }

        public void setMakingMethod(int makingMethod) {
            this.makingMethod = makingMethod;
        }

        public int getIsAudit() {
            return isAudit;
        }

        public void setIsAudit(int isAudit) {
            this.isAudit = isAudit;
        }

        public int getTrainUserState() {
            return trainUserState;
        }

        public void setTrainUserState(int trainUserState) {
            this.trainUserState = trainUserState;
        }

        public String getVideoSource() {
            return videoSource;
        }

        public void setVideoSource(String videoSource) {
            this.videoSource = videoSource;
        }

        /**
         * Although it is declared between methods, this is an ordinary instance field, and its
         * position has no effect.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getAuthState() {
            return authState;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public String getClassHours() {
            return classHours;
        }

        public void setClassHours(String classHours) {
            this.classHours = classHours;
        }

        public int getExamPaperTimeLength() {
            return examPaperTimeLength;
        }

        public void setExamPaperTimeLength(int examPaperTimeLength) {
            this.examPaperTimeLength = examPaperTimeLength;
        }

        public String getPassingGrade() {
            return passingGrade;
        }

        public void setPassingGrade(String passingGrade) {
            this.passingGrade = passingGrade;
        }

        /**
         * Held as text, so comparing it with score needs both values parsed, and an unset value is
         * null.
         */
        private String passingGrade;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsCertificate() {
            return isCertificate;
        }

        public void setIsCertificate(int isCertificate) {
            this.isCertificate = isCertificate;
        }

        public int getLearnState() {
            return learnState;
        }

        public void setLearnState(int learnState) {
            this.learnState = learnState;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Nothing in either class sorts voList by this value; the list keeps the order it was
         * given in.
         */
        private int order;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getRealTimeLength() {
            return realTimeLength;
        }

        public void setRealTimeLength(int realTimeLength) {
            this.realTimeLength = realTimeLength;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getTimeLength() {
            return timeLength;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
    }
}
