package com.example.tripggroup1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final String APPLICATION_ID = "com.jilvtou.travel";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jlsl";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.0.6";
  public static final String API_SERVER = "https://api.travel-service.example/PAAS";
  public static final String TG_API_SERVER = "https://client.travel-service.example";
  public static final String DEBUGGING = "0";
}
