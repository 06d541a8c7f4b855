package com.netflix.mediaclient.service.msl.volley

/**
 * An MSL request that carries one GraphQL request: its JSON text is what the request posts.
 */
abstract class GraphQLMSLVolleyRequest : MSLVolleyRequest<Any>() {
    abstract fun graphQLRequestBody(): String
}
