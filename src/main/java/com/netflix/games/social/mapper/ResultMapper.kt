package com.netflix.games.social.mapper

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.PresenceRecord
import com.netflix.games.social.ui.models.PresenceMapper as AliasConverter
import com.netflix.games.social.ui.models.SocialPlayer

// Bridges API concepts to UI concepts

/**
 * Maps a presence record result to a social player result
 */
fun NetflixResult<PresenceRecord>.toSocialPlayer(): NetflixResult<SocialPlayer> {
    // If withData yields null, control falls through to the error check instead of returning a
    // null result.
    data?.let {
        NetflixResult.withData(it.toSocialPlayer())?.let { return@toSocialPlayer it }
    }

    error?.let {
        return@toSocialPlayer NetflixResult.withError(it.code, it.message)
    }

    // Neither data nor error present: the caller always gets a result, here an error with code -1.
    return@toSocialPlayer NetflixResult.withError(-1, "Unknown error")
}

/**
 * Maps a presence record list result to a social player list result,
 * skipping records without a gamer handle or avatar
 */
fun NetflixResult<List<PresenceRecord>>.toSocialPlayerList(): NetflixResult<List<SocialPlayer>> {
    data?.let {
        // Records lacking a gamer handle or avatar are dropped; if every record is invalid, the
        // result is an empty list, not an error.
        NetflixResult.withData(
            it.filter { record ->
                record.statusMessage != null && record.note != null
            }.map { validRecord ->
                validRecord.toSocialPlayer()
            }
        )?.let { return@toSocialPlayerList it }
    }

    error?.let {
        return@toSocialPlayerList NetflixResult.withError(it.code, it.message)
    }

    return@toSocialPlayerList NetflixResult.withError(-1, "Unknown error")
}

/**
 * The single-record mapping above applies no handle or avatar check; only the list mapping
 * filters.
 */
private fun PresenceRecord.toSocialPlayer(): SocialPlayer = SocialPlayer(
    ucid,
    statusMessage,
    note,
    AliasConverter.toPresence(status),
    evidence,
    relationship,
    platform,
    level,
    startTime
)
