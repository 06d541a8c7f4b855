/*
 * Holds an optional image key and URL, with equality and hashing over both fields and a toString
 * labelled BasicImage.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * A basic image picture
 */
class Artwork(
    public val key: String?,
    public val url: String?,
) : w_2 {
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is Artwork) {
      return false
    }

    if (!(this.key == other.key)) {
      return false
    }

    if (!(this.url == other.url)) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    // A null field counts as 0, so an Artwork with both fields null hashes to 31 * 0 + 0 = 0.
    var result: Int = key?.hashCode() ?: 0
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      """BasicImage(key=$key, url=$url)"""
}
