package com.weldevan.Motar3D;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.weldevan.Motar3D";

  public static final int VERSION_CODE = 26;

  public static final String VERSION_NAME = "3.2.1";
}
