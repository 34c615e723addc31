package com.zalvivan.safetrain;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zalvivan.safetrain";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "master_release";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.2.20";
  public static final boolean LOG_DEBUG = false;
}
