package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import z3.c_2

/**
 * A null error list counts as false, not as denied.
 */
fun <D : Operation.Data> ApolloResponse<D>.hasPermissionDenied() = d?.any { error -> error.a()?.get("errorType") == "PERMISSION_DENIED" } == true

fun <D : Operation.Data> ApolloResponse<D>.traceId(): String? {
    val httpResponse: c_2? = this.f as? c_2
    // The header name must match exactly, and the first match wins. The result is null when f is
    // not a c_2.
    val xNetflixTraceIdHeader: r3.c_2? = httpResponse?.a()?.firstOrNull { header -> header.a() == "x-netflix-traceid" }
    return xNetflixTraceIdHeader?.b()
}

// -3 for a permission error, -1 when the response has errors or no data, null otherwise.
fun <D : Operation.Data> ApolloResponse<D>.errorCode(): Int? {
    return if (hasPermissionDenied()) {
        -3
    } else {
        if (!b() && c != null) {
            null
        } else {
            -1
        }
    }
}
