/*
 * Converts PinotOrientation to and from a JSON string for Apollo. Reading passes the string to
 * PinotOrientation.getMetric.putMetric, and writing emits rawValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation

/**
 * Maps PinotOrientation to and from a JSON string through getMetric.putMetric and
 * CompositeMetrics().
 */
public object PinotOrientationAdapter : Adapter<PinotOrientation> {
  /**
   * Gives the same result as fromJson below from the same steps, so a change to one needs the same
   * change in the other; a null token throws NullPointerException at the !!.
   */
  public fun CompositeMetrics(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinotOrientation {
    val string = reader.nextString()!!
    return PinotOrientation.getMetric.putMetric(string)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PinotOrientation {
    val string = reader.nextString()!!
    return PinotOrientation.getMetric.putMetric(string)
  }

  /**
   * Matches toJson, and both write rawValue as the string, so they must be kept in step.
   */
  public fun putMetric(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotOrientation,
  ) {
    writer.value(value.rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PinotOrientation,
  ) {
    writer.value(value.rawValue)
  }
}
