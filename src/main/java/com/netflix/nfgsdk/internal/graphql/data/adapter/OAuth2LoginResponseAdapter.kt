/*
 * Converts the JSON response of the OAuth2Login operation into its data classes and back, with one
 * adapter per nesting level. The chain runs OAuth2LoginAdapter, LoginResultAdapter,
 * AccountAdapter, then AccountDetailsAdapter, which hands the account data to the imported
 * MembershipAdapter. Unlike the SSO adapters, nothing here branches on the result's type: once
 * __typename is found, LoginResultAdapter always reads an account holder from the same reader.
 * Every level requires its field instead of allowing null. Each toJson writes names and values
 * only, leaving object boundaries to Adapters.obj.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.OAuth2Login as OAuth2LoginOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.MembershipAdapters.MembershipAdapter as AccountFragmentAdapter

object OAuth2LoginResponseAdapter {
  object OAuth2LoginAdapter : Adapter<OAuth2LoginOperation.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("oAuth2Login")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OAuth2LoginOperation.Data {
      var oAuth2Login: OAuth2LoginOperation.LoginResult? = null
      // The loop ends at the first name outside the list; a repeated oAuth2Login overwrites the
      // earlier one.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> oAuth2Login = Adapters.obj(LoginResultAdapter, true).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return OAuth2LoginOperation.Data(
        oAuth2Login = oAuth2Login!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OAuth2LoginOperation.Data
    ) {
      writer.name("oAuth2Login")
      Adapters.obj(LoginResultAdapter, true).toJson(writer, customScalarAdapters,
          value.oAuth2Login)
    }
  }

  /**
   * The typename is checked for presence and stored but never tested against a type, so every
   * __typename value leads to the same account-holder read.
   */
  object LoginResultAdapter : Adapter<OAuth2LoginOperation.LoginResult> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OAuth2LoginOperation.LoginResult {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Without __typename, reading fails with IllegalStateException before the account holder is
      // touched.
      if (__typename == null) throw IllegalStateException("__typename was not found")
      reader.b()
      // The holder's fields come from the same reader as __typename, so account sits in the object
      // that held __typename rather than under a key of its own.
      val accountHolder: OAuth2LoginOperation.AccountHolder = AccountAdapter.fromJson(reader,
          customScalarAdapters)
      return OAuth2LoginOperation.LoginResult(
        __typename = __typename,
        accountHolder = accountHolder
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OAuth2LoginOperation.LoginResult
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Holder fields are written straight after __typename with no key, matching the layout
      // fromJson expects.
      AccountAdapter.toJson(writer, customScalarAdapters, value.accountHolder)
    }
  }

  object AccountAdapter : Adapter<OAuth2LoginOperation.AccountHolder> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OAuth2LoginOperation.AccountHolder {
      var account: OAuth2LoginOperation.AccountDetails? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> account = Adapters.obj(AccountDetailsAdapter, true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Example: a holder object with no account key leaves account null, and account!! throws
      // NullPointerException.
      return OAuth2LoginOperation.AccountHolder(
        account = account!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OAuth2LoginOperation.AccountHolder
    ) {
      writer.name("account")
      Adapters.obj(AccountDetailsAdapter, true).toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Same shape as the SSO adapter of this name: __typename first, then the account fragment from
   * the same reader.
   */
  object AccountDetailsAdapter : Adapter<OAuth2LoginOperation.AccountDetails> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OAuth2LoginOperation.AccountDetails {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      if (__typename == null) throw IllegalStateException("__typename was not found")
      reader.b()
      val accountFragment: AccountFragment = AccountFragmentAdapter.fromJson(reader,
          customScalarAdapters)
      return OAuth2LoginOperation.AccountDetails(
        __typename = __typename,
        accountFragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OAuth2LoginOperation.AccountDetails
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields follow __typename in the same object, with no key of their own.
      AccountFragmentAdapter.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }
}
