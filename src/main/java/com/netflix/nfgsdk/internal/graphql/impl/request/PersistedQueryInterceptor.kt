/*
 * Rewrites every Apollo request to go out as a persisted query. The query document is not sent,
 * mutations are forced to POST, and a FlagContext(true) is attached. Each response from the rest
 * of the chain is checked for the not-found and not-supported persisted-query errors. Either error
 * ends the flow with an ApolloException. Any other response is re-emitted with an
 * InterceptedResponseContext attached.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.ApolloRequest as c_2
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.exception.ApolloException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain

class PersistedQueryInterceptor(
    private val method: HttpMethod,
    private val fallbackMethod: HttpMethod
) : ApolloInterceptor {
    override fun <D : Operation.Data> intercept(
        request: c_2<D>,
        chain: ApolloInterceptorChain
    ): Flow<ApolloResponse<D>> {
        // Operations of this kind are always sent with POST, the rest with the configured method
        val requiresPost = request.operation is Mutation

        // With sendDocument(false) the query text is left out, so the server must resolve the
        // operation without it; the two errors checked below report when it cannot.
        val newRequest = request
            .newBuilder()
            .httpMethod(if (requiresPost) HttpMethod.Post else method)
            .sendDocument(false)
            .addExecutionContext(FlagContext(true))
            .build()

        // The flow is cold: nothing goes down the chain until the caller collects it, and each
        // collection proceeds again.
        return flow {
            chain
                .proceed(newRequest)
                .collect { response ->
                    val shouldFallback = hasError(response, "PersistedQueryNotFound")

                    // Throwing inside collect ends the flow, so no later responses from the chain
                    // are emitted.
                    if (shouldFallback) {
                        throw ApolloException(
                            "Persisted query with operation ${newRequest.operation} not found, requestUuid ${newRequest.requestUuid}. " +
                                    "This should never happen."
                        )
                    }

                    val shouldFallbackNotSupported = hasError(response, "PersistedQueryNotSupported")

                    if (shouldFallbackNotSupported) {
                        throw ApolloException(
                            "Persisted query with operation ${newRequest.operation} not supported, requestUuid ${newRequest.requestUuid}. " +
                                    "This should never happen."
                        )
                    }

                    emit(markIntercepted(response))
                }
        }
    }

    private fun <D : Operation.Data> markIntercepted(response: ApolloResponse<D>): ApolloResponse<D> {
        return response.newBuilder().addExecutionContext(InterceptedResponseContext(true)).build()
    }

    /**
     * Carried on the outgoing request's execution context; intercept always sets its flag to true.
     */
    class FlagContext(val flag: Boolean) : ExecutionContext.Element {
        override val key: ExecutionContext.Key<*>
            get() = Key

        companion object Key : ExecutionContext.Key<FlagContext>
    }

    companion object {
        private fun <D : Operation.Data> hasError(
            response: ApolloResponse<D>,
            errorClass: String
        ): Boolean {
            // A null errors list counts as no errors. The whole message must equal the name,
            // ignoring case, so "persistedquerynotfound" matches while "PersistedQueryNotFound:
            // id" does not.
            return response.errors.orEmpty().any { error -> error.message.equals(errorClass, ignoreCase = true) }
        }
    }
}
