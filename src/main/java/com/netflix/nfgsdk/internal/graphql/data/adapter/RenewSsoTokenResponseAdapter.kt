/*
 * Converts the renewSsoToken response between JSON and RenewSsoToken model objects in both
 * directions. DataAdapter reads the top-level field and hands its object to NodeAdapter.
 * NodeAdapter first reads __typename, then rewinds and, for each type condition that matches,
 * reads the same object again through LabelAdapter for the token or ItemAdapter for the reason.
 * Writing runs the same chain in reverse and adds only the fragments that are set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation as RenewSsoToken
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.type.c.Device as ReasonAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads the renewSsoToken result of NgpRenewSSOToken (the names its caller RenewSSOTokenRequest
 * reads): its __typename picks the renewed token (SSOTokenRenewed) or the reason it was not
 * renewed (SSOTokenNotRenewed).
 */
object RenewSsoTokenResponseAdapter {
  object DataAdapter : Adapter<RenewSsoToken.Data> {
    val RESPONSE_NAMES: List<String> = listOf("renewSsoToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSsoToken.Data {
      var renewSsoToken: RenewSsoToken.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If "renewSsoToken" never appears, renewSsoToken stays null and Data is built with a
          // null result.
          0 -> renewSsoToken = Adapters.b(Adapters.c(NodeAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RenewSsoToken.Data(renewSsoToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSsoToken.Data) {
      writer.name("renewSsoToken")
      Adapters.b(Adapters.c(NodeAdapter, true)).toJson(writer, customScalarAdapters, value.renewSsoToken)
    }
  }

  object NodeAdapter : Adapter<RenewSsoToken.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSsoToken.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no type condition can be tested, so reading stops here with an
      // IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      // Rewinding makes the fragment adapter start from the first key of the object, after the
      // loop above has already consumed __typename.
      reader.rewind()
      // Each condition is checked on its own, so the Node may end up with a renewed token, a
      // not-renewed reason, both, or neither, keeping only __typename.
      val renewed = if (f_2.a(f_2.c("SSOTokenRenewed"), customScalarAdapters.c(), __typename)) {
        LabelAdapter.fromJson(reader, customScalarAdapters)
      } else null
      reader.rewind()
      val notRenewed = if (f_2.a(f_2.c("SSOTokenNotRenewed"), customScalarAdapters.c(), __typename)) {
        ItemAdapter.fromJson(reader, customScalarAdapters)
      } else null
      return RenewSsoToken.Node(__typename, renewed, notRenewed)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSsoToken.Node) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // Fragments add their fields to the object that holds __typename, and a null fragment writes
      // nothing.
      value.onSSOTokenRenewed?.let { LabelAdapter.toJson(writer, customScalarAdapters, it) }
      value.onSSOTokenNotRenewed?.let { ItemAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object LabelAdapter : Adapter<RenewSsoToken.Label> {
    val RESPONSE_NAMES: List<String> = listOf("token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSsoToken.Label {
      var token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> token = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If no "token" key was read, token!! throws NullPointerException instead of returning a
      // Label without a token.
      return RenewSsoToken.Label(token!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSsoToken.Label) {
      writer.name("token")
      Adapters.a.toJson(writer, customScalarAdapters, value.token)
    }
  }

  object ItemAdapter : Adapter<RenewSsoToken.Item> {
    val RESPONSE_NAMES: List<String> = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenewSsoToken.Item {
      var reason: LeaderboardEntry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value from ReasonAdapter is cast to LeaderboardEntry?, so a value of another type
          // fails with ClassCastException. A missing "reason" leaves reason null.
          0 -> reason = Adapters.b(ReasonAdapter).fromJson(reader, customScalarAdapters) as LeaderboardEntry?
          else -> break
        }
      }
      return RenewSsoToken.Item(reason)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenewSsoToken.Item) {
      writer.name("reason")
      Adapters.b(ReasonAdapter).toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
