package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.impl.client.NetflixApolloClient
import kotlinx.coroutines.flow.single

/**
 * The SDK's GraphQL client over the Apollo client that GraphqlRequestFactory builds: each operation runs through the
 * client's interceptors and transport; a profile's runs carry its GUID in the header the network agent checks.
 */
class GraphqlClientImpl(private val client: NetflixApolloClient) : GraphQLClient {
    override suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D> =
        execute(operation, null as String?)

    override suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> {
        val request = ApolloRequest.Builder(operation)
        if (!profileGuid.isNullOrEmpty()) {
            request.addHttpHeader("X-Netflix-Internal-Profile-Guid", profileGuid)
        }
        return client.apolloClient.executeAsFlow(request.build()).single()
    }
}
