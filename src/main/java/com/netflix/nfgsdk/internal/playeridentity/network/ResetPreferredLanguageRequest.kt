/*
 * Resets the current profile's preferred language with a GraphQL mutation and turns the outcome
 * into a NetflixResult that holds either the new language string or an error code. resetLanguage
 * checks for a profile, runs the stored mutation on the user agent's GraphQL client, then
 * dispatches on the __typename of the returned union. Any ApolloException raised while executing
 * or reading the response goes through failure, which logs it and maps it to a code.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation
import com.netflix.nfgsdk.internal.graphql.data.type.ResetPreferredLanguageError
import com.netflix.nfgsdk.internal.graphql.data.type.ResetPreferredLanguageSuccess

class ResetPreferredLanguageRequest(private val userAgent: UserAgent) {
   
    var query: ResetPreferredLanguageMutation
        
    
     = ResetPreferredLanguageMutation()

    suspend fun resetLanguage(): NetflixResult<String> {
        val response: ApolloResponse<ResetPreferredLanguageMutation.Data>
        try {
            // No current profile
            if (userAgent.getCurrentProfile() == null) {
                // Without a current profile the mutation is never sent, and the caller gets code
                // -3 with no message.
                return NetflixResult.withError(-3)
            }

            response = userAgent.getGraphQLClient().execute(query)
        } catch (e: ApolloException) {
            return failure(e)
        }
        return try {
            val result = response.a().resetPreferredLanguage
            when (result?.__typename) {
                ResetPreferredLanguageSuccess.type.a() -> NetflixResult.withData(
                    result?.onResetPreferredLanguageSuccess!!.language
                )
                // A server-reported error becomes code -1 carrying the server's message, which may
                // itself be null.
                ResetPreferredLanguageError.type.a() -> NetflixResult.withError(
                    -1,
                    result?.onResetPreferredLanguageError?.message
                )
                else -> {
                    Log.error("nf_SetPreferredLanguageRequest", "Unknown type ${result?.__typename} returned")
                    return NetflixResult.withError(-1, "Couldn't parse response from server")
                }
            }
        } catch (e: ApolloException) {
            return failure(e)
        }
    }

    private fun failure(e: ApolloException): NetflixResult<String> {
        // -7 for network failures, -1 otherwise
        val error = when (e) {
            is ApolloNetworkException -> -7
            else -> -1
        }

        Log.errorFormat("nf_SetPreferredLanguageRequest", e, "Failed to reset language preference")
        // The exception's localized message becomes the result's message, so callers see the
        // Apollo error text alongside the code.
        return NetflixResult.withError(error, e.localizedMessage)
    }

    companion object
}
