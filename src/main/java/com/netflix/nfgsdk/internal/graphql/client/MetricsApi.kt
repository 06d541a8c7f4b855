/*
 * Declares the suspend calls that send Apollo GraphQL queries and mutations and return typed
 * ApolloResponse results, with cache key and request tag defaulting to empty strings.
 */
package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.netflix.mediaclient.service.graphql.request.policy.FetchPolicy

internal interface MetricsApi {
    suspend fun <Q : Query.Data> query(query: Query<Q>,
                          cacheKey: String = "", requestTag: String = ""): ApolloResponse<Q>
    /**
     * Only mutations take a fetch policy, which defaults to FetchPolicy.NORMAL, and an isCached
     * flag, which defaults to false.
     */
    suspend fun <M : Mutation.Data> mutate(query: Mutation<M>, fetchPolicy: FetchPolicy = FetchPolicy.NORMAL,
                     cacheKey: String = "", isCached: Boolean = false, requestTag: String = ""): ApolloResponse<M>
}
