package com.netflix.msl.client.d;

import com.netflix.msl.io.SystemMetricsLogger;

import java.io.InputStream;

/**
 * Listen for edge responses.
 */
public interface ResponseListener {
    /**
     * Notifies listeners of the response.
     *
     * @param mslNetflixUrlConnection response connection
     * @param input response input stream
     */
    public void onResponse(final SystemMetricsLogger mslNetflixUrlConnection, final InputStream input);
}
