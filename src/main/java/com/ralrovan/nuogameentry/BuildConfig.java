package com.ralrovan.nuogameentry;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.ralrovan.nuogameentry";
  public static final String BUILD_TYPE = "release";
  public static final boolean DIST = false;
  public static final boolean LICENSECHECK = true;
  public static final String TRUE_STOREFRONT = "NONE";
}
