package com.ralrovan.nuogameentry.google;

/**
 * Google Play settings of the build.
 */
public class GoogleConfig
{
    /**
     * Salt of the licence response cache. None is shipped: the licence library path that reads it
     * (the Checker constructor) is not reached.
     */
    public static final byte[] SALT = new byte[0];
}
