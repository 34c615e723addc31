/*
 * Carries the full detail of one live session. It has the same scalar fields as LiveBean except
 * mode, plus a list of playback URLs and a list of attached file records held in the nested
 * FilesBean class. Like LiveBean it only holds data and checks nothing: each setter stores its
 * argument and each getter returns it unchanged. The list getters return the very list that was
 * set, so a caller who changes it changes the bean's contents, and both lists are null until set.
 */
package com.zalvivan.safetrain.ui.live.bean;

import java.util.List;

public class LiveDetailsBean {

    private String coverUrl;
    private String createTime;
    private String createUserName;
    private String createUserSn;
    private int doubleSpeed;
    private String editTime;
    private String editUserSn;
    private int expectTimeLength;
    private String explain;
    private String id;
    private int liveReminder;
    private int liveState;
    /**
     * liveTime, like the other time fields here, is a String that is passed through without
     * parsing.
     */
    private String liveTime;
    private String messagePullTime;
    private String name;
    private int playback;
    private int playbackDays;
    private String pushTime;
    /**
     * Declared long, unlike the int field of the same name in LiveBean, so values above
     * Integer.MAX_VALUE fit; e.g. 3000000000 is held exactly here but would not fit that int
     * field.
     */
    private long realTimeLength;
    private String roomId;
    private int roomState;
    private int type;
    private String unitSn;
    private String userName;
    private int userPeakCount;
    private String userSn;
    private int userWatchCount;
    /**
     * Kept separately from the single playbackUrl below. Nothing in this class keeps the two in
     * step, so one may be set while the other stays null.
     */
    private List<String> playbackUrls;

    /**
     * Returns the stored reference itself, which is null if setPlaybackUrls was never called.
     */
    public List<String> getPlaybackUrls() {
        return playbackUrls;
    }

    /**
     * Stores the caller's list without copying, so later changes made through that list show up
     * here.
     */
    public void setPlaybackUrls(List<String> playbackUrls) {
        this.playbackUrls = playbackUrls;
    }

    private String playbackUrl;

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    /**
     * Defaults to 0 when never set, which cannot be told apart from a real count of zero.
     */
    private int liveUserCount;

    public int getLiveUserCount() {
        return liveUserCount;
    }

    public void setLiveUserCount(int liveUserCount) {
        this.liveUserCount = liveUserCount;
    }

    /**
     * Null until setFiles is called, so a missing file list differs from an empty one, and code
     * that iterates over it needs a null check.
     */
    private List<FilesBean> files;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public int getDoubleSpeed() {
        return doubleSpeed;
    }

    public void setDoubleSpeed(int doubleSpeed) {
        this.doubleSpeed = doubleSpeed;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public int getExpectTimeLength() {
        return expectTimeLength;
    }

    public void setExpectTimeLength(int expectTimeLength) {
        this.expectTimeLength = expectTimeLength;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLiveReminder() {
        return liveReminder;
    }

    public void setLiveReminder(int liveReminder) {
        this.liveReminder = liveReminder;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getMessagePullTime() {
        return messagePullTime;
    }

    public void setMessagePullTime(String messagePullTime) {
        this.messagePullTime = messagePullTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlayback() {
        return playback;
    }

    public void setPlayback(int playback) {
        this.playback = playback;
    }

    public int getPlaybackDays() {
        return playbackDays;
    }

    public void setPlaybackDays(int playbackDays) {
        this.playbackDays = playbackDays;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * The return type is long, so assigning the result to an int needs a cast that keeps only the
     * low 32 bits.
     */
    public long getRealTimeLength() {
        return realTimeLength;
    }

    public void setRealTimeLength(long realTimeLength) {
        this.realTimeLength = realTimeLength;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getRoomState() {
        return roomState;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserPeakCount() {
        return userPeakCount;
    }

    public void setUserPeakCount(int userPeakCount) {
        this.userPeakCount = userPeakCount;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public int getUserWatchCount() {
        return userWatchCount;
    }

    public void setUserWatchCount(int userWatchCount) {
        this.userWatchCount = userWatchCount;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public void setFiles(List<FilesBean> files) {
        this.files = files;
    }

    /**
     * A static nested class, so instances hold no reference to an enclosing LiveDetailsBean and
     * can be built on their own. Each instance describes one attached file, and all of its fields
     * are Strings.
     */
    public static class FilesBean {

        private String createTime;
        private String createUserSn;
        private String extname;
        /**
         * Even the size is a String, so the caller must parse it before doing arithmetic or
         * comparisons, and parsing fails for text that is not a number.
         */
        private String fileSize;
        private String id;
        /**
         * Nothing ties liveId to the id of the enclosing bean; a FilesBean placed in files may
         * carry any value here.
         */
        private String liveId;
        private String name;
        /**
         * Stored separately from name; this class never derives one from the other.
         */
        private String oriname;
        private String unitSn;
        /**
         * Kept as a raw string; no URL parsing or checking happens here.
         */
        private String url;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserSn() {
            return createUserSn;
        }

        public void setCreateUserSn(String createUserSn) {
            this.createUserSn = createUserSn;
        }

        public String getExtname() {
            return extname;
        }

        public void setExtname(String extname) {
            this.extname = extname;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriname() {
            return oriname;
        }

        public void setOriname(String oriname) {
            this.oriname = oriname;
        }

        public String getUnitSn() {
            return unitSn;
        }

        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
