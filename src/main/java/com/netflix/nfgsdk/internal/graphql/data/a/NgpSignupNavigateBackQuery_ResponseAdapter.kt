/*
 * Reads and writes the response of the signup navigate-back query. NgpSignupNavigateBack reads the
 * optional ngpSignupNavigateBack field through SignupNavigateBackAdapter. That adapter requires
 * __typename and then passes the same object to SignupFlowStateAdapters.ModeAdapter, which fills
 * the state. Writing mirrors this path, with ModeAdapter adding its keys beside __typename in one
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackQuery.Data.SignupNavigateBack
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupNavigateBackQuery.Data as SignupNavigateBackData
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING")
object NgpSignupNavigateBackQuery_ResponseAdapter {
  object NgpSignupNavigateBack : Adapter<SignupNavigateBackData> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "ngpSignupNavigateBack"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupNavigateBackData {
      var ngpSignupNavigateBack: SignupNavigateBack? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          // The loop keeps reading while c0 answers 0 and stops at any other answer, keeping the
          // last value it read.
          0 -> ngpSignupNavigateBack =
              Adapters.b(Adapters.c(SignupNavigateBackAdapter,
              true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no !! here, so a missing or null navigate-back result gives Data with a null
      // field instead of an exception.
      return SignupNavigateBackData(
        ngpSignupNavigateBack = ngpSignupNavigateBack
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: SignupNavigateBackData) {
      writer.name("ngpSignupNavigateBack")
      Adapters.b(Adapters.c(SignupNavigateBackAdapter, true)).toJson(writer, customScalarAdapters,
          value.ngpSignupNavigateBack)
    }
  }

  object SignupNavigateBackAdapter : Adapter<SignupNavigateBack> {
    @JvmField
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupNavigateBack {
      var typename_: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> typename_ = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Parsing stops with IllegalStateException when __typename is absent, before the fragment
      // adapter is ever called.
      if (typename_ == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Rewind so the fragment adapter reads its fields from the same object
      reader.b()
      // This adapter reads no other field itself; the whole state comes from the fragment adapter
      // reading the same object.
      val state = com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.ModeAdapter.fromJson(reader,
          customScalarAdapters)
      return SignupNavigateBack(
        typename = typename_,
        state = state
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: SignupNavigateBack) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)
      // ModeAdapter writes after __typename into the same open object, so its keys follow
      // __typename in the output.
      com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters.ModeAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
