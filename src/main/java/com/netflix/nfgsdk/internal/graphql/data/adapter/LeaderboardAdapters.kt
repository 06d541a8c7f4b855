/*
 * Converts the JSON of the forward leaderboard-entries query to and from its nested data classes.
 * Parsing descends from Data into NgpLeaderboardFieldAdapter, which reads __typename and then may
 * pass the same reader to OnNgpLeaderboardAdapter for the leaderboard fields. MoreEntriesAdapter
 * likewise reads __typename and then hands the reader to the LeaderboardEntries fragment adapter.
 * Each fromJson loops over reader.c0(RESPONSE_NAMES), storing a value for each matched index until
 * any other result ends the loop. Each toJson writes the same fields in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.MoreEntries
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.NgpLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery.OnNGPLeaderboard
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters

object LeaderboardAdapters {
  object NgpLeaderboardAdapter : Adapter<Data> {
    /**
     * The position of each name matters: entry 0 is what the 0 branch of fromJson handles.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Data {
      // If ngpLeaderboard is absent, this stays null and Data is built with a null metric rather
      // than failing.
      var metric: NgpLeaderboard? = null
      while (true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> metric = Adapters.b(Adapters.c(NgpLeaderboardFieldAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return Data(
          metric = metric
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Data
    ) {
      // This key must match RESPONSE_NAMES so that written output can be read back by fromJson.
      writer.name("ngpLeaderboard")
      Adapters.b(Adapters.c(NgpLeaderboardFieldAdapter, true)).toJson(writer, customScalarAdapters,
          value.metric)
    }
  }

  object NgpLeaderboardFieldAdapter : Adapter<NgpLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NgpLeaderboard {
      var __typename: String? = null
      var metric: OnNGPLeaderboard? = null
      while (true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename the choice below cannot be made, so a response missing it fails here
      // with IllegalStateException.
      checkNotNull(__typename) { "__typename was not found" }
      reader.b()
      // If f_2.a returns false, metric stays null and the result holds only __typename; toJson
      // then writes only that one field.
      if (f_2.a(f_2.c("NGPLeaderboard"), customScalarAdapters.c(), __typename)) {
        metric = OnNgpLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }
      return NgpLeaderboard(
          __typename = __typename,
          metric = metric
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NgpLeaderboard
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      if (value.metric != null) {
        // No field name is written first, so the NGPLeaderboard fields land in the same JSON
        // object as __typename.
        OnNgpLeaderboardAdapter.toJson(writer, customScalarAdapters, value.metric)
      }
    }
  }

  object OnNgpLeaderboardAdapter : Adapter<OnNGPLeaderboard> {
    /**
     * In fromJson, index 0 maps to name and index 1 maps to moreEntries.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnNGPLeaderboard {
      var name: String? = null
      var moreEntries: MoreEntries? = null
      while (true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> moreEntries = Adapters.b(Adapters.c(MoreEntriesAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // name!! throws NullPointerException when name was missing from the JSON, so name is
      // required while moreEntries may stay null.
      return OnNGPLeaderboard(
          name = name!!,
          moreEntries = moreEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnNGPLeaderboard
    ) {
      writer.name("name")
      Adapters.a.toJson(writer, customScalarAdapters, value.name)
      writer.name("moreEntries")
      Adapters.b(Adapters.c(MoreEntriesAdapter, true)).toJson(writer, customScalarAdapters,
          value.moreEntries)
    }
  }

  object MoreEntriesAdapter : Adapter<MoreEntries> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MoreEntries {
      var __typename: String? = null
      while (true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) { "__typename was not found" }
      reader.b()
      // This call has no condition, so the fragment is always read from the same reader, and its
      // fields sit beside __typename in one object.
      val metric: LeaderboardEntriesFragment =
          LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.fromJson(reader, customScalarAdapters)
      return MoreEntries(
          __typename = __typename,
          metric = metric
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MoreEntries
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename without a new field name, which flattens them into
      // the same object that fromJson expects.
      LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.toJson(writer, customScalarAdapters,
          value.metric)
    }
  }
}
