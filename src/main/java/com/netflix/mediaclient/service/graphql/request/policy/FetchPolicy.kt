package com.netflix.mediaclient.service.graphql.request.policy

/** How a GraphQL operation is fetched; the callers use the normal network fetch. */
enum class FetchPolicy {
    NORMAL,
}
