/*
 * Holds the schema union NGPFriendship_RejectInvitationOutcome over three member types; it is
 * built once and returned by diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

public class RejectInvitationResult {
  public companion object putMetric {
    private val type: UnionType = UnionType(
      "NGPFriendship_RejectInvitationOutcome",
      LoggingSchema.getMetric.putMetric(),
      NGPFriendshipInvitationNotFoundError.metric,
      JsonSerializer.diff,
      )

    public fun diff(): UnionType = type
  }
}
