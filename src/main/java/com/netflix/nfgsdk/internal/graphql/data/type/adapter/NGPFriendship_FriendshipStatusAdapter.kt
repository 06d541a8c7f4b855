/*
 * Maps NGPFriendship_FriendshipStatus to and from a JSON string: reading passes the string to
 * fromValue, and writing emits the enum's value property. fromJson and toJson are thin wrappers
 * over readFromString and writeToString, which can also be called directly.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_FriendshipStatus
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NGPFriendship_FriendshipStatusAdapter : Adapter<NGPFriendship_FriendshipStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPFriendship_FriendshipStatus = readFromString(reader, customScalarAdapters)

  /**
   * Decodes NGPFriendship_FriendshipStatus from its string form; a null string fails the !! with
   * NullPointerException.
   */
  fun readFromString(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NGPFriendship_FriendshipStatus {
    val rawValue = reader.nextString()!!
    // The raw string goes to fromValue unchanged, so how unknown strings are treated depends on
    // that method.
    return NGPFriendship_FriendshipStatus.fromValue(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPFriendship_FriendshipStatus,
  ) {
    writeToString(writer, customScalarAdapters, value)
  }

  fun writeToString(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NGPFriendship_FriendshipStatus,
  ) {
    // This writes a single string token with no name, so the caller places it after a key or
    // inside an array.
    writer.value(value.value)
  }
}
