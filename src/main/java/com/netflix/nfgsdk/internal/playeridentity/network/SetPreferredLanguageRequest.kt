/*
 * Saves a player's preferred language through a GraphQL mutation that is built at construction and
 * sent by savePreferredLanguage. That method first requires a current profile and then executes
 * the mutation on the user agent's GraphQL client. It maps the response's __typename to a
 * NetflixResult: success carries the saved language string, and the other branches carry an error
 * code with the server's description. Apollo exceptions become error results, and network failures
 * get a different code from other Apollo failures.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.NetflixResult.Companion.withData
import com.netflix.games.NetflixResult.Companion.withError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery as SetPreferredLanguageMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SetLanguageFailure
import com.netflix.nfgsdk.internal.graphql.data.type.SetLanguageServiceError
import com.netflix.nfgsdk.internal.graphql.data.type.SetLanguageSuccess

/**
 * The user agent serves both the profile check and the GraphQL client, while language is used only
 * to build the initial request.
 */
internal class SetPreferredLanguageRequest(private val userAgent: UserAgent, language: String) {

    /**
     * This is a public var, so callers can replace the mutation before saving and the constructor
     * language is then ignored.
     */
    var request: SetPreferredLanguageMutation = SetPreferredLanguageMutation(language)

    suspend fun savePreferredLanguage(): NetflixResult<String> {
        /**
         * For saving [request], we need a [UserAgent.getCurrentProfile]. If one doesn't
         * exist, we return an error.
         */
        if (userAgent.getCurrentProfile() == null) return withError(-3)
        // A thrown Apollo exception returns early, so the mapping below only ever sees a response
        // that was actually returned.
        val response = try {
            userAgent.getGraphQLClient().execute(request)
        } catch (e: ApolloException) {
            Log.error(TAG, e, "Failed to save language preference")
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            return withError(errorCode, e.localizedMessage)
        }
        // Only ApolloException is caught here; the !! below on a success without its fragment
        // throws past this method.
        return try {
            // Null data or a null mutation field gives a null typename, which falls to the else
            // branch and is logged as unknown.
            when (response.data?.ngpPlayer_savePreferredLanguage?.__typename) {
                SetLanguageSuccess.type.name -> {
                    response.data?.ngpPlayer_savePreferredLanguage?.onSavePreferredLanguageSuccess!!.preferredLanguageForGame.let {
                        withData(it)
                    }
                }
                SetLanguageFailure.set().name -> {
                    withError(-1,
                        response.data?.ngpPlayer_savePreferredLanguage?.onPreferredLanguageInvalidError?.description)
                }
                SetLanguageServiceError.metric.name -> {
                    withError(-2004,
                        response.data?.ngpPlayer_savePreferredLanguage?.onSavePreferredLanguageError?.description)
                }
                else -> {
                    Log.error(TAG, "Unknown type ${response.data?.ngpPlayer_savePreferredLanguage?.__typename} returned")
                    withError(-1, "Couldn't parse response from server")
                }
            }
        } catch (e: ApolloException) {
            Log.error(TAG, e, "Failed to save language preference")
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            return withError(errorCode, e.localizedMessage)
        }
    }

    companion object {
        private const val TAG = "nf_SetPreferredLanguageRequest"
    }
}
