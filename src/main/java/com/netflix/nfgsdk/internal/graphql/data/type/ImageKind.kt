package com.netflix.nfgsdk.internal.graphql.data.type

/** The kind of artwork an image request asks for (ImageRequestFactory); sent as its name. */
enum class ImageKind {
  SDP,
  APP_ICON,
  BILLBOARD,
  BOXSHOT,
  GAME_BILLBOARD,
}
