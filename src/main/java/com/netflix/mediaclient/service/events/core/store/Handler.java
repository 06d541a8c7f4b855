/*
 * Attach and detach contract for Request instances, with a clear operation and an isAttached
 * status query.
 */
package com.netflix.mediaclient.service.events.core.store;

import com.netflix.mediaclient.service.events.model.Request;

import org.jetbrains.annotations.NotNull;

public interface Handler {
    void attach(@NotNull Request listener);

    void clear();

    void detach(@NotNull Request listener);

    boolean isAttached();
}
