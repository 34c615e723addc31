/*
 * Read-only record of one industry standard: id, name, creation time, HTML explanation and
 * attached files, all read through getters.
 */
package com.zalvivan.safetrain.ui.Home.industry.model;

import java.util.List;

/**
 * 行业标准. explain is HTML.
 */
public class InsduryStandardBean {

    private String id;
    private String name;
    private String createTime;
    private String explain;
    private List<FileListBean> fileList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExplain() {
        return explain;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Holds name where the notice attachments hold oriname, so the two file types are not
     * interchangeable.
     */
    public static class FileListBean {

        private String name;
        private String extname;
        private String url;

        public String getName() {
            return name;
        }

        public String getExtname() {
            return extname;
        }

        public String getUrl() {
            return url;
        }
    }
}
