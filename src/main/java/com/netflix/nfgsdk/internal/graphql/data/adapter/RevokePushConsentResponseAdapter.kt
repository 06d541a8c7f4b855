/*
 * Converts the JSON of the revoke-push-consent response to and from RevokePushConsentMutation
 * models. DataAdapter reads the required revokePushConsent object through
 * RevokePushConsentAdapter. That adapter reads an optional list of entries through InfoAdapter,
 * and each entry holds an optional success flag. Every reader loops on selectName over its
 * RESPONSE_NAMES and builds the model once no listed field remains, while every writer emits each
 * name followed by its value.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RevokePushConsentMutation

public object RevokePushConsentResponseAdapter {
  public object DataAdapter : Adapter<RevokePushConsentMutation.Data> {

    public val RESPONSE_NAMES: List<String> = listOf("revokePushConsent")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevokePushConsentMutation.Data {
      var revokePushConsent: RevokePushConsentMutation.RevokePushConsent? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj is unbuffered here because RevokePushConsentAdapter reads its fields in a single
          // pass and never rewinds.
          0 -> revokePushConsent = Adapters.obj(RevokePushConsentAdapter).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An absent revokePushConsent field leaves the variable null, and !! then throws
      // NullPointerException.
      return RevokePushConsentMutation.Data(
        revokePushConsent = revokePushConsent!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RevokePushConsentMutation.Data,
    ) {
      writer.name("revokePushConsent")
      Adapters.obj(RevokePushConsentAdapter).toJson(writer, customScalarAdapters,
          value.revokePushConsent)
    }
  }

  public object InfoAdapter : Adapter<RevokePushConsentMutation.Info> {

    public val RESPONSE_NAMES: List<String> = listOf("success")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevokePushConsentMutation.Info {
      // success stays null when the field is missing or JSON null, while false is kept as false,
      // so null and false remain distinct.
      var success: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RevokePushConsentMutation.Info(
        success = success
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RevokePushConsentMutation.Info,
    ) {
      writer.name("success")
      Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  public object RevokePushConsentAdapter : Adapter<RevokePushConsentMutation.RevokePushConsent> {

    public val RESPONSE_NAMES: List<String> = listOf("infos")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevokePushConsentMutation.RevokePushConsent {
      var infos: List<RevokePushConsentMutation.Info?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its elements are nullable: {"infos":[{"success":true},null]} gives a
          // two-element list of Info(success = true) and null, while {"infos":null} or no infos
          // key gives infos = null.
          0 -> infos = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(InfoAdapter)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RevokePushConsentMutation.RevokePushConsent(
        infos = infos
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RevokePushConsentMutation.RevokePushConsent,
    ) {
      writer.name("infos")
      // Uses the same nullable nesting as fromJson, so a null list is written as JSON null and
      // null entries as null array elements.
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(InfoAdapter))))
          .toJson(writer, customScalarAdapters, value.infos)
    }
  }
}
