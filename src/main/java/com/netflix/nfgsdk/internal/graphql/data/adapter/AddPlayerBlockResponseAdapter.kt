/*
 * Converts the JSON response of the add-player-block mutation to NgpPlayerPrivacyAddBlockOperation
 * objects and back. AddPlayerBlock reads the single top-level field and hands its value to
 * AddPlayerBlockResult. That adapter first reads __typename, then runs a check against that name
 * for each of four result types and calls the matching fragment adapter when the check passes. The
 * four fragment adapters each read and write one nullable string field. Each adapter owns a
 * RESPONSE_NAMES list whose positions are the indexes its when branches match, and each toJson
 * writes field names without opening or closing an object, leaving that to its caller.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object AddPlayerBlockResponseAdapter {
  /**
   * Adapter for the mutation's Data root, whose only field is required: reading fails if that
   * field is missing.
   */
  object AddPlayerBlock : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Data {
      // Starts as null so that, after the loop, an absent field can be told apart from one that
      // was read.
      var ngpPlayerPrivacy_addPlayerBlock: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Result? = null
      while(true) {
        // Index 0 is the position of ngpPlayerPrivacy_addPlayerBlock in RESPONSE_NAMES; any other
        // result from selectName ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> ngpPlayerPrivacy_addPlayerBlock = Adapters.c(AddPlayerBlockResult, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when the field never appeared in the object, so a
      // response lacking it fails here instead of producing Data with a null result.
      return com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Data(
        ngpPlayerPrivacy_addPlayerBlock = ngpPlayerPrivacy_addPlayerBlock!!
      )
    }

    /**
     * Writes the name and the nested value only; there is no beginObject or endObject call, so the
     * surrounding object must already be open on the writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Data) {
      writer.name("ngpPlayerPrivacy_addPlayerBlock")
      Adapters.c(AddPlayerBlockResult, true).toJson(writer, customScalarAdapters, value.ngpPlayerPrivacy_addPlayerBlock)
    }

    /**
     * The when branch in fromJson matches by index, so adding a field means appending a name here
     * and adding a branch for its position.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayerPrivacy_addPlayerBlock")
  }

  /**
   * Reads a result that may be any of four types, with __typename deciding which fragment fields
   * get filled.
   */
  object AddPlayerBlockResult : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Result {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every fragment check below needs the type name, so a result object without __typename,
      // such as one holding only blockedId, is rejected here with IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each inline fragment is read only when __typename matches its type
      reader.b()
      // When this check fails the success fragment stays null; the Result carries null for each
      // type whose check fails, so the outcome shows in which of the four fields is non-null.
      val onNGPPlayerPrivacy_AddPlayerBlockSuccess = if(com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayerPrivacy_AddPlayerBlockSuccess"), customScalarAdapters.c(), __typename)) {
        SuccessFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onNGPPlayerPrivacy_SelfPlayerBlockError = if(com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayerPrivacy_SelfPlayerBlockError"), customScalarAdapters.c(), __typename)) {
        SelfBlockErrorFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onNGPPlayerPrivacy_DuplicatePlayerBlockError = if(com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayerPrivacy_DuplicatePlayerBlockError"), customScalarAdapters.c(), __typename)) {
        DuplicateBlockErrorFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.b()
      val onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError = if(com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayerPrivacy_PlayerToBeBlockedNotFoundError"), customScalarAdapters.c(), __typename)) {
        NotFoundErrorFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Result(
        __typename = __typename,
        onNGPPlayerPrivacy_AddPlayerBlockSuccess = onNGPPlayerPrivacy_AddPlayerBlockSuccess,
        onNGPPlayerPrivacy_SelfPlayerBlockError = onNGPPlayerPrivacy_SelfPlayerBlockError,
        onNGPPlayerPrivacy_DuplicatePlayerBlockError = onNGPPlayerPrivacy_DuplicatePlayerBlockError,
        onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError = onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.Result) {
      // __typename is written first, then each non-null fragment; for a success result with
      // blockedId "p1", the object gets __typename followed by blockedId "p1".
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment adapters write no object of their own, so their fields land in the same JSON
      // object as __typename.
      value.onNGPPlayerPrivacy_AddPlayerBlockSuccess?.let { SuccessFragment.toJson(writer, customScalarAdapters, it) }
      value.onNGPPlayerPrivacy_SelfPlayerBlockError?.let { SelfBlockErrorFragment.toJson(writer, customScalarAdapters, it) }
      value.onNGPPlayerPrivacy_DuplicatePlayerBlockError?.let { DuplicateBlockErrorFragment.toJson(writer, customScalarAdapters, it) }
      value.onNGPPlayerPrivacy_PlayerToBeBlockedNotFoundError?.let { NotFoundErrorFragment.toJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads the success fragment, whose blockedId is optional.
   */
  object SuccessFragment : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSuccess> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSuccess {
      var blockedId: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> blockedId = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here, unlike in Data: when blockedId is absent, the fragment is still built
      // with blockedId null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSuccess(
        blockedId = blockedId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSuccess) {
      writer.name("blockedId")
      Adapters.i.toJson(writer, customScalarAdapters, value.blockedId)
    }

    val RESPONSE_NAMES: List<String> = listOf("blockedId")
  }

  /**
   * The three error fragments read the same single description field and differ only in the class
   * they build, so a change to that field needs the same edit in all three.
   */
  object SelfBlockErrorFragment : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSelfBlockError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSelfBlockError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // A missing description leaves the value null instead of failing.
          0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSelfBlockError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnSelfBlockError) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }

    val RESPONSE_NAMES: List<String> = listOf("description")
  }

  object DuplicateBlockErrorFragment : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnDuplicateBlockError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnDuplicateBlockError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnDuplicateBlockError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnDuplicateBlockError) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }

    val RESPONSE_NAMES: List<String> = listOf("description")
  }

  object NotFoundErrorFragment : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnNotFoundError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnNotFoundError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnNotFoundError(
        description = description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.NgpPlayerPrivacyAddBlockOperation.OnNotFoundError) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }

    /**
     * This list has a single entry at index 0, matching the only branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("description")
  }
}
