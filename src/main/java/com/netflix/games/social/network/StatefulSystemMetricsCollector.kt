package com.netflix.games.social.network

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.SocialActionModel
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SocialActionMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialActionInput

class StatefulSystemMetricsCollector(
    private val metricService: GraphQLClient,
    private val model: SocialActionModel,
    private val setId: String?
   ) {
   suspend fun execute(): NetflixResult<SocialOperationResult> {
      // Failures of the request itself return early with -7 for network errors and -1 for any
      // other Apollo failure. Reading the response below maps its own Apollo failures the same
      // way.
      val response = try {
         metricService.execute(
            SocialActionMutation(
               SocialActionInput(
                  targetId = Optional.presentIfNotNull(model.targetId),
                  setId = Optional.presentIfNotNull(setId),
                  reason = Optional.presentIfNotNull(model.reason),
                  category = Optional.presentIfNotNull(model.category),
                  description = Optional.presentIfNotNull(model.description)
               )
            )
         )
      } catch (e: ApolloException) {
         val errorCode =
            if (e is ApolloNetworkException) -7 else -1
         return NetflixResult.withError(errorCode, e.localizedMessage)
      }

      return try {
         // dataAssertNoErrors throws an ApolloException when the response has GraphQL errors or no
         // data, so those reach the catch below, not the null branch.
         when (val data = response.dataAssertNoErrors.socialAction) {
            null -> NetflixResult.withError(-1, "Empty response from server")
            else -> when {
               // A false or null success both become -6401. On success the result carries the
               // model's id, not one from the server.
               data.result.success == true -> SystemMetricsCollector.success(model.id)
               else -> SystemMetricsCollector.error(-6401, null)
            }
         }
      } catch (e: ApolloException) {
         val errorCode =
            if (e is ApolloNetworkException) -7 else -1
         NetflixResult.withError(errorCode, e.localizedMessage)
      }
   }

}
