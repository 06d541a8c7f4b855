package com.netflix.nfgsdk.internal.graphql.data.fragment.d

import com.apollographql.apollo3.api.h_2
import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.j_2
import com.apollographql.apollo3.api.k_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.q_2
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.PageInfo
import com.netflix.nfgsdk.internal.graphql.data.type.PinotSectionEdge
import com.netflix.nfgsdk.internal.graphql.data.type.SectionConnection

/** Compiled selections for a section list page and its paged "sections" connection. */
object SectionPageSelections {
  /**
   * Each edge in the sections connection is read through the PinotSectionEdge fragment.
   */
  private val edgeSelections: List<o_2> = listOf(
    i_2.a_2("__typename", k_2.b(GraphQLString.type)).c(),
    j_2.a_2("PinotSectionEdge",
        listOf("PinotSectionEdge")).b(PinotSectionEdgeSelections.putMetric()).a()
  )

  /**
   * Cursors for moving between pages. The two page flags are selected next to them.
   */
  private val pageInfoSelections: List<o_2> = listOf(
    i_2.a_2("startCursor", GraphQLString.type).c(),
    i_2.a_2("endCursor", GraphQLString.type).c(),
    i_2.a_2("hasNextPage", k_2.b(GraphQLBoolean.type)).c(),
    i_2.a_2("hasPreviousPage", k_2.b(GraphQLBoolean.type)).c()
  )

  /**
   * totalCount counts the whole connection; edges holds only the rows of this page.
   */
  private val connectionSelections: List<o_2> = listOf(
    i_2.a_2("totalCount", k_2.b(GraphQLInt.type)).c(),
    i_2.a_2("edges", k_2.a(k_2.b(PinotSectionEdge.type))).d(edgeSelections).c(),
    i_2.a_2("pageInfo", k_2.b(PageInfo.type)).d(pageInfoSelections).c()
  )

  /**
   * The fourteen page types share SectionListPageSelections. "sections" sits outside that
   * fragment, so it is requested whatever the page type. Its after, first and pageVersion
   * arguments are fed from rowCursor, rows and pageVersion.
   */
  private val pageSelections: List<o_2> = listOf(
    i_2.a_2("__typename", k_2.b(GraphQLString.type)).c(),
    j_2.a_2("PinotSectionListPage",
        listOf("CREX_PinotConversationalQuerySearchPage", "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage", "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage", "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage", "PinotDefaultPreQuerySearchPage", "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage", "PinotPausedPlaybackAdPage")).b(PinotPageFragmentSelections.getMetric()).a(),
    i_2.a_2("sections", SectionConnection.Companion.getType()).b(listOf(
        h_2("after", q_2("rowCursor")),
        h_2("first", q_2("rows")),
        h_2("pageVersion", q_2("pageVersion"))
      )).d(connectionSelections).c()
  )

  @JvmStatic
  @get:JvmName("selections")
  val selections: List<o_2>
    get() = pageSelections
}
