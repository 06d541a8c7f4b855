package com.netflix.msl.client.d;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Listen to response headers.
 */
public interface HeadersListener {

    /**
     * Notifies listeners of the response headers.
     */
    public void onHeaders(@Nullable Map<String, List<String>> headers);
}
