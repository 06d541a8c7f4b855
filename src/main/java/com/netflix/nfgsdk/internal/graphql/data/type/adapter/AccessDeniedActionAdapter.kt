/*
 * Converts the NGPAccessDeniedErrorAction enum to and from a JSON string, looking constants up
 * through diff and writing each constant's value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessDeniedErrorAction
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** Reads and writes the NGPAccessDeniedErrorAction enum (NGPAccessDeniedErrorAction) by its raw value. */
object AccessDeniedActionAdapter : Adapter<NGPAccessDeniedErrorAction> {
  /**
   * The !! makes a JSON null fail with an exception instead of reaching the diff lookup.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NGPAccessDeniedErrorAction =
    NGPAccessDeniedErrorAction.diff(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NGPAccessDeniedErrorAction) {
    writer.value(value.value)
  }
}
