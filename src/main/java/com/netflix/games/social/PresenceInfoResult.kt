package com.netflix.games.social

/**
 * A presence info result.
 * An optional [com.netflix.games.Error] field is also present if one is returned.
 */
public data class PresenceInfoResult(
    /**
     * Presence info entry, if any
     */
    val presence: PresenceInfo?,
    /**
     * [com.netflix.games.Error] if one is returned
     */
    val error: com.netflix.games.Error?,
)
