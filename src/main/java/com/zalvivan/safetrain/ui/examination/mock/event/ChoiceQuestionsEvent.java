/*
 * The constructor stores the given list references as they are, so later changes to those lists
 * are seen by whoever reads the event. number is stored on its own and is not computed from list
 * or ids.
 */
package com.zalvivan.safetrain.ui.examination.mock.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;

import java.util.List;

/**
 * 选题页返回生成试卷页：已选题目、已选数量和已选题目 id
 */
public class ChoiceQuestionsEvent extends BaseEvent {

    private List<ChoiceQuestionBean> list;
    private int number;
    private List<String> ids;

    public ChoiceQuestionsEvent(List<ChoiceQuestionBean> list, int number, List<String> ids) {
        this.list = list;
        this.number = number;
        this.ids = ids;
    }

    public List<ChoiceQuestionBean> getList() {
        return list;
    }

    public int getNumber() {
        return number;
    }

    public List<String> getIds() {
        return ids;
    }
}
