/*
 * Writes a SelectProfileCommand input value as GraphQL request JSON. Its one optional field,
 * value, goes out under the key base and is skipped when absent, so an unset value adds nothing to
 * the object the caller has open.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.SelectProfileCommand

public object SelectProfileCommandAdapter : Adapter<SelectProfileCommand> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
      SelectProfileCommand {
    // Only outgoing serialization is supported for this input type.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: SelectProfileCommand,
  ) {
    if (value.value is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.obj(DataAccessEventArgs, false))).b(writer, adapters,
          value.value as Optional.Present)
    }
  }
}
