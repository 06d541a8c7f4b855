package com.netflix.mediaclient.service.events.core.store;

/**
 * What a store finds for a request id.
 */
public interface Entry {
}
