package com.netflix.games.social

import com.netflix.games.player.profiles.Profile

/**
 * Social events of the current player that a game (or the SDK's own dispatcher,
 * ui/handlers/SocialEventHandlerManager) hears of: friends and blocks added or removed, and a
 * friend's presence.
 */
interface SocialEventHandler {
    fun onBlockAdded(profile: Profile)

    fun onBlockRemoved(profile: Profile)

    fun onFriendAdded(profile: Profile)

    fun onFriendRemoved(profile: Profile)

    fun onPresenceUpdated(presenceInfo: PresenceInfo)
}
