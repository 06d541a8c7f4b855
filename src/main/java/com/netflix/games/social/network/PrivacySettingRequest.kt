/*
 * Sends a privacy-setting update mutation built from the stored id and scope, then turns the
 * server's reply into a NetflixResult. The mutation call and the reading of its reply sit in
 * separate ApolloException handlers, and both map a network failure to -7 and any other Apollo
 * failure to -1. The reply is matched on its __typename. The success type counts as success only
 * when it echoes the id that was sent. The error type and any unrecognised type both give -6301.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery as UpdateSettingMutation
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import com.netflix.nfgsdk.internal.graphql.data.type.DataPerformanceTraceReported
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingUpdateInput
import com.netflix.nfgsdk.internal.graphql.data.type.LocalNotificationScheduled

/**
 * Updates a setting through the GraphQL client.
 */
class PrivacySettingRequest(
    private val metricService: GraphQLClient,
    private val expectedId: String,
    private val closed: PrivacySettingScope,
   ) {
      /**
       * Sends the setting update and maps the server's reply to a result.
       */
      suspend fun execute(): NetflixResult<SocialOperationResult> {
         val response = try {
            metricService.execute(UpdateSettingMutation(PrivacySettingUpdateInput(expectedId, closed)))
         } catch (e: ApolloException) {
            // For example, an ApolloNetworkException becomes -7, and any other ApolloException
            // becomes -1.
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            return NetflixResult.withError(errorCode, e.localizedMessage)
         }

         return try {
            // The data is read inside the second try, so an ApolloException raised while asserting
            // no errors is mapped the same way as a failed call.
            val data = response.dataAssertNoErrors.ngpPlayerPrivacy_updatePrivacySetting
            when (data.__typename) {
               LocalNotificationScheduled.getMetric.name -> {
                  // If the request sent "abc", a reply of "abc" succeeds with "abc", while "xyz"
                  // or null each fail with -1.
                  when (val returnedId = data.onSuccess?.setting) {
                     null -> SocialResultFactory.error(
                        -1,
                           "Success but setting id response from server is null"
                        )
                     expectedId -> SocialResultFactory.success(returnedId)
                     else -> SocialResultFactory.error(
                        -1,
                           "Success but setting id response from server is different than expected"
                        )
                  }
               }
               // The server's description may be null and is passed through unchanged.
               DataPerformanceTraceReported.type.name -> SocialResultFactory.error(
                  -6301, data.onError?.description
                  )
               else -> SocialResultFactory.error(
                  -6301,
                     "unknown error response from server"
                  )
            }
         } catch (e: ApolloException) {
            val errorCode = if (e is ApolloNetworkException) -7 else -1
            NetflixResult.withError(errorCode, e.localizedMessage)
         }
      }
}
