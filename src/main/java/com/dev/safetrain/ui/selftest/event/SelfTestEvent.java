/*
 * Carries a list of practice items and a flag that tells receivers whether the practice is being
 * posted.
 */
package com.dev.safetrain.ui.selftest.event;

import com.dev.safetrain.event.BaseEvent;
import com.dev.safetrain.ui.selftest.model.BasePracticeBean;

import java.util.List;

public class SelfTestEvent extends BaseEvent{

    private List<BasePracticeBean> basePracticeBeanList;
    private boolean isPostPractice;

    /**
     * The list is stored as the reference passed in, so later changes the sender makes to it are
     * visible to receivers.
     */
    public SelfTestEvent(List<BasePracticeBean> basePracticeBeanList,boolean isPostPractice) {
        this.basePracticeBeanList = basePracticeBeanList;
        this.isPostPractice = isPostPractice;
    }

    public boolean isPostPractice() {
        return isPostPractice;
    }

    public void setPostPractice(boolean postPractice) {
        isPostPractice = postPractice;
    }

    public List<BasePracticeBean> getBasePracticeBeanList() {
        return basePracticeBeanList;
    }

    public void setBasePracticeBeanList(List<BasePracticeBean> basePracticeBeanList) {
        this.basePracticeBeanList = basePracticeBeanList;
    }
}
