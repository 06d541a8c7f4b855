package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.PinotGamesDiscoveryHomeQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PinotGamesDiscoveryHomeQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.PinotGamesDiscoveryHomeQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.GameTrackingInfo
import com.netflix.nfgsdk.internal.graphql.data.type.ImageParamsInput

/**
 * The games home page operation: its variables adapter (PinotGamesDiscoveryHomeQuery_VariablesAdapter), root selections
 * (PinotGamesDiscoveryHomeQuerySelections) and response adapters (PinotGamesDiscoveryHomeQuery_ResponseAdapter). No file holds its operation id, so it sends
 * its name in the id's place.
 */
data class PinotGamesDiscoveryHomeQuery(
  val options: GameTrackingInfo?,
  val rows: Int,
  val cols: Int,
  val rowCursor: String?,
  val entityCursor: String?,
  val pageVersion: String?,
  val sectionVersion: String?,
  val imageParamsForBoxart: ImageParamsInput,
  val imageParamsForAppIcon: ImageParamsInput,
) : Query<PinotGamesDiscoveryHomeQuery.Data> {
  /**
   * The home request's page (DiscoveryHomeRequest): the page and the rows after [rowCursor], each row's first
   * [COLS] entities (as PinotSectionEdgeByIdQuery fetches a row's next entities); no entity cursor or versions.
   */
  constructor(
    options: GameTrackingInfo?,
    rowCursor: String?,
    imageParamsForBoxart: ImageParamsInput,
    imageParamsForAppIcon: ImageParamsInput,
  ) : this(options, ROWS, COLS, rowCursor, null, null, null, imageParamsForBoxart, imageParamsForAppIcon)

  fun cols() = cols
  fun entityCursor() = entityCursor
  fun imageParamsForAppIcon() = imageParamsForAppIcon
  fun imageParamsForBoxart() = imageParamsForBoxart
  fun options() = options
  fun pageVersion() = pageVersion
  fun rowCursor() = rowCursor
  fun rows() = rows
  fun sectionVersion() = sectionVersion

  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = OPERATION_NAME

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = PinotGamesDiscoveryHomeQuery_ResponseAdapter.DiffAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
    .selections(PinotGamesDiscoveryHomeQuerySelections.putMetric())
    .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      PinotGamesDiscoveryHomeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /** The home page: its __typename and, for a Pinot page, the page fragment. */
  data class CompositeMetrics(
    val diff: String,
    val set: PinotPageFragment?,
  ) {
    fun diff() = diff
    fun set() = set
  }

  /** The answer: the games home page and the global assets. */
  data class Data(
    val metric: CompositeMetrics?,
    val CompositeMetrics: List<set?>?,
  ) : Operation.Data {
    fun CompositeMetrics() = CompositeMetrics
  }

  /** An artwork's url. */
  data class putMetric(
    val metric: String?,
  )

  /** A global asset: its entity id and artwork. */
  data class set(
    val set: String,
    val diff: putMetric?,
  ) {
    fun diff() = diff
    fun set() = set
  }

  companion object {
    /** The operation's name, as the home request logs it (RequestPinotGamesDiscoveryHome). */
    const val OPERATION_NAME = "PinotGamesDiscoveryHome"

    /** Rows (sections) per page; no file gives the page's size. */
    const val ROWS = 10

    /** Entities per row: the section edge query's page (its first, sent as cols). */
    const val COLS = 10
  }
}
