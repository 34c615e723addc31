/*
 * Holds one training qualification certificate: the trainee, the training name, its start and end
 * times, class hours, pass state, signature image URL and photo URLs, all read through getters
 * only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * 培训合格证书. qualified "1" means passed. photoList holds image URLs.
 */
public class CertificateBookBean {

    private String userName;
    private String trainName;
    private String startTime;
    private String endTime;
    /**
     * Kept as text, so nothing here does arithmetic on the hours.
     */
    private String trainClassHours;
    /**
     * Compared as text; any value other than "1", including null, is not a pass.
     */
    private String qualified;
    private String signUrl;
    private List<String> photoList;

    public String getUserName() {
        return userName;
    }

    public String getTrainName() {
        return trainName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTrainClassHours() {
        return trainClassHours;
    }

    public String getQualified() {
        return qualified;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public List<String> getPhotoList() {
        return photoList;
    }
}
