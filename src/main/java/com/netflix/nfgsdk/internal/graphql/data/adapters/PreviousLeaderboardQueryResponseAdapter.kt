/*
 * Reads and writes the JSON response of the previous-occurrence leaderboard query through four
 * nested adapters. DataAdapter takes the ngpLeaderboard_previousOccurrence key and passes it to
 * PreviousOccurrenceAdapter. That adapter reads __typename and, depending on a check involving it,
 * hands the rest to OnNGPLeaderboardAdapter, which reads name and topEntries. TopEntriesAdapter
 * reads __typename before delegating to the leaderboard entries fragment adapter. Each toJson
 * writes the same keys in the same nesting, and skips the leaderboard part when it is null.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PreviousLeaderboardQueryResponseAdapter {
  object DataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
    /**
     * Only this key is recognized, and its position in the list is the index selectName returns
     * for it.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data {
      var previousOccurrence: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.PreviousOccurrence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 is the only handled case, and any other result stops the loop. A missing key
          // leaves previousOccurrence null.
          0 -> previousOccurrence = Adapters.b(Adapters.c(PreviousOccurrenceAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data(previousOccurrence)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      Adapters.b(Adapters.c(PreviousOccurrenceAdapter, true)).toJson(writer, customScalarAdapters, value.previousOccurrence)
    }
  }

  object PreviousOccurrenceAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.PreviousOccurrence> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.PreviousOccurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Besides throwing IllegalStateException with this message when __typename is missing,
      // checkNotNull smart-casts it to a non-null String for the check and the constructor below.
      checkNotNull(__typename) { "__typename was not found" }

      reader.b()
      // The NGPLeaderboard fields are only read when the returned type matches
      val onNGPLeaderboard = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPLeaderboard"), customScalarAdapters.c(), __typename)) {
        OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      } else {
        // When the check fails, the leaderboard fields are left unread and onNGPLeaderboard stays
        // null.
        null
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.PreviousOccurrence(__typename, onNGPLeaderboard)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.PreviousOccurrence) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)

      // A null onNGPLeaderboard writes no further keys, so the output object then holds only
      // __typename.
      value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnNGPLeaderboardAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard> {
    /**
     * Keys may arrive in either order: selectName maps name to 0 and topEntries to 1, and a
     * repeated key overwrites the earlier value.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "topEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard {
      var name: String? = null
      var topEntries: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> topEntries = Adapters.b(Adapters.c(TopEntriesAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // name is required. An object holding only topEntries makes the !! throw
      // NullPointerException here, while a missing topEntries is simply passed on as null.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard(name!!, topEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.OnNGPLeaderboard) {
      writer.name("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.name("topEntries")
      // Both keys are written on every call, and topEntries goes through the same wrapped adapter
      // used for reading.
      Adapters.b(Adapters.c(TopEntriesAdapter, true)).toJson(writer, customScalarAdapters, value.topEntries)
    }
  }

  object TopEntriesAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in PreviousOccurrenceAdapter, a missing __typename throws IllegalStateException before
      // the fragment is read.
      checkNotNull(__typename) { "__typename was not found" }

      reader.b()
      // The entries fragment adapter reads from the same reader, so the fragment's fields sit in
      // the object holding __typename rather than under a key of their own.
      val leaderboardEntries = com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.fromJson(reader, customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries(__typename, leaderboardEntries)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesPrevOccurrenceQuery.TopEntries) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.typename)

      // The fragment's fields go straight into the current object after __typename, with no key of
      // their own, matching how fromJson reads them.
      com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }
  }
}
