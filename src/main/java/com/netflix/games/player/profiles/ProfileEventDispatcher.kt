package com.netflix.games.player.profiles

import java.util.concurrent.ConcurrentHashMap

/**
 * Dispatcher for all profile changes in a game session. Any [ProfileEventHandler] that
 * registers will be notified of future changes until it deregisters from this dispatcher.
 */
internal class ProfileEventDispatcher {
    /**
     * A concurrent key set lets handlers register or unregister during dispatch without a
     * ConcurrentModificationException. A duplicate registration does nothing.
     */
    private val handlers: MutableSet<ProfileEventHandler> = ConcurrentHashMap.newKeySet()

    fun register(handler: ProfileEventHandler) {
        handlers.add(handler)
    }

    fun unregister(handler: ProfileEventHandler) {
        handlers.remove(handler)
    }

    fun dispatch(profile: Profile) {
        handlers.forEach { it.onProfileUpdated(profile) }
    }
}
