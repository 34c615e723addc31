/*
 * Exposes the application's custom push-receive permission name as a string constant.
 */
package com.zalvivan.safetrain;

/**
 * 清单文件常量
 */
public final class Manifest {

    public static final class permission {
        public static final String XGPUSH_RECEIVE = "com.zalvivan.safetrain.permission.XGPUSH_RECEIVE";
    }
}
