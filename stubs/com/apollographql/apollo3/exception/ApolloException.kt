// Stand-in for the GraphQL client library's exceptions (apollo-api exception): a failed operation and a failed transport
package com.apollographql.apollo3.exception

/** An operation that could not be executed or whose answer could not be used. */
open class ApolloException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)

/** The request did not reach the server or its answer did not come back. */
class ApolloNetworkException(message: String? = null, cause: Throwable? = null) : ApolloException(message, cause)
