/*
 * One channel with id, name, description, fixed flag, type and isLove flag, all strings. Each
 * field has a getter and a setter except type, which has only a setter. ChannelUpdateAdapter reads
 * fixed ("1" stops a channel from moving) and rewrites isLove when a channel changes list.
 */
package com.zalvivan.safetrain.ui.Home.channel.bean;

/**
 * 频道（文章/视频分类）. isLove "1" puts it in my channels, "2" in the others.
 * Also kept locally inside CategoryLocalBean.
 */
public class ArticleCategory {

    private String id;
    private String categoryName;
    private String description;
    private String fixed;
    private String type;
    /**
     * The adapter sets "1" or "2" on each move between lists; any other value stays as it was
     * until such a move.
     */
    private String isLove;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsLove() {
        return isLove;
    }

    public void setIsLove(String isLove) {
        this.isLove = isLove;
    }
}
