/*
 * Builds the Apollo union NGPFriendship_SendInvitationOutcome from a success member and error
 * members, such as duplicate-invitation, player-not-found and friendship-limit errors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

/**
 * Eight possible members; the success type comes from SendInvitationSuccess.
 */
public class PushNotificationType {
  public companion object Alias {
    /**
     * Members keep this argument order; entries written as calls, like diff() and getMetric(), run
     * when the companion is first initialized.
     */
    public val type: UnionType = UnionType(
      "NGPFriendship_SendInvitationOutcome",
      SendInvitationSuccess.Alias.type,
      NGPFriendshipDuplicateInvitationError.diff(),
      addJsonSerializerToJson.Alias.type,
      HistogramBucket.metric,
      NGPFriendship_InvitedPlayerNotFoundError.type,
      NGPFriendshipCurrentPlayerFriendshipLimitError.getMetric(),
      NGPFriendshipAssociatedPlayerFriendshipLimitError.type,
      SendInvitationError.diff(),
    )
  }
}
