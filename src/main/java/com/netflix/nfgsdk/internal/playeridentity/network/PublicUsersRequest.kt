/*
 * Looks up public profiles for a list of handles through a GraphQL query and builds a map from
 * user ID to a per-profile ProfileResult. Each fetchProfiles call runs the query once through the
 * UserAgent's GraphQL client and sorts every returned entry by its typename into a success holding
 * a Profile or a failure with a negative status code. Failures of the whole query become a
 * NetflixResult error instead, with the status and message taken from the first server error when
 * there is one.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileResultFactory as ProfileResults
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NgpPublicUsersQuery as ProfilesInput
import com.netflix.nfgsdk.internal.graphql.data.type.PublicUserLookupError as BlockedProfile
import com.netflix.nfgsdk.internal.graphql.data.type.PublicProfile
import com.netflix.nfgsdk.internal.graphql.data.type.UnavailableProfile

/**
 * Fetches public user information for all provided handles and converts the result to
 * [NetflixResult] of String to [ProfileResult] if the communication with the API is successful.
 * @param userAgent is used to communicate with the server
 * @param handles in the list that will be processed, duplicates are removed
 */
internal class PublicUsersRequest(
    private val userAgent: UserAgent,
    handles: List<String>,
) {
    /**
     * Duplicate handles are dropped before the query is built, so ["a", "a", "b"] sends only ["a",
     * "b"].
     */
    private val request = ProfilesInput(handles.distinct())

    suspend fun fetchProfiles(): NetflixResult<Map<String, ProfileResult>> {
        // Declared outside the try so the catch can read the server errors; if the query call
        // itself throws, it stays null.
        var response: ApolloResponse<ProfilesInput.Data>? = null
        return try {
            response = userAgent.getGraphQLClient().query(request)
            // dataAssertNoErrors throws an ApolloException when the response carries errors, which
            // sends control to the catch with response already set.
            val profiles = response.dataAssertNoErrors.profiles
                ?: return NetflixResult.withError(-1, "Empty response from server")

            // Keyed by profileId or userId; a later entry with the same key replaces an earlier
            // one.
            val resultMap = mutableMapOf<String, ProfileResult>()
            profiles.forEach {
                when (it.typename) {
                    PublicProfile.type.name -> {
                        val profile = checkNotNull(it.profile)
                        val name = profile.details?.info?.name
                        if (name != null) {
                            resultMap[profile.profileId] =
                                ProfileResults.success(Profile(profile.profileId, name))
                        } else {
                            resultMap[profile.profileId] = ProfileResults
                                .failure(STATUS_PROFILE_NOT_AVAILABLE)
                        }
                    }

                    BlockedProfile.type.name -> {
                        resultMap[checkNotNull(it.blocked).userId] =
                            ProfileResults.failure(STATUS_PROFILE_IS_BLOCKED)
                    }

                    UnavailableProfile.type.name -> {
                        resultMap[checkNotNull(it.friend).userId] =
                            ProfileResults.failure(STATUS_PROFILE_NOT_AVAILABLE)
                    }

                    else -> {
                        // Entries of an unknown type are only logged and get no map entry.
                        Log.error(TAG, "Unknown type ${it.typename} returned")
                    }
                }
            }

            NetflixResult.withData(resultMap)
        } catch (apolloEx: ApolloException) {
            // Stays STATUS_NETWORK_ERROR unless the response holds server errors.
            var status = STATUS_NETWORK_ERROR
            var message = apolloEx.localizedMessage
            // Only the first error is read: a "reason" of INPUT_EXCEEDED_SIZE_LIMIT yields -2001,
            // and its message replaces the exception text.
            if (response?.errors?.isNullOrEmpty() == false) {
                if (response.errors?.get(0)?.extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    status = STATUS_TOO_MANY_HANDLES
                }
                message = response.errors?.get(0)?.message
            }
            NetflixResult.withError(status, message)
        }
    }

    companion object {
        private const val TAG = "nf_PublicUsersRequest"
        private const val STATUS_NETWORK_ERROR = -7
        private const val STATUS_TOO_MANY_HANDLES = -2001
        private const val STATUS_PROFILE_IS_BLOCKED = -2002
        private const val STATUS_PROFILE_NOT_AVAILABLE = -2003
    }
}
