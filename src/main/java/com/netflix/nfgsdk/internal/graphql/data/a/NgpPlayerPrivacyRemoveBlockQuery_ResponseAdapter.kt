/*
 * Converts the JSON response of the remove-player-block operation into
 * NgpPlayerPrivacyRemoveBlockQuery data objects and writes those objects back out.
 * RemovePlayerBlockPayload reads the top-level ngpPlayerPrivacy_removePlayerBlock field and passes
 * it to RemovePlayerBlockAdapter. That adapter reads __typename first, then checks two type names
 * in turn, and for a match passes the same JSON object to RemovePlayerBlockSuccessAdapter or
 * RemovePlayerBlockErrorAdapter. Each adapter is an object with only read-only fields, so one
 * instance serves every call. Writing follows the same nesting, and the fragment adapters add
 * their keys to the object that already holds __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery.RemovePlayerBlock
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery.Data as RemovePlayerBlockData
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery.RemovePlayerBlockError
import com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyRemoveBlockQuery.RemovePlayerBlockSuccess
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object NgpPlayerPrivacyRemoveBlockQuery_ResponseAdapter {
  object RemovePlayerBlockPayload : Adapter<RemovePlayerBlockData> {
    /**
     * This list is passed to c0 on every pass of the read loop, and only branch 0 is handled, so
     * it holds exactly one name; a new name needs its own branch.
     */
    @JvmField
    val RESPONSE_NAMES = listOf(
      "ngpPlayerPrivacy_removePlayerBlock"
    )

    /**
     * The loop keeps reading while c0 answers 0, storing the nested block each time, and stops at
     * any other answer.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovePlayerBlockData {
      var removePlayerBlock: RemovePlayerBlock? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> removePlayerBlock = Adapters.c(RemovePlayerBlockAdapter, true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The block is required: if its key never appeared, the !! throws NullPointerException
      // instead of building Data with a null block.
      return RemovePlayerBlockData(
        removePlayerBlock = removePlayerBlock!!
      )
    }

    /**
     * No object is begun or ended here, so the caller must already have an object open around this
     * name and value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemovePlayerBlockData) {
      writer.name("ngpPlayerPrivacy_removePlayerBlock")
      Adapters.c(RemovePlayerBlockAdapter, true).toJson(writer, customScalarAdapters,
          value.removePlayerBlock)
    }
  }

  object RemovePlayerBlockAdapter : Adapter<RemovePlayerBlock> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    /**
     * __typename is read first because the two type checks below depend on it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovePlayerBlock {
      var typename: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without a type name neither fragment can be chosen, so parsing fails with
      // IllegalStateException instead of returning an untyped result.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Rewind so each matching type reads its fields from the same object
      reader.b()
      // The fixed success type name, the value of customScalarAdapters.c() and the typename that
      // was read decide whether this object is parsed as the success shape; if not, that part
      // stays null.
      val onRemovePlayerBlockSuccess = if (com.apollographql.apollo3.api.f_2.a(
          com.apollographql.apollo3.api.f_2.c("NGPPlayerPrivacy_RemovePlayerBlockSuccess"),
          customScalarAdapters.c(), typename)) {
        RemovePlayerBlockSuccessAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.b()
      val onPlayerBlockNotFoundError = if (com.apollographql.apollo3.api.f_2.a(
          com.apollographql.apollo3.api.f_2.c("NGPPlayerPrivacy_PlayerBlockNotFoundError"),
          customScalarAdapters.c(), typename)) {
        RemovePlayerBlockErrorAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Either fragment field may be null in the result, so code that uses it must check each one.
      return RemovePlayerBlock(typename, onRemovePlayerBlockSuccess, onPlayerBlockNotFoundError)
    }

    /**
     * After __typename, each non-null fragment adds its own key (unblockedId or description) to
     * the same object, so a value with both parts set writes both keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemovePlayerBlock) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)

      value.onSuccess?.let {
        RemovePlayerBlockSuccessAdapter.toJson(writer, customScalarAdapters, it)
      }
      value.onError?.let {
        RemovePlayerBlockErrorAdapter.toJson(writer, customScalarAdapters, it)
      }
    }
  }

  object RemovePlayerBlockErrorAdapter : Adapter<RemovePlayerBlockError> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "description"
    )

    /**
     * description is optional: if its key is absent the loop ends with null, and unlike the
     * __typename check nothing is thrown.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovePlayerBlockError {
      var description: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemovePlayerBlockError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemovePlayerBlockError) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object RemovePlayerBlockSuccessAdapter : Adapter<RemovePlayerBlockSuccess> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "unblockedId"
    )

    /**
     * unblockedId is optional in the same way, so a success with no id still parses and carries
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemovePlayerBlockSuccess {
      var unblockedId: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> unblockedId = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RemovePlayerBlockSuccess(
        unblockedId = unblockedId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RemovePlayerBlockSuccess) {
      // The key is written on every call, and value.unblockedId is passed on as it is, even when
      // it is null.
      writer.name("unblockedId")
      Adapters.i.toJson(writer, customScalarAdapters, value.unblockedId)
    }
  }
}
