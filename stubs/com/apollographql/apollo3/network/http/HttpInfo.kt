// Stand-in for the GraphQL client library's HTTP information of a response (apollo-runtime network.http.HttpInfo)
package com.apollographql.apollo3.network.http

import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.http.HttpHeader

/** The status and headers of the HTTP answer a response was read from. */
class HttpInfo(val statusCode: Int, val headers: List<HttpHeader>) : ExecutionContext.Element {
  override val key: ExecutionContext.Key<*>
    get() = Key

  companion object Key : ExecutionContext.Key<HttpInfo>
}
