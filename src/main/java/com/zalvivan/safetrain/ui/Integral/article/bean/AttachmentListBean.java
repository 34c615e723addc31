/*
 * Mutable data holder for one attachment, where each field has a getter and a setter and there is
 * no other logic. VideoPlayerActivity lists these through AttachmentListAdapter and, when one is
 * tapped, passes its url as the file_name extra to PreviewActivity. Ids are longs and fileSize is
 * a double.
 */
package com.zalvivan.safetrain.ui.Integral.article.bean;

/**
 * One attached file of an article. Same fields as LegislationDetailBean.AttachmentListBean.
 */
public class AttachmentListBean {

    private long id;
    private String unitSn;
    private long legislationId;
    private String url;
    private String name;
    private String extname;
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
