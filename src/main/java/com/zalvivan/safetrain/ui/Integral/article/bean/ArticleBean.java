/*
 * Plain data holder for an article, video or VR item and for its nested comment type, filled field
 * by field from a parsed server response; it has no constructors and no logic. Most fields have
 * getters only; readCount and isRead also have setters, so those two can change after loading.
 * afList carries the item's attached files as AttachmentListBean entries.
 */
package com.zalvivan.safetrain.ui.Integral.article.bean;

import java.util.List;

/**
 * 文章/视频/VR。type: "1" 文章, "2" 视频; layoutType "1" to "4" picks the list layout.
 * coverPhoto may hold several URLs joined by commas. isRead, isLike and isFavorite are 1 for yes.
 */
public class ArticleBean {

    private String id;
    private String parentId;
    private String title;
    private String content;
    private String simpleContent;
    private String type;
    private String layoutType;
    private String coverPhoto;
    private String createTime;
    private String unitName;
    private String url;
    private String videoSource;
    private String videoLength;
    /**
     * Read as whole seconds: VideoPlayerActivity multiplies it by 1000 to get the position in
     * milliseconds where playback resumes.
     */
    private int videoNode;
    private int readCount;
    private int likeCount;
    private int isRead;
    private int isLike;
    private int isFavorite;
    /**
     * Can be null or empty; VideoPlayerActivity checks it with DataUtils.isEmpty before handing it
     * to the attachment list.
     */
    private List<AttachmentListBean> afList;

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public String getType() {
        return type;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoSource() {
        return videoSource;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public int getVideoNode() {
        return videoNode;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public List<AttachmentListBean> getAfList() {
        return afList;
    }

    /**
     * A comment on an article. url is the commenter's avatar.
     */
    public static class CommentBean {

        /**
         * This id is what the comment like, unlike and delete requests in VideoPlayerActivity send
         * for the comment.
         */
        private String id;
        private String url;
        private String createUserName;
        private String comment;
        private int likeCount;
        /**
         * Uses 1 for yes like the article flags; likeCount and isLike have setters so a comment's
         * like state can be changed in place.
         */
        private int isLike;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getComment() {
            return comment;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }
    }
}
