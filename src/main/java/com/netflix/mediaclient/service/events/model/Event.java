package com.netflix.mediaclient.service.events.model;

/**
 * An event that listeners and sinks receive.
 */
public interface Event {
}
