package com.netflix.mediaclient.service.events.core.json;

/**
 * A request body in JSON that a store registers.
 */
public interface JsonPayload {
}
