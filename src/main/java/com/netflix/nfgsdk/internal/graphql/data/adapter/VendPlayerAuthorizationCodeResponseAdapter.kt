/*
 * Converts the JSON response of the player authorization code operation to and from its generated
 * data classes, following the same adapter pattern as the accept-invitation adapters. DataAdapter
 * reads the required top-level field and passes it to VendPlayerAuthorizationCodeResultAdapter.
 * That adapter needs __typename, then fills at most the success or error fragment according to the
 * two type-condition checks. The success fragment's code is mandatory and the error fragment's
 * description is optional. Encoding writes __typename and then the non-null fragment's field into
 * the same JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A stateless container; each nested adapter is a singleton object shared by every caller.
 */
object VendPlayerAuthorizationCodeResponseAdapter {
  object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.Data> {
    /**
     * The loop in decode handles only result 0 from reader.c0, which matches this single entry.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "ngpVendPlayerAuthorizationCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.Data = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.Data
    ): Unit = encode(writer, customScalarAdapters, value)

    /**
     * Loops until reader.c0 gives something other than 0. A repeated result 0 overwrites the
     * stored value, so the last one read wins.
     */
    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.Data {
      var _ngpVendPlayerAuthorizationCode:
          com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _ngpVendPlayerAuthorizationCode =
            Adapters.c(com.netflix.nfgsdk.internal.graphql.data.adapter.VendPlayerAuthorizationCodeResponseAdapter.VendPlayerAuthorizationCodeResultAdapter, true).fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }

      // The !! means a response without a usable value for this field throws NullPointerException
      // rather than yielding Data.
      return com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.Data(
        ngpVendPlayerAuthorizationCode = _ngpVendPlayerAuthorizationCode!!
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.Data
    ) {
      // Writes only a name and value, so the caller must already have an object open on the
      // writer.
      writer.name("ngpVendPlayerAuthorizationCode")
      Adapters.c(com.netflix.nfgsdk.internal.graphql.data.adapter.VendPlayerAuthorizationCodeResponseAdapter.VendPlayerAuthorizationCodeResultAdapter, true).toJson(writer, customScalarAdapters,
          value.ngpVendPlayerAuthorizationCode)
    }
  }

  /**
   * Holds the polymorphic result: exactly two fragments, success and error, each tied to a
   * type-condition string.
   */
  object VendPlayerAuthorizationCodeResultAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult
    ): Unit = encode(writer, customScalarAdapters, value)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult {
      var __typename: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename stops decoding with IllegalStateException before either fragment is
      // attempted.
      if (__typename == null) throw IllegalStateException("__typename was not found")

      // each type-condition fragment is read only when __typename matches it
      reader.b()
      // Example: if __typename is "NGPVendPlayerAuthorizationCodeSuccess" and this check passes,
      // onSuccess is decoded and holds the code. If the check fails, onSuccess is null.
      val onSuccess = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPVendPlayerAuthorizationCodeSuccess"),
          customScalarAdapters.c(), __typename)) {
        OnVendPlayerAuthorizationCodeSuccessAdapter.decode(reader, customScalarAdapters)
      } else null

      // Repeats the reader.b() call that precedes every check; keep this pairing when adding a
      // fragment.
      reader.b()
      val onError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPVendPlayerAuthorizationCodeError"),
          customScalarAdapters.c(), __typename)) {
        OnVendPlayerAuthorizationCodeErrorAdapter.decode(reader, customScalarAdapters)
      } else null

      // __typename is always set. If neither check passed, both onSuccess and onError are null.
      return com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult(
        __typename = __typename,
        onSuccess =  onSuccess,
        onError =  onError
      )
    }

    /**
     * Writes __typename, then each non-null fragment's field directly into the same object,
     * success first and error second.
     */
    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.VendPlayerAuthorizationCodeResult
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      value.onSuccess?.let {
        OnVendPlayerAuthorizationCodeSuccessAdapter.encode(writer, customScalarAdapters, it)
      }

      value.onError?.let {
        OnVendPlayerAuthorizationCodeErrorAdapter.encode(writer, customScalarAdapters, it)
      }
    }
  }

  /**
   * Its description is nullable, so an error object without that key still decodes.
   */
  object OnVendPlayerAuthorizationCodeErrorAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeError> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeError = decode(reader,
        customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeError
    ): Unit = encode(writer, customScalarAdapters, value)

    /**
     * An absent description leaves _description null, which the constructor accepts, so this
     * decode never throws on a missing key.
     */
    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeError {
      var _description: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> _description = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeError(
        description = _description
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeError
    ) {
      writer.name("description")
      Adapters.i.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Declares toJson before fromJson, but both only forward to encode and decode, so the order has
   * no effect.
   */
  object OnVendPlayerAuthorizationCodeSuccessAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeSuccess> {
    val RESPONSE_NAMES: List<String> = listOf(
      "code"
    )

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeSuccess
    ): Unit = encode(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeSuccess = decode(reader,
        customScalarAdapters)

    fun decode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeSuccess {
      var _code: String? = null

      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // Reads code through Adapters.a, the same adapter used for __typename, while the
          // description fields use Adapters.i.
          0 -> _code = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // code is required: if the loop never assigned it, the !! throws NullPointerException while
      // decoding the success fragment.
      return com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeSuccess(
        code = _code!!
      )
    }

    fun encode(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.netflix.nfgsdk.internal.graphql.data.NgpVendPlayerAuthorizationCode.OnVendPlayerAuthorizationCodeSuccess
    ) {
      // Writes the code under the same name decode looks for, so a value written here can be
      // decoded again.
      writer.name("code")
      Adapters.a.toJson(writer, customScalarAdapters, value.code)
    }
  }
}
