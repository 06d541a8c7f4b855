/*
 * A CurrentProfile whose two legacy credential getters forward unchanged to the injected
 * LegacyGamerCredentials, so gating, logging and errors all come from that object.
 */
package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

internal class LegacyGamerProfile(
    ucid: String,
    handle: String?,
    gamePreferredLanguage: String?,
    private val credentials: LegacyGamerCredentials
): CurrentProfile(
    ucid,
    handle,
    gamePreferredLanguage
) {
    override fun getLegacyGamerAccessToken(): NetflixResult<String> {
        return credentials.getLegacyGamerAccessToken()
    }

    override fun getLegacyGamerProfileId(): NetflixResult<String> {
        return credentials.getLegacyGamerProfileId()
    }
}
