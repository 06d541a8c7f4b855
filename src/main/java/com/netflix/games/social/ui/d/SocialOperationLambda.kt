/*
 * Runs one social operation by building a SocialOperationRequest from the GraphQL client and query
 * text, and returns the result of its execute call.
 */
package com.netflix.games.social.ui.d

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationRequest
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.nfgsdk.internal.graphql.client.GraphQlClient

internal class SocialOperationLambda {
    suspend operator fun invoke(
        graphql: GraphQlClient,
        query: String
    ): NetflixResult<SocialOperationResult> =
        SocialOperationRequest(graphql, query).execute()
}
