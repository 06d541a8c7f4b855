package com.netflix.games.social

import com.netflix.games.Error

/**
 * The entries of a presence answer: one player's presence, or the error code of a player whose
 * presence could not be read (-8001 player not found, -8002 profile not found).
 */
object PresenceInfoResults {
    fun fromInfo(info: PresenceInfo): PresenceInfoResult = PresenceInfoResult(info, null)

    fun fromError(code: Int): PresenceInfoResult = PresenceInfoResult(null, Error(code))
}
