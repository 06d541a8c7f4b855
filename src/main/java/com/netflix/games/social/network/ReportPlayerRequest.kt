/*
 * Reports a player by sending a friendship report mutation built from a PlayerReport and an
 * optional profile id, then turns the reply into a NetflixResult. Apollo failures map to -7 for
 * network errors and -1 otherwise. A missing report gives -1. A report that is not confirmed as
 * successful gives -6401.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.PlayerReport as SocialActionModel
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipReportPlayer as SocialActionMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredInput as SocialActionInput

class ReportPlayerRequest(
    private val metricService: GraphQLClient,
    private val model: SocialActionModel,
    private val setId: String?
   ) {
   suspend fun execute(): NetflixResult<SocialOperationResult> {
      val response = try {
         // Each field goes through presentIfNotNull, so a null value is left absent from the input
         // instead of being sent as null.
         metricService.execute(
            SocialActionMutation(
               SocialActionInput(
                  playerUCID = Optional.presentIfNotNull(model.playerId),
                  playerProfileId = Optional.presentIfNotNull(setId),
                  gameHandle = Optional.presentIfNotNull(model.handle),
                  reason = Optional.presentIfNotNull(model.additionalInfo),
                  isInappropriateBehavior = Optional.presentIfNotNull(model.inappropriateBehavior),
                  isInappropriateGameHandle = Optional.presentIfNotNull(model.inappropriateHandle)
               )
            )
         )
      } catch (e: ApolloException) {
         val errorCode =
            if (e is ApolloNetworkException) -7 else -1
         return NetflixResult.withError(errorCode, e.localizedMessage)
      }

      return try {
         // A null reportPlayer counts as an empty reply and is reported with -1, not -6401.
         when (val data = response.dataAssertNoErrors.reportPlayer) {
            null -> NetflixResult.withError(-1, "Empty response from server")
            else -> when {
               // The comparison with true treats both null and false as failure. On success the
               // model's id is returned, not setId.
               data.isSuccess.isSuccess == true -> SocialResultFactory.success(model.id)
               else -> SocialResultFactory.error(-6401, null)
            }
         }
      } catch (e: ApolloException) {
         val errorCode =
            if (e is ApolloNetworkException) -7 else -1
         NetflixResult.withError(errorCode, e.localizedMessage)
      }
   }

}
