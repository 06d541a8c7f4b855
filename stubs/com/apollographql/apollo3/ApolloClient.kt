// Stand-in for the GraphQL client library's client (apollo-runtime ApolloClient, ApolloCall): runs an operation through the
// interceptors and the network transport on the client's dispatcher
package com.apollographql.apollo3

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.interceptor.ApolloInterceptor
import com.apollographql.apollo3.interceptor.ApolloInterceptorChain
import com.apollographql.apollo3.network.NetworkTransport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single

class ApolloClient private constructor(
  private val dispatcher: CoroutineDispatcher,
  private val networkTransport: NetworkTransport,
  private val interceptors: List<ApolloInterceptor>,
) {
  fun <D : Operation.Data> query(query: Query<D>): ApolloCall<D> = ApolloCall(this, query)

  fun <D : Operation.Data> mutation(mutation: Mutation<D>): ApolloCall<D> = ApolloCall(this, mutation)

  /** The request through each interceptor in the order added, then the transport. */
  fun <D : Operation.Data> executeAsFlow(request: ApolloRequest<D>): Flow<ApolloResponse<D>> =
    Chain(0).proceed(request).flowOn(dispatcher)

  private inner class Chain(private val index: Int) : ApolloInterceptorChain {
    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> =
      if (index < interceptors.size) interceptors[index].intercept(request, Chain(index + 1)) else networkTransport.execute(request)
  }

  class Builder {
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
    private var networkTransport: NetworkTransport? = null
    private val interceptors = ArrayList<ApolloInterceptor>()

    fun dispatcher(dispatcher: CoroutineDispatcher) = apply { this.dispatcher = dispatcher }

    fun networkTransport(networkTransport: NetworkTransport) = apply { this.networkTransport = networkTransport }

    fun addInterceptor(interceptor: ApolloInterceptor) = apply { interceptors += interceptor }

    fun build() = ApolloClient(dispatcher, checkNotNull(networkTransport) { "No network transport" }, interceptors.toList())
  }
}

/** One operation to run, with the headers and method it is to be sent with. */
class ApolloCall<D : Operation.Data>(private val client: ApolloClient, val operation: Operation<D>) {
  private val request = ApolloRequest.Builder(operation)

  fun addHttpHeader(name: String, value: String) = apply { request.addHttpHeader(name, value) }

  fun httpMethod(httpMethod: HttpMethod?) = apply { request.httpMethod(httpMethod) }

  /** The one response of the operation; a transport failure is thrown. */
  suspend fun execute(): ApolloResponse<D> = client.executeAsFlow(request.build()).single()
}
