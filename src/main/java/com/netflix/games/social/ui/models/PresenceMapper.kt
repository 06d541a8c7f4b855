/*
 * Converts an online status into a UI presence: online becomes Available, offline Away.
 */
package com.netflix.games.social.ui.models

import com.netflix.games.social.PresenceStatus

object PresenceMapper {
    fun toPresence(status: PresenceStatus): Presence = when (status) {
        PresenceStatus.ONLINE -> Presence.Available
        PresenceStatus.OFFLINE -> Presence.Away
    }
}
