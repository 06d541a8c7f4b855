/*
 * Serializes a SeveredInput as GraphQL input, writing up to eight optional keys in declaration
 * order and skipping each Absent one. Six fields go through Adapters.i, and the two "is" flags go
 * through Adapters.l. fromJson always throws IllegalStateException. No object delimiters are
 * written here, so the caller must already be inside an open object.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.SeveredInput
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object Severed : Adapter<Any?> {
  override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters): Any? = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    adapters: CustomScalarAdapters,
    `value`: Any?
  ) {
    // The cast fails with ClassCastException for anything other than a SeveredInput.
    value as SeveredInput
    // Key order follows these checks, not the order fields were set. With only gameId and reason
    // Present, the output is "gameId" followed by "reason", and nothing else.
    if (value.gameId is Optional.Present) {
      writer.name("gameId")
      Adapters.e(Adapters.i).b(writer, adapters, value.gameId as Optional.Present)
    }
    if (value.playerProfileId is Optional.Present) {
      writer.name("playerProfileId")
      Adapters.e(Adapters.i).b(writer, adapters, value.playerProfileId as Optional.Present)
    }
    if (value.playerUCID is Optional.Present) {
      writer.name("playerUCID")
      Adapters.e(Adapters.i).b(writer, adapters, value.playerUCID as Optional.Present)
    }
    if (value.gameHandle is Optional.Present) {
      writer.name("gameHandle")
      Adapters.e(Adapters.i).b(writer, adapters, value.gameHandle as Optional.Present)
    }
    if (value.gameName is Optional.Present) {
      writer.name("gameName")
      Adapters.e(Adapters.i).b(writer, adapters, value.gameName as Optional.Present)
    }
    if (value.reason is Optional.Present) {
      writer.name("reason")
      Adapters.e(Adapters.i).b(writer, adapters, value.reason as Optional.Present)
    }
    // The two flags use Adapters.l rather than Adapters.i. An Absent flag is omitted, not sent as
    // false.
    if (value.isInappropriateBehavior is Optional.Present) {
      writer.name("isInappropriateBehavior")
      Adapters.e(Adapters.l).b(writer, adapters, value.isInappropriateBehavior as Optional.Present)
    }
    if (value.isInappropriateGameHandle is Optional.Present) {
      writer.name("isInappropriateGameHandle")
      Adapters.e(Adapters.l).b(writer, adapters, value.isInappropriateGameHandle as Optional.Present)
    }
  }
}
