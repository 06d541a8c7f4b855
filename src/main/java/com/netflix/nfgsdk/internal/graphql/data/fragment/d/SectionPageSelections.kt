/*
 * Builds the compiled selection tree for a section list page. It requests __typename, a
 * PinotSectionListPage fragment covering fourteen concrete page types with fields from
 * PinotPageFragmentSelections, and a paged sections connection. The connection takes its after,
 * first and pageVersion arguments from the operation variables rowCursor, rows and pageVersion, so
 * callers control paging by binding those variables. The lists are declared leaves-first because
 * each one is read while the next is initialized.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.type.SectionConnection

/** Compiled selections for a section list page and its paged "sections" connection. */
object SectionPageSelections {
  /**
   * Each edge yields __typename and the PinotSectionEdge fragment, whose fields come from
   * PinotSectionEdgeSelections.
   */
  private val edgeSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("PinotSectionEdge",
        listOf("PinotSectionEdge")).b(PinotSectionEdgeSelections.putMetric()).a()
  )

  /**
   * Paging state for the connection. startCursor and endCursor are nullable strings of the kind
   * the after argument accepts. hasNextPage and hasPreviousPage report whether more rows exist in
   * either direction.
   */
  private val pageInfoSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("startCursor", GraphQLString.type).c(),
    CompiledField.a_2("endCursor", GraphQLString.type).c(),
    CompiledField.a_2("hasNextPage", CompiledGraphQL.b(GraphQLBoolean.type)).c(),
    CompiledField.a_2("hasPreviousPage", CompiledGraphQL.b(GraphQLBoolean.type)).c()
  )

  /**
   * Connection fields: totalCount, the edge list with per-edge selections applied to each element,
   * and pageInfo.
   */
  private val connectionSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("totalCount", CompiledGraphQL.b(GraphQLInt.type)).c(),
    CompiledField.a_2("edges", CompiledGraphQL.a(CompiledGraphQL.b(PinotSectionEdge.type))).d(edgeSelections).c(),
    CompiledField.a_2("pageInfo", CompiledGraphQL.b(PageInfo.type)).d(pageInfoSelections).c()
  )

  /**
   * Page root. sections sits beside the fragment rather than inside it, so it is requested for any
   * page type, while the fragment's fields apply only to the fourteen listed types.
   */
  private val pageSelections: List<CompiledSelection> = listOf(
    CompiledField.a_2("__typename", CompiledGraphQL.b(GraphQLString.type)).c(),
    CompiledFragment.a_2("PinotSectionListPage",
        listOf("CREX_PinotConversationalQuerySearchPage", "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage", "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage", "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage", "PinotDefaultPreQuerySearchPage", "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage", "PinotPausedPlaybackAdPage")).b(PinotPageFragmentSelections.getMetric()).a(),
    CompiledField.a_2("sections", SectionConnection.Companion.getType()).b(listOf(
        CompiledArgument("after", CompiledVariable("rowCursor")),
        CompiledArgument("first", CompiledVariable("rows")),
        CompiledArgument("pageVersion", CompiledVariable("pageVersion"))
      )).d(connectionSelections).c()
  )

  /**
   * Static getter for Java callers; it returns the same list instance on every call.
   */
  @JvmStatic
  @get:JvmName("selections")
  val selections: List<CompiledSelection>
    get() = pageSelections
}
