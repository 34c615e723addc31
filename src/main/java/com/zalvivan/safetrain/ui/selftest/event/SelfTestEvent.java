/*
 * Event that carries a list of BasePracticeBean items together with the isPostPractice flag. The
 * list is stored and returned by reference without a copy, so the sender and every receiver share
 * the same list object and see each other's changes.
 */
package com.zalvivan.safetrain.ui.selftest.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import java.util.List;

public class SelfTestEvent extends BaseEvent {
    private List<BasePracticeBean> basePracticeBeanList;
    private boolean isPostPractice;

    public SelfTestEvent(List<BasePracticeBean> basePracticeBeanList, boolean isPostPractice) {
        super();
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
