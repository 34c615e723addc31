/*
 * Read-only record with no setters, so its fields are filled only by reflection. progress is a
 * primitive int, so a missing value reads as 0, while files and the text fields stay null and
 * callers must check them.
 */
package com.zalvivan.safetrain.dualdefense.hidden.supervise.model;

import com.zalvivan.safetrain.ui.mutual.upload.model.FileModel;

import java.util.List;

/**
 * 整改落实记录
 */
public class RectificationImplementListBean {
    private String userName;
    private String showTime;// 显示时间
    private String typeName;// 记录类型名称
    private int progress;// 整改进度（百分比）
    private String hiddenTroubleDescribe;// 描述
    private List<FileModel> files;// 照片

    public String getUserName() {
        return userName;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getProgress() {
        return progress;
    }

    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public List<FileModel> getFiles() {
        return files;
    }
}
