package com.netflix.mediaclient.service.metrics;

/**
 * The recorded metrics: single metrics and the spans that a source snapshots.
 */
public interface Metrics {
    /** One recorded metric. */
    interface Metric {
    }

    /** A snapshot of the spans. */
    interface Spans {
    }
}
