package com.netflix.mediaclient.service.events.model;

/**
 * A request for events that a listener or handler follows.
 */
public interface Request {
}
