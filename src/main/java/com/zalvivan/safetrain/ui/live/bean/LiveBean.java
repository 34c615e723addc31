/*
 * Holds one live session record as plain fields with matching getters and setters, and has no
 * logic of its own. Every setter stores its argument as given and every getter returns the stored
 * value, so nothing is validated, copied or converted. String fields that were never set stay
 * null, and int fields stay 0. Most fields have a counterpart of the same name in LiveDetailsBean,
 * which lacks mode but adds lists of files and playback URLs.
 */
package com.zalvivan.safetrain.ui.live.bean;

public class LiveBean {

    /**
     * Plain int with no range check; a record whose count was never set reads as 0, the same as a
     * real count of zero.
     */
    private int liveUserCount;

    private String userName;
    private String playbackUrl;

    /**
     * Returns the mode field, which is declared further down next to liveTime; the order in which
     * fields are declared has no effect on behavior.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Only a single URL string is held here, whereas LiveDetailsBean also carries a list of
     * playback URLs.
     */
    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    /**
     * Held as a String exactly as supplied; no date parsing or formatting happens in this class.
     */
    private String liveTime;
    private int mode;

    public int getLiveUserCount() {
        return liveUserCount;
    }

    public void setLiveUserCount(int liveUserCount) {
        this.liveUserCount = liveUserCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    /**
     * From here on the fields share names and types with LiveDetailsBean, except realTimeLength.
     * That field is an int here and a long there, so copying a value from that class needs an
     * explicit narrowing cast that keeps only the low 32 bits; e.g. 2147483648 becomes
     * -2147483648.
     */
    private String coverUrl;
    private String createTime;
    private String createUserName;
    private String createUserSn;
    /**
     * Numeric fields such as this one are plain ints, and this class enforces no allowed values
     * for them.
     */
    private int doubleSpeed;
    private String editTime;
    private String editUserSn;
    private int expectTimeLength;
    private String explain;
    /**
     * The id is a String, so comparing two records by id needs equals rather than ==.
     */
    private String id;
    private int liveReminder;
    private int liveState;
    private String messagePullTime;
    private String name;
    private int playback;
    private int playbackDays;
    private String pushTime;
    private int realTimeLength;
    private String roomId;
    private int roomState;
    /**
     * No constants or enum go with type, liveState or roomState, so any int set on them is stored
     * as is.
     */
    private int type;
    private String unitSn;
    private int userPeakCount;
    private String userSn;
    private int userWatchCount;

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

    public int getRealTimeLength() {
        return realTimeLength;
    }

    public void setRealTimeLength(int realTimeLength) {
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
}
