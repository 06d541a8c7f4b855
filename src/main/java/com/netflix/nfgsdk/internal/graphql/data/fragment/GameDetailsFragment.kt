/*
 * Converts a game-details GraphQL response between JSON and the GameDetails model, in both
 * directions. GameDetailsAdapter is the entry point: its read loop matches each top-level key
 * against RESPONSE_NAMES and passes nested objects and lists to the smaller adapters in this
 * object, wrapped with obj, nullable and list to match each field's shape. Every nested adapter
 * follows the same pattern: it collects fields into local variables until selectName stops
 * matching, then builds its model. SimilarGamesAdapter differs: it reads __typename, then rewinds
 * the reader so two fragment adapters can each parse the same JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation as Orientation
import com.netflix.nfgsdk.internal.graphql.data.type.c.PinotOrientationAdapter as OrientationAdapter

/**
 * None of the adapters holds mutable state; each parse keeps its values in locals inside read, and
 * RESPONSE_NAMES is a read-only list.
 */
object GameDetailsFragment {
  /**
   * Maps one contextualSynopsis object, with keys text and evidenceKey, to GameDetails.putMetric;
   * it handles only the fields, while the obj() wrapper that GameDetailsAdapter applies handles
   * the surrounding braces.
   */
  object ContextualSynopsisAdapter : Adapter<GameDetails.putMetric> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.putMetric = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.putMetric,
    ) = write(writer, customScalarAdapters, value)

    /**
     * selectName returns a key's position in this list, and the when branches in read depend on 0
     * meaning text and 1 meaning evidenceKey, so reordering the list without the branches would
     * swap the two fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("text", "evidenceKey")

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.putMetric {
      var __text: String? = null
      var __evidenceKey: String? = null
      // The loop ends when selectName returns an index that no branch handles. A key absent from
      // the JSON leaves its local at null, and a key that appears twice keeps its last value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null, so {"text": null} gives a null text rather
          // than an error.
          0 -> __text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __evidenceKey = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The arguments are positional and must follow the parameter order of the
      // GameDetails.putMetric constructor.
      return GameDetails.putMetric(
        __text,
        __evidenceKey
      )
    }

    /**
     * Both keys are always written; a null property becomes JSON null instead of an omitted key.
     * text comes from the getMetric property and evidenceKey from diff.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.putMetric) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMetric)
      writer.name("evidenceKey")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.diff)
    }
  }

  /**
   * Reads and writes the single-key taglineMessage object as GameDetails.toString; JSON with no
   * tagline key yields a model whose tagline is null, not a failure.
   */
  object TaglineMessageAdapter : Adapter<GameDetails.toString> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.toString = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.toString,
    ) = write(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("tagline")

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.toString {
      var __tagline: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __tagline = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameDetails.toString(
        __tagline
      )
    }

    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.toString) {
      writer.name("tagline")
      // The tagline value is taken from the model's putMetric property.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.putMetric)
    }
  }

  /**
   * Handles the developer object, whose only key is name, as GameDetails.getMetric; on output the
   * name is taken from the diff property.
   */
  object DeveloperAdapter : Adapter<GameDetails.getMetric> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.getMetric = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.getMetric,
    ) = write(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("name")

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.getMetric {
      var __name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameDetails.getMetric(
        __name
      )
    }

    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.getMetric) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.diff)
    }
  }

  /**
   * Handles the features object: a list of modes, two player counts and two further values,
   * requiresConnectivity and hasControllerSupport, which are read and written as strings.
   */
  object FeaturesAdapter : Adapter<GameDetails.set> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.set = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.set,
    ) = write(writer, customScalarAdapters, value)

    /**
     * Positions must match the branches in read; for example, "minimumPlayers" makes selectName
     * return 2, which stores the value in __minimumPlayers.
     */
    val RESPONSE_NAMES: List<String> = listOf("modes", "maximumPlayers", "minimumPlayers",
        "requiresConnectivity", "hasControllerSupport")

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.set {
      var __modes: List<String?>? = null
      var __maximumPlayers: Int? = null
      var __minimumPlayers: Int? = null
      var __requiresConnectivity: String? = null
      var __hasControllerSupport: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the list and its elements may be null. For example, ["solo", null] gives a
          // two-element list whose second entry is null, and a JSON null for the whole field gives
          // a null list.
          0 -> __modes = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> __maximumPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> __minimumPlayers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> __requiresConnectivity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> __hasControllerSupport = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameDetails.set(
        __modes,
        __maximumPlayers,
        __minimumPlayers,
        __requiresConnectivity,
        __hasControllerSupport
      )
    }

    /**
     * Writes all five keys in list order: modes from putMetric, maximumPlayers from
     * CompositeMetrics, minimumPlayers from diff, requiresConnectivity from getMetric and
     * hasControllerSupport from set.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.set) {
      writer.name("modes")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.putMetric)
      writer.name("maximumPlayers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics)
      writer.name("minimumPlayers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.diff)
      writer.name("requiresConnectivity")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMetric)
      writer.name("hasControllerSupport")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.set)
    }
  }

  /**
   * Handles one element of the horizontalArtworks list, with keys key and url; on output key comes
   * from getMetric and url from set.
   */
  object HorizontalArtworksAdapter : Adapter<GameDetails.diff> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.diff = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.diff,
    ) = write(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("key", "url")

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.diff {
      var __key: String? = null
      var __url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameDetails.diff(
        __key,
        __url
      )
    }

    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.diff) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMetric)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.set)
    }
  }

  /**
   * Same key and url shape as HorizontalArtworksAdapter, but for GameDetails.getMetrics, whose url
   * is written from the CompositeMetrics property. The two adapters are therefore not
   * interchangeable.
   */
  object VerticalArtworksAdapter : Adapter<GameDetails.getMetrics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.getMetrics = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.getMetrics,
    ) = write(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("key", "url")

    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.getMetrics {
      var __key: String? = null
      var __url: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GameDetails.getMetrics(
        __key,
        __url
      )
    }

    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.getMetrics) {
      writer.name("key")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.getMetric)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.CompositeMetrics)
    }
  }

  /**
   * Handles one element of similarGames by combining __typename with the results of two fragment
   * adapters that parse the same JSON object.
   */
  object SimilarGamesAdapter : Adapter<GameDetails.CompositeMetrics> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.CompositeMetrics = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails.CompositeMetrics,
    ) = write(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Every rewind here needs the buffered object reader that GameDetailsAdapter requests by
     * wrapping this adapter with obj(true).
     */
    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails.CompositeMetrics {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename uses the non-null StringAdapter, unlike the other string fields in this
          // file.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Check if __typename was found, if not throw an exception.
      if (__typename == null) throw IllegalStateException("__typename was not found")

      // Rewind the reader so each fragment reads the same object.
      reader.rewind()
      // After the rewind, GameInfoAdapter parses the object from its start, so it still sees every
      // field, even though the loop above stopped once __typename was matched.
      val collector = GameInfoAdapters.GameInfoAdapter.fromJson(reader, customScalarAdapters)
      reader.rewind()
      // The second rewind gives SystemMetricsAdapter the same starting point that GameInfoAdapter
      // had.
      val metrics = GameArtworkAdapters.SystemMetricsAdapter.fromJson(reader, customScalarAdapters)

      return GameDetails.CompositeMetrics(
        __typename,
        collector,
        metrics
      )
    }

    /**
     * Writes no braces of its own. __typename comes from set, and each fragment adapter writes its
     * fields straight into the enclosing object, taking them from getMetric and diff.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails.CompositeMetrics) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.set)
      GameInfoAdapters.GameInfoAdapter.toJson(writer, customScalarAdapters, value.getMetric)
      GameArtworkAdapters.SystemMetricsAdapter.toJson(writer, customScalarAdapters,
          value.diff)
    }
  }

  /**
   * Top-level adapter for the whole GameDetails object; each nested field is delegated to the
   * adapters above.
   */
  object GameDetailsAdapter : Adapter<GameDetails> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GameDetails = read(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GameDetails,
    ) = write(writer, customScalarAdapters, value)

    /**
     * The twelve keys map to branches 0 through 11 in read, so an insertion here must shift every
     * later branch with it.
     */
    val RESPONSE_NAMES: List<String> = listOf("contextualSynopsis", "orientation",
        "deviceCompatibility", "supportedLanguages", "version", "releaseYear", "taglineMessage",
        "developer", "features", "horizontalArtworks", "verticalArtworks", "similarGames")

    /**
     * All twelve locals start as null, so an empty JSON object {} gives a GameDetails whose every
     * field is null.
     */
    private fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameDetails {
      var __contextualSynopsis: GameDetails.putMetric? = null
      var __orientation: Orientation? = null
      var __deviceCompatibility: String? = null
      var __supportedLanguages: List<String>? = null
      var __version: String? = null
      var __releaseYear: Int? = null
      var __taglineMessage: GameDetails.toString? = null
      var __developer: GameDetails.getMetric? = null
      var __features: GameDetails.set? = null
      var __horizontalArtworks: List<GameDetails.diff?>? = null
      var __verticalArtworks: List<GameDetails.getMetrics?>? = null
      var __similarGames: List<GameDetails.CompositeMetrics?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              __contextualSynopsis = ContextualSynopsisAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // The orientation value goes through OrientationAdapter with only nullable(), without
          // obj(), because it is read as a single value rather than as an object with fields.
          1 -> __orientation = OrientationAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> __deviceCompatibility = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Only the list itself may be null here; each language is read with the non-null
          // StringAdapter, unlike the elements of modes.
          3 -> __supportedLanguages = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> __version = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> __releaseYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 ->
              __taglineMessage = TaglineMessageAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          7 ->
              __developer = DeveloperAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          8 ->
              __features = FeaturesAdapter.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // Read the wrappers from the inside out. Each element is an object that may be null, and
          // the list around them may be null too. For example, [{"key":"a","url":"u"}, null] gives
          // two entries, the second null.
          9 ->
              __horizontalArtworks = HorizontalArtworksAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          10 ->
              __verticalArtworks = VerticalArtworksAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element into memory first, which lets SimilarGamesAdapter
          // rewind and parse the element more than once.
          11 ->
              __similarGames = SimilarGamesAdapter.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The arguments are positional in RESPONSE_NAMES order and must match the parameter order of
      // the GameDetails constructor.
      return GameDetails(
        __contextualSynopsis,
        __orientation,
        __deviceCompatibility,
        __supportedLanguages,
        __version,
        __releaseYear,
        __taglineMessage,
        __developer,
        __features,
        __horizontalArtworks,
        __verticalArtworks,
        __similarGames
      )
    }

    /**
     * Writes all twelve keys in RESPONSE_NAMES order, using the same wrapper chains as read, so
     * output keeps the nullability and nesting that read expects.
     */
    private fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: GameDetails) {
      writer.name("contextualSynopsis")
      ContextualSynopsisAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.contextualSynopsis)
      writer.name("orientation")
      OrientationAdapter.nullable().toJson(writer, customScalarAdapters, value.orientation)
      writer.name("deviceCompatibility")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceCompatibility)
      writer.name("supportedLanguages")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.supportedLanguages)
      writer.name("version")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
      writer.name("releaseYear")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.releaseYear)
      writer.name("taglineMessage")
      TaglineMessageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.taglineMessage)
      writer.name("developer")
      DeveloperAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.developer)
      writer.name("features")
      FeaturesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.features)
      writer.name("horizontalArtworks")
      HorizontalArtworksAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.horizontalArtworks)
      writer.name("verticalArtworks")
      VerticalArtworksAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.verticalArtworks)
      writer.name("similarGames")
      // Keeps obj(true), matching the buffered wrapper that read uses for similarGames.
      SimilarGamesAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.similarGames)
    }
  }
}
