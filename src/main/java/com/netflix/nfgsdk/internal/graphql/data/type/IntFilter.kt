package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/** The width an image request asks for, in pixels (ImageRequestFactory picks it by the device's tier). */
data class IntFilter(
  val width: Optional<Int?> = Optional.Absent,
)
