/*
 * Converts an NGPPostLoginNavigation to and from one JSON string: reading hands the string to
 * NGPPostLoginNavigation.getMetric, and writing emits the value's CompositeMetrics property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPostLoginNavigation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ApiEndAdapter : Adapter<NGPPostLoginNavigation> {
  /**
   * The !! turns a JSON null into a NullPointerException before getMetric is reached.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): NGPPostLoginNavigation =
      NGPPostLoginNavigation.getMetric(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: NGPPostLoginNavigation,
  ) {
    writer.value(value.CompositeMetrics)
  }
}
