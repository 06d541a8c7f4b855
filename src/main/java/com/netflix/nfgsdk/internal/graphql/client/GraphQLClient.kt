package com.netflix.nfgsdk.internal.graphql.client

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.netflix.mediaclient.network.request.core.priority.RequestPriority

/**
 * The SDK's GraphQL client as its callers use it: runs one operation against the server and hands back the answer.
 * The transport that implements it (graphql/impl/GraphqlClientImpl, created by graphql/GraphqlRequestFactory) joins
 * with the network stack.
 */
interface GraphQLClient {
    suspend fun <D : Operation.Data> execute(operation: Operation<D>): ApolloResponse<D>

    /** The same run with the queue priority the caller asks for; a transport that has no priorities runs it as above. */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, priority: RequestPriority): ApolloResponse<D> = execute(operation)

    /** The same run on behalf of the given profile; a transport that does not tell profiles apart runs it as above. */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, profileGuid: String?): ApolloResponse<D> = execute(operation)

    /** The same run, the operation named a query or a mutation as its caller sends it; the transport sends either alike. */
    suspend fun <D : Operation.Data> execute(operation: Operation<D>, isMutation: Boolean): ApolloResponse<D> = execute(operation)

    /** Runs a query (the user agent's account requests). */
    suspend fun <D : Operation.Data> query(operation: Operation<D>): ApolloResponse<D> = execute(operation)

    /** Runs a mutation; [dataOnly] callers read only the answer's data. */
    suspend fun <D : Operation.Data> mutate(operation: Operation<D>, dataOnly: Boolean): ApolloResponse<D> = execute(operation)

    /** [execute] under the name the guest account creation calls. */
    suspend fun <D : Operation.Data> customQuery(operation: Operation<D>, isMutation: Boolean): ApolloResponse<D> =
        execute(operation)

    /**
     * Runs an operation on behalf of the game [gameId] (the access check); a transport that does not tell games
     * apart runs it as above.
     */
    suspend fun <D : Operation.Data> customQuery(operation: Operation<D>, gameId: String?): ApolloResponse<D> =
        execute(operation)
}
