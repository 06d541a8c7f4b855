/*
 * Estimates the server's current time from one recorded pair of server and device clock readings.
 * recordServerTime keeps the pair in static fields and in preferences. estimateCurrentTimeMs adds
 * the device time elapsed since then to the recorded server time. It reloads the pair from
 * preferences while serverTimeMs is still zero.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

import com.netflix.games.internal.Clock;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.ClientContextHolder;

public final class ServerTime {
    /**
     * Zero in serverTimeMs is read as "never recorded", so a recorded server time of 0 looks
     * unrecorded.
     */
    private static long deviceTimeMs = 0;
    private static long serverTimeMs = 0;

    public static void recordServerTime(Context context, long serverTime) {
        serverTimeMs = serverTime;
        deviceTimeMs = Clock.SYSTEM.currentTimeMillis();
        PreferenceUtils.putLongPref(context, "netflix_server_time_ms", serverTimeMs);
        PreferenceUtils.putLongPref(context, "netflix_device_time_ms", deviceTimeMs);
        if (Log.isEnabled()) {
            Log.d("Time", "Time.recordServerTimeMs: currentMs: %d, serverTime: %d", Long.valueOf(deviceTimeMs), Long.valueOf(serverTimeMs));
        }
    }

    @Deprecated
    public static long estimateCurrentTimeMs() {
        long j;
        if (serverTimeMs == 0) {
            if (Log.isEnabled()) {
                Log.d("Time", "server time was never recorded.");
            }
            long now = Clock.SYSTEM.currentTimeMillis();
            Context context;
            if (ClientContextHolder.getClientContext() != null) {
                context = ClientContextHolder.getClientContext().getContext();
            } else {
                context = null;
            }
            if (context != null) {
                // Both reads default to now, so when nothing is stored the estimate stays close to
                // device time. With no client context both fields stay zero, and the estimate is
                // just the device clock.
                serverTimeMs = PreferenceUtils.getLongPref(context, "netflix_server_time_ms", now);
                deviceTimeMs = PreferenceUtils.getLongPref(context, "netflix_device_time_ms", now);
            }
        }
        long elapsed = Clock.SYSTEM.currentTimeMillis() - deviceTimeMs;
        if (elapsed < 0) {
            // Device clock went backwards; measure from the client context's start time instead.
            elapsed = Clock.SYSTEM.currentTimeMillis() - (ClientContextHolder.getClientContext() != null ? ClientContextHolder.getClientContext().getStartTimeMs() : 0L);
            j = serverTimeMs;
        } else {
            j = serverTimeMs;
        }
        // Example: server time 10,000 recorded at device time 9,000. At device time 9,500, elapsed
        // is 500 and the estimate is 10,500.
        return j + elapsed;
    }
}
