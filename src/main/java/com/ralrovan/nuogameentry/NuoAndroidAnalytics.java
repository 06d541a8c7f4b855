/*
 * Records in static fields the wall-clock time, in milliseconds, at which each collect method was
 * last called, and logs each time as it is taken.
 */
package com.ralrovan.nuogameentry;

/**
 * Collects the times of launch milestones for analytics.
 */
public class NuoAndroidAnalytics
{
    private static long sAssetsDownloadStartTimestamp = 0;
    private static long sAssetsDownloadFinishTimestamp = 0;
    private static long sMicPermissionTimestamp = 0;

    public static void collectAssetsDownloadStartTimestamp()
    {
        // Each call overwrites the previous value, so only the latest start is kept.
        sAssetsDownloadStartTimestamp = System.currentTimeMillis();
        NuoLog.log("Analytics: assets download start " + sAssetsDownloadStartTimestamp);
    }

    public static void collectAssetsDownloadFinishTimestamp()
    {
        sAssetsDownloadFinishTimestamp = System.currentTimeMillis();
        NuoLog.log("Analytics: assets download finish " + sAssetsDownloadFinishTimestamp);
    }

    public static void collectMicPermissionTimestamp()
    {
        sMicPermissionTimestamp = System.currentTimeMillis();
        NuoLog.log("Analytics: microphone permission " + sMicPermissionTimestamp);
    }
}
