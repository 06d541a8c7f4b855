package com.ralrovan.nuogameentry;

import android.util.Log;

/**
 * Logging for the launcher and game code, under the "NUO" tag. Crash reporting logs its own
 * failures here, so errors are only logged, never reported back to it.
 */
public class NuoLog
{
    private static final String TAG = "NUO";

    public static void log(String message)
    {
        Log.d(TAG, message);
    }

    public static void log_info(String message)
    {
        Log.i(TAG, message);
    }

    public static void log_error(String message)
    {
        Log.e(TAG, message);
    }

    /**
     * Logs the name of the calling method, followed by the given text.
     */
    public static void logFunctionName(String message)
    {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String caller = stack.length > 3 ? stack[3].getClassName() + "." + stack[3].getMethodName() : "";
        Log.d(TAG, caller + " " + message);
    }

    /**
     * Logs an error with the exception that caused it, which may be null.
     */
    public static void reportError(String message, Throwable e)
    {
        Log.e(TAG, message, e);
    }

    /**
     * Logs an error that has no exception.
     */
    public static void reportErrorNative(String message)
    {
        Log.e(TAG, message);
    }
}
