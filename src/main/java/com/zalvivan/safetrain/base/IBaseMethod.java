/*
 * Two UI callbacks that screens implement: hide a wait indicator and show a short message.
 */
package com.zalvivan.safetrain.base;

public interface IBaseMethod {

    void hideWait();

    void showTip(String msg);
}
