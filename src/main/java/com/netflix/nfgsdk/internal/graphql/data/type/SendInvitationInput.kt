/*
 * Input for sending a friendship invitation; toString prints it under the schema name
 * NGPFriendship_SendInvitationInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public data class SendInvitationInput(
  public val receiverId: String,
) {
  override fun toString(): String =
    StringBuilder("NGPFriendship_SendInvitationInput(receiverId=").append(receiverId).append(')').toString()
}
