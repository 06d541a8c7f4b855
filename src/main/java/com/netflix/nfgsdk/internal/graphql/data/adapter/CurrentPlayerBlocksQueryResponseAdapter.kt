/*
 * Converts the JSON response of the current player's blocks query into its Kotlin model and back.
 * DataAdapter reads the top-level ngpCurrentPlayer object. NgpCurrentPlayerAdapter takes its
 * __typename, then rewinds and reads id and blocks through PlayerBlocksAdapter. Each block goes
 * through BlockAdapter and PlayerAdapter, and PlayerAdapter hands the player object to the profile
 * fragment adapter. The rewinds rely on the enclosing object being wrapped with obj(true), which
 * buffers it, and writing mirrors reading, with nested field writers adding names into the
 * enclosing object instead of opening their own.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PlayerPrivacyBlocksQuery as CurrentPlayerBlocksQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileAdapters as PlayerFragmentImplResponseAdapter

object CurrentPlayerBlocksQueryResponseAdapter {
  /**
   * This adapter has no object of its own: id and blocks sit in the same JSON object as the
   * current player's __typename, so NgpCurrentPlayerAdapter calls readFields and writeFields
   * directly on that object.
   */
  public object PlayerBlocksAdapter : Adapter<CurrentPlayerBlocksQuery.PlayerBlocks> {
    /**
     * The index that selectName returns points into this list and picks the branch in readFields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "blocks")

    public fun readFields(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.PlayerBlocks {
      var id: String? = null
      var blocks: List<CurrentPlayerBlocksQuery.Block>? = null
      // Fields are accepted in any order, and the loop stops at any result other than 0 or 1,
      // which is how selectName reports that no more wanted fields remain.
      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, adapters)
          // Each array element is an object decoded by BlockAdapter inside obj(), which opens and
          // closes it around readFields; an empty array gives an empty list.
          1 -> blocks = BlockAdapter.obj().list().fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // Both fields are required, and a missing one throws NullPointerException at !! instead of
      // building a partial value. Example: {"id":"p1","blocks":[]} gives PlayerBlocks("p1",
      // emptyList()).
      return CurrentPlayerBlocksQuery.PlayerBlocks(
        id!!,
        blocks!!
      )
    }

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.PlayerBlocks,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer,
          adapters, value.id)
      writer.name("blocks")
      BlockAdapter.obj().list().toJson(writer,
          adapters, value.blocks)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.PlayerBlocks =
        readFields(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.PlayerBlocks,
    ) {
      writeFields(writer, adapters, value)
    }
  }

  public object NgpCurrentPlayerAdapter : Adapter<CurrentPlayerBlocksQuery.NgpCurrentPlayer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public fun readFields(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.NgpCurrentPlayer {
      var typename: String? = null
       // Only __typename is taken on this pass; the remaining fields are read after the rewind
       // below.
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // A missing __typename is rejected before any other field is read.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The remaining fields are read from the start of the same object
      reader.rewind()
      // The second pass reads the same object from its start, so id and blocks are found wherever
      // __typename appeared; this needs the buffered reader that DataAdapter supplies through
      // obj(true).
      val playerBlocks =
          PlayerBlocksAdapter.readFields(reader,
          adapters)
      return CurrentPlayerBlocksQuery.NgpCurrentPlayer(
        typename,
        playerBlocks
      )
    }

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.NgpCurrentPlayer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer,
          adapters, value.typename)
      // playerBlocks gets no name of its own: its id and blocks are written into the same object
      // as __typename, matching how readFields reads them.
      PlayerBlocksAdapter.writeFields(writer, adapters, value.playerBlocks)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.NgpCurrentPlayer = readFields(reader,
        adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.NgpCurrentPlayer,
    ) {
      writeFields(writer, adapters, value)
    }
  }

  public object DataAdapter : Adapter<CurrentPlayerBlocksQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")

    public fun readFields(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Data {
      var ngpCurrentPlayer: CurrentPlayerBlocksQuery.NgpCurrentPlayer? = null
      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the player object so NgpCurrentPlayerAdapter can rewind it, and
          // nullable() turns a JSON null into a null field; if the key never appears,
          // ngpCurrentPlayer also stays null.
          0 -> ngpCurrentPlayer =
              NgpCurrentPlayerAdapter.obj(true).nullable().fromJson(reader,
              adapters)
          else -> break@loop
        }
      }
      return CurrentPlayerBlocksQuery.Data(
        ngpCurrentPlayer
      )
    }

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.Data,
    ) {
      writer.name("ngpCurrentPlayer")
      // Writes JSON null for a null player and otherwise a buffered object, the same wrapping used
      // when reading.
      NgpCurrentPlayerAdapter.obj(
          true).nullable().toJson(writer, adapters, value.ngpCurrentPlayer)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Data = readFields(reader,
        adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.Data,
    ) {
      writeFields(writer, adapters, value)
    }
  }

  public object BlockAdapter : Adapter<CurrentPlayerBlocksQuery.Block> {
    public val RESPONSE_NAMES: List<String> = listOf("createdAt", "player")

    public fun readFields(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Block {
      var createdAt: Any? = null
      var player: CurrentPlayerBlocksQuery.Player? = null
      loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter keeps createdAt as an untyped JSON value, so callers receive whatever
          // scalar or structure the server sent.
          0 -> createdAt = AnyAdapter.fromJson(reader, adapters)
          // obj(true) buffers the player object so PlayerAdapter can rewind it after reading
          // __typename.
          1 -> player = PlayerAdapter.obj(true).fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // Both createdAt and player must have been seen, and a missing one throws
      // NullPointerException at !!.
      return CurrentPlayerBlocksQuery.Block(
        createdAt!!,
        player!!
      )
    }

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.Block,
    ) {
      writer.name("createdAt")
      AnyAdapter.toJson(writer,
          adapters, value.createdAt)
      writer.name("player")
      PlayerAdapter.obj(
          true).toJson(writer, adapters, value.player)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Block =
        readFields(reader, adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.Block,
    ) {
      writeFields(writer, adapters, value)
    }
  }

  public object PlayerAdapter : Adapter<CurrentPlayerBlocksQuery.Player> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public fun readFields(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Player {
      var typename: String? = null
       loop@while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, adapters)
          else -> break@loop
        }
      }
      // __typename is required before the fragment is read, so its absence fails here with
      // IllegalStateException.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The fragment fields are read from the start of the same object
      reader.rewind()
      // The fragment adapter reads from the rewound object, which works only because BlockAdapter
      // wrapped this adapter in obj(true).
      val playerFragment =
          PlayerFragmentImplResponseAdapter.PlayerProfileAdapter.read(reader, adapters)
      return CurrentPlayerBlocksQuery.Player(
        typename,
        playerFragment
      )
    }

    public fun writeFields(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.Player,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer,
          adapters, value.typename)
      // The fragment's fields follow __typename inside the same object, with no name of their own.
      PlayerFragmentImplResponseAdapter.PlayerProfileAdapter.write(writer, adapters,
          value.playerFragment)
    }

    public override fun fromJson(reader: JsonReader, adapters: CustomScalarAdapters):
        CurrentPlayerBlocksQuery.Player = readFields(reader,
        adapters)

    public override fun toJson(
      writer: JsonWriter,
      adapters: CustomScalarAdapters,
      value: CurrentPlayerBlocksQuery.Player,
    ) {
      writeFields(writer, adapters, value)
    }
  }
}
