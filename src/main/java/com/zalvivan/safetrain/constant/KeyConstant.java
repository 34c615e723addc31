/*
 * Shared key strings and codes. At the top level are key names such as token, userinfo and
 * photo_list. Nested classes hold exam modes, home-screen entry labels, home-screen type codes and
 * article layout codes. WorkHomeName holds Chinese display labels while HomeCustomType holds
 * snake_case codes, and the same feature often appears in both under one constant name, such as
 * REGULAR_TRAINING. ExamType encodes its choices as small ints, and ArticleLayoutType as numeric
 * strings.
 */
package com.zalvivan.safetrain.constant;

public class KeyConstant {
    public static final String TOKEN = "token";
    public static final String USERNAME = "username";
    public static final String PWD = "pwd";
    public static final String USER_INFO = "userinfo";
    public static final String FILE_NAME = "file_name";
    /**
     * These two keys differ only by their suffix, so a value stored under one is not found under
     * the other.
     */
    public static final String APP_IS_FIRST = "app_isFirst";
    public static final String APP_IS_FIRST_NOTIFICATION = "app_isFirst_notification";
    public static final String TITLE = "title";
    public static final String DESC1 = "desc1";
    public static final String DESC2 = "desc2";
    public static final String PHOTO_INDEX = "photo_index";
    public static final String PHOTO_LIST = "photo_list";
    public static final String ISTRAIN = "isTrain";

    /**
     * The exam modes are the ints 0 through 3, each distinct, so a switch over these four values
     * covers every mode listed here.
     */
    public static class ExamType {
        /**
         * 为0时是第一次全新考试
         */
        public final static int STAR_EXAM = 0;
        /**
         * 为1时是继续考试
         */
        public final static int CONTINUE_EXAM = 1;
        /**
         * 为2时是回顾考试
         */
        public final static int REVIEW_EXAM = 2;
        /**
         * 为3时是验证考试
         */
        public final static int CHECK_EXAM = 3;
    }

    /**
     * Each value is Chinese label text, not a code. Every HomeCustomType code except ALL,
     * ARTICLE_VIDEO and CUSTOM has a label constant of the same name here, which lets a code be
     * paired with its label by name.
     */
    public static class WorkHomeName {
        public final static String MY_VOTE = "活动投票";
        public final static String ON_THE_JOB_TRAINING = "在岗培训";
        public final static String REGULAR_TRAINING = "常规培训";
        public final static String PRE_JOB_TRAINING = "岗前培训";
        public final static String PROJECT_TRAINING = "项目培训";
        public final static String JOB_TRANSFER_TRAINING = "转岗培训";
        public final static String THREE_POST = "三岗培训";
        public final static String HUMAN_SOCIETY = "注安培训";
        public final static String VISITORS_TRAINING = "访客培训";
        public final static String ONLINE_TRAINING = "在线培训";
        public final static String MY_VR = "VR展示";

        public final static String MY_LIVE_ROOM = "在线授课";
        public final static String BUSINESS_REGULATIONS = "企业法规";
        public final static String INDUSTRY_STANDARD = "行业标准";
        public final static String INDUSTRY_REGULATIONS = "行业法规";
        public final static String LOCAL_POLICY = "地方政策";
        public final static String NATIONAL_POLICY = "国家政策";
        public final static String LAWS_REGULATIONS = "法律法规";
        public final static String MY_QUESTIONNAIRE = "问卷调查";
        public final static String KNOWLEDGE_BASE = "知识库";
        public final static String AID_ANSWER = "互助问答";
        public final static String CHALLENGE_QUESTION_ANSWERING = "挑战答题";


        public final static String ONLINE_EXAMINATION = "在线考试";
        public final static String SELF_TEST_PRACTICE = "自测练习";
        public final static String SIMULATION_EXAM = "模拟考试";
        public final static String WRONG_QUESTION_BOOK = "错题本";
        public final static String SPECIAL_EXAM = "专项考试";
        public final static String KNOWLEDGE_EXAM = "知识竞赛";
        public final static String MONTHLY_EXAM = "月度考试";
        public final static String QUESTION_BANK_PRACTICE = "题库练习";
        public final static String QUALIFYING_EXAM = "资格考试";


        public final static String MY_QUESTION = "我的问题";
        public final static String MY_ANSWER = "我的回答";

        /**
         * The five HIDDEN_ constants are numbered in order, but their labels name separate hazard
         * steps: inspection, review, rectification, recheck and supervision. The number alone does
         * not say which step a constant is.
         */
        public final static String HIDDEN_ONE = "动态排查";
        public final static String HIDDEN_TWO = "隐患审核";
        public final static String HIDDEN_THREE = "隐患整改";
        public final static String HIDDEN_FOUR = "隐患复查";
        public final static String HIDDEN_FIVE = "隐患督办";
        public final static String CHILDREN_STATISTICS = "子单位统计";
        public final static String DAILY = "每日一测";
        public final static String GROUP_STATISTICS = "集团统计";

        public final static String MY_FACE = "人脸识别";

        public final static String TRAIN_COURSE = "培训课程";
        public final static String QUESTION_ANSWERING = "答题活动";
        public final static String POINTS_MALL = "积分商城";
        public final static String ONE_MAN_AND_CARD = "一人一档";
        public final static String ONE_PHASE_SHIFT = "一期一档";
        public final static String ANSWER_CENTER = "问答中心";
        public final static String STATISTICS_ANALYSIS = "统计分析";


    }

    /**
     * Lowercase snake_case codes for features whose labels sit in WorkHomeName. Unlike
     * WorkHomeName, this class has no codes for the HIDDEN_ steps, the three statistics entries,
     * face recognition or the points mall, while ALL, ARTICLE_VIDEO and CUSTOM exist only here.
     */
    public static class HomeCustomType {
        public final static String ALL = "all";
        public final static String NATIONAL_POLICY = "national_policy";
        public final static String LOCAL_POLICY = "local_policy";
        public final static String INDUSTRY_REGULATIONS = "industry_regulations";
        public final static String BUSINESS_REGULATIONS = "business_regulations";
        public final static String INDUSTRY_STANDARD = "industry_standard";
        public final static String DAILY = "daily";
        public final static String REGULAR_TRAINING = "regular_training";
        public final static String PRE_JOB_TRAINING = "pre_job_training";
        public final static String PROJECT_TRAINING = "project_training";
        public final static String JOB_TRANSFER_TRAINING = "job_transfer_training";
        public final static String ON_THE_JOB_TRAINING = "on_the_job_training";
        public final static String VISITORS_TRAINING = "visitors_training";
        public static final String MY_QUESTIONNAIRE = "my_questionnaire";
        public static final String MY_VOTE = "my_vote";
        public static final String KNOWLEDGE_EXAM = "knowledge_exam";
        public static final String MY_ANSWER = "my_answer";
        public static final String MY_QUESTION = "my_question";
        public static final String MY_LIVE_ROOM = "my_live_room";
        public static final String SELF_TEST_PRACTICE = "self_test_practice";
        public static final String SIMULATION_EXAM = "simulation_exam";
        public static final String SPECIAL_EXAM = "special_exam";
        public static final String MONTHLY_EXAM = "monthly_exam";
        public static final String WRONG_QUESTION_BOOK = "wrong_question_book";
        public static final String QUALIFYING_EXAM = "qualifying_exam";
        public static final String MY_VR = "my_vr";
        public static final String ANSWER_CENTER = "answer_center";
        public static final String ARTICLE_VIDEO = "article_video";
        public static final String ONE_MAN_AND_CARD = "one_man_and_card";
        public static final String ONE_PHASE_SHIFT = "one_phase_shift";
        public static final String CUSTOM = "custom";
    }

    /**
     * The layout codes are the strings 1 to 4, not ints, so comparisons need String equality; an
     * int 2 read from data will not equal NEXT_BIG_PICTURE without conversion.
     */
    public static class ArticleLayoutType {
        public static final String PLAIN_TEXT = "1"; //纯文本
        public static final String NEXT_BIG_PICTURE = "2"; //下一张大图
        public static final String RIGTH_BIG_PICTURE = "3"; //右侧大图
        public static final String NEXT_THREE_PICTURE = "4"; // 下一张三张小图


    }
}
