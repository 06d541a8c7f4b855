package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The variant of an image request (ImageRequestFactory): the artwork type, and whether the artwork must be free of
 * text or match the type exactly.
 */
data class ImageVariant(
  val artworkType: Optional<ArtworkType?> = Optional.Absent,
  val withoutText: Optional<Boolean?> = Optional.Absent,
  val strictMatch: Optional<Boolean?> = Optional.Absent,
)
