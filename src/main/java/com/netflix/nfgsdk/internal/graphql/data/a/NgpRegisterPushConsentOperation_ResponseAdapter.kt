/*
 * Reads and writes the response of the register-push-consent operation as
 * NgpRegisterPushConsentOperation data. RegisterPushConsent reads the registerPushConsent field
 * through Metrics, Metrics reads the infos list and passes each element to Success, and Success
 * reads one success flag. Each level handles one key and passes the nested value down, and toJson
 * walks the same chain in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentOperation.Data as PushConsentData
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentOperation.PushConsentMetrics
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentOperation.PushConsentSuccess
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object NgpRegisterPushConsentOperation_ResponseAdapter {
  object RegisterPushConsent : Adapter<PushConsentData> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "registerPushConsent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushConsentData {
      var registerPushConsent: PushConsentMetrics? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // The JSON key is registerPushConsent, but the value is stored in the Data field named
          // metrics.
          0 -> registerPushConsent = Adapters.d(Metrics, false, 1, null).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // metrics is required: if registerPushConsent never appeared, the !! throws
      // NullPointerException.
      return PushConsentData(
        metrics = registerPushConsent!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PushConsentData) {
      writer.name("registerPushConsent")
      Adapters.d(Metrics, false, 1, null).toJson(writer, customScalarAdapters, value.metrics)
    }
  }

  object Metrics : Adapter<PushConsentMetrics> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "infos"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushConsentMetrics {
      var infos: List<PushConsentSuccess?>? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // The result is a nullable list whose elements may each be null, matching
          // List<PushConsentSuccess?>?; when the key is absent, infos stays null without an error.
          0 -> infos = Adapters.b(Adapters.a(Adapters.b(Adapters.d(Success, false, 1, null)))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PushConsentMetrics(
        infos = infos
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PushConsentMetrics) {
      writer.name("infos")
      // The same composed adapter is used as for reading, so anything written here can be read
      // back by fromJson.
      Adapters.b(Adapters.a(Adapters.b(Adapters.d(Success, false, 1, null)))).toJson(writer, customScalarAdapters,
          value.infos)
    }
  }

  object Success : Adapter<PushConsentSuccess> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "success"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushConsentSuccess {
      // success stays null when its key is missing, so callers see three possible states: true,
      // false or null.
      var success: Boolean? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> success = Adapters.l.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PushConsentSuccess(
        success = success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: PushConsentSuccess) {
      writer.name("success")
      Adapters.l.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
