/*
 * Writes the WebsocketAccessTokenQuery variables, which consist of the access token alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenQuery
import com.apollographql.apollo3.api.json.JsonWriter

// Variables of WebsocketAccessToken: the access token its selections pass on.
object WebsocketAccessTokenVariablesAdapter {
  /**
   * Writes only the accessToken key into an object the caller opened, passing the token value as
   * given.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebsocketAccessTokenQuery) {
    writer.name("accessToken")
    Adapters.a.toJson(writer, customScalarAdapters, value.accessToken)
  }
}
