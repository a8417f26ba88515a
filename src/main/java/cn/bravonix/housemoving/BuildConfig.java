package cn.bravonix.housemoving;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.bravonix.housemoving";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.1.0";
  public static final int VERSION_CODE = 110;
  public static final boolean ENABLED_FLAG = true;
  public static final int BUILD_SEQUENCE_NUMBER = 80;
}
