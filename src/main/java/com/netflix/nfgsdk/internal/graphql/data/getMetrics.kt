package com.netflix.nfgsdk.internal.graphql.data

class getMetrics {
  data class CurrentGameData(
    val game: GameEntityData?,
  )
  data class EndpointData(
    val url: String?,
    val key: String?,
  )
  data class GameEntityData(
    val gameId: Int,
    val unifiedEntityId: String,
    val heroImageAsset: EndpointData?,
  )
  data class GameRequestData(
    val currentPlatformGame: CurrentGameData?,
    val gatewayRequestDetails: RequestDetailsData?,
  )
  data class RequestDetailsData(
    val typename: String,
    val requestId: String?,
  )
}
