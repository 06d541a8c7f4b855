package com.netflix.nfgsdk.internal.graphql.data.type

/** The artwork type of an image variant (ImageRequestFactory's billboard and boxshot); sent as its name. */
enum class ArtworkType {
  STORY_ART,
  STILL,
}
