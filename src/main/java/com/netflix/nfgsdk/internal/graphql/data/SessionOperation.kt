package com.netflix.nfgsdk.internal.graphql.data

data class SessionOperation(
  val profileGuid: String,
  val profileAccessPin: com.apollographql.apollo3.api.i,
  val gameplaySessionId: com.apollographql.apollo3.api.i,
) {
  fun gameplaySessionId() = gameplaySessionId
  fun profileAccessPin() = profileAccessPin
  fun profileGuid() = profileGuid
}
