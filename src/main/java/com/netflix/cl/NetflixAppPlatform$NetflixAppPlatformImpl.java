package com.netflix.cl;

import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;

/**
 * The app platform that Logger.start is given: where the events come from, their schema, the
 * clock and the local log.
 */
public interface NetflixAppPlatform$NetflixAppPlatformImpl {
    LoggingSource getLoggingSource();

    String getSchemaVersion();

    LoggingSchema getLoggingSchema();

    Platform.LocalLogger getLocalLogger();

    Platform.ErrorReporter getErrorReporter();

    long getCurrentTimeInMs();

    /** Called when the logger restarts, so that the app adds its contexts again. */
    void reInit();
}
