/*
 * An event built once and read through getters. The two lists are kept by reference, not copied,
 * and the labels arrive as one comma-joined string rather than a list.
 */
package com.zalvivan.safetrain.ui.examination.mock.event;

import com.zalvivan.safetrain.event.BaseEvent;
import com.zalvivan.safetrain.ui.examination.mock.bean.ChoiceQuestionBean;

import java.util.List;

/**
 * 生成试卷页带给选题页：已选题目、逗号拼接的标签、已选数量和已选题目 id
 */
public class ChoiceTagsEvent extends BaseEvent {

    private List<ChoiceQuestionBean> list;
    private String label;
    private int number;
    private List<String> ids;

    /**
     * number is taken as given and is not checked against the size of list or ids.
     */
    public ChoiceTagsEvent(List<ChoiceQuestionBean> list, String label, int number, List<String> ids) {
        this.list = list;
        this.label = label;
        this.number = number;
        this.ids = ids;
    }

    public List<ChoiceQuestionBean> getList() {
        return list;
    }

    public String getLabel() {
        return label;
    }

    public int getNumber() {
        return number;
    }

    public List<String> getIds() {
        return ids;
    }
}
