package com.netflix.games.progression.achievements.requests

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementKind
import com.netflix.games.progression.achievements.db.ValidityFlags
import com.netflix.games.progression.achievements.TimestampParser
import com.netflix.games.progression.achievements.reporting.AchievementReporter
import com.netflix.games.progression.achievements.requests.AchievementResults.AchievementsResult
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphqlClient
import com.netflix.nfgsdk.internal.graphql.data.AchievementsData
import com.netflix.nfgsdk.internal.graphql.data.type.PlatformTypes
import com.netflix.nfgsdk.internal.graphql.data.type.EventTypes
import com.netflix.nfgsdk.internal.graphql.impl.nextToken

class AchievementFetcher(
    private val userId: String?,
    private val graphqlClient: GraphqlClient,
    private val reporter: AchievementReporter,
    private val logTag: String?,
) {
    suspend fun fetchAchievements(): AchievementsResult {
        // Without a profile the query is never sent, and nothing goes to the reporter.
        if (userId == null) return AchievementsResult.Error(AchievementStatus.ERROR_USER_PROFILE_NOT_SELECTED)
        val query = AchievementsData()

        return try {
            val response =
                graphqlClient.query(
                    query = query,
                    userId = userId,
                    logTag = logTag,
                )
            val achievements = response.data?.getAchievements()
            val nextToken = response.nextToken()

            // A null or empty list is reported as ERROR_INTERNAL rather than as an empty success.
            // It still carries nextToken, unlike the exception path below.
            if (achievements.isNullOrEmpty()) {
                AchievementsResult.Error(AchievementStatus.ERROR_INTERNAL, nextToken)
            } else {
                // Indexing [0] is only reached after the empty check above.
                Log.d("nf_achievements_RequestAchievements", "got achievements from server count: ${achievements.size}, ${achievements[0].achievement}")
                AchievementsResult.Success(
                    achievementEntries =
                        achievements.map { achievementNode ->
                            val achievement = achievementNode.achievement
                            val header = achievement.summary.header
                            // Both timestamps below fall back to 0L when the header is not
                            // time-based, even if start or end is present.
                            val isTimeBased = header.type == PlatformTypes.timeBased().value
                            val startTime =
                                if (isTimeBased && header.details?.start != null) {
                                    TimestampParser.parse(header.details?.start.toString(), AchievementActionType.listAchievements, achievement.id, reporter)
                                } else {
                                    0L
                                }
                            val endTime =
                                if (isTimeBased && header.details?.end != null) {
                                    TimestampParser.parse(header.details?.end.toString(), AchievementActionType.listAchievements, achievement.id, reporter)
                                } else {
                                    0L
                                }
                            // Expiry is read from achievementDetails, not the header, so it
                            // applies whether or not the entry is time-based. It is 0L when
                            // absent.
                            val expirationTime =
                                if (achievement.details?.achievementDetails?.expiry != null) {
                                    TimestampParser
                                        .parse(
                                            achievement.details?.achievementDetails?.expiry.toString(),
                                            AchievementActionType.listAchievements,
                                            achievement.id,
                                            reporter,
                                        )
                                } else {
                                    0L
                                }
                            // A missing rank becomes 0.
                            val rank = achievement.details?.achievementDetails?.rank?.toInt() ?: 0
                            AchievementEntry(
                                userId = this.userId,
                                achievementId = achievement.id,
                                title = achievement.details?.achievementDetails?.title,
                                description = achievement.details?.achievementDetails?.description,
                                iconUrl = achievement.details?.achievementDetails?.iconUrl,
                                metadata = achievement.details?.achievementDetails?.extra?.toString(),
                                listed = achievement.details?.achievementDetails?.listed?.toString(),
                                startedAt = startTime,
                                endedAt =
                                    endTime,
                                expiration = expirationTime,
                                progressKind = AchievementKind.GOAL_BASED,
                                ingestedTokens = null,
                                tokenTotal = 0L,
                                validity =
                                    ValidityFlags.create(
                                        isEvent = !isTimeBased && header.type == EventTypes.eventBased().value && header.event?.enabled == true,
                                        isGoal = !isTimeBased,
                                        isFinite = isTimeBased && header.details?.end != null,
                                    ),
                                progress = 0,
                                goal = 0,
                                achievementRank = rank,
                            )
                        },
                    nextToken = nextToken,
                )
            }
        } catch (apolloException: ApolloException) {
            // Only ApolloException is caught here, so any other exception reaches the caller.
            // Network failures are told apart so callers can distinguish them from other errors.
            val status =
                if (apolloException is ApolloNetworkException) {
                    AchievementStatus.ERROR_NETWORK
                } else {
                    AchievementStatus.ERROR_INTERNAL
                }
            reporter.report(
                errorStatus = status,
                action = AchievementActionType.listAchievements,
                errorCode = 0,
                message = null,
                ex = apolloException,
                logTag = logTag,
            )
            // This error carries no nextToken, unlike the empty-result error above.
            AchievementsResult.Error(status)
        }
    }

    companion object
}
