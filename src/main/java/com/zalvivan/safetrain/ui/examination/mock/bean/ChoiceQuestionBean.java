/*
 * A question that can be picked when building a paper. id, content and type have getters only, so
 * this class never changes them. The select, fold and line-count fields have setters because the
 * list updates them as the user interacts.
 */
package com.zalvivan.safetrain.ui.examination.mock.bean;

/**
 * 组卷时可选的题目；isSelect、isFold、maxLines 为本地列表状态
 */
public class ChoiceQuestionBean {
    private String id;
    private String content;
    private int type;// 1 单选 2 多选 3 判断 4 填空
    private boolean isSelect;// 是否选中
    private boolean isFold;// 题干是否折叠
    private int maxLines;// 题干的行数

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isFold() {
        return isFold;
    }

    public void setFold(boolean isFold) {
        this.isFold = isFold;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }
}
