// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush, not served by any registry):
// a notification the user clicked or cleared (action type = NotificationAction.getType()).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String title;
    private final String content;
    private final String customContent;
    private final int actionType;

    public XGPushClickedResult(String title, String content, String customContent, int actionType) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + ", content=" + content + ", customContent=" + customContent
                + ", actionType=" + actionType + "]";
    }
}
