/*
 * Reads and writes the LocalizedStringFields fragment, here named StringValue, which holds a
 * __typename and a nullable value string. ValueAdapter is also called by
 * ConsentOptionAdapters.CollectorAdapter on the label object that adapter has already begun
 * reading.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields as StringValue

object LocalizedStringFieldsAdapter {
    object ValueAdapter : Adapter<StringValue> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StringValue {
          var __typename: String? = null
          var value: String? = null
          // Fields may come in any order, and the loop ends when selectName returns anything other
          // than 0 or 1.
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> value = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // A missing __typename throws NullPointerException at !!, while value may be absent or
          // null.
          return StringValue(
            __typename = __typename!!,
            value = value
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: StringValue
        ) {
          // Writes no object brackets, so a caller such as CollectorAdapter can write its own
          // __typename into the same object first.
          writer.name("__typename")
          Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("value")
          Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename", "value")
    }
}
