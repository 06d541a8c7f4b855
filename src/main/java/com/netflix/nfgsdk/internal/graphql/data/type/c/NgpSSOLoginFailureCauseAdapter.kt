/*
 * Maps NgpSSOLoginFailureCause to and from its raw JSON string. Reads map the string through the
 * companion diff's set, and writes emit the value's putMetric() string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.NgpSSOLoginFailureCause

object NgpSSOLoginFailureCauseAdapter : Adapter<NgpSSOLoginFailureCause> {
  /**
   * A JSON null makes the !! throw NullPointerException. Any non-null string is passed to
   * NgpSSOLoginFailureCause.set() for mapping.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSSOLoginFailureCause {
    val __input = reader.nextString()!!
    // Whatever set returns for an unlisted string is what this adapter returns.
    return NgpSSOLoginFailureCause.diff.set(__input)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSSOLoginFailureCause) {
    writer.value(value.putMetric())
  }
}
