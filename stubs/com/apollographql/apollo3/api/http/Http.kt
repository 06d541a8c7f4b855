// Stand-in for the GraphQL client library's HTTP model (apollo-api http): the request an HttpEngine sends and the response it returns
package com.apollographql.apollo3.api.http

import okio.BufferedSink
import okio.BufferedSource

enum class HttpMethod {
  Get,
  Post,
}

data class HttpHeader(val name: String, val value: String)

/** A request body: its type and length, written out on demand. */
interface HttpBody {
  val contentType: String
  val contentLength: Long

  fun writeTo(bufferedSink: BufferedSink)
}

class HttpRequest(
  val method: HttpMethod,
  val url: String,
  val headers: List<HttpHeader>,
  val body: HttpBody?,
)

/** A response: its status, headers and the body still to be read. */
class HttpResponse(
  val statusCode: Int,
  val headers: List<HttpHeader>,
  val body: BufferedSource?,
)
