package com.belvitec.stickman;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvitec.stickman";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 200206;
  public static final String VERSION_NAME = "2.2.6";
}
