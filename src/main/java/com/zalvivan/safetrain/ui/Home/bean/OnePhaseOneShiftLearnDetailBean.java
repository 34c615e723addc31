/*
 * Learner counts for one training (total, completed, not completed, not joined), as ints that read
 * 0 when unset; nothing checks that the parts sum to the total.
 */
package com.zalvivan.safetrain.ui.Home.bean;

/**
 * 一期一档-学习情况人数统计
 */
public class OnePhaseOneShiftLearnDetailBean {

    private int allCount;
    private int completeCount;
    private int noCompleteCount;
    private int noJoinCount;

    public int getAllCount() {
        return allCount;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getNoCompleteCount() {
        return noCompleteCount;
    }

    public int getNoJoinCount() {
        return noJoinCount;
    }
}
