// Stand-in for the GraphQL client library's request composer (apollo-api http.HttpRequestComposer): turns a GraphQL request into an HTTP request
package com.apollographql.apollo3.api.http

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

interface HttpRequestComposer {
  fun <D : Operation.Data> compose(apolloRequest: ApolloRequest<D>): HttpRequest
}
