/*
 * Reads and writes the response data of PinotGameDetailPageQuery. DataAdapter handles the
 * top-level games list and hands each element to GameAdapter, which reads __typename and
 * unifiedEntityId and then lets GameDetailsAdapter continue on the same JsonReader.
 * GameDetailsAdapter collects six fragment results from separate fragment adapters in a fixed
 * order, with reader.b() called before each one takes over. Writing mirrors that order, and the
 * nested adapters write their fields without a key of their own, so they share the object of the
 * enclosing game.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery

public object PinotGameDetailPageQueryAdapter {
  public object DataAdapter : Adapter<PinotGameDetailPageQuery.Data> {
    /**
     * selectName gives the index of the matched name in this list, so the 0 branch in readData is
     * bound to games, and reordering the list would change that mapping.
     */
    public val fieldNames: List<String> = listOf("games")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PinotGameDetailPageQuery.Data = readData(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotGameDetailPageQuery.Data,
    ) {
      writeData(writer, customScalarAdapters, value)
    }


    fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PinotGameDetailPageQuery.Data {
      // Stays null if the games key never appears, and that null is passed straight to the Data
      // constructor.
      var games: List<PinotGameDetailPageQuery.Game?>? = null

      // The loop keeps reading while selectName returns 0 and ends on any other result; a repeated
      // games key simply overwrites the earlier value.
      while (true) {
        when (reader.selectName(fieldNames)) {
          // The wrapped chain around GameAdapter is identical to the one in writeData, which keeps
          // reading and writing symmetric, so changing one without the other would break
          // round-tripping.
          0 -> games =
              Adapters.b(Adapters.a(Adapters.b(Adapters.obj(GameAdapter, true)))).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PinotGameDetailPageQuery.Data(
        games = games
      )
    }

    fun writeData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotGameDetailPageQuery.Data,
    ) {
      writer.name("games")
      // value.games is nullable and is passed in as is, with no null check here.
      Adapters.b(Adapters.a(Adapters.b(Adapters.obj(GameAdapter, true)))).toJson(writer, customScalarAdapters, value.games)
    }
  }

  public object GameAdapter : Adapter<PinotGameDetailPageQuery.Game> {
    /**
     * __typename maps to index 0 and unifiedEntityId to index 1, matching the branches in
     * fromJson.
     */
    public val fieldNames: List<String> = listOf("__typename", "unifiedEntityId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PinotGameDetailPageQuery.Game {
      var typename: String? = null
      var unifiedEntityId: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          1 -> unifiedEntityId = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename stops parsing with IllegalStateException before any details are read.
      if(typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // GameDetailsAdapter reads from this same reader after the b() call rather than from a
      // nested object, so the game and its details come from one JSON object.
      reader.b()
      val gameDetails = GameDetailsAdapter.fromJson(reader, customScalarAdapters)
      return PinotGameDetailPageQuery.Game(
        __typename = typename,
        unifiedEntityId = unifiedEntityId!!,
        gameDetails = gameDetails
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotGameDetailPageQuery.Game,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("unifiedEntityId")
      Adapters.a.toJson(writer, customScalarAdapters, value.unifiedEntityId)
      // No name is written before the details, so GameDetailsAdapter writes its own __typename and
      // fragment fields next to unifiedEntityId in the same object.
      GameDetailsAdapter.toJson(writer, customScalarAdapters, value.gameDetails)
    }
  }

  public object GameDetailsAdapter : Adapter<PinotGameDetailPageQuery.GameDetails> {
    /**
     * Only __typename is read by name here; all other data of the details comes from the six
     * fragment adapters called after it.
     */
    public val fieldNames: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : PinotGameDetailPageQuery.GameDetails {
      var typename: String? = null
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if(typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each fragment is read after its own reader.b() call, in a fixed order that toJson repeats,
      // so adding or reordering a fragment must change both methods together.
      reader.b()
      val copyArrayInto = com.netflix.nfgsdk.internal.graphql.data.fragment.FirstGameFragmentAdapters.getMetric.fromJson(reader, customScalarAdapters)
      reader.b()
      val cpuFrequencyMetricsCollector = com.netflix.nfgsdk.internal.graphql.data.fragment.SecondGameFragmentAdapters.CompositeMetrics.fromJson(reader, customScalarAdapters)
      reader.b()
      val systemMetricsLogger = com.netflix.nfgsdk.internal.graphql.data.fragment.ThirdGameFragmentAdapters.CompositeMetrics.fromJson(reader, customScalarAdapters)
      reader.b()
      val getReader = com.netflix.nfgsdk.internal.graphql.data.fragment.FourthGameFragmentAdapters.getMetric.fromJson(reader, customScalarAdapters)
      reader.b()
      val cpuFrequencyMetrics = com.netflix.nfgsdk.internal.graphql.data.fragment.FifthGameFragmentAdapters.CompositeMetrics.fromJson(reader, customScalarAdapters)
      reader.b()
      val systemMetrics = com.netflix.nfgsdk.internal.graphql.data.fragment.SixthGameFragmentAdapter.fromJson(reader, customScalarAdapters)
      return PinotGameDetailPageQuery.GameDetails(
        __typename = typename,
        copyArrayInto = copyArrayInto,
        cpuFrequencyMetricsCollector = cpuFrequencyMetricsCollector,
        systemMetricsLogger = systemMetricsLogger,
        getReader = getReader,
        cpuFrequencyMetrics = cpuFrequencyMetrics,
        systemMetrics = systemMetrics
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PinotGameDetailPageQuery.GameDetails,
    ) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
      // Fragments are written in the same order they are read, each straight into the current
      // object without a key.
      com.netflix.nfgsdk.internal.graphql.data.fragment.FirstGameFragmentAdapters.getMetric.toJson(writer, customScalarAdapters, value.copyArrayInto)
      com.netflix.nfgsdk.internal.graphql.data.fragment.SecondGameFragmentAdapters.CompositeMetrics.toJson(writer, customScalarAdapters, value.cpuFrequencyMetricsCollector)
      com.netflix.nfgsdk.internal.graphql.data.fragment.ThirdGameFragmentAdapters.CompositeMetrics.toJson(writer, customScalarAdapters, value.systemMetricsLogger)
      com.netflix.nfgsdk.internal.graphql.data.fragment.FourthGameFragmentAdapters.getMetric.toJson(writer, customScalarAdapters, value.getReader)
      com.netflix.nfgsdk.internal.graphql.data.fragment.FifthGameFragmentAdapters.CompositeMetrics.toJson(writer, customScalarAdapters, value.cpuFrequencyMetrics)
      com.netflix.nfgsdk.internal.graphql.data.fragment.SixthGameFragmentAdapter.toJson(writer, customScalarAdapters, value.systemMetrics)
    }
  }
}
