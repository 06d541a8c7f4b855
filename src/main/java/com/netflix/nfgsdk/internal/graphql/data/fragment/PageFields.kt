/*
 * Immutable model of a section list page summary decoded from a GraphQL fragment, with optional
 * tracking data nested as Tracking, which may hold an Identity. Each toString prints every value
 * in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Summary of a section list page.
 */
public data class PageFields(
  public val expiresTime: Any?,
  public val id: String,
  public val `version`: String?,
  public val sessionId: String?,
  public val displayString: String?,
  public val trackingInfo: Tracking?,
) : Fragment.Data {
  /**
   * Prints all six fields in declaration order under the label PinotSectionListPageSummary, not
   * the class name.
   */
  public override fun toString(): String =
      "PinotSectionListPageSummary(expiresTime=$expiresTime, id=$id, version=$version, sessionId=$sessionId, displayString=$displayString, trackingInfo=$trackingInfo)"

  /**
   * Game identifiers held inside Tracking; both may be null independently.
   */
  public data class Identity(
    public val gameId: String?,
    public val gameUnifiedEntityId: String?,
  ) {
    public override fun toString(): String = "diff(CompositeMetrics=$gameId, putMetric=$gameUnifiedEntityId)"
  }

  /**
   * `__typename` and `requestId` are required. `identity`, and its gameId and gameUnifiedEntityId, may each be null.
   */
  public data class Tracking(
    public val __typename: String,
    public val requestId: String,
    public val identity: Identity?,
  ) {
    /**
     * Prints the three values in declaration order: type name, request id, then identity.
     */
    public override fun toString(): String = "getMetric(diff=$__typename, set=$requestId, putMetric=$identity)"
  }
}
