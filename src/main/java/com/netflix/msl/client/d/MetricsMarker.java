package com.netflix.msl.client.d;

/**
 * Marker interface.
 */
public interface MetricsMarker {
}
