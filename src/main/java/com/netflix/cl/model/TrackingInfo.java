package com.netflix.cl.model;

/**
 * Tracking information attached to an event, written as the JSON object it returns.
 */
public interface TrackingInfo extends JsonSerializer {
}
