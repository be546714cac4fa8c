package com.selmevo.core_api_yami;

public final class BuildConfig {
  public static final String EVENTS_API_URL = "https://events.new.foodapp.example/";
  public static final String YAMI_API_URL = "https://api.new.foodapp.example/";
  /**
   * The build type.
   */
  public static final String BUILD_TYPE = "release";
  /**
   * The build flavor.
   */
  public static final String FLAVOR = "prod";
  public static final String VERSION_NAME = "5.1.0";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.selmevo.core_api_yami";
}
