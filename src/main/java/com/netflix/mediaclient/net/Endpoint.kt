package com.netflix.mediaclient.net

/**
 * The kind of backend endpoint an MSL request is sent to (MSLVolleyRequest.getHttpRequestType); GraphQL requests go to BROWSE.
 */
enum class Endpoint {
    BROWSE
}
