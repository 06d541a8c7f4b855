/*
 * Holds an optional Artwork, a nullable key and URL pair, in immutable data classes implementing
 * w_2 with custom toString output.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

data class GameArtwork(
  val artwork: Artwork?
) : w_2 {
  override fun toString(): String = "GameArtwork(artwork=$artwork)"

  data class Artwork(
    val key: String?,
    val url: String?
  ) {
    override fun toString(): String = "set(set=$key, diff=$url)"
  }
}
