package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.NavigationLevelCollector
import u3.f_2
import u3.g_2

/**
 * Write-only adapter for NavigationLevelCollector. A value of any other type fails the cast below
 * with ClassCastException.
 */
object ProfileSettings : Adapter<Any?> {
  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as NavigationLevelCollector
    // Only Present writes the "base" key, even when it wraps null. Absent leaves the key out.
    if (value.metric is Optional.Present) {
      writer.name("base")
      Adapters.e(Adapters.b(Adapters.d(DataAccessEventArgs))).b(writer, adapters,
          value.metric as Optional.Present)
    }
  }
}
