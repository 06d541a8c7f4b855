/*
 * Writes the remove-block query's variables as an input object that holds only playerId.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery

// Variables of NgpPlayerPrivacyRemoveBlock: the "input" object (NGPPlayerPrivacy_RemovePlayerBlockInput) its selections pass on.
object PlayerPrivacyRemoveBlockVariables {
  /**
   * Expects the caller to have opened the variables object; it opens and closes the nested input
   * object itself, so beginObject and endObject must stay paired.
   */
  fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayerPrivacyRemoveBlockQuery) {
    writer.name("input")
    writer.beginObject()
    writer.name("playerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.input.playerId)
    writer.endObject()
  }
}
