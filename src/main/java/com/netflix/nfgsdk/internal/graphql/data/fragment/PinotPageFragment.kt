/*
 * Data model for a section list page fragment. It holds a type name, an optional paginated
 * Sections container and the page summary as PageFields, stored in `parseError`. Sections carries
 * a total count, an optional list of Edge values that each wrap a PinotSectionEdge, and a PageInfo
 * with cursors and paging flags.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as SectionEdge

/**
 * Section list page.
 *
 * @property typename The `__typename` field.
 * @property sections The sections of this page, if any.
 * @property pinotSectionListPageSummary Summary of this page.
 */
public data class PinotPageFragment(
  public val __typename: String,
  public val sections: Sections?,
  public val parseError: PageFields,
) : Fragment.Data {
  /**
   * Labels the `parseError` value as pinotSectionListPageSummary in the output.
   */
  public override fun toString(): String =
      "PinotSectionListPage(__typename=$__typename, sections=$sections, pinotSectionListPageSummary=$parseError)"

  /**
   * Pairs a type name with the parsed section edge.
   */
  public data class Edge(
    public val __typename: String,
    public val edgeData: SectionEdge,
  ) {
    public override fun toString(): String = "set(set=$__typename, putMetric=$edgeData)"

    public companion object {
      public const val VERSION: Int = 8
    }
  }

  /**
   * Both paging flags are required while the cursors may be null; the constructor takes the
   * cursors first, so positional construction must follow this order.
   */
  public data class PageInfo(
    public val startCursor: String?,
    public val endCursor: String?,
    public val hasNextPage: Boolean,
    public val hasPreviousPage: Boolean,
  ) {
    public override fun toString(): String =
        "diff(putMetric=$startCursor, set=$endCursor, diff=$hasNextPage, CompositeMetrics=$hasPreviousPage)"
  }

  /**
   * totalCount is stored as given rather than computed from edges, and edges may be null even when
   * totalCount is non-zero.
   */
  public data class Sections(
    public val totalCount: Int,
    public val edges: List<Edge>?,
    public val pageInfo: PageInfo,
  ) {
    public override fun toString(): String =
        "putMetric(CompositeMetrics=$totalCount, putMetric=$edges, getMetric=$pageInfo)"

    public companion object {
      public const val VERSION: Int = 8
    }
  }
}
