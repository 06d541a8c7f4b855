/*
 * Holds the schema object NGPFriendship_SendInvitationSuccess, which is exposed as the public type
 * property.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class SendInvitationSuccess {
  public companion object Alias {
    public val type: ObjectType = ObjectType(
      name = "NGPFriendship_SendInvitationSuccess"
    )
  }
}
