/*
 * Error reporting contract that accepts a whole Event, a plain message, or a message paired with a
 * Throwable.
 */
package com.netflix.mediaclient.service.events.core.errors;

import com.netflix.mediaclient.service.events.model.Event;

import org.jetbrains.annotations.NotNull;

public interface ErrorSink {
    void report(@NotNull Event event);

    void reportMessage(@NotNull String message);

    void reportError(@NotNull String message, @NotNull Throwable throwable);
}
