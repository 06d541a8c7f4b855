package com.netflix.nfgsdk.internal;

import com.netflix.games.player.access.EventHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to manage EventHandler.
 */
public interface EventHandlerRegistry {

    /**
     * Register an EventHandler.
     *
     * @param eventHandler The EventHandler implementation to register.
     */
    void register(@NotNull EventHandler eventHandler);

    /**
     * Unregister an EventHandler.
     *
     * @param eventHandler The EventHandler to unregister.
     */
    void unregister(@NotNull EventHandler eventHandler);
}
