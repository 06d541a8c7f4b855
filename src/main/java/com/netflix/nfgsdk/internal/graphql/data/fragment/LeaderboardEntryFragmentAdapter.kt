/*
 * Reads and writes LeaderboardEntry objects: Initializer fills position, rank, statValue and
 * player in a loop driven by reader.c0 against RESPONSE_NAMES, reading the player through
 * Adapters.c(PlayerAdapter, true), then requires every field to be present. PlayerAdapter first
 * reads __typename, then calls reader.b() and hands the same object to
 * PlayerProfileAdapters.PlayerProfileAdapter to build playerData. Writing follows the same field
 * order, with the player's __typename written before the profile fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment as LeaderboardEntry

public object LeaderboardEntryFragmentAdapter {
  public object Initializer : Adapter<LeaderboardEntry> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardEntry {
      var position: Int? = null
      var rank: Int? = null
      var statValue: Any? = null
      var player: LeaderboardEntry.Player? = null
      // Branches 0 to 3 follow the order of the four names in RESPONSE_NAMES; any other result
      // ends the loop, and a field not seen keeps null.
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> position = Adapters.b.fromJson(reader, customScalarAdapters)
          1 -> rank = Adapters.b.fromJson(reader, customScalarAdapters)
          2 -> statValue = Adapters.g.fromJson(reader, customScalarAdapters)
          3 ->
              player = Adapters.c(PlayerAdapter, true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException when its field was never read or was null, so a
      // response lacking any of the four fields fails here instead of yielding a partial entry.
      return LeaderboardEntry(
          position = position!!,
          rank = rank!!,
          statValue = statValue!!,
          player = player!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardEntry,
    ) {
      writer.name("position")
      Adapters.b.toJson(writer, customScalarAdapters, value.position)
      writer.name("rank")
      Adapters.b.toJson(writer, customScalarAdapters, value.rank)
      writer.name("statValue")
      Adapters.g.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("player")
      Adapters.c(PlayerAdapter, true).toJson(writer, customScalarAdapters, value.player)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "position",
      "rank",
      "statValue",
      "player"
    )
  }

  public object PlayerAdapter : Adapter<LeaderboardEntry.Player> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardEntry.Player {
      var typename: String? = null
      while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename = typename
      // A Player cannot be built without its type name, so a missing __typename raises
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      } else {
        // Rewind so the player fragment is read from the same object
        reader.b()
        val playerData = PlayerProfileAdapters.PlayerProfileAdapter.read(reader, customScalarAdapters)
        return LeaderboardEntry.Player(
            __typename = __typename,
            playerData = playerData
        )
      }
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LeaderboardEntry.Player,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // Profile fields go into the same object after __typename, matching how fromJson reads both
      // from one object.
      PlayerProfileAdapters.PlayerProfileAdapter.write(writer, customScalarAdapters, value.playerData)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
