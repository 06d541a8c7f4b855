/*
 * Callback contract for a request's enabled state changing, overall availability changing, and
 * single events arriving.
 */
package com.netflix.mediaclient.service.events.core;

import com.netflix.mediaclient.service.events.model.Event;
import com.netflix.mediaclient.service.events.model.Request;

import org.jetbrains.annotations.NotNull;

public interface Listener {
    void onChanged(@NotNull Request request, boolean enabled);

    void onAvailabilityChanged(boolean available);

    void onEvent(@NotNull Event event);
}
