/*
 * Converts the leaderboard current-player-entry query response between JSON and its Kotlin data
 * classes, in both directions. Data reads the single ngpLeaderboard field and hands it to
 * LeaderboardNode. LeaderboardNode reads __typename, rewinds, and reads LeaderboardFields only
 * when the type is NGPLeaderboard. LeaderboardFields reads name and currentPlayerEntry, the latter
 * through LeaderboardEntryItem, which repeats the typename-then-rewind step before passing the
 * object to the shared leaderboard entry fragment adapter. The rewinds depend on callers wrapping
 * these adapters with obj(true), which buffers each object so it can be read more than once.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LeaderboardCurrentPlayerEntryResponseAdapter {
  object Data : Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data> {
    /**
     * Keys this adapter picks out; selectName returns an index into this list, so the order here
     * must match the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpLeaderboard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data {
      var ngpLeaderboard: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard? = null
      // selectName skips keys not in RESPONSE_NAMES and returns -1 once the object has no more
      // keys, which ends the loop; a repeated key overwrites the earlier value, and if
      // ngpLeaderboard never appears Data is built with null.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so LeaderboardNode can rewind it, and nullable()
          // turns a JSON null into a Kotlin null without calling the inner adapter.
          0 -> ngpLeaderboard =
              LeaderboardNode.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data(
        ngpLeaderboard = ngpLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.Data
    ) {
      writer.name("ngpLeaderboard")
      // Mirrors fromJson: the same wrapper writes JSON null for a missing leaderboard, or opens
      // and closes the object around LeaderboardNode's fields.
      LeaderboardNode.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpLeaderboard)
    }
  }

  object LeaderboardNode :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A polymorphic object cannot be decoded without its type, so input such as {"name":"x"}
      // throws here before any field is built.
      if(__typename == null) throw IllegalStateException("__typename was not found")
      // The type condition reads the same object again from its start.
      reader.rewind()
      // The leaderboard fields are read only when __typename matches NGPLeaderboard; for any other
      // type onNGPLeaderboard stays null while __typename is still kept.
      val asLeaderboard =
          if(possibleTypes("NGPLeaderboard").evaluate(customScalarAdapters.c(), __typename))
          LeaderboardFields.fromJson(reader, customScalarAdapters) else null
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard(
        __typename = __typename,
        onNGPLeaderboard = asLeaderboard
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.NgpLeaderboard
    ) {
      // Writes __typename first and then the fragment's fields straight into the same object, with
      // no key of their own, giving the flat shape that fromJson reads back.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onNGPLeaderboard != null) {
        LeaderboardFields.toJson(writer, customScalarAdapters, value.onNGPLeaderboard)
      }
    }
  }

  object LeaderboardEntryItem :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if(__typename == null) throw IllegalStateException("__typename was not found")
      // The fragment reads the same object again from its start.
      reader.rewind()
      // Entry fields are decoded by the shared fragment adapter only for NGPLeaderboard_Entry; for
      // example, __typename "Other" yields leaderboardEntryFields = null.
      val asLeaderboardEntry =
          if(possibleTypes("NGPLeaderboard_Entry").evaluate(customScalarAdapters.c(), __typename))
          com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragmentAdapter.Initializer.fromJson(reader,
          customScalarAdapters) else null
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry(
        __typename = __typename,
        leaderboardEntryFields = asLeaderboardEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.leaderboardEntryFields != null) {
        com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragmentAdapter.Initializer.toJson(writer,
            customScalarAdapters, value.leaderboardEntryFields)
      }
    }
  }

  object LeaderboardFields :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard> {
    /**
     * Index 0 is name and index 1 is currentPlayerEntry, matching the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "currentPlayerEntry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard {
      var name: String? = null
      var currentPlayerEntry: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.CurrentPlayerEntry? =
          null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> currentPlayerEntry =
              LeaderboardEntryItem.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // name is required, so an absent key makes the !! throw NullPointerException, while
      // currentPlayerEntry may stay null.
      return com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard(
        name = name!!,
        currentPlayerEntry = currentPlayerEntry
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.LeaderboardCurrentPlayerEntryQuery.OnNGPLeaderboard
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      // currentPlayerEntry is written even when it is null, as an explicit JSON null via
      // nullable().
      writer.name("currentPlayerEntry")
      LeaderboardEntryItem.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.currentPlayerEntry)
    }
  }
}
