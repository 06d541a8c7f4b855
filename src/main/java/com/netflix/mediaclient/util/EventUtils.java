/*
 * Helpers for the logging pipeline. One is an age test that tells callers whether a timestamped
 * event is too old to keep. The other reports an OutOfMemoryError as a handled-exception event
 * without letting the report itself throw.
 */
package com.netflix.mediaclient.util;

import com.netflix.cl.Logger;
import com.netflix.cl.model.Data;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.games.internal.Clock;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.logging.events.TimestampedEvent;

public final class EventUtils {
    // Walks the current stack up to this class; the result is not used.
    static {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int length = stackTrace.length;
        for (int i = 0; i < length && !stackTrace[i].getClassName().equals(EventUtils.class.getName()); i++) {
        }
    }

    private EventUtils() {
    }

    public static boolean shouldDropEvent(TimestampedEvent event, long maxAgeMs) {
        if (event == null) {
            return true;
        }
        // An age exactly equal to maxAgeMs already drops the event: created at 1,000 with maxAgeMs
        // 500, it is dropped from 1,500 on. The log line divides down to whole hours, so an age of
        // 5,400,000 ms reads as 1.
        if (Clock.SYSTEM.currentTimeMillis() >= event.getCreatedTime() + maxAgeMs) {
            if (Log.isEnabled()) {
                Log.i("nf_log", "Drop event created " + ((Clock.SYSTEM.currentTimeMillis() - event.getCreatedTime()) / 3600000) + " hours ago. Older than " + (maxAgeMs / 3600000) + " hours.");
                return true;
            }
            return true;
        }
        return false;
    }

    public static void reportOutOfMemory(OutOfMemoryError outOfMemoryError) {
        // Requests a collection first, so building the error report is less likely to run out of
        // memory again. A null result from toError logs nothing, and any failure is caught and
        // only logged.
        System.gc();
        try {
            Data error = ExtCLUtils.toError("handledException", null, outOfMemoryError);
            if (error != null) {
                Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, error.toJSONObject().toString()));
            }
        } catch (Throwable th) {
            Log.e("nf_log", th, "Failed to add handled exception, just drop it!");
        }
    }
}
