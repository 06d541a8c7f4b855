/*
 * Reads AchievementsRepo from one JSON string through AchievementsRepo.set.diff and writes it back
 * as the string returned by set(). A value survives a write and a read only if diff maps that
 * string back to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementsRepo

public object DeviceLocale : Adapter<AchievementsRepo> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AchievementsRepo {
    // A null token throws NullPointerException at the !! rather than yielding a value.
    val string = reader.nextString()!!
    return AchievementsRepo.set.diff(string)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AchievementsRepo,
  ) {
    writer.value(value.set())
  }
}
