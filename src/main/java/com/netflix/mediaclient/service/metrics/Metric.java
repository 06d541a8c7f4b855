package com.netflix.mediaclient.service.metrics;

/**
 * A metric that a reporter submits.
 */
public interface Metric {
}
