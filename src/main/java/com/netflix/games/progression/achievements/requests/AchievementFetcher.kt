/*
 * Fetches a profile's achievements over GraphQL and turns each server achievement into an
 * AchievementEntry, wrapped in a MetricOutcome result. A missing user id, an empty response or an
 * Apollo failure gives a Simple status instead of a Batch. The response's trace id becomes the
 * result's message for both a filled and an empty response. Apollo errors are reported through the
 * event logger, with logTag as the session id, before their status is returned.
 */
package com.netflix.games.progression.achievements.requests

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementType as AchievementKind
import com.netflix.games.progression.achievements.db.AchievementState.Companion as ValidityFlags
import com.netflix.games.progression.achievements.AchievementUtil.Companion as TimestampParser
import com.netflix.games.progression.achievements.logging.AchievementEventLogger as AchievementReporter
import com.netflix.games.progression.achievements.remote.AchievementApi.MetricOutcome as AchievementsResult
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AchievementsQuery as AchievementsData
import com.netflix.nfgsdk.internal.graphql.impl.traceId

/**
 * userId may be null; fetchAchievements checks it before any request is made, and on success it
 * becomes each entry's profileGuid.
 */
class AchievementFetcher(
    private val userId: String?,
    private val graphqlClient: GraphQLClient,
    private val reporter: AchievementReporter,
    private val logTag: String?,
) {
    suspend fun fetchAchievements(): AchievementsResult {
        // No query is sent without a profile, so this result carries no trace id.
        if (userId == null) return AchievementsResult.Simple(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        val query = AchievementsData()

        return try {
            val response =
                graphqlClient.execute(
                    query,
                    userId,
                )
            val achievements = response.data?.ngpAchievements
            val nextToken = response.traceId()

            // A null data block, a null list and an empty list all count as an internal error
            // rather than an empty batch.
            if (achievements.isNullOrEmpty()) {
                AchievementsResult.Simple(AchievementStatus.ERROR_INTERNAL, nextToken)
            } else {
                // Only the first element's fragment is logged, and it may be null.
                Log.d("nf_achievements_RequestAchievements", "got achievements from server count: ${achievements.size}, ${achievements[0]?.ngpAchievementFragment}")
                // Null elements and elements without a fragment are dropped, so the batch can hold
                // fewer entries than the logged count; for example, three items with one null
                // fragment yield two entries.
                AchievementsResult.Batch(
                    entries =
                        achievements.mapNotNull { it?.ngpAchievementFragment }.map { achievement ->
                            val definition = achievement.definition?.metrics
                            // A null unlocked block is what marks the achievement as locked in the
                            // state flags below.
                            val unlocked = achievement.status.metrics.unlocked
                            val locked = achievement.status.metrics.locked
                            // Server times are RFC 3339 strings; an unreadable one is reported and
                            // read as AchievementUtil's fallback time.
                            val unlockTime = unlocked?.unlockedAt?.let {
                                TimestampParser.convertRfc3339ToUnixTime(it.toString(), AchievementActionType.listAchievements, achievement.name, reporter)
                            }
                            // hasPlayerBeenNotified is set from whether readTime is non-null, not
                            // from the raw field.
                            val readTime = unlocked?.markedReadAt?.let {
                                TimestampParser.convertRfc3339ToUnixTime(it.toString(), AchievementActionType.listAchievements, achievement.name, reporter)
                            }
                            val createTime = definition?.createdAt?.let {
                                TimestampParser.convertRfc3339ToUnixTime(it.toString(), AchievementActionType.listAchievements, achievement.name, reporter)
                            }
                            // Every fetched entry is recorded as goal-based, with no stat name, a
                            // zero threshold and zero retry counts, and a missing lockedSortOrder
                            // becomes 0. For example, an achievement with an unlocked block but no
                            // markedReadAt comes out unlocked and not notified.
                            AchievementEntry(
                                profileGuid = this.userId,
                                name = achievement.name,
                                title = definition?.title,
                                lockedDescription = definition?.lockedDescription,
                                unlockedDescription = definition?.unlockedDescription,
                                lockedIconUrl = definition?.lockedIconUrl?.toString(),
                                unlockedIconUrl = definition?.unlockedIconUrl?.toString(),
                                unlockTimestamp = unlockTime,
                                notificationTimestamp = readTime,
                                remoteCreateTimestamp = createTime,
                                achievementType = AchievementKind.GOAL_BASED,
                                statName = null,
                                statThresholdValue = 0L,
                                state = ValidityFlags.of(
                                    isHidden = locked?.isHidden == true,
                                    isLocked = unlocked == null,
                                    hasPlayerBeenNotified = readTime != null,
                                ),
                                unlockRetryCount = 0,
                                notifyRetryCount = 0,
                                lockedSortOrder = definition?.lockedSortOrder ?: 0,
                            )
                        },
                    message = nextToken,
                )
            }
        } catch (apolloException: ApolloException) {
            // Only ApolloNetworkException maps to a network error, and every other Apollo failure
            // is internal. Exceptions outside ApolloException are not caught here and reach the
            // caller.
            val status =
                if (apolloException is ApolloNetworkException) {
                    AchievementStatus.ERROR_NETWORK
                } else {
                    AchievementStatus.ERROR_INTERNAL
                }
            // The count is 0 and no achievement name is given because the failure covers the whole
            // list.
            reporter.logAchievementError(
                error = status,
                actionType = AchievementActionType.listAchievements,
                count = 0,
                achievementName = null,
                cause = apolloException,
                sessionId = logTag,
            )
            // Unlike the empty-response case, no trace id is attached here.
            AchievementsResult.Simple(status)
        }
    }

    companion object
}
