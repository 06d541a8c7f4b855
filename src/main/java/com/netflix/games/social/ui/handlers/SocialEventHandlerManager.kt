/*
 * Fans each social event out to gameEventSender and to every registered SocialEventHandler, while
 * itself acting as one handler. Every callback is gated by a flag on socialStatus: blocking for
 * block events, social for friend and presence events. When the flag is on, the player id goes to
 * gameEventSender before the listeners are called. When it is off, the event is dropped entirely.
 */
package com.netflix.games.social.ui.handlers

import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.SocialManager as SocialStatus
import com.netflix.games.social.logging.SocialLogger as GameEventSender
import com.netflix.mediaclient.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Manages the listeners being notified of social events.
 *
 * Composite design pattern.
 */
class SocialEventHandlerManager(
    private val gameEventSender: GameEventSender,
    private val socialStatus: SocialStatus
) : SocialEventHandler {
    private val TAG: String = "nf_social_event_handler_manager"

    /**
     * A concurrent key set lets handlers be added or removed from other threads, even during a
     * forEach, without ConcurrentModificationException. An iteration already under way may or may
     * not see such a change.
     */
    private val handlers: MutableSet<SocialEventHandler> = ConcurrentHashMap.newKeySet()


    /**
     * Adding a handler that is already present by equals leaves a single registration.
     */
    fun addHandler(handler: SocialEventHandler) {
        Log.debug(TAG, "registerSocialEventHandler")
        handlers.add(handler)
    }


    /**
     * Removing a handler that was never registered does nothing.
     */
    fun removeHandler(handler: SocialEventHandler) {
        handlers.remove(handler)
    }

    override fun onBlockAdded(profile: Profile) {
        if (socialStatus.isBlockingEnabled()) {
            Log.debug(TAG, "sending onBlockAdded event to game (${handlers.size})")
            gameEventSender.onBlockAdded(profile.playerId)
            handlers.forEach { it.onBlockAdded(profile) }
        }
    }

    override fun onBlockRemoved(profile: Profile) {
        if (socialStatus.isBlockingEnabled()) {
            Log.debug(TAG, "sending onBlockRemoved event to game (${handlers.size})")
            gameEventSender.onBlockRemoved(profile.playerId)
            handlers.forEach { it.onBlockRemoved(profile) }
        }
    }

    override fun onFriendAdded(profile: Profile) {
        if (socialStatus.isSocialEnabled()) {
            Log.debug(TAG, "sending onFriendAdded (${profile.handle}) event to game (${handlers.size})")
            gameEventSender.onFriendshipAdded(profile.playerId)
            handlers.forEach { it.onFriendAdded(profile) }
        }
    }

    override fun onFriendRemoved(profile: Profile) {
        if (socialStatus.isSocialEnabled()) {
            Log.debug(TAG, "sending onFriendRemoved (${profile.handle}) event to game (${handlers.size})")
            gameEventSender.onFriendshipRemoved(profile.playerId)
            handlers.forEach { it.onFriendRemoved(profile) }
        }
    }

    override fun onPresenceUpdated(presenceInfo: PresenceInfo) {
        if (socialStatus.isSocialEnabled()) {
            Log.debug(TAG, "sending onPresenceUpdated event to game (${handlers.size})")
            // Only the player id and status reach gameEventSender, while listeners get the whole
            // PresenceInfo.
            gameEventSender.onPresenceUpdated(presenceInfo.playerId, presenceInfo.status)
            handlers.forEach { it.onPresenceUpdated(presenceInfo) }
        }
    }
}
