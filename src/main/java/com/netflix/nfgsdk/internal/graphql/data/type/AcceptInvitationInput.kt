package com.netflix.nfgsdk.internal.graphql.data.type

// Input object written by type/c/skipSpaces.kt; its fields are the ones that adapter writes.
data class AcceptInvitationInput(
  val senderId: String,
) {
  fun set(): String = senderId
}
