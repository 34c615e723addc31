// Stand-in for CheckVersionLib (com.allenliu.versionchecklib, not served by any registry):
// settings of the download notification (kept; this stand-in posts no notification).
package com.allenliu.versionchecklib.v2.builder;

/**
 * Values are only stored here; the library shows its download notification with them.
 */
public class NotificationBuilder {

    private boolean ringtone;
    private int icon;
    private String ticker;
    private String contentTitle;
    private String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }
}
