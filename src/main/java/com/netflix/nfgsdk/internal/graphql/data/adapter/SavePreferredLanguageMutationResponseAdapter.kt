/*
 * Converts the save-preferred-language mutation response between JSON and its Kotlin data classes.
 * Data reads the one result field and passes it to SavePreferredLanguageResult. That adapter reads
 * __typename and then, rewinding before each check, tries three type conditions: a success
 * carrying preferredLanguageForGame, and two error shapes each carrying a nullable description.
 * Only the branches whose type matches __typename are filled, and the rest stay null. Writing
 * reverses this by emitting __typename followed by the fields of every non-null branch in one flat
 * object. The rewinds rely on the caller's obj(true) buffering the result object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SavePreferredLanguageMutationResponseAdapter {
  object Data : Adapter<com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.Data> {
    /**
     * selectName returns 0 for this key; unknown keys are skipped, and -1 ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_savePreferredLanguage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.Data {
      var ngpPlayer_savePreferredLanguage:
          com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.SavePreferredLanguageResult? =
          null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the result object because SavePreferredLanguageResult rewinds it up
          // to three times; nullable() maps a JSON null to null.
          0 -> ngpPlayer_savePreferredLanguage =
              SavePreferredLanguageResult.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.Data(
        ngpPlayer_savePreferredLanguage = ngpPlayer_savePreferredLanguage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.Data
    ) {
      writer.name("ngpPlayer_savePreferredLanguage")
      // A null result is written as JSON null under the same key.
      SavePreferredLanguageResult.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpPlayer_savePreferredLanguage)
    }
  }

  object SavePreferredLanguageError :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageError> {
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // description is nullable, so a JSON null leaves it null rather than failing, and an
          // absent key leaves it null as well.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageError
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  object SavePreferredLanguageResult :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.SavePreferredLanguageResult> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.SavePreferredLanguageResult {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no branch can be chosen, so decoding stops here with
      // IllegalStateException.
      if(__typename == null) throw IllegalStateException("__typename was not found")
      // Each type condition reads the same object again from its start.
      reader.rewind()
      // Worked example: for
      // {"__typename":"NGPPlayer_PreferredLanguageInvalidError","description":"bad"} this check
      // fails, the next one matches and reads description "bad", and the third fails, so only
      // onPreferredLanguageInvalidError is set.
      val asSavePreferredLanguageSuccess =
          if(possibleTypes("NGPPlayer_SavePreferredLanguageSuccess").evaluate(customScalarAdapters.c(),
          __typename)) SavePreferredLanguageSuccess.fromJson(reader, customScalarAdapters) else null
      // Rewinds even when the previous branch was skipped, so each check starts at the object's
      // first key no matter how far an earlier adapter read.
      reader.rewind()
      val asPreferredLanguageInvalidError =
          if(possibleTypes("NGPPlayer_PreferredLanguageInvalidError").evaluate(customScalarAdapters.c(),
          __typename)) PreferredLanguageInvalidError.fromJson(reader, customScalarAdapters) else null
      reader.rewind()
      // Both error branches read the same description key, so which one is filled is decided by
      // __typename alone, not by the JSON content.
      val asSavePreferredLanguageError =
          if(possibleTypes("NGPPlayer_SavePreferredLanguageError").evaluate(customScalarAdapters.c(),
          __typename)) SavePreferredLanguageError.fromJson(reader, customScalarAdapters) else null
      return com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.SavePreferredLanguageResult(
        __typename = __typename,
        onSavePreferredLanguageSuccess = asSavePreferredLanguageSuccess,
        onPreferredLanguageInvalidError = asPreferredLanguageInvalidError,
        onSavePreferredLanguageError = asSavePreferredLanguageError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.SavePreferredLanguageResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are appended after __typename without a key of their own, in the order
      // success, invalid error, error.
      if (value.onSavePreferredLanguageSuccess != null) {
        SavePreferredLanguageSuccess.toJson(writer, customScalarAdapters,
            value.onSavePreferredLanguageSuccess)
      }
      if (value.onPreferredLanguageInvalidError != null) {
        PreferredLanguageInvalidError.toJson(writer, customScalarAdapters,
            value.onPreferredLanguageInvalidError)
      }
      if (value.onSavePreferredLanguageError != null) {
        SavePreferredLanguageError.toJson(writer, customScalarAdapters,
            value.onSavePreferredLanguageError)
      }
    }
  }

  object SavePreferredLanguageSuccess :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageSuccess> {
    val RESPONSE_NAMES: List<String> = listOf("preferredLanguageForGame")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageSuccess {
      var preferredLanguageForGame: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> preferredLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // preferredLanguageForGame is required on success, so a missing key makes the !! throw
      // NullPointerException, unlike the error branches whose description may be null.
      return com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageSuccess(
        preferredLanguageForGame = preferredLanguageForGame!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnSavePreferredLanguageSuccess
    ) {
      writer.name("preferredLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    }
  }

  /**
   * Same shape as SavePreferredLanguageError; the two are kept apart only by which type condition
   * selected them in SavePreferredLanguageResult.
   */
  object PreferredLanguageInvalidError :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnPreferredLanguageInvalidError> {
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnPreferredLanguageInvalidError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnPreferredLanguageInvalidError(
        description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageQuery.OnPreferredLanguageInvalidError
    ) {
      // Writes the description key even when the value is null, producing an explicit JSON null.
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
