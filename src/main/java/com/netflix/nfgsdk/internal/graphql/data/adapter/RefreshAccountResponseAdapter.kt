/*
 * Reads and writes the refreshAccount result. AccountAdapter handles the top-level account field.
 * AccountObjectAdapter reads the nested object in two passes: first it scans for __typename, then
 * it rewinds and hands the whole object to MembershipAdapter. The rewind works only because
 * AccountAdapter wraps AccountObjectAdapter in obj(true), which buffers the object before it is
 * read.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery.RefreshAccount as Account
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.fragment.MembershipAdapters as AccountFragmentAdapters

object RefreshAccountResponseAdapter {
  object AccountObjectAdapter : Adapter<Account> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Account {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // A missing __typename fails here with IllegalStateException before any fragment parsing
      // starts.
      checkNotNull(typename) { "__typename was not found" }

      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      val accountFragment =
        AccountFragmentAdapters.MembershipAdapter.fromJson(reader, customScalarAdapters)

      return Account(
        alias = typename,

        fragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Account
    ) {
      // __typename is written first, then the fragment adapter writes its own fields into the same
      // open object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.alias)

      AccountFragmentAdapters.MembershipAdapter.toJson(
        writer,
        customScalarAdapters,
        value.fragment
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object AccountAdapter : Adapter<Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var account: Account? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        // nullable() lets a JSON null yield a null account, and obj(true) buffers the object so
        // AccountObjectAdapter can rewind it.
        account = AccountObjectAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
      }

      return Data(
        refreshAccount = account
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Data
    ) {
      // Written under the key account, matching RESPONSE_NAMES, so fromJson reads back what toJson
      // emits.
      writer.name("account")
      AccountObjectAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.refreshAccount)
    }

    val RESPONSE_NAMES: List<String> = listOf("account")
  }
}
