/*
 * Sends one GraphQL unlock mutation for a batch of stored achievement entries and turns the reply
 * into results matched to those entries. fetch first checks the profile, builds an input with a
 * fresh identifier for each entry, executes the call, then maps each reply item by its type name
 * onto the entry of the same name through findEntry. Whole-batch failures, from a missing profile,
 * an empty reply or an Apollo exception, go through toResults so that every entry gets the same
 * status. The constructor's requestId is used only in error reports, while results carry the trace
 * id read from the call.
 */
package com.netflix.games.progression.achievements.network

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.AchievementUtil
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as ErrorReporter
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsQuery as UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAchievement_UnlockSuccess as UnlockAchievementSuccess
import com.netflix.nfgsdk.internal.graphql.impl.traceId
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException

internal class AchievementsFetcher(
    private val profileId: String?,
    private val entries: List<AchievementEntry>,
    private val graphqlClient: GraphQLClient,
    private val errorReporter: ErrorReporter,
    private val requestId: String?,
) {

    suspend fun fetch(): List<MetricResult> {
        // Without a profile no request is made; every entry is returned with
        // ERROR_USER_PROFILE_NOT_SELECTED and no message or id.
        if (profileId == null) {
            return toResults(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                entries, null, null
            )
        }

        val queries = mutableListOf<UnlockAchievementInput>()
        // Each entry becomes one input keyed by its name with its own random request identifier;
        // two entries with the same name produce two inputs.
        entries.forEach {
            val id = AchievementUtil.generateId()
            val query = UnlockAchievementInput(
                achievementId = it.name,
                requestId = id
            )
            queries.add(query)
        }
        val request = UnlockAchievementsMutation(queries)

        try {
            val call = graphqlClient.execute(
                request,
                profileId
            )

            val response = call.data
            val results = response?.ngpAchievement_unlock
            // This trace id is attached to every result built from the reply, including the
            // all-entries fallback below.
            val responseId = call.traceId(
            )

            // A null or empty reply skips the mapping and falls through to the ERROR_INTERNAL
            // fallback. With a non-empty reply, mapNotNull drops items that match no entry or have
            // an unrecognised type, so entries not named in the reply get no result at all; for
            // example three entries with two usable reply items give two results.
            if (results != null && results.isNotEmpty()) {
                return results.mapNotNull {
                    when (it.__typename) {
                        UnlockAchievementSuccess.type.name -> // unlocked
                        {
                            val responseAchievement =
                                it.onUnlockSuccess?.achievementName
                            val responseTime =
                                it.onUnlockSuccess
                            // Lookup is by the achievement name in the success payload; with
                            // duplicate entry names the first one wins.
                            val entry = findEntry(responseAchievement, entries)

                            if (responseTime == null || entry == null) {
                                null
                            } else if (entry.name == responseTime.achievementName) {
                                // The stored entry is copied with the server's unlock time
                                // converted to epoch milliseconds and the state set so the user is
                                // notified; a timestamp that fails to parse yields the fallback
                                // time from AchievementUtil rather than an error.
                                MetricResult.Basic(
                                    entry.copy(
                                        unlockTimestamp = AchievementUtil.convertRfc3339ToUnixTime(
                                            responseTime.unlockedAt
                                                .toString(),
                                            AchievementActionType.achievementUnlock,
                                            entry.name,
                                            errorReporter
                                        ),
                                        state = AchievementState.UNLOCKED_NOTIFY_USER
                                    ), responseId
                                )
                            } else {
                                // A name mismatch is reported with the constructor's requestId and
                                // yields no result for that item.
                                errorReporter.logAchievementError(
                                    AchievementStatus.ERROR_INTERNAL,
                                    AchievementActionType.achievementUnlock,
                                    0,
                                    responseTime.achievementName,
                                    IllegalStateException(
                                        "mismatch " +
                                            "${entry.name} of " +
                                            "${responseTime.achievementName} "
                                    ),
                                    requestId
                                )
                                null
                            }
                        }

                        UnknownAchievementError.set().name -> // unknown achievement
                        {
                            // Unknown and archived errors keep the stored entry unchanged and pass
                            // the server's optional text as the message, each with its own status.
                            findEntry(it.onUnknownAchievementError?.achievementName, entries)?.let { entry ->
                                MetricResult.Full(
                                    AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                                    entry,
                                    it.onUnknownAchievementError?.optionalText, responseId
                                )
                            }
                        }

                        ArchivedAchievementError.type.name -> // archived achievement
                            findEntry(it.onArchivedAchievementError?.achievementName, entries)?.let { entry ->
                                MetricResult.Full(
                                    AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                                    entry,
                                    it.onArchivedAchievementError?.optionalText, responseId
                                )
                            }
                        else -> null
                    }
                }
            }
            // Reached only when the reply has no unlock results.
            return toResults(AchievementStatus.ERROR_INTERNAL, entries, null, responseId)
        } catch (exception: ApolloException) {
            // Network failures are told apart from other Apollo failures so callers can see
            // ERROR_NETWORK; both are reported with the whole entry list as the identifier, and
            // each entry's result carries the exception message and no trace id. Exceptions that
            // are not ApolloException are not caught here and leave fetch.
            val errorCode =
                if (exception is ApolloNetworkException) AchievementStatus.ERROR_NETWORK else AchievementStatus.ERROR_INTERNAL

            errorReporter.logAchievementError(
                errorCode,
                AchievementActionType.achievementUnlock,
                0,
                entries.toString(),
                exception,
                requestId
            )
            return toResults(errorCode, entries, exception.message, null)
        }
    }

    /**
     * Returns the first entry whose name equals the given id, or null when none does.
     */
    private fun findEntry(
        achievementId: String?,
        entries: List<AchievementEntry>
    ): AchievementEntry? =
        entries.firstOrNull { it.name == achievementId }

    /**
     * Builds one Full result per entry, in entry order, all sharing the given status, message and
     * id; an empty entry list gives an empty result.
     */
    private fun toResults(
        status: AchievementStatus,
        entries: List<AchievementEntry>,
        message: String?,
        requestId: String?
    ): List<MetricResult> {
        val results = mutableListOf<MetricResult>()
        entries.forEach {
            results.add(
                MetricResult.Full(status, it, message, requestId)
            )
        }
        return results
    }
}
