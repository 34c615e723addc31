package com.dev.safetrain.base;

public interface IBaseMethod {

    void hideWait();

    void showTip(String msg);
}
