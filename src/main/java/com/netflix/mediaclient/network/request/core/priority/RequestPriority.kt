package com.netflix.mediaclient.network.request.core.priority

/**
 * The priority a GraphQL request asks of the network queue.
 */
enum class RequestPriority {
    NORMAL,
}
