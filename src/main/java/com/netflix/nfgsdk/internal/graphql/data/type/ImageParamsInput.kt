package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The image parameters of an artwork field (the operations' imageParamsFor* variables), as ImageRequestFactory
 * builds them: the artwork's kind, its variant, the formats in the order they are preferred and the width. The
 * literal params in the selections (b/SystemMetrics, GameDetailsSelections) send the same fields as artworkType,
 * formats and dimension ({"width": 450}), and may add features (RequestResourceLocationType).
 */
data class ImageParamsInput(
  val artworkType: Optional<ImageKind?> = Optional.Absent,
  val variant: Optional<ImageVariant?> = Optional.Absent,
  val format: Optional<List<ImageFormat>?> = Optional.Absent,
  val width: Optional<IntFilter?> = Optional.Absent,
  val features: Optional<RequestResourceLocationType?> = Optional.Absent,
)
