/*
 * Forwards crash-reporting calls to NuoNetflixApi through reflection. initialize loads that class
 * into netflixApi, and each reporting method looks up a static method by name and signature and
 * invokes it with a null receiver. Until initialize succeeds, every reporting call returns without
 * doing anything. Reflection failures are passed to NuoLog.reportError instead of being thrown.
 */
package com.ralrovan.nuogameentry.CrashReporting;

import android.app.Activity;

import com.ralrovan.nuogameentry.NuoLog;
import com.ralrovan.nuogameentry.NuoNetflixApi;

import java.lang.reflect.InvocationTargetException;

public class NuoCrashReportingNetflixApi
{
    private static Class netflixApi = null;

    public static boolean isAvailable()
    {
        return netflixApi != null;
    }

    public static void initialize(@SuppressWarnings("unused") Activity activity)
    {
        NuoLog.log("NuoNetflixApi: onCreate");

        try
        {
            // Loads and initializes NuoNetflixApi
            netflixApi = Class.forName(NuoNetflixApi.class.getName());
        }
        catch (ClassNotFoundException e)
        {
            // A failed load leaves the helper unavailable, so the reporting methods become no-ops.
            netflixApi = null;
        }
    }

    public static void leaveBreadcrumb(String text)
    {
        if (!isAvailable())
        {
            return;
        }
        // An exception thrown inside addBreadcrumb arrives wrapped as InvocationTargetException
        // and is reported, not rethrown.
        try
        {
            //noinspection JavaReflectionMemberAccess
            netflixApi.getMethod("addBreadcrumb", String.class).invoke(null, text);
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
        {
            NuoLog.reportError("Error invoking method in NuoNetflixApi", e);
        }
    }

    public static void reportException(Throwable throwable)
    {
        if (!isAvailable())
        {
            return;
        }
        try
        {
            //noinspection JavaReflectionMemberAccess
            netflixApi.getMethod("logException", Throwable.class).invoke(null, throwable);
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
        {
            NuoLog.reportError("Error invoking method in NuoNetflixApi", e);
        }
    }

    public static void setUserMetaData(String key, String value)
    {
        if (!isAvailable())
        {
            return;
        }
        // The target must take two String parameters in key, value order.
        try
        {
            //noinspection JavaReflectionMemberAccess
            netflixApi.getMethod("userMetaData", String.class, String.class).invoke(null, key, value);
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e)
        {
            NuoLog.reportError("Error invoking method in NuoNetflixApi", e);
        }
    }
}
