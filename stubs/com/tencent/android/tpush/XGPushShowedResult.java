// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// a notification that was shown.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private final String title;
    private final String content;
    private final String customContent;
    private final int pushChannel;

    public XGPushShowedResult(String title, String content, String customContent, int pushChannel) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.pushChannel = pushChannel;
    }

    public int getPushChannel() {
        return pushChannel;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult [title=" + title + ", content=" + content + ", customContent=" + customContent + "]";
    }
}
