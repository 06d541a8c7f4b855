// Stand-in for the GraphQL client library's operation response (apollo-runtime ApolloResponse): the data and errors of one executed operation
package com.apollographql.apollo3.api

import com.apollographql.apollo3.exception.ApolloException

/** What the server answered to [operation]: its data, its errors, or both. */
class ApolloResponse<D : Operation.Data>(
  val operation: Operation<D>,
  val data: D?,
  val errors: List<Error>?,
  val extensions: Map<String, Any?> = emptyMap(),
  val executionContext: ExecutionContext = ExecutionContext.Empty,
) {
  /** A copy to which elements can be added (the HTTP information, an interceptor's mark). */
  fun newBuilder(): Builder<D> = Builder(this)

  class Builder<D : Operation.Data>(private val response: ApolloResponse<D>) {
    private var executionContext = response.executionContext

    fun addExecutionContext(executionContext: ExecutionContext) = apply { this.executionContext = this.executionContext + executionContext }

    fun build() = ApolloResponse(response.operation, response.data, response.errors, response.extensions, executionContext)
  }

  fun hasErrors(): Boolean = !errors.isNullOrEmpty()

  /** The data, when the answer has data and no error; else an [ApolloException] naming the first error. */
  val dataAssertNoErrors: D
    get() {
      if (hasErrors()) throw ApolloException("The response has errors: ${errors!!.first().message}")
      return data ?: throw ApolloException("The response has no data")
    }
}
