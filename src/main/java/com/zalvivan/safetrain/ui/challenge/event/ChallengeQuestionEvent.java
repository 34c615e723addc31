/*
 * Carries a list of practice questions together with a highest count as an event built on
 * BaseEvent. The constructor takes the list first and the count second and stores the list
 * reference it is given. Both fields can be replaced later through their setters.
 */
package com.zalvivan.safetrain.ui.challenge.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.selftest.model.BasePracticeBean;

import java.util.List;

public class ChallengeQuestionEvent extends BaseEvent {
   private int highestCount;
   private List<BasePracticeBean> basePracticeBeanList;
    public ChallengeQuestionEvent(List<BasePracticeBean> basePracticeBeanList,int highestCount) {
       this.basePracticeBeanList = basePracticeBeanList;
       this.highestCount = highestCount;
    }

    public int getHighestCount() {
        return highestCount;
    }

    public void setHighestCount(int highestCount) {
        this.highestCount = highestCount;
    }

    public List<BasePracticeBean> getBasePracticeBeanList() {
        return basePracticeBeanList;
    }

    public void setBasePracticeBeanList(List<BasePracticeBean> basePracticeBeanList) {
        this.basePracticeBeanList = basePracticeBeanList;
    }
}
