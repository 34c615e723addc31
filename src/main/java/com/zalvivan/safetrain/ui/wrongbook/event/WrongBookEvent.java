/*
 * Event that carries a list of practice questions; the list reference is stored and returned as
 * given, without a copy.
 */
package com.zalvivan.safetrain.ui.wrongbook.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import java.util.List;

public class WrongBookEvent extends BaseEvent {
    private List<BasePracticeBean> basePracticeBeanList;

    public WrongBookEvent(List<BasePracticeBean> basePracticeBeanList) {
        this.basePracticeBeanList = basePracticeBeanList;
    }

    public List<BasePracticeBean> getBasePracticeBeanList() {
        return basePracticeBeanList;
    }

    public void setBasePracticeBeanList(List<BasePracticeBean> basePracticeBeanList) {
        this.basePracticeBeanList = basePracticeBeanList;
    }
}
