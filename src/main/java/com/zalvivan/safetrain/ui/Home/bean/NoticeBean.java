/*
 * Read-only holder for one notice: its id, title, publish and edit times, HTML body text and the
 * files attached to it. The class has getters only, so its fields are set by code outside it, and
 * each getter returns null until they are.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * 通知公告. content is HTML.
 */
public class NoticeBean {

    private String id;
    private String title;
    private String publishDate;
    private String editTime;
    private String content;
    /**
     * Null when never filled in, so check it before iterating.
     */
    private List<FileListBean> fileList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getContent() {
        return content;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Describes one attachment by its URL, original file name and extension.
     */
    public static class FileListBean {

        private String url;
        private String oriname;
        private String extname;

        public String getUrl() {
            return url;
        }

        public String getOriname() {
            return oriname;
        }

        public String getExtname() {
            return extname;
        }
    }
}
