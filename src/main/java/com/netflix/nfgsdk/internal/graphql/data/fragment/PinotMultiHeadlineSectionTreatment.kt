/*
 * Holds one parsed GraphQL fragment result as immutable values: a required id, optional headline
 * and subheadline, optional orientation entries and an optional banner whose text may itself be
 * null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment
import com.netflix.nfgsdk.internal.graphql.data.type.PinotOrientation

data class PinotMultiHeadlineSectionTreatment(
  val id: String,
  val headline: String?,
  val subHeadline: String?,
  val orientationMetadata: List<OrientationMetadata>?,
  val banner: Banner?,
) : Fragment.Data {
  override fun toString(): String =
    "PinotMultiHeadlineSectionTreatment(id=$id, headline=$headline, subHeadline=$subHeadline, orientationMetadata=$orientationMetadata, banner=$banner)"

  /**
   * Pairs a PinotOrientation with a flag; a null outer list and an empty list stay distinct.
   */
  data class OrientationMetadata(
    val attachment: PinotOrientation,
    val enabled: Boolean,
  ) {
    override fun toString(): String = "getMetric(getMetric=$attachment, diff=$enabled)"
  }

  data class Banner(
    val text: Text?,
  ) {
    override fun toString(): String = "CompositeMetrics(set=$text)"
  }

  data class Text(
    val value: String?,
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$value)"
  }
}
