package com.belravel.nba.mobileapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belravel.nba.trailblazers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nba_por";
  public static final String ndkdir = "/Users/devuser/Library/Android/sdk/ndk/27.0.12077973";
  public static final int VERSION_CODE = 1834553;
  public static final String VERSION_NAME = "5.5.3";
  public static final boolean ENABLE_CRASHLYTICS = false;
  public static final boolean ENABLE_TEST_ENVIRONMENT = false;
  public static final boolean ENABLE_TEST_NOTIFICATION = false;
}
