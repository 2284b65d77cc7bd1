package com.brirorex.app_new;

/**
 * Build constants; DEBUG and IS_TEST are compile-time false, so guarded branches are dropped from
 * this build.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brirorex.app_new";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "1.0.6";
  public static final boolean IS_TEST = false;
  /**
   * HTTPS on a non-default port; the trailing slash is kept so paths can be appended directly.
   */
  public static final String BASE_URL = "https://203.0.113.10:818/";
}
