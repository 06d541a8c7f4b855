package com.netflix.nfgsdk.internal.graphql.impl

import com.apollographql.apollo3.api.ApolloResponse

/** The messages of an answer's GraphQL errors, one per line; null when it has none. */
fun errorDetails(response: ApolloResponse<*>): String? =
    response.errors?.takeIf { it.isNotEmpty() }?.joinToString("\n") { it.message }
