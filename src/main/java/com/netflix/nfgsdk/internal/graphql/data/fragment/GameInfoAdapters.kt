/*
 * Reads and writes the GameInfo fragment as JSON. GameInfoAdapter gathers the scalar fields by
 * their FIELD_NAMES index and then reads two embedded fragments, content advisory and sub-game
 * info, from the same object. GameInfoDisplayNameAdapter handles each tag object. write emits the
 * same fields in the same order and then hands the writer to the two fragment adapters, so the
 * read and write sequences must stay aligned.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.GameInfo

object GameInfoAdapters {
  object GameInfoAdapter : Adapter<GameInfo> {
    const val ID: Int = 8

    /**
     * Positions matter here: the when branches in fromJson use each name's index, so reordering
     * this list means renumbering those branches.
     */
    val FIELD_NAMES: List<String> =
        listOf("__typename", "gameId", "unifiedEntityId", "title", "tags")

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GameInfo {
      var typename: String? = null
      var gameId: Int? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      var tags: List<GameInfo.Tag>? = null
      // For example, if reader.c0 returns 3, the title is read. Any result outside 0 to 4 ends the
      // loop, and a field that appears twice keeps its last value.
      while (true) {
        when (reader.c0(FIELD_NAMES)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> gameId = Adapters.b.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = Adapters.a.fromJson(reader, customScalarAdapters)
          3 -> title = Adapters.i.fromJson(reader, customScalarAdapters)
          4 -> tags =
              Adapters.b(Adapters.a(Adapters.d(GameInfoDisplayNameAdapter, false, 1, null)))
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename gets an explicit check with a message. A missing gameId or unifiedEntityId
      // fails later as a NullPointerException at the !! in the constructor call, while title and
      // tags may stay null.
      if (typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The embedded fragments are read from the same object
      reader.b()
      // Advisory data is read before sub-game info, and write keeps the same order.
      val isValid = IsValidAdapters.IsValidAdapter.read(reader, customScalarAdapters)
      reader.b()
      val metrics = SubGameAdapters.SubGameAdapter.fromJson(reader, customScalarAdapters)
      return GameInfo(
        __typename = typename,
        gameId = gameId!!,
        unifiedEntityId = unifiedEntityId!!,
        title = title,
        tags = tags,
        gameContentAdvisory = isValid,
        subGameInfo = metrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameInfo
    ) {
      write(writer, customScalarAdapters, `value`)
    }

    /**
     * Emits fields only and never opens or closes an object, so the caller must already have the
     * writer inside an open object.
     */
    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameInfo
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, `value`.__typename)

      writer.name("gameId")
      Adapters.b.toJson(writer, customScalarAdapters, `value`.gameId)

      writer.name("unifiedEntityId")
      Adapters.a.toJson(writer, customScalarAdapters, `value`.unifiedEntityId)

      writer.name("title")
      Adapters.i.toJson(writer, customScalarAdapters, `value`.title)

      writer.name("tags")
      Adapters.b(Adapters.a(Adapters.d(GameInfoDisplayNameAdapter, false, 1, null)))
          .toJson(writer, customScalarAdapters, `value`.tags)

      // The fragment fields go into the same object after the scalar fields, matching the order in
      // which fromJson reads them.
      IsValidAdapters.IsValidAdapter.write(writer, customScalarAdapters, `value`.gameContentAdvisory)
      SubGameAdapters.SubGameAdapter.toJson(writer, customScalarAdapters, `value`.subGameInfo)
    }
  }

  object GameInfoDisplayNameAdapter :
      Adapter<GameInfo.Tag> {
    const val ID: Int = 8

    val FIELD_NAMES: List<String> = listOf("displayName")

    /**
     * A tag without displayName still yields a Tag whose value is null, because nothing is checked
     * after the loop.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GameInfo.Tag {
      var displayName: String? = null
      while (true) {
        when (reader.c0(FIELD_NAMES)) {
          0 -> displayName = Adapters.i.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GameInfo.Tag(
        value = displayName
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameInfo.Tag
    ) {
      write(writer, customScalarAdapters, `value`)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameInfo.Tag
    ) {
      writer.name("displayName")
      Adapters.i.toJson(writer, customScalarAdapters, `value`.value)
    }
  }
}
