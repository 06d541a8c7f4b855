/*
 * Routes crash reporting calls to the crash reporting API class. Only metadata, breadcrumbs and
 * Throwable reports are forwarded; the string overloads and setUsername do nothing. startupService
 * registers a memory listener that turns a critical trim into a reported OutOfMemoryError, and
 * shutdownService removes it.
 */
package com.ralrovan.nuogameentry;

import com.ralrovan.nuogameentry.CrashReporting.NuoCrashReportingNetflixApi;

public class NuoCrashReporting {

    static void startupService() {
        mMemoryNotificationDelegate = new NuoApplication.MemoryNotificationDelegate() {
            @Override
            public void onLowMemory()
            {
                // The error is built and reported, not thrown, so the app keeps running.
                logException(new OutOfMemoryError());
            }
        };

        NuoApplication.AddMemoryListener(mMemoryNotificationDelegate);
    }

    static void shutdownService() {
        // The stored delegate must be removed before it is cleared, or it stays in
        // NuoApplication's listener set.
        NuoApplication.RemoveMemoryListener(mMemoryNotificationDelegate);
        mMemoryNotificationDelegate = null;
    }


    static void setUsername(String username) {
        /* Do nothing */
    }

    static void userMetaData(String key, String value) {
        NuoCrashReportingNetflixApi.setUserMetaData(key, value);
    }

    static void addBreadcrumb(String crumbs) {
        NuoCrashReportingNetflixApi.leaveBreadcrumb(crumbs);
    }

    static void logException(String log) {
        /* Do nothing */
    }

    static void logException(String tag, String log) {
        /* Do nothing */
    }

    static void logException(Throwable e) {
        NuoCrashReportingNetflixApi.reportException(e);
    }

    private static NuoApplication.MemoryNotificationDelegate mMemoryNotificationDelegate;
}
