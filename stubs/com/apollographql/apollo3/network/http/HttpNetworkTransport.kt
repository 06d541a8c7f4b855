// Stand-in for the GraphQL client library's HTTP transport (apollo-runtime network.http.HttpNetworkTransport): composes the HTTP request,
// runs it through the HTTP interceptors and the engine, and reads the GraphQL answer (JSON by kotlinx-serialization-json)
package com.apollographql.apollo3.network.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpRequestComposer
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HttpNetworkTransport private constructor(
  private val composer: HttpRequestComposer,
  private val engine: HttpEngine,
  private val interceptors: List<HttpInterceptor>,
) : NetworkTransport {

  override fun <D : Operation.Data> execute(request: ApolloRequest<D>): Flow<ApolloResponse<D>> = flow {
    val answer = Chain(0).proceed(composer.compose(request))
    emit(read(request, answer))
  }

  private inner class Chain(private val index: Int) : HttpInterceptorChain {
    override suspend fun proceed(request: HttpRequest): HttpResponse =
      if (index < interceptors.size) interceptors[index].intercept(request, Chain(index + 1)) else engine.execute(request)
  }

  /** The answer's "data" through the operation's adapter, its "errors" and "extensions"; a status other than 2xx fails. */
  private fun <D : Operation.Data> read(request: ApolloRequest<D>, answer: HttpResponse): ApolloResponse<D> {
    // Any status outside 200..299 throws a plain ApolloException whose message holds the status
    // and the body text, whereas the library throws its ApolloHttpException, which keeps the
    // status code and headers as properties.
    if (answer.statusCode !in 200..299) {
      throw ApolloException("Http request failed with status code ${answer.statusCode} (${answer.body?.readUtf8()})")
    }
    val body = answer.body ?: throw ApolloException("Http response has no body")
    val reader = jsonReader(body)
    var data: D? = null
    var errors: List<Error>? = null
    var extensions: Map<String, Any?> = emptyMap()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.nextName()) {
        "data" -> data = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else
          request.operation.adapter().fromJson(reader, CustomScalarAdapters.Empty)
        "errors" -> errors = (readAny(reader) as? List<*>)?.map { entry ->
          val error = entry as? Map<*, *> ?: emptyMap<String, Any?>()
          @Suppress("UNCHECKED_CAST")
          Error(
            message = error["message"]?.toString() ?: "",
            path = error["path"] as? List<Any>,
            extensions = error["extensions"] as? Map<String, Any?>,
          )
        }
        @Suppress("UNCHECKED_CAST")
        "extensions" -> extensions = readAny(reader) as? Map<String, Any?> ?: emptyMap()
        else -> reader.skipValue()
      }
    }
    reader.endObject()
    return ApolloResponse(request.operation, data, errors, extensions, request.executionContext + HttpInfo(answer.statusCode, answer.headers))
  }

  private fun readAny(reader: JsonReader): Any? = when (reader.peek()) {
    JsonReader.Token.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also { map ->
      reader.beginObject()
      while (reader.hasNext()) map[reader.nextName()] = readAny(reader)
      reader.endObject()
    }
    JsonReader.Token.BEGIN_ARRAY -> ArrayList<Any?>().also { list ->
      reader.beginArray()
      while (reader.hasNext()) list += readAny(reader)
      reader.endArray()
    }
    JsonReader.Token.NULL -> reader.nextNull()
    JsonReader.Token.BOOLEAN -> reader.nextBoolean()
    JsonReader.Token.NUMBER, JsonReader.Token.LONG -> reader.nextString()?.let { it.toLongOrNull() ?: it.toDouble() }
    else -> reader.nextString()
  }

  override fun dispose() = engine.dispose()

  class Builder {
    private var composer: HttpRequestComposer? = null
    private var engine: HttpEngine? = null
    private val interceptors = ArrayList<HttpInterceptor>()

    fun httpRequestComposer(composer: HttpRequestComposer) = apply { this.composer = composer }

    fun httpEngine(engine: HttpEngine) = apply { this.engine = engine }

    fun addInterceptor(interceptor: HttpInterceptor) = apply { interceptors += interceptor }

    // build throws unless both a request composer and an engine were set; the library's builder
    // can instead take a server URL to make a default composer and falls back to its default
    // engine.
    fun build() = HttpNetworkTransport(
      checkNotNull(composer) { "No request composer" },
      checkNotNull(engine) { "No HTTP engine" },
      interceptors.toList(),
    )
  }
}
