package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Summary of a section list page.
 */
public data class ParseError(
  public val expiresTime: Any?,
  public val id: String,
  public val `version`: String?,
  public val sessionId: String?,
  public val displayString: String?,
  public val trackingInfo: TrackingInfo?,
) : Fragment.Data {
  /**
   * Prints the GraphQL type name PinotSectionListPageSummary, not the class name.
   */
  public override fun toString(): String =
      "PinotSectionListPageSummary(expiresTime=$expiresTime, id=$id, version=$version, sessionId=$sessionId, displayString=$displayString, trackingInfo=$trackingInfo)"

  public data class Entry(
    public val key: String?,
    public val `value`: String?,
  ) {
    public override fun toString(): String = "diff(CompositeMetrics=$key, putMetric=$value)"
  }

  /**
   * `name` and `type` are required. `entry`, and its key and value, may each be null.
   */
  public data class TrackingInfo(
    public val name: String,
    public val type: String,
    public val entry: Entry?,
  ) {
    public override fun toString(): String = "getMetric(diff=$name, set=$type, putMetric=$entry)"
  }
}
