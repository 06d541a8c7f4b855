/*
 * Reads and writes the response of LeaderboardInfoPrevOccurrenceQuery as a chain of nested
 * adapters. Data reads the top-level "ngpLeaderboard_previousOccurrence" entry through
 * LeaderboardAdapter. LeaderboardAdapter takes __typename first and then reads the same object
 * again with LeaderboardDetailsAdapter, but only when the "NGPLeaderboard" type check passes.
 * LeaderboardDetailsAdapter reads name, totalPlayerEntries and recurringState, and hands
 * recurringState to ActionFragmentAdapter, which reads __typename and then passes the object to
 * the fragment's ScheduleAdapter. Writing follows the same chain in the same order.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoPrevOccurrenceQuery as LeaderboardPreviousOccurrenceOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.RecurringStateEntries as ActionFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ScheduleAdapters as ActionFragmentResponseAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter {
  object Data : Adapter<LeaderboardPreviousOccurrenceOperation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.Data {
      // Stays null when the key is absent, and Data is then built with a null previousOccurrence.
      var previousOccurrence: LeaderboardPreviousOccurrenceOperation.NgpLeaderboardPreviousOccurrence? = null
      while(true) {
        // Branch 0 matches position 0 in names; any other index ends the loop.
        when (reader.c0(names)) {
          0 -> {
             previousOccurrence = Adapters.b(
                Adapters.c(LeaderboardAdapter, true)
            ).fromJson(reader, customScalarAdapters)
          }
          else -> break
        }
      }
      return LeaderboardPreviousOccurrenceOperation.Data(
        previousOccurrence
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaderboardPreviousOccurrenceOperation.Data
    ) {
      writer.name("ngpLeaderboard_previousOccurrence")
      Adapters.b(
          Adapters.c(LeaderboardAdapter, true)
      ).toJson(writer, customScalarAdapters, value.previousOccurrence)
    }

    /**
     * Each position in this list is the branch number that fromJson matches on.
     */
    val names: List<String> = listOf(
        "ngpLeaderboard_previousOccurrence"
    )
  }

  object LeaderboardAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.NgpLeaderboardPreviousOccurrence> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.NgpLeaderboardPreviousOccurrence {
      var __typename: String? = null
      var onNGPLeaderboard: LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard? = null

      while(true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the object has no __typename, this throws IllegalStateException with this message
      // before any inline fragment is read.
      check(__typename != null) {
        "__typename was not found"
      }
      // Reads the same object again for the inline fragment fields
      reader.b()
      // The inline fragment is read only when this check on "NGPLeaderboard" passes for the parsed
      // __typename together with a value from customScalarAdapters; otherwise onNGPLeaderboard
      // stays null.
      if(com.apollographql.apollo3.api.f_2.a(
        com.apollographql.apollo3.api.f_2.c("NGPLeaderboard"),
        customScalarAdapters.c(), __typename
        )) {
        onNGPLeaderboard = LeaderboardDetailsAdapter.fromJson(reader, customScalarAdapters)
      }

      return LeaderboardPreviousOccurrenceOperation.NgpLeaderboardPreviousOccurrence(
        __typename,
        onNGPLeaderboard
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaderboardPreviousOccurrenceOperation.NgpLeaderboardPreviousOccurrence
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer,
          customScalarAdapters, value.__typename)

      // When onNGPLeaderboard is null, only __typename is written; otherwise its fields follow
      // __typename in the same object, with no extra nesting.
      value.onNGPLeaderboard?.let { LeaderboardDetailsAdapter.toJson(writer, customScalarAdapters, it) }
    }

    val names: List<String> = listOf(
        "__typename"
    )
  }

  object LeaderboardDetailsAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard {
      var name: String? = null
      // totalPlayerEntries and recurringState may stay null and are passed into OnNGPLeaderboard
      // as null.
      var totalPlayerEntries: Int? = null
      var recurringState: LeaderboardPreviousOccurrenceOperation.RecurringState? = null
      while(true) {
        // Branches 0, 1 and 2 follow the order of names ("name", "totalPlayerEntries",
        // "recurringState"), so reordering one side without the other puts values into the wrong
        // variable.
        when (reader.c0(names)) {
          0 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> totalPlayerEntries = Adapters.k.fromJson(reader, customScalarAdapters)
          2 -> recurringState = Adapters.b(
              Adapters.c(ActionFragmentAdapter, true)
          ).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard(
        name!!,
        totalPlayerEntries,
        recurringState
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaderboardPreviousOccurrenceOperation.OnNGPLeaderboard
    ) {
      writer.name("name")
      Adapters.a.toJson(writer,
          customScalarAdapters, value.name)
      writer.name("totalPlayerEntries")
      Adapters.k.toJson(writer,
          customScalarAdapters, value.totalPlayerEntries)
      writer.name("recurringState")
      Adapters.b(
          Adapters.c(ActionFragmentAdapter, true)
      ).toJson(writer, customScalarAdapters, value.recurringState)
    }

    /**
     * The order must match the fromJson branches, for example index 1 is totalPlayerEntries.
     */
    val names: List<String> = listOf(
        "name",
        "totalPlayerEntries",
        "recurringState"
    )
  }

  object ActionFragmentAdapter : Adapter<LeaderboardPreviousOccurrenceOperation.RecurringState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LeaderboardPreviousOccurrenceOperation.RecurringState {
      var __typename: String? = null
      var actionFragment: ActionFragment?

      while(true) {
        when (reader.c0(names)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename stops parsing here with IllegalStateException.
      check(__typename != null) {
        "__typename was not found"
      }
      // Reads the same object again for the fragment fields
      reader.b()
      // Unlike the inline fragment in LeaderboardAdapter, this fragment is read with no type
      // check, so every RecurringState is built with an actionFragment.
      actionFragment = ActionFragmentResponseAdapter.ScheduleAdapter.fromJson(reader, customScalarAdapters)

      return LeaderboardPreviousOccurrenceOperation.RecurringState(
        __typename,
        actionFragment
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LeaderboardPreviousOccurrenceOperation.RecurringState
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer,
          customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object right after __typename.
      ActionFragmentResponseAdapter.ScheduleAdapter.toJson(writer, customScalarAdapters, value.actionFragment)
    }

    val names: List<String> = listOf(
        "__typename"
    )
  }
}
