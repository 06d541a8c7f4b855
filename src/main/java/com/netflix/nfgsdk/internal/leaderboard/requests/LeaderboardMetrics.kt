/*
 * Turns a leaderboard GraphQL result into a LeaderboardInfoResponse in two checks. First the outer
 * typename must match LeaderboardType. Then either an inner typename picks a page of entries or an
 * error code, or the fragment is mapped directly. Both public entry points go through
 * resolveOrFail, which turns an ApolloException into ERROR_INTERNAL. toMetrics copies the paging
 * data, and mapMetrics builds one LeaderboardEntryImpl per qualifying edge. No state is kept
 * between calls.
 */
package com.netflix.nfgsdk.internal.leaderboard.requests

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.api.leaderboard.ErrorCode
import com.netflix.games.api.leaderboard.LeaderboardEntry
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.type.EntryNotFoundType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntriesType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntryNodeType
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.NonRecurringLeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.UnknownLeaderboardType
import com.netflix.nfgsdk.internal.graphql.data.type.VersionNotFoundType
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardEntryImpl
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfo
import com.netflix.nfgsdk.internal.leaderboard.model.LeaderboardInfoResponse

internal class LeaderboardMetrics {
    companion object {
        private const val LOG_TAG = "nf_leaderboard_utils"

        // Maps the leaderboard typename to a result; the found case is handed to fallback.
        private fun resolveMetric(typeName: String?, operationName: String?, fallback: () -> LeaderboardInfoResponse): LeaderboardInfoResponse {
            // A null typeName matches no branch and gives ERROR_UNKNOWN. Fallback runs only on the
            // LeaderboardType branch, so inner parsing never happens for unknown or missing
            // leaderboards.
            return when (typeName) {
                LeaderboardType.type.a() -> fallback()
                UnknownLeaderboardType.type.a() -> LeaderboardInfoResponse(ErrorCode.ERROR_UNKNOWN_LEADERBOARD, operationName)
                else -> {
                    Log.e(LOG_TAG, "Unknown typename: $typeName")
                    LeaderboardInfoResponse(ErrorCode.ERROR_UNKNOWN, operationName)
                }
            }
        }

        /**
         * The last argument serves as the inner typename. It reaches resolveByType as its
         * typeName, and next is used only when that matches LeaderboardEntriesType.
         */
        fun buildMetrics(
            typeName: String?,
            last: String?,
            next: LeaderboardEntriesFragment?,
            operationName: String?
        ): LeaderboardInfoResponse =
            resolveOrFail(typeName, operationName) { resolveByType(last, next, operationName) }

        /**
         * No inner typename check happens here. A matching LeaderboardType always yields OK with
         * whatever the fragment holds, and a null fragment gives null cursors, false flags and an
         * empty list.
         */
        fun resolveWith(
            typeName: String?,
            processor: LeaderboardEntriesFragment?,
            operationName: String?
        ): LeaderboardInfoResponse =
            resolveOrFail(typeName, operationName) { resolveProcessor(processor, operationName) }

        /**
         * Only the first argument is read. For example, firstAsLong(42.9) returns 42, because
         * toLong truncates a Double. A null or non-numeric first value throws, and so does an
         * empty argument list.
         */
        fun firstAsLong(vararg args: Any?): Long {
            val first = args.first()
            if (first !is Number) {
                throw Exception("not a number")
            }
            return first.toLong()
        }

        /**
         * Only ApolloNetworkException maps to ERROR_NETWORK. Any other Throwable, including other
         * ApolloException types, maps to ERROR_INTERNAL.
         */
        fun errorCodeFor(t: Throwable): ErrorCode {
            Log.e(LOG_TAG, "ApolloException ${t.localizedMessage}")
            return when (t) {
                is ApolloNetworkException -> ErrorCode.ERROR_NETWORK
                else -> ErrorCode.ERROR_INTERNAL
            }
        }

        /**
         * Only ApolloException is caught here. The plain Exception that firstAsLong throws for a
         * non-numeric score propagates to the caller.
         */
        private fun resolveOrFail(typeName: String?, operationName: String?, fallback: () -> LeaderboardInfoResponse): LeaderboardInfoResponse {
            return try {
                val result = resolveMetric(typeName, operationName, fallback)
                Log.d(LOG_TAG, "result $result")
                result
            } catch (t: ApolloException) {
                Log.e(LOG_TAG, "ApolloException ${t.localizedMessage}")
                LeaderboardInfoResponse(ErrorCode.ERROR_INTERNAL, operationName)
            }
        }

        private fun resolveByType(
            typeName: String?,
            next: LeaderboardEntriesFragment?,
            operationName: String?
        ): LeaderboardInfoResponse {
            return when (typeName) {
                LeaderboardEntriesType.type.a() -> toMetrics(next, operationName)
                EntryNotFoundType.type.a() -> LeaderboardInfoResponse(ErrorCode.ERROR_ENTRY_NOT_FOUND, operationName)
                NonRecurringLeaderboardType.type.a() -> LeaderboardInfoResponse(ErrorCode.ERROR_LEADERBOARD_NON_RECURRING, operationName)
                VersionNotFoundType.type.a() -> LeaderboardInfoResponse(ErrorCode.ERROR_VERSION_NOT_FOUND, operationName)
                else -> {
                    Log.e(LOG_TAG, "Unknown typename: $typeName")
                    LeaderboardInfoResponse(ErrorCode.ERROR_UNKNOWN, operationName)
                }
            }
        }

        private fun resolveProcessor(next: LeaderboardEntriesFragment?, operationName: String?): LeaderboardInfoResponse {
            return toMetrics(next, operationName)
        }

        /**
         * A null list gives an empty list. Edges whose node typename differs are dropped silently,
         * so the result can be shorter than the edges.
         */
        private fun mapMetrics(list: List<LeaderboardEntriesFragment.Edge>?): List<LeaderboardEntry> =
            list?.filter {
                it.node.__typename == LeaderboardEntryNodeType.type.a()
            }?.map {
                val fragment = it.node.leaderboardEntryFragment
                val expiration = firstAsLong(fragment.score)
                val diffStatus = fragment.rank
                val maxSize = fragment.position
                val presence = fragment.player.playerProfileFragment.handle
                // A null avatar, image or url leaves this null instead of failing.
                val pickUp = fragment.player.playerProfileFragment.avatar?.image?.url
                LeaderboardEntryImpl(diffStatus, maxSize, expiration, presence, pickUp)
            } ?: emptyList()

        private fun toMetrics(next: LeaderboardEntriesFragment?, operationName: String?): LeaderboardInfoResponse {
            // With a null fragment or pageInfo, both cursors are null and both has-page flags
            // default to false.
            val addon = next?.pageInfo?.pageInfoFragment
            return LeaderboardInfoResponse(
                ErrorCode.OK,
                operationName,
                LeaderboardInfo(
                    addon?.startCursor,
                    addon?.endCursor,
                    addon?.hasPreviousPage ?: false,
                    addon?.hasNextPage ?: false,
                    mapMetrics(next?.edges)
                )
            )
        }
    }
}
