// Stand-in for the GraphQL client library's request (apollo-api ApolloRequest): an operation with how to send it
package com.apollographql.apollo3.api

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import java.util.UUID

class ApolloRequest<D : Operation.Data> private constructor(
  val operation: Operation<D>,
  val requestUuid: UUID,
  val executionContext: ExecutionContext,
  val httpMethod: HttpMethod?,
  val httpHeaders: List<HttpHeader>,
  /** False: the operation's id is sent without its document. */
  val sendDocument: Boolean?,
) {
  /**
   * Only these five settings are copied into the new builder. The library's request also carries
   * others, such as enableAutoPersistedQueries and canBeBatched, which this stub lacks and so
   * cannot keep.
   */
  fun newBuilder(): Builder<D> = Builder(operation).also {
    it.requestUuid = requestUuid
    it.executionContext = executionContext
    it.httpMethod = httpMethod
    it.httpHeaders = httpHeaders
    it.sendDocument = sendDocument
  }

  class Builder<D : Operation.Data>(private val operation: Operation<D>) {
    internal var requestUuid: UUID = UUID.randomUUID()
    internal var executionContext: ExecutionContext = ExecutionContext.Empty
    internal var httpMethod: HttpMethod? = null
    internal var httpHeaders: List<HttpHeader> = emptyList()
    internal var sendDocument: Boolean? = null

    fun httpMethod(httpMethod: HttpMethod?) = apply { this.httpMethod = httpMethod }

    fun addHttpHeader(name: String, value: String) = apply { httpHeaders = httpHeaders + HttpHeader(name, value) }

    fun sendDocument(sendDocument: Boolean?) = apply { this.sendDocument = sendDocument }

    fun addExecutionContext(executionContext: ExecutionContext) = apply { this.executionContext = this.executionContext + executionContext }

    fun build() = ApolloRequest(operation, requestUuid, executionContext, httpMethod, httpHeaders, sendDocument)
  }
}
