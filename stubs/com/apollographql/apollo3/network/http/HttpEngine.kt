// Stand-in for the GraphQL client library's HTTP engine (apollo-runtime network.http.HttpEngine): what sends a GraphQL request over HTTP
package com.apollographql.apollo3.network.http

import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse

/** Sends a request and suspends until its response arrives. */
interface HttpEngine {
  suspend fun execute(request: HttpRequest): HttpResponse

  /** Releases what the engine holds; it sends nothing afterwards. */
  fun dispose()
}
