/*
 * Extension functions that turn stored player entries into SocialPlayer models; the list form
 * filters out incomplete entries and maps each remaining one through the single-entry form.
 */
package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.PresenceMapper as PresenceParser

fun SocialPlayerEntry.toSocialPlayer(): SocialPlayer {
    // Arguments bind by position, so their order must follow the SocialPlayer constructor; only
    // presence is converted.
    return SocialPlayer(
            ucid,
            handle,
            avatarUrl,
            PresenceParser.toPresence(presence),
            socialEvidences,
            relationship,
            presenceAppTitle,
            presenceAppId,
            playerBlockedTimestamp
    )
}

/** Converts only entries that have both a handle and an avatar url. */
fun List<SocialPlayerEntry>.toSocialPlayers(): List<SocialPlayer> {
    return filter { it.handle != null && it.avatarUrl != null }
            .map(SocialPlayerEntry::toSocialPlayer)
}
