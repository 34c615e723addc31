package com.zalvivan.safetrain.ui.group.manager;

import android.graphics.Color;

/**
 * 堆叠柱状图各段颜色，顺序与 BarChartManager 中的堆叠值及标签一一对应（颜色同饼图中的同类项）
 */
public class ColorTemplate {

    /** 企业证书、个人证书（线上、线下；有证书、无证书） */
    public static final int[] CARD_NUMBER = {
            Color.parseColor("#ff5ca0f8"), Color.parseColor("#ff77c77c")
    };

    /** 月度考试、专项考试、资格考试、知识竞赛 */
    public static final int[] EXAM_NUMBER = {
            Color.parseColor("#ff77c77c"), Color.parseColor("#ff5ca0f8"),
            Color.parseColor("#fff5dc37"), Color.parseColor("#ffee6666")
    };

    /** 填空题、单选题、多选题、简答题、判断题 */
    public static final int[] SUBJECT_TYPE_COLORS = {
            Color.parseColor("#ffee6666"), Color.parseColor("#ff4e96fe"),
            Color.parseColor("#ff77c77c"), Color.parseColor("#ff73c0de"),
            Color.parseColor("#fffbd438")
    };
}
