package com.netflix.nfgsdk.internal.graphql.data.type

/** An image format an image request accepts (ImageRequestFactory asks for WEBP first, then JPG); sent as its name. */
enum class ImageFormat {
  WEBP,
  JPG,
}
