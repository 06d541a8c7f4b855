/*
 * Turns the JSON response of PreviousOccurrenceQuery into its Kotlin model and back. DataAdapter
 * reads the top-level ngpLeaderboard_previousOccurrence key through PreviousOccurrenceAdapter.
 * That adapter reads __typename and passes the same object to OnNGPLeaderboardAdapter, which reads
 * name and moreEntries, the latter through MoreEntriesAdapter. MoreEntriesAdapter reads __typename
 * and then the leaderboard entries fragment. PreviousOccurrenceAdapter and MoreEntriesAdapter each
 * read their object twice by rewinding, so they are only reached through obj(true), which buffers
 * the object. On write the inner adapters neither open nor close objects; the obj wrapper around
 * them does that.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardPrevOccurrenceQuery as PreviousOccurrenceQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters as LeaderboardEntriesImpl
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("unused", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
object SnapshotAdapters {
  object MoreEntriesAdapter: Adapter<PreviousOccurrenceQuery.MoreEntries> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.MoreEntries {
      var _typename: String? = null

      // Only __typename is picked out here. The loop stops at the first name that selectName does
      // not map to index 0, and the fragment gets every field after the rewind below.
      while (true) {
        when (reader.selectName(__typename_names)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without __typename fails here with an IllegalStateException carrying this
      // message, before the fragment is read.
      checkNotNull(_typename) {
        "__typename was not found"
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      val _fragmentLeaderboardEntries = LeaderboardEntriesImpl.ProcessorCountAdapter.fromJson(reader, customScalarAdapters)

      return PreviousOccurrenceQuery.MoreEntries(
          _typename,
          _fragmentLeaderboardEntries,
      )
    }          

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceQuery.MoreEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, so the written object is
      // flat, the shape fromJson reads back.
      LeaderboardEntriesImpl.ProcessorCountAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntries)
    }

    @JvmField
    val __typename_names: List<String> = listOf(
      "__typename"
    )
    const val version: Int = 8
  }

  object PreviousOccurrenceAdapter: Adapter<PreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(__typename_names)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      checkNotNull(_typename) {
        "__typename was not found"
      }

      // Rewinding returns to the first field, so OnNGPLeaderboardAdapter can scan the whole object
      // for name and moreEntries even though __typename was already consumed.
      reader.rewind()
      var _onNGPLeaderboard: PreviousOccurrenceQuery.OnNGPLeaderboard? = null

      // The NGPLeaderboard fields are only read when the typename matches that type
      _onNGPLeaderboard = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPLeaderboard"), customScalarAdapters.c(), _typename)) 
      OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
 else 
      null

      return PreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence(
          _typename,
          _onNGPLeaderboard,
      )
    }          

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      
    // The NGPLeaderboard fields are only written when they are present
    value.onNGPLeaderboard?.let {
      OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it)
    }

    }

    @JvmField
    val __typename_names: List<String> = listOf(
      "__typename"
    )
    const val version: Int = 8
  }

  object OnNGPLeaderboardAdapter: Adapter<PreviousOccurrenceQuery.OnNGPLeaderboard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.OnNGPLeaderboard {
      // Both start as null, so a field missing from the JSON can be told apart after the loop.
      var name: String? = null
      var moreEntries: PreviousOccurrenceQuery.MoreEntries? = null

      while (true) {
        // The index selectName returns is the position in onNGPLeaderboard_names: for example
        // "moreEntries" gives 1, so the list order must stay in step with the when branches.
        when (reader.selectName(onNGPLeaderboard_names)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> moreEntries = MoreEntriesAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing name makes name!! throw a NullPointerException, while a missing or JSON null
      // moreEntries just stays null.
      return PreviousOccurrenceQuery.OnNGPLeaderboard(
          name!!,
          moreEntries,
      )
    }          

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceQuery.OnNGPLeaderboard) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      // moreEntries is always written, as JSON null when the value is null.
      MoreEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.moreEntries)
    }

    @JvmField
    val onNGPLeaderboard_names: List<String> = listOf(
      "name",
      "moreEntries"
    )
    const val version: Int = 8
  }

  object DataAdapter: Adapter<PreviousOccurrenceQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviousOccurrenceQuery.Data {
      var ngpLeaderboard_previousOccurrence: PreviousOccurrenceQuery.NgpLeaderboard_previousOccurrence? = null

      while (true) {
        // Data has this one key; if it is absent the loop ends and the field stays null.
        when (reader.selectName(data_names)) {
          0 -> ngpLeaderboard_previousOccurrence = PreviousOccurrenceAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PreviousOccurrenceQuery.Data(
          ngpLeaderboard_previousOccurrence,
      )
    }          

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviousOccurrenceQuery.Data) {
      writer.name("ngpLeaderboard_previousOccurrence")
      PreviousOccurrenceAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }

    @JvmField
    val data_names: List<String> = listOf(
      "ngpLeaderboard_previousOccurrence"
    )
    const val version: Int = 8
  }
}
