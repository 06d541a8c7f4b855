/*
 * Reads and writes the response of the LeaderboardMoreEntriesBackwardPrevOccurrence operation
 * through a chain of nested adapters. Data holds an optional ngpLeaderboard_previousOccurrence.
 * Its adapter reads __typename, rewinds, and builds the OnNGPLeaderboard part only when its check
 * passes. That part reads name and an optional moreEntries object. MoreEntriesAdapter again reads
 * __typename, rewinds, and passes the same object to the ProcessorCountAdapter fragment adapter.
 * Each rewinding adapter is reached through obj(true), whose buffering is what makes rewind
 * possible, so removing that wrapper would break parsing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesBackwardPrevOccurrence as LeaderboardPreviousOccurrenceOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesFragmentAdapters

object LeaderboardMoreEntriesBackwardPrevOccurrence_ResponseAdapter {
  object Data : Adapter<LeaderboardPreviousOccurrenceOperation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.Data {
      var ngpLeaderboard_previousOccurrence:
          LeaderboardPreviousOccurrenceOperation.NgpLeaderboard_previousOccurrence? = null
      // Only index 0 keeps the loop going; a repeated key overwrites the earlier value, and an
      // absent key leaves the field null.
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        ngpLeaderboard_previousOccurrence = NgpLeaderboardPreviousOccurrenceAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
      }

      return LeaderboardPreviousOccurrenceOperation.Data(
        ngpLeaderboard_previousOccurrence = ngpLeaderboard_previousOccurrence
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPreviousOccurrenceOperation.Data
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      // The nullable wrapper writes JSON null when there is no previous occurrence.
      NgpLeaderboardPreviousOccurrenceAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.ngpLeaderboard_previousOccurrence)
    }

    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard_previousOccurrence")
  }

  object MoreEntriesAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.MoreEntries> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.MoreEntries {
      var typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Fails with IllegalStateException if __typename is absent, before the fragment adapter sees
      // the object.
      checkNotNull(typename) { "__typename was not found" }

      // Rewind so the fragment adapter reads the same object from its start
      reader.rewind()
      val leaderboardEntriesFragment =
        LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.fromJson(reader,
            customScalarAdapters)

      return LeaderboardPreviousOccurrenceOperation.MoreEntries(
        __typename = typename,

        leaderboardEntriesFragment = leaderboardEntriesFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPreviousOccurrenceOperation.MoreEntries
    ) {
      writer.name("__typename")
      // The fragment adapter then writes its fields after __typename into the same object,
      // mirroring how fromJson splits one object between two readers.
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      LeaderboardEntriesFragmentAdapters.ProcessorCountAdapter.toJson(
        writer,
        customScalarAdapters,
        value.leaderboardEntriesFragment
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object NgpLeaderboardPreviousOccurrenceAdapter :
      Adapter<LeaderboardPreviousOccurrenceOperation.NgpLeaderboard_previousOccurrence> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.NgpLeaderboard_previousOccurrence {
      var __typename: String? = null
      var onNGPLeaderboard: LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      checkNotNull(__typename) { "__typename was not found" }

      // The __typename loop has already consumed the object, so without this rewind
      // OnNGPLeaderboardAdapter would find no fields left.
      reader.rewind()
      // The NGPLeaderboard fields are only read when the type condition matches
      if (f_2.a(f_2.c("NGPLeaderboard"),
          customScalarAdapters.c(), __typename)) {
        // When this branch is skipped, onNGPLeaderboard stays null and the result carries only
        // __typename.
        onNGPLeaderboard = OnNGPLeaderboardAdapter.fromJson(reader, customScalarAdapters)
      }

      return LeaderboardPreviousOccurrenceOperation.NgpLeaderboard_previousOccurrence(
        __typename = __typename,

        onNGPLeaderboard = onNGPLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPreviousOccurrenceOperation.NgpLeaderboard_previousOccurrence
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The let skips the call for null, so toJson matches a skipped branch in fromJson by writing
      // just __typename.
      value.onNGPLeaderboard?.let { OnNGPLeaderboardAdapter.toJson(writer, customScalarAdapters, it) }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  object OnNGPLeaderboardAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard {
      var name: String? = null
      var moreEntries: LeaderboardPreviousOccurrenceOperation.MoreEntries? = null
      // Fields may come in any order: selectName gives 0 for name and 1 for moreEntries, and any
      // other result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // moreEntries goes through obj(true) because MoreEntriesAdapter rewinds the reader.
          1 -> moreEntries = MoreEntriesAdapter.obj(
            true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard(
        name = name!!,

        moreEntries = moreEntries
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // moreEntries is written even when null, as JSON null through the nullable wrapper.
      writer.name("moreEntries")
      MoreEntriesAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.moreEntries)
    }

    /**
     * Order matters: the indices 0 and 1 returned by selectName map to these names in the when
     * above.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "moreEntries")
  }
}
