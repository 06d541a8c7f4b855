// Stand-in for the GraphQL client library's HTTP interceptors (apollo-runtime network.http.HttpInterceptor): a step around each HTTP call
package com.apollographql.apollo3.network.http

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse

interface HttpInterceptor {
  suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse
}

/** The interceptors after this one, then the engine. */
interface HttpInterceptorChain {
  suspend fun proceed(request: HttpRequest): HttpResponse
}
