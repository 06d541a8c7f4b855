/*
 * Writes a JSONException input value as GraphQL request JSON, with up to three optional keys
 * written in a fixed order: growthInputNode, growthAction, sessionId. Absent fields are left out.
 * JSONException serves here only as the value being written, and nothing is thrown for it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.JSONException

public object sparseIntArrayEquals : Adapter<JSONException> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): JSONException {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: JSONException,
  ) {
    if (value.numerTrackId is Optional.Present) {
      writer.name("growthInputNode")
      Adapters.e(Adapters.b(Adapters.obj(CpuFrequencyMetricsCollector, false))).b(writer, adapters,
          value.numerTrackId as Optional.Present)
    }

    if (value.staleDataError is Optional.Present) {
      writer.name("growthAction")
      // growthAction places getPath directly inside Adapters.b, without the Adapters.obj wrapping
      // that growthInputNode gets.
      Adapters.e(Adapters.b(getPath)).b(writer, adapters, value.staleDataError as Optional.Present)
    }

    if (value.tooManyComponentGradeRequired is Optional.Present) {
      writer.name("sessionId")
      Adapters.e(Adapters.i).b(writer, adapters, value.tooManyComponentGradeRequired as Optional.Present)
    }
  }
}
