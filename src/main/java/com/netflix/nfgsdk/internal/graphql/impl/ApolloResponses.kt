package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.network.http.HttpInfo

/**
 * A null error list counts as false, not as denied.
 */
fun <D : Operation.Data> ApolloResponse<D>.hasPermissionDenied() = errors?.any { error -> error.extensions?.get("errorType") == "PERMISSION_DENIED" } == true

fun <D : Operation.Data> ApolloResponse<D>.traceId(): String? {
    val httpResponse: HttpInfo? = this.executionContext[HttpInfo]
    // The header name must match exactly, and the first match wins. The result is null when the response
    // carries no HTTP information.
    val xNetflixTraceIdHeader: com.apollographql.apollo3.api.http.HttpHeader? = httpResponse?.headers?.firstOrNull { header -> header.name == "x-netflix-traceid" }
    return xNetflixTraceIdHeader?.value
}

// -3 for a permission error, -1 when the response has errors or no data, null otherwise.
fun <D : Operation.Data> ApolloResponse<D>.errorCode(): Int? {
    return if (hasPermissionDenied()) {
        -3
    } else {
        if (!hasErrors() && data != null) {
            null
        } else {
            -1
        }
    }
}

/** No player is selected for the request: the server denied it (the cloud-save requests' check). */
fun <D : Operation.Data> ApolloResponse<D>.isPlayerNotSelected(): Boolean = hasPermissionDenied()

/** [errorCode] in the call form the cloud-save slot requests use. */
@JvmName("errorCodeOf")
fun <D : Operation.Data> errorCode(response: ApolloResponse<D>): Int? = response.errorCode()

/** The answer's trace id, which the cloud-save slot requests hand on with their results. */
fun <D : Operation.Data> responseDetails(response: ApolloResponse<D>): String? = response.traceId()

/** [isPlayerNotSelected] in the call form the cloud-save save-slot request uses. */
fun <D : Operation.Data> check(response: ApolloResponse<D>): Boolean = response.isPlayerNotSelected()
