/*
 * Converts a public-user fragment between JSON and PublicUser (aliased ExclusiveActionSession)
 * through three nested adapters. ExclusiveActionSessionAdapter reads the top object and hands its
 * publicIdentity value to MetricAdapter, which hands handle to HandleAdapter. Each inner adapter
 * is wrapped with obj().nullable(), so the wrapper opens and closes the nested JSON object and
 * lets a JSON null become a Kotlin null. The adapters keep no state between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PublicUser as ExclusiveActionSession

object PublicUserAdapters {
  /**
   * Maps the JSON key fullHandle onto the Handle property named value.
   */
  object HandleAdapter : Adapter<ExclusiveActionSession.Handle> {
    val RESPONSE_NAMES: List<String> = listOf(
        "fullHandle"
    )

    /**
     * Expects the reader to be inside the handle object already, because the obj() wrapper in
     * MetricAdapter opens it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveActionSession.Handle {
      var fullHandle: String? = null

      while (true) {
        // selectName gives the position of the key in RESPONSE_NAMES, so 0 means fullHandle; any
        // other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing fullHandle key leaves the value null and does not fail.
      return ExclusiveActionSession.Handle(
        value = fullHandle
      )
    }

    /**
     * Writes only the key and value; the object braces come from the obj() wrapper around this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExclusiveActionSession.Handle) {
      writer.name("fullHandle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  object MetricAdapter : Adapter<ExclusiveActionSession.PublicIdentity> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "handle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveActionSession.PublicIdentity {
      // __typename is required: if the key is absent, the !! below throws a NullPointerException.
      var __typename: String? = null
      var handle: ExclusiveActionSession.Handle? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null yields a null handle, and an object is decoded by HandleAdapter.
          1 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The JSON __typename is stored in the property called name.
      return ExclusiveActionSession.PublicIdentity(
        name = __typename!!,
        handle = handle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExclusiveActionSession.PublicIdentity) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("handle")
      HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.handle)
    }
  }

  /**
   * Top-level adapter: id must be present, while publicIdentity may be absent or null.
   */
  object ExclusiveActionSessionAdapter : Adapter<ExclusiveActionSession> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "publicIdentity"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExclusiveActionSession {
      var id: String? = null
      var publicIdentity: ExclusiveActionSession.PublicIdentity? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> publicIdentity = MetricAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ExclusiveActionSession(
        id = id!!,
        publicIdentity = publicIdentity
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, and a null publicIdentity is written
     * as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExclusiveActionSession) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("publicIdentity")
      MetricAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
    }
  }
}
