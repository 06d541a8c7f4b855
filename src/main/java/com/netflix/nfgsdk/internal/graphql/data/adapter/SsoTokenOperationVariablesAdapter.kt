/*
 * Writes the single ssoToken variable of RenewSSOTokenMutation, imported under the alias
 * SsoTokenOperation, and refuses to read one back.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RenewSSOTokenMutation as SsoTokenOperation

public object SsoTokenOperationVariablesAdapter : Adapter<SsoTokenOperation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) :
      SsoTokenOperation {
    // Any call throws IllegalStateException, so only toJson is usable.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SsoTokenOperation,
  ) {
    // The ssoToken key is written first, then the token value through Adapters.a.
    writer.name("ssoToken")
    Adapters.a.toJson(writer, customScalarAdapters, value.ssoToken)
  }
}
