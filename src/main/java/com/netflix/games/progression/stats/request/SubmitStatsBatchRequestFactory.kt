/*
 * Supplies the SubmitStatsRequest used for a batch of stats: the preset companion instance when
 * one exists, otherwise a new SubmitStatsBatchRequest.
 */
package com.netflix.games.progression.stats.request

import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

class SubmitStatsBatchRequestFactory {
    companion object {

        var instance: SubmitStatsRequest? = null
            private set

        fun create(
            userAgent: UserAgent,
            stats: List<Stat>,
            profileId: String?,
        ): SubmitStatsRequest {
            // When instance is set, it is returned unchanged, and the given userAgent, stats and
            // profileId are ignored.
            if (instance != null) {
                return instance!!
            }

            return SubmitStatsBatchRequest(userAgent, stats, profileId)
        }
    }
}
