/*
 * Converts the PinotAppIconEntityTreatment fragment and its nested types between JSON and objects,
 * with one adapter object per type. PinotAppIconEntityTreatmentAdapter is the entry point. It
 * hands its fields to UnifiedEntityAdapter, OnPressAdapter and ContextualArtworkAdapter, which in
 * turn reach OnGameAdapter, TagAdapter, IconAdapter and adapters defined in other fragment files.
 * Every fromJson keeps each field value in a local until the call on reader returns a value no
 * branch handles, then builds the object from those locals. Every toJson writes the field names in
 * a fixed order. The adapters keep no state apart from their constant RESPONSE_NAMES lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.netflix.nfgsdk.internal.graphql.data.type.GameDetailsPageType
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameDetailsPageTypeAdapter as DeviceBatteryMetricsCollectorAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PinotUIEntityAdapters {
  /**
   * Reads and writes the single icon field. If the input has no icon entry, fromJson leaves icon
   * null instead of throwing.
   */
  public object ContextualArtworkAdapter : Adapter<PinotAppIconEntityTreatment.ContextualArtwork> {
    public val RESPONSE_NAMES: List<String> = listOf("icon")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment.ContextualArtwork {
      var icon: PinotAppIconEntityTreatment.Icon? = null
      // Branch numbers line up with positions in RESPONSE_NAMES, and any other result ends the
      // loop. If a name comes twice, the later value overwrites the earlier one, because the
      // branch simply assigns again.
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> icon = Adapters.b(Adapters.c(IconAdapter, true)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }

      return PinotAppIconEntityTreatment.ContextualArtwork(
        icon = icon
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment.ContextualArtwork,
    ) {
      writer.name("icon")
      Adapters.b(Adapters.c(IconAdapter, true)).toJson(writer, customScalarAdapters, value.icon)
    }
  }

  /**
   * Reads __typename first and then passes the same reader to ArtworkAdapters.Collector. An Icon
   * is therefore the typename plus whatever that fragment adapter reads into
   * compositeMetricsCollector.
   */
  public object IconAdapter : Adapter<PinotAppIconEntityTreatment.Icon> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment.Icon {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is the only required field in Icon. Without it, fromJson throws
      // IllegalStateException before any fragment data is read.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      reader.b()
      val compositeMetricsCollector =
          ArtworkAdapters.Collector.fromJson(reader, customScalarAdapters)

      return PinotAppIconEntityTreatment.Icon(
        __typename = __typename,
        compositeMetricsCollector = compositeMetricsCollector,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment.Icon,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // No field name is written before this call, so the Collector adapter writes its own content
      // right after the __typename entry.
      ArtworkAdapters.Collector.toJson(writer, customScalarAdapters,
          value.compositeMetricsCollector)
    }
  }

  /**
   * Handles five fields in RESPONSE_NAMES order. Index 1 goes through
   * DeviceBatteryMetricsCollectorAdapter to produce a GameDetailsPageType.
   */
  public object OnGameAdapter : Adapter<PinotAppIconEntityTreatment.OnGame> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "gameId",
      "detailsPageType",
      "unifiedEntityId",
      "title",
      "tags",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment.OnGame {
      var gameId: Int? = null
      var detailsPageType: GameDetailsPageType? = null
      var unifiedEntityId: String? = null
      var title: String? = null
      var tags: List<PinotAppIconEntityTreatment.Tag?>? = null
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> gameId = Adapters.b.fromJson(reader, customScalarAdapters)
          1 -> detailsPageType =
              DeviceBatteryMetricsCollectorAdapter.fromJson(reader, customScalarAdapters)
          2 -> unifiedEntityId = Adapters.a.fromJson(reader, customScalarAdapters)
          3 -> title = Adapters.i.fromJson(reader, customScalarAdapters)
          // tags is a list whose entries may themselves be null, as its type
          // List<PinotAppIconEntityTreatment.Tag?>? shows. Each entry is built through TagAdapter.
          4 -> tags = Adapters.b(Adapters.a(Adapters.b(Adapters.d(TagAdapter, false, 1, null))))
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // gameId, detailsPageType and unifiedEntityId are required. The !! throws
      // NullPointerException if any of them is still null after the loop, while title and tags may
      // stay null.
      return PinotAppIconEntityTreatment.OnGame(
        gameId = gameId!!,
        detailsPageType = detailsPageType!!,
        unifiedEntityId = unifiedEntityId!!,
        title = title,
        tags = tags,
      )
    }

    /**
     * Writes all five names in RESPONSE_NAMES order even when title or tags are null. It uses the
     * same adapter chains as fromJson, so both directions treat each field alike.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment.OnGame,
    ) {
      writer.name("gameId")
      Adapters.b.toJson(writer, customScalarAdapters, value.gameId)

      writer.name("detailsPageType")
      DeviceBatteryMetricsCollectorAdapter.toJson(writer, customScalarAdapters,
          value.detailsPageType)

      writer.name("unifiedEntityId")
      Adapters.a.toJson(writer, customScalarAdapters, value.unifiedEntityId)

      writer.name("title")
      Adapters.i.toJson(writer, customScalarAdapters, value.title)

      writer.name("tags")
      Adapters.b(Adapters.a(Adapters.b(Adapters.d(TagAdapter, false, 1, null)))).toJson(writer,
          customScalarAdapters, value.tags)
    }
  }

  /**
   * Works like IconAdapter: __typename is required, then AnyActionAdapters.PinotActionAdapter
   * reads from the same reader to build pressAction.
   */
  public object OnPressAdapter : Adapter<PinotAppIconEntityTreatment.OnPress> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment.OnPress {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      reader.b()
      val pressAction =
          AnyActionAdapters.PinotActionAdapter.fromJson(reader, customScalarAdapters)

      return PinotAppIconEntityTreatment.OnPress(
        __typename = __typename,
        pressAction = pressAction,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment.OnPress,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      AnyActionAdapters.PinotActionAdapter.toJson(writer, customScalarAdapters,
          value.pressAction)
    }
  }

  /**
   * Top-level adapter for the fragment. None of its three fields is required, so an input without
   * any of them yields a treatment whose fields are all null.
   */
  public object PinotAppIconEntityTreatmentAdapter : Adapter<PinotAppIconEntityTreatment> {
    public val RESPONSE_NAMES: List<String> = listOf("unifiedEntity", "onPress", "contextualArtwork")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment {
      var unifiedEntity: PinotAppIconEntityTreatment.UnifiedEntity? = null
      var onPress: PinotAppIconEntityTreatment.OnPress? = null
      var contextualArtwork: PinotAppIconEntityTreatment.ContextualArtwork? = null
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> unifiedEntity = Adapters.b(Adapters.c(UnifiedEntityAdapter, true)).fromJson(reader,
              customScalarAdapters)
          1 -> onPress = Adapters.b(Adapters.c(OnPressAdapter, true)).fromJson(reader,
              customScalarAdapters)
          2 -> contextualArtwork = Adapters.b(Adapters.d(ContextualArtworkAdapter, false, 1, null))
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return PinotAppIconEntityTreatment(
        unifiedEntity = unifiedEntity,
        onPress = onPress,
        contextualArtwork = contextualArtwork,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment,
    ) {
      // Each of the three names is written even when its value is null. The wrapping used for each
      // field matches the one in fromJson.
      writer.name("unifiedEntity")
      Adapters.b(Adapters.c(UnifiedEntityAdapter, true)).toJson(writer, customScalarAdapters,
          value.unifiedEntity)

      writer.name("onPress")
      Adapters.b(Adapters.c(OnPressAdapter, true)).toJson(writer, customScalarAdapters,
          value.onPress)

      writer.name("contextualArtwork")
      Adapters.b(Adapters.d(ContextualArtworkAdapter, false, 1, null)).toJson(writer,
          customScalarAdapters, value.contextualArtwork)
    }
  }

  /**
   * Every Tag field is optional. Missing entries stay null and nothing is thrown, unlike the
   * typename-based adapters in this object.
   */
  public object TagAdapter : Adapter<PinotAppIconEntityTreatment.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "displayName",
      "isDisplayable",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment.Tag {
      var id: Int? = null
      var displayName: String? = null
      var isDisplayable: Boolean? = null
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> id = Adapters.k.fromJson(reader, customScalarAdapters)
          1 -> displayName = Adapters.i.fromJson(reader, customScalarAdapters)
          2 -> isDisplayable = Adapters.l.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return PinotAppIconEntityTreatment.Tag(
        id = id,
        displayName = displayName,
        isDisplayable = isDisplayable,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment.Tag,
    ) {
      writer.name("id")
      Adapters.k.toJson(writer, customScalarAdapters, value.id)

      writer.name("displayName")
      Adapters.i.toJson(writer, customScalarAdapters, value.displayName)

      writer.name("isDisplayable")
      Adapters.l.toJson(writer, customScalarAdapters, value.isDisplayable)
    }
  }

  /**
   * Reads __typename and then uses it to decide whether the Game-specific parts are present:
   * onGame comes from OnGameAdapter and gameEntity from GameInfoAdapters.GameInfoAdapter.
   */
  public object UnifiedEntityAdapter : Adapter<PinotAppIconEntityTreatment.UnifiedEntity> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotAppIconEntityTreatment.UnifiedEntity {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.c0(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }

      // Both parts are only read when the type condition on "Game" holds
      reader.b()
      val onGame = if (f_2.a(f_2.c("Game"), customScalarAdapters.c(), __typename)) {
        OnGameAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      reader.b()
      // This check uses exactly the same arguments as the one before onGame.
      val gameEntity = if (f_2.a(f_2.c("Game"), customScalarAdapters.c(), __typename)) {
        GameInfoAdapters.GameInfoAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      return PinotAppIconEntityTreatment.UnifiedEntity(
        __typename = __typename,
        onGame = onGame,
        gameEntity = gameEntity,
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotAppIconEntityTreatment.UnifiedEntity,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

      // Only parts that are non-null are written. An entity whose Game parts are both null
      // serializes as its __typename alone.
      if (value.onGame != null) {
        OnGameAdapter.toJson(writer, customScalarAdapters, value.onGame)
      }

      if (value.gameEntity != null) {
        GameInfoAdapters.GameInfoAdapter.toJson(writer, customScalarAdapters, value.gameEntity)
      }
    }
  }
}
