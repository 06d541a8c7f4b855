/*
 * Writes a Command as at most one pair, base, whose value is a getExclusiveActionSession map
 * passed through obj(). The adapter keeps no state between calls.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.Command

/**
 * Command is write-only here, and fromJson always throws.
 */
public object CommandAdapter : Adapter<Command> {
  public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Command {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Command,
  ) {
    // When set is Absent, nothing at all is written: no key and no value.
    if (value.set is Optional.Present) {
      writer.name("base")
      // The other "base" writers nest getExclusiveSession or DataAccessEventArgs, but this one
      // nests getExclusiveActionSession.
      Adapters.e(Adapters.b(Adapters.obj(getExclusiveActionSession, false))).b(writer, adapters,
          value.set as Optional.Present)
    }
  }
}
