/*
 * Describes one certificate in a person's file: identity fields, certificate number, creation
 * time, photo URLs and a list of extra typed fields. The top-level fields are only read through
 * getters. FieldListBean lets its name and value be replaced, but its type has no setter.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * 一人一档-证书. sex is text: "false" means male. photoUrl may hold several URLs.
 */
public class CertificateDetailsBean {

    private String id;
    private String name;
    private String userName;
    /**
     * Held as a string, so checks must compare text such as "false" rather than a boolean.
     */
    private String sex;
    private String certificateNumber;
    private String createTime;
    /**
     * A single string, so callers must split it themselves to get several URLs.
     */
    private String photoUrl;
    private List<FieldListBean> fieldList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<FieldListBean> getFieldList() {
        return fieldList;
    }

    /**
     * One field of the certificate. fieldType: 0 text, 1 time, 2 time span.
     */
    public static class FieldListBean {

        private String fieldName;
        /**
         * There is no setter, so a field's kind stays as received while its name and value can
         * change.
         */
        private int fieldType;
        /**
         * Text for every field type; time values are not parsed here.
         */
        private String value;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public int getFieldType() {
            return fieldType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
