package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEventStart
import u3.f_2
import u3.g_2

object Request : Adapter<Any?> {
  /**
   * read and write repeat the fromJson and toJson logic, but take the concrete
   * AchievementEventStart type instead of Any.
   */
  fun read(reader: f_2, adapters: CustomScalarAdapters): AchievementEventStart {
    // A null string throws NullPointerException here, before fromValue runs.
    return AchievementEventStart.fromRawValue(reader.nextString()!!)
  }

  fun write(writer: g_2, adapters: CustomScalarAdapters, `value`: AchievementEventStart):
      Unit {
    writer.value(value.rawValue)
  }

  override fun fromJson(reader: f_2, adapters: CustomScalarAdapters): Any =
      AchievementEventStart.fromRawValue(reader.nextString()!!)

  override fun toJson(
    writer: g_2,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    value as AchievementEventStart
    writer.value(value.rawValue)
  }
}
