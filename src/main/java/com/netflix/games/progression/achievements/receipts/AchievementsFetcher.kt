/*
 * Sends one read-receipt mutation for a batch of achievement entries on behalf of a profile and
 * turns the reply into MetricResult values. Without a profile, when an ApolloException is thrown,
 * or when the reply holds no results, every entry gets a Full result with one shared error status.
 * Otherwise each returned item is matched back to an entry by name, and its GraphQL type picks the
 * outcome: success marks the entry notified, while the two known error types give Full results.
 * Items that match no entry or have another type are dropped, so the result can be shorter than
 * the batch.
 */
package com.netflix.games.progression.achievements.receipts

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.AchievementUtil.Companion as AchievementUtils
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementState
import com.netflix.games.progression.achievements.logging.AchievementEventLogger
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.MarkAchievementsAsReadMutation as AchievementReadReceiptMutation
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptInput
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementReadReceiptSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementLockedError as ArchivedAchievementError
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownAchievementError
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * Each instance serves one profile, one batch and one session; sessionId is only used to label
 * logged errors.
 */
internal class AchievementsFetcher(
    private val profileId: String?,
    private val achievements: List<AchievementEntry>,
    private val client: GraphQLClient,
    private val logger: AchievementEventLogger,
    private val sessionId: String
) {

    suspend fun fetchReceipts(): List<MetricResult> {
        // With no profile nothing is sent, and every entry is returned with
        // ERROR_USER_PROFILE_NOT_SELECTED and no trace id.
        if (profileId == null) {
            return errorEntries(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED, achievements, null, null)
        }

        // Each entry becomes one input keyed by a value from generateId, which is called once per
        // entry on every fetchReceipts.
        val metricInputs = achievements.map { entry ->
            AchievementReadReceiptInput(
                achievementName = entry.name,
                idempotentKey = AchievementUtils.generateId()
            )
        }

        val collector = AchievementReadReceiptMutation(metricInputs)
        // Only ApolloException is caught here; any other exception propagates to the caller.
        val response = try {
            client.execute(
                collector,
                profileId
            )
        } catch (error: ApolloException) {
            return logFailure(error)
        }

        return try {
            val errorResponse = response.data
            val errors = errorResponse?.metrics
            // The response trace id becomes the message of both the success results and the
            // unavailable results.
            val responseGamePlayId = response.traceId()
            // Null data, a null list or an empty list all count as unavailable: e.g. three entries
            // give three ERROR_UNAVAILABLE results carrying the trace id.
            if (errors.isNullOrEmpty()) {
                errorEntries(AchievementStatus.ERROR_UNAVAILABLE, achievements, null, responseGamePlayId)
            } else {
                // Each result is told apart by its GraphQL type name.
                errors.mapNotNull { error ->
                    when (error.name) {
                        // Success item: its composite id must match a batch entry by name.
                        AchievementReadReceiptSuccess.getMetric().name -> {
                            val failure = error.composite
                            val achievementId = failure?.id
                            val entry = findEntry(achievementId, achievements)
                            // A missing composite, or an id that matches no entry, drops the item.
                            if (failure == null || entry == null) {
                                null
                            } else if (entry.name != failure.id) {
                                logger.logAchievementError(
                                    error = AchievementStatus.ERROR_INTERNAL,
                                    actionType = AchievementActionType.achievementReadReceipt,
                                    count = 0,
                                    achievementName = failure.id,
                                    cause = IllegalStateException(
                                        "mismatch ${entry.name} of ${failure.id} "
                                    ),
                                    sessionId = sessionId
                                )
                                null
                            } else {
                                // The payload's text is parsed as an RFC 3339 time into a Unix
                                // time, which becomes the entry's notification timestamp; the
                                // logger and entry name are passed along with it.
                                val validUntil = AchievementUtils.convertRfc3339ToUnixTime(
                                    failure.payload.toString(),
                                    AchievementActionType.achievementReadReceipt,
                                    entry.name,
                                    logger
                                )
                                // copy keeps every other field of the stored entry and changes
                                // only the state and timestamp.
                                MetricResult.Basic(
                                    entry = entry.copy(state = AchievementState.UNLOCKED_NOTIFIED, notificationTimestamp = validUntil),
                                    message = responseGamePlayId
                                )
                            }
                        }

                        // Unknown-achievement item: matched by validity.name, with validity.value
                        // as the errorKey; no matching entry means no result.
                        UnknownAchievementError.set().name -> {
                            val failure = error.validity
                            val achievementId = failure?.name
                            val metricName = error.validity?.value
                            val entry = findEntry(
                                achievementName = achievementId,
                                achievements = achievements
                            )
                            entry?.let {
                                MetricResult.Full(
                                    status = AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT,
                                    entry = it,
                                    errorKey = metricName
                                )
                            }
                        }

                        // Locked item: matched by item.id and reported as
                        // ERROR_ARCHIVED_ACHIEVEMENT, with item.title as the errorKey.
                        ArchivedAchievementError.getMetric().name -> {
                            val failure = error.item
                            val achievementId = failure?.id
                            val metricName = error.item?.title
                            val entry = findEntry(
                                achievementName = achievementId,
                                achievements = achievements
                            )
                            entry?.let {
                                MetricResult.Full(
                                    status = AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT,
                                    entry = it,
                                    errorKey = metricName
                                )
                            }
                        }

                        else -> null
                    }
                }
            }
        } catch (error: ApolloException) {
            // An ApolloException raised while reading the response is reported the same way as a
            // failed request.
            logFailure(error)
        }
    }

    /**
     * Classifies the failure as ERROR_NETWORK for ApolloNetworkException and ERROR_INTERNAL for
     * any other Apollo error. It logs one error using the whole batch's toString as the
     * achievement name, then fails every entry with that status and no trace id.
     */
    private fun logFailure(error: ApolloException): List<MetricResult> {
        val translated = if (error is ApolloNetworkException) {
            AchievementStatus.ERROR_NETWORK
        } else {
            AchievementStatus.ERROR_INTERNAL
        }
        logger.logAchievementError(
            error = translated,
            actionType = AchievementActionType.achievementReadReceipt,
            count = 0,
            achievementName = achievements.toString(),
            cause = error,
            sessionId = sessionId
        )
        return errorEntries(translated, achievements, null, null)
    }

    /**
     * Linear search by name: if several entries share a name, the first wins, and a name absent
     * from the batch gives null.
     */
    private fun findEntry(
        achievementName: String?,
        achievements: List<AchievementEntry>
    ): AchievementEntry? {
        return achievements.firstOrNull { it.name == achievementName }
    }

    /**
     * Builds one Full result per entry, all with the same status, no errorKey and gamePlayId as
     * the message; an empty batch gives an empty list.
     */
    private fun errorEntries(
        error: AchievementStatus,
        achievements: List<AchievementEntry>,
        metricName: String?,
        gamePlayId: String?
    ): List<MetricResult> {
        return achievements.map { entry ->
            MetricResult.Full(
                status = error,
                entry = entry,
                errorKey = null,
                message = gamePlayId
            )
        }
    }
}
