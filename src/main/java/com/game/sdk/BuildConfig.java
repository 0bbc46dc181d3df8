package com.game.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.game.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean ENABLE_CHANNEL_PACKET_ID = false;
  public static final String CHANNEL_SDK_VERSION_CODE= "492";
  public static final String CHANNEL_SDK_VERSION_NAME= "4.9.2";
  @Deprecated
  public static final String APPLICATION_ID = "com.game.sdk";
}
