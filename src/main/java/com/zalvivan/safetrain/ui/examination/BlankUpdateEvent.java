/*
 * Carries the text that BlankEditText.setStringText posts through EventBusUtils when it is longer
 * than one character.
 */
package com.zalvivan.safetrain.ui.examination;

import com.zalvivan.safetrain.event.BaseEvent;

/**
 * 输入法一次提交多个字符时发出，由当前填空题页面把这些字符依次填入空格
 */
public class BlankUpdateEvent extends BaseEvent {

    private String blankString;

    public BlankUpdateEvent(String blankString) {
        this.blankString = blankString;
    }

    public String getBlankString() {
        return blankString;
    }
}
