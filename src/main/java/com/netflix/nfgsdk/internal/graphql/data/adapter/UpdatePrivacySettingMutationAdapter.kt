/*
 * Reads and writes the response data of NpgPrivacySettingUpdateQuery, whose single root field is
 * ngpPlayerPrivacy_updatePrivacySetting. DataAdapter reads that field through
 * UpdatePrivacySettingAdapter, which reads __typename first and then uses it to decide whether
 * OnSuccessAdapter and OnErrorAdapter read more from the same reader. The result carries the type
 * name plus an onSuccess and an onError value, each left null unless its type check passed. toJson
 * writes back only the branches that are present, after __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object UpdatePrivacySettingMutationAdapter {
  public object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.Data> {
    /**
     * This is the only known name, so index 0 is the only branch, and any other selectName result
     * ends the loop.
     */
    public val fieldNames: List<String> = listOf("ngpPlayerPrivacy_updatePrivacySetting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.Data {
      var updatePrivacySetting: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.UpdatePrivacySetting? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 ->
              updatePrivacySetting =
              Adapters.obj(UpdatePrivacySettingAdapter, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The root field is required: if it never appeared, !! throws NullPointerException.
      return com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.Data(
        ngpPlayerPrivacy_updatePrivacySetting = updatePrivacySetting!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.Data,
    ) {
      writer.name("ngpPlayerPrivacy_updatePrivacySetting")
      Adapters.obj(UpdatePrivacySettingAdapter, true).toJson(writer, customScalarAdapters, value.ngpPlayerPrivacy_updatePrivacySetting)
    }
  }

  public object UpdatePrivacySettingAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.UpdatePrivacySetting> {
    /**
     * Only __typename is read by name here; the success and error fields are read by
     * OnSuccessAdapter and OnErrorAdapter.
     */
    public val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.UpdatePrivacySetting {
      // Both branch results start null and stay null unless the type check for their branch
      // passes.
      var onSuccess: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnSuccess? = null
      var onError: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnError? = null
      var typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename neither branch can be chosen, so parsing stops with
      // IllegalStateException.
      if(typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // reader.b() runs before each branch check, whether or not the earlier branch read anything.
      reader.b()
      // The two checks are independent ifs, so nothing here stops both from matching; each result
      // only decides whether its own adapter runs.
      if(f_2.a(f_2.c("NGPPlayerPrivacy_UpdatePrivacySettingSuccess"),
            customScalarAdapters.c(), typename)) {
        onSuccess = OnSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.b()
      if(f_2.a(f_2.c("NGPPlayerPrivacy_UpdatePrivacySettingError"), customScalarAdapters.c(),
            typename)) {
        onError = OnErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      return com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.UpdatePrivacySetting(
        __typename = typename,
        onSuccess = onSuccess,
        onError = onError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.UpdatePrivacySetting,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // Only present branches are written, so a value with both onSuccess and onError null
      // produces just the __typename entry.
      if(value.onSuccess != null) {
        OnSuccessAdapter.toJson(writer, customScalarAdapters, value.onSuccess)
      }
      if(value.onError != null) {
        OnErrorAdapter.toJson(writer, customScalarAdapters, value.onError)
      }
    }
  }

  public object OnErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnError> {
    /**
     * description is read through Adapters.i and may stay null, because OnError is built without
     * any !! check.
     */
    public val fieldNames: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnError {
      var description: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnError,
    ) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }

  public object OnSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnSuccess> {
    public val fieldNames: List<String> = listOf("setting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnSuccess {
      var setting: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> setting = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // setting is required: a response without it fails here with NullPointerException from !!.
      return com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnSuccess(
        setting = setting!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateQuery.OnSuccess,
    ) {
      writer.name("setting")
      Adapters.a.toJson(writer, customScalarAdapters, value.setting)
    }
  }
}
