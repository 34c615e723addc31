/*
 * Carries one detailed legislation record as mutable fields, plus a nested class for its
 * attachments, with each accessor reading or overwriting one field and nothing validated, copied
 * or computed.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * Compared with LegislationBean, this class holds id as a long, tradeId as a String and
 * attachments as a typed list. It adds simpleContent and has no document type fields.
 */
public class LegislationDetailBean {

    /**
     * A long that reads 0 until set. It is not the String id of LegislationBean, so copying
     * between the two needs a conversion.
     */
    private long id;
    private String unitSn;
    private String typeCode;
    private String legislationName;
    /**
     * Held as a String here, while LegislationBean holds tradeId as Object.
     */
    private String tradeId;
    private int year;
    private String content;
    /**
     * Object-typed fields accept any value, so what their getters return must be type-checked
     * before it is cast.
     */
    private Object timeLength;
    private int state;
    private Object platformLegislationId;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private Object synchronize;
    private Object industryName;
    private Object unitName;
    private Object createUserName;
    private Object editUserName;
    private Object typeName;
    /**
     * A second text field kept apart from content. Nothing derives one from the other, so setting
     * content leaves simpleContent as it was.
     */
    private String simpleContent;
    /**
     * Typed to the nested AttachmentListBean, so elements read back need no cast, unlike the
     * wildcard list in LegislationBean.
     */
    private List<AttachmentListBean> attachmentList;

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getLegislationName() {
        return legislationName;
    }

    public void setLegislationName(String legislationName) {
        this.legislationName = legislationName;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Object getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Object timeLength) {
        this.timeLength = timeLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Object getPlatformLegislationId() {
        return platformLegislationId;
    }

    public void setPlatformLegislationId(Object platformLegislationId) {
        this.platformLegislationId = platformLegislationId;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public Object getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(Object synchronize) {
        this.synchronize = synchronize;
    }

    public Object getIndustryName() {
        return industryName;
    }

    public void setIndustryName(Object industryName) {
        this.industryName = industryName;
    }

    public Object getUnitName() {
        return unitName;
    }

    public void setUnitName(Object unitName) {
        this.unitName = unitName;
    }

    public Object getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(Object createUserName) {
        this.createUserName = createUserName;
    }

    public Object getEditUserName() {
        return editUserName;
    }

    public void setEditUserName(Object editUserName) {
        this.editUserName = editUserName;
    }

    public Object getTypeName() {
        return typeName;
    }

    public void setTypeName(Object typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns the stored list reference, not a copy. It is null until set, so a caller looping
     * over it must check for null first.
     */
    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    /**
     * Stores the caller's list directly, so later changes to that list are seen through this bean.
     */
    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * One attachment entry of the outer record, holding ids, a url, a name, an extension string
     * and a size as independent fields with plain accessors.
     */
    public static class AttachmentListBean {

        private long id;
        private String unitSn;
        /**
         * A long, like the outer id. Nothing in either class checks that the two values match.
         */
        private long legislationId;
        private String url;
        private String name;
        /**
         * extname is stored separately from name and url, and no check makes it agree with either.
         */
        private String extname;
        /**
         * A double with no unit given in this code and no lower bound, so 0 or negative sizes are
         * kept as given.
         */
        private double fileSize;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public long getLegislationId() {
            return legislationId;
        }

        public void setLegislationId(long legislationId) {
            this.legislationId = legislationId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getExtname() {
            return extname;
        }

        public void setExtname(String extname) {
            this.extname = extname;
        }

        public double getFileSize() {
            return fileSize;
        }

        public void setFileSize(double fileSize) {
            this.fileSize = fileSize;
        }
    }
}
