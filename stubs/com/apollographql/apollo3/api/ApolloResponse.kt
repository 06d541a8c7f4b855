// Stand-in for the GraphQL client library's operation response (apollo-runtime ApolloResponse): the data and errors of one executed operation
package com.apollographql.apollo3.api

import com.apollographql.apollo3.exception.ApolloException

/** What the server answered to [operation]: its data, its errors, or both. */
class ApolloResponse<D : Operation.Data>(
  val operation: Operation<D>,
  val data: D?,
  val errors: List<Error>?,
  val extensions: Map<String, Any?> = emptyMap(),
) {
  fun hasErrors(): Boolean = !errors.isNullOrEmpty()

  /** The data, when the answer has data and no error; else an [ApolloException] naming the first error. */
  val dataAssertNoErrors: D
    get() {
      if (hasErrors()) throw ApolloException("The response has errors: ${errors!!.first().message}")
      return data ?: throw ApolloException("The response has no data")
    }
}
