/*
 * Maps PrivacySettingScope to and from its raw string form. PrivacySettingUpdateInputAdapter
 * writes the scope inline with the same rawValue and does not call this adapter.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.PrivacySettingScope
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PrivacySettingScopeAdapter : Adapter<PrivacySettingScope> {
  /**
   * Expects a JSON string. A null token fails at the !! before fromRawValue sees it.
   */
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): PrivacySettingScope =
      PrivacySettingScope.fromRawValue(reader.nextString()!!)

  /**
   * Output is rawValue, the same string fromJson passes to fromRawValue, so both directions use
   * one form.
   */
  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: PrivacySettingScope,
  ) {
    writer.value(value.rawValue)
  }
}
