/*
 * Defines a GraphQL query for the Apollo runtime that fetches game detail data for an integer id,
 * using four image-parameter inputs. The client writes the id and inputs as variables through
 * PinotGameDetailPageQuery_VariablesAdapter. Replies are parsed by
 * PinotGameDetailPageQueryAdapter.DataAdapter into Data, a nullable list of nullable Game entries.
 * Each Game holds an id string and a GameDetails that combines six separate fragment objects.
 * Because document() always throws, the operation is identified only by its fixed id() and name().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQueryAdapter as PinotGameDetailPageQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGameDetailPageQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FifthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FirstGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FourthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SecondGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SixthGameFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ThirdGameFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.GamesQuery as PinotGameDetailPageQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput as GameDetailInput
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * All four inputs share the ImageParamsInput type, imported as GameDetailInput, and each is
 * written as its own variable. Swapping two of them changes the request even though the types
 * still match.
 */
data class PinotGameDetailPageQuery(
    val id: Int,
    val firstInput: GameDetailInput,
    val secondInput: GameDetailInput,
    val thirdInput: GameDetailInput,
    val fourthInput: GameDetailInput
) : Query<PinotGameDetailPageQuery.Data> {
  /**
   * None of the six fragment fields is nullable, so every GameDetails needs all six fragment
   * objects built. If the adapter lacks one, it cannot produce a GameDetails at all.
   */
  data class GameDetails(
      val __typename: String,
      val copyArrayInto: FirstGameFragment,
      val cpuFrequencyMetricsCollector: SecondGameFragment,
      val systemMetricsLogger: ThirdGameFragment,
      val getReader: FourthGameFragment,
      val cpuFrequencyMetrics: FifthGameFragment,
      val systemMetrics: SixthGameFragment
  ) {
    override fun toString(): String = "diff(CompositeMetrics=" + __typename + ", putMetric=" + copyArrayInto + ", diff=" +
        cpuFrequencyMetricsCollector + ", set=" + systemMetricsLogger + ", getMetric=" + getReader + ", equals=" + cpuFrequencyMetrics +
        ", toString=" + systemMetrics + ")"
  }

  /**
   * One game entry; unifiedEntityId and gameDetails are non-null, while the game itself may be
   * null inside the list.
   */
  data class Game(
      val __typename: String,
      val unifiedEntityId: String,
      val gameDetails: GameDetails
  ) {
    override fun toString(): String = "Game(set=" + __typename + ", diff=" + unifiedEntityId + ", getMetric=" + gameDetails + ")"
  }

  /**
   * Both levels may be null: games can be null as a whole, and a list such as [game, null] can
   * hold null entries, so callers must check both.
   */
  data class Data(
      val games: List<Game?>?
  ) : Query.Data {
    override fun toString(): String = "CompositeMetrics(set=" + games + ")"
  }

  /**
   * obj() wraps DataAdapter so that parsing reads the response's fields inside a single JSON
   * object.
   */
  override fun adapter(): Adapter<Data> = PinotGameDetailPageQuery_ResponseAdapter.DataAdapter.obj()

  /**
   * Any caller that asks for the query text gets an exception; the operation can only be referred
   * to by id() and name().
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = "2dfe3ba4-7ea3-494e-8f52-6aa27ba5eabd"

  override fun name(): String = "pinotGameDetailPage"

  /**
   * The root field "data" is typed by QueryType.type; its selections come from GamesQuery,
   * imported under an alias.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(
         PinotGameDetailPageQuerySelections.selections
      ).build()

  /**
   * Passes this instance to the variables adapter, which writes id and the four inputs.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PinotGameDetailPageQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "PinotGameDetailPageQuery(set=" + id + ", CompositeMetrics=" + firstInput +
      ", diff=" + secondInput + ", putMetric=" + thirdInput + ", getMetric=" + fourthInput + ")"

  companion object {
  }
}
