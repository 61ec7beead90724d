package com.fenlebex.core.voucher;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.fenlebex.core.voucher";
  public static final String BUILD_TYPE = "release";
}
