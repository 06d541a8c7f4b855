/*
 * Store of entries keyed by request id: JsonPayload requests are registered, lists of events are
 * applied as updates, and entries are looked up by id.
 */
package com.netflix.mediaclient.service.events.core.store;

import com.netflix.mediaclient.service.events.core.json.JsonPayload;
import com.netflix.mediaclient.service.events.model.Event;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Store {
    Entry find(@NotNull String requestId);

    void register(@NotNull JsonPayload request);

    void update(@NotNull List<? extends Event> events);
}
