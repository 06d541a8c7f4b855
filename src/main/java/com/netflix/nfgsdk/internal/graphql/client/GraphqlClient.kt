package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.mediaclient.network.request.core.priority.RequestPriority

/**
 * The SDK's GraphQL client as its callers use it: runs one operation against the server and hands back the answer.
 * The transport that implements it (graphql/impl/GraphqlClientImpl, created by graphql/GraphqlRequestFactory) joins
 * with the network stack.
 */
interface GraphqlClient {
    suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D>

    /** The same run with the queue priority the caller asks for; a transport that has no priorities runs it as above. */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, priority: RequestPriority): ApolloResponse<D> = execute(operation)

    /** The same run on behalf of the given profile; a transport that does not tell profiles apart runs it as above. */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> = execute(operation)
}
