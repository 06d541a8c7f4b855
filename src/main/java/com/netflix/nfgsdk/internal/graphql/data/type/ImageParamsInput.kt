package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The image parameters of an artwork field (the operations' imageParamsFor* variables), with the fields that the
 * literal params in b/SystemMetrics give: artworkType (an enum name), features (RequestResourceLocationType) and
 * dimension (an object such as {"height": 96}).
 */
data class ImageParamsInput(
  val artworkType: Optional<String?> = Optional.Absent,
  val features: Optional<RequestResourceLocationType?> = Optional.Absent,
  val dimension: Optional<Map<String, Any?>?> = Optional.Absent,
)
