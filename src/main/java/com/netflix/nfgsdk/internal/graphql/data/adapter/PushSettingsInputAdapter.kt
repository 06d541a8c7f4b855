/*
 * Serializes the push-consent settings held in a PushSettingsInput into the fields of a GraphQL
 * request. The type is write-only, so reading always fails. toJson emits three string fields
 * followed by five boolean flags in a fixed order, writing each name before its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentOperation as PushSettingsInput

public object PushSettingsInputAdapter : Adapter<PushSettingsInput> {

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PushSettingsInput {
    // Parsing this type from a response always throws IllegalStateException, because it is used
    // only as request input.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PushSettingsInput,
  ) {
    // The wire names are fixed here and do not depend on the property names, so firstArgument goes
    // out as pushDeviceToken, secondArgument as appVersion and thirdArgument as sdkVersion.
    writer.name("pushDeviceToken")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.firstArgument)
    writer.name("appVersion")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.secondArgument)
    writer.name("sdkVersion")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.thirdArgument)
    writer.name("isEasyModeEnabled")
    // StringAdapter and BooleanAdapter are the non-null variants, so each of the eight values is
    // written as a plain string or as true or false, never as null.
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.firstFlag)
    writer.name("isAlertEnabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.secondFlag)
    writer.name("isBadgeEnabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.thirdFlag)
    writer.name("isSoundEnabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.fourthFlag)
    writer.name("isVibrateEnabled")
    Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.fifthFlag)
  }
}
