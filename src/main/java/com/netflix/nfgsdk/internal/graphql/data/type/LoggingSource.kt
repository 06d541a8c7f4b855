/*
 * Carries one sender ID string that alone drives equality, hashing and toString; toString labels
 * it NGPFriendship_RejectInvitationInput, and Java callers read the ID through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

public class LoggingSource(
  @get:JvmName("set")
  public val senderId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other)
      return true
    if (other !is LoggingSource)
      return false
    if (senderId != other.senderId)
      return false
    return true
  }

  override fun hashCode(): Int = senderId.hashCode()

  override fun toString(): String = "NGPFriendship_RejectInvitationInput(senderId=$senderId)"
}
