/*
 * Pairs a __typename with optional video summary data and compares, hashes and prints by both, so
 * entities with the same type name and equal or both-null data are equal. A null videoSummaryData
 * adds 0, giving a hash of 31 * __typename.hashCode().
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.VideoFields as VideoSummaryData

public class MovieOrShowEntity(
  public val __typename: String,
  public val videoSummaryData: VideoSummaryData?,
) : w_2 {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MovieOrShowEntity) return false
    if (__typename != other.__typename) return false
    if (videoSummaryData != other.videoSummaryData) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (videoSummaryData?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "MovieOrShowEntity(__typename=$__typename, videoSummaryData=$videoSummaryData)"
}
