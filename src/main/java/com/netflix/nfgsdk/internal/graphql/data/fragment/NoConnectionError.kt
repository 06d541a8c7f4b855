package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Section list page.
 *
 * @property typename The `__typename` field.
 * @property sections The sections of this page, if any.
 * @property pinotSectionListPageSummary Summary of this page.
 */
public data class NoConnectionError(
  public val typename: String,
  public val sections: Sections?,
  public val pinotSectionListPageSummary: ParseError,
) : Fragment.Data {
  /**
   * Prints the GraphQL type name PinotSectionListPage, not the class name.
   */
  public override fun toString(): String =
      "PinotSectionListPage(__typename=$typename, sections=$sections, pinotSectionListPageSummary=$pinotSectionListPageSummary)"

  public data class Section(
    public val id: String,
    public val node: SectionEdge,
  ) {
    public override fun toString(): String = "set(set=$id, putMetric=$node)"

    public companion object {
      public const val VERSION: Int = 8
    }
  }

  public data class PageInfo(
    public val name: String?,
    public val label: String?,
    public val isFirst: Boolean,
    public val isLast: Boolean,
  ) {
    public override fun toString(): String =
        "diff(putMetric=$name, set=$label, diff=$isFirst, CompositeMetrics=$isLast)"
  }

  /**
   * `totalCount` and `pageInfo` are always present. `edges` may be null, so a page can report a
   * count with no edges.
   */
  public data class Sections(
    public val totalCount: Int,
    public val edges: List<Section>?,
    public val pageInfo: PageInfo,
  ) {
    public override fun toString(): String =
        "putMetric(CompositeMetrics=$totalCount, putMetric=$edges, getMetric=$pageInfo)"

    public companion object {
      public const val VERSION: Int = 8
    }
  }
}
