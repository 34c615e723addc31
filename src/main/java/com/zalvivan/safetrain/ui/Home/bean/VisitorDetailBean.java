/*
 * Detail of one project (visitor) training: its name, edit time, description text and attached
 * files, read through getters only.
 */
package com.zalvivan.safetrain.ui.Home.bean;

import java.util.List;

/**
 * 项目（访客）培训详情
 */
public class VisitorDetailBean {

    private String name;
    private String editTime;
    private String description;
    private List<FileListBean> fileList;

    public String getName() {
        return name;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getDescription() {
        return description;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    /**
     * Has the same three fields as NoticeBean.FileListBean but is a separate type. A list of one
     * cannot be passed where a list of the other is expected.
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
