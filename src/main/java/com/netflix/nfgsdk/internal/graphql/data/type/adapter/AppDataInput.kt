/*
 * Turns a SyntheticAllocationInput into JSON fields, checking each Optional so Absent fields are
 * left out while a Present null becomes an explicit JSON null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SyntheticAllocationInput

/** Writes the fields of a SyntheticAllocationInput that are present; an input type is never read. */
object AppDataInput : Adapter<SyntheticAllocationInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SyntheticAllocationInput {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Fields go out in declaration order, deviceModel, installType, osRelease, txId; only names and
   * values are written, so the caller opens and closes the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SyntheticAllocationInput) {
    // For Optional.Present(null) this writes deviceModel: null; for Optional.Absent the key is
    // missing altogether.
    if (value.deviceModel is Optional.Present) {
      writer.name("deviceModel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceModel.value)
    }
    if (value.installType is Optional.Present) {
      writer.name("installType")
      val installType = value.installType.value
      // The enum is written as its rawValue string directly rather than through an adapter; a null
      // becomes JSON null.
      if (installType == null) writer.nullValue() else writer.value(installType.rawValue)
    }
    if (value.osRelease is Optional.Present) {
      writer.name("osRelease")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.osRelease.value)
    }
    if (value.txId is Optional.Present) {
      writer.name("txId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.txId.value)
    }
  }
}
