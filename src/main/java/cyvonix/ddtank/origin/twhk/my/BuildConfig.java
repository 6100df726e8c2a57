package cyvonix.ddtank.origin.twhk.my;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "cyvonix.ddtank.origin.twhk.my";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1000515;
  public static final String VERSION_NAME = "1.0.515";
  public static final boolean LOG_DEBUG = true;
}
