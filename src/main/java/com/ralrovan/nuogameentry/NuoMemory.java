/*
 * Logs memory figures under a caller's label once onCreate has stored the ActivityManager;
 * printInfo called earlier returns without logging. Each line gives the device's available and
 * total memory in MB, its low-memory flag, and the native and Java heap in use in KB.
 */
package com.ralrovan.nuogameentry;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

/**
 * Logs the device's and the process's memory use at points of the launch chain.
 */
public class NuoMemory
{
    private static ActivityManager mActivityManager = null;

    public static void onCreate(Context context)
    {
        mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public static void printInfo(String label)
    {
        if (mActivityManager == null)
            return;

        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        mActivityManager.getMemoryInfo(memInfo);
        // 0x100000 is 1024 * 1024, so bytes become whole MB rounded down: 3,221,225,472 bytes
        // shows as 3072. Java heap in use is the runtime's total minus its free memory.
        NuoLog.log(String.format("Memory [%s]: available %d MB of %d MB, low memory: %b, native heap %d KB, java heap %d KB",
                label,
                memInfo.availMem / 0x100000L,
                memInfo.totalMem / 0x100000L,
                memInfo.lowMemory,
                Debug.getNativeHeapAllocatedSize() / 1024,
                (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024));
    }
}
