package com.netflix.games.progression.achievements.network

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.AchievementUtil
import com.netflix.games.progression.achievements.reporting.ErrorReporter
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.mediaclient.core.net.http.request.RequestPriority
import com.netflix.nfgsdk.internal.graphql.client.GraphqlClient
import com.netflix.nfgsdk.internal.graphql.data.UnlockAchievementsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementInput
import com.netflix.nfgsdk.internal.graphql.data.type.UnlockAchievementSuccess
import com.netflix.nfgsdk.internal.graphql.impl.ApolloResponseUtil
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException

/**
 * Sends one unlock mutation for all entries and matches each per-achievement response back to its
 * entry by achievementId.
 */
internal class AchievementsFetcher(
    private val profileId: String?,
    private val entries: List<AchievementEntry>,
    private val graphqlClient: GraphqlClient,
    private val errorReporter: ErrorReporter,
    private val requestId: String?,
) {

    suspend fun fetch(): List<AchievementUnlock.Result> {
        // Without a profile no request is sent. Every entry fails with
        // ERROR_USER_PROFILE_NOT_SELECTED.
        if (profileId == null) {
            return toResults(
                AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED,
                entries, null, null
            )
        }

        val queries = mutableListOf<UnlockAchievementInput>()
        entries.forEach {
            // Each input gets its own fresh id. This is separate from the requestId passed to
            // execute, which is also used in error reports.
            val id = AchievementUtil.generateId()
            val query = UnlockAchievementInput(
                achievementId = it.achievementId,
                requestId = id
            )
            queries.add(query)
        }
        val request = UnlockAchievementsMutation(queries)

        try {
            val call = graphqlClient.execute(
                request,
                RequestPriority.NORMAL,
                profileId,
                requestId = requestId
            )

            val response = call.data
            val results = response?.unlockAchievements
            val responseId = ApolloResponseUtil.responseId(
                call
            )

            // A null or empty result list falls through and fails the whole batch with
            // ERROR_INTERNAL.
            if (results != null && results.isNotEmpty()) {
                // Responses with an unrecognized type, or whose id matches no entry, are dropped.
                // The returned list can therefore be shorter than entries, and an entry with no
                // response gets no result.
                return results.mapNotNull {
                    when (it.__typename) {
                        UnlockAchievementSuccess.type.name -> // unlocked
                        {
                            val responseAchievement =
                                it.onUnlockAchievementSuccess?.achievementId
                            val responseTime =
                                it.onUnlockAchievementSuccess
                            val entry = findEntry(responseAchievement, entries)

                            // A success without its payload, or one for an id not in entries,
                            // yields no result.
                            if (responseTime == null || entry == null) {
                                null
                            } else if (entry.achievementId == responseTime.achievementId) {
                                // If unlockedAt cannot be parsed, the unlock still succeeds with
                                // the fallback time from AchievementUtil.
                                AchievementUnlock.Result.Success(
                                    entry.copy(
                                        unlockedDate = AchievementUtil.convertRfc3339ToUnixTime(
                                            responseTime.unlockedAt
                                                .toString(),
                                            AchievementActionType.achievementUnlock,
                                            entry.achievementId,
                                            errorReporter
                                        ),
                                        state = AchievementState.UNLOCKED_NOTIFY_USER
                                    ), responseId
                                )
                            } else {
                                // A mismatch is reported and produces no result for that response.
                                errorReporter.report(
                                    AchievementStatus.ERROR_INTERNAL,
                                    AchievementActionType.achievementUnlock,
                                    0,
                                    responseTime.achievementId,
                                    IllegalStateException(
                                        "mismatch " +
                                            "${entry.achievementId} of " +
                                            "${responseTime.achievementId} "
                                    ),
                                    requestId
                                )
                                null
                            }
                        }

                        UnknownAchievementError.type.name -> // unknown achievement
                        {
                            findEntry(it.onAchievementError?.achievementId, entries)?.let { entry ->
                                AchievementUnlock.Result.Failure(
                                    AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                                    entry,
                                    it.onAchievementError?.message, responseId
                                )
                            }
                        }

                        ArchivedAchievementError.type.name -> // archived achievement
                            findEntry(it.onAchievementError?.achievementId, entries)?.let { entry ->
                                AchievementUnlock.Result.Failure(
                                    AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                                    entry,
                                    it.onAchievementError?.message, responseId
                                )
                            }
                        else -> null
                    }
                }
            }
            // The batch failure still carries the responseId, so the reply can be traced.
            return toResults(AchievementStatus.ERROR_INTERNAL, entries, null, responseId)
        } catch (exception: ApolloException) {
            // Only network exceptions map to ERROR_NETWORK. Every other Apollo failure is
            // internal.
            val errorCode =
                if (exception is ApolloNetworkException) AchievementStatus.ERROR_NETWORK else AchievementStatus.ERROR_INTERNAL

            // The whole entry list's text is passed where a single achievement id would go.
            errorReporter.report(
                errorCode,
                AchievementActionType.achievementUnlock,
                0,
                entries.toString(),
                exception,
                requestId
            )
            // Every entry fails with the same status and the exception message. No responseId is
            // attached, because no response arrived.
            return toResults(errorCode, entries, exception.message, null)
        }
    }

    /**
     * If entries hold duplicate ids, every response for that id maps to the first of them.
     */
    private fun findEntry(
        achievementId: String?,
        entries: List<AchievementEntry>
    ): AchievementEntry? =
        entries.firstOrNull { it.achievementId == achievementId }

    /**
     * Builds one Failure per entry, in input order. Empty entries give an empty list.
     */
    private fun toResults(
        status: AchievementStatus,
        entries: List<AchievementEntry>,
        message: String?,
        requestId: String?
    ): List<AchievementUnlock.Result> {
        val results = mutableListOf<AchievementUnlock.Result>()
        entries.forEach {
            results.add(
                AchievementUnlock.Result.Failure(status, it, message, requestId)
            )
        }
        return results
    }
}
