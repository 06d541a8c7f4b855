/*
 * Reads the app's own package record from the PackageManager and exposes single fields of it.
 * Every lookup that needs the record goes through getPackageInfo, which turns any failure into
 * null. Each caller then maps that null to its own fallback: null for the strings and the launch
 * intent, -1 for the install and update times.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppPackageInfo {
    @Nullable
    public static String getVersionCode(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        // Uses the long version code and returns its decimal text.
        return String.valueOf(packageInfo.getLongVersionCode());
    }

    public static long getFirstInstallTime(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return -1L;
        }
        return packageInfo.firstInstallTime;
    }

    public static String getVersionName(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.versionName;
    }

    public static long getLastUpdateTime(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return -1L;
        }
        return packageInfo.lastUpdateTime;
    }

    /**
     * Returns a fixed string rather than anything read from the package record, so it can differ
     * from getVersionName.
     */
    public static String getAppVersion() {
        return "1.8.1";
    }

    private static PackageInfo getPackageInfo(@NonNull Context context) {
        // Catches Throwable, not just the package-not-found case, so callers never see an
        // exception from the lookup.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
        } catch (Throwable unused) {
            return null;
        }
    }

    @Nullable
    public static Intent getLaunchIntent(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        // Can still be null when the package has no launchable activity.
        return context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
    }

    @Nullable
    public static String getVersionNameAndCode(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null) {
            return null;
        }
        // Joins the name and the int versionCode field with one space. For example, name "2.0" and
        // code 15 give "2.0 15"; a null name prints as "null".
        return packageInfo.versionName + " " + packageInfo.versionCode;
    }
}
