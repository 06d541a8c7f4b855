/*
 * Holds a snapshot's id, creation timestamp and DirectDownload wrapper, all non-null, with
 * value-based equality and hashing over all three. createTimestamp is typed Any, so its equality
 * and hash come from whatever runtime object it holds; DirectDownload compares and hashes by its
 * single String value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

public class Snapshot(
  public val id: String,
  public val createTimestamp: Any,
  public val directDownload: DirectDownload,
) : w_2 {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Snapshot) return false
    if (id != other.id) return false
    if (createTimestamp != other.createTimestamp) return false
    if (directDownload != other.directDownload) return false

    return true
  }

  /**
   * Folds the id, createTimestamp and directDownload hashes with multiplier 31 in that order, so
   * reordering the steps would change every hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + createTimestamp.hashCode()
    result = 31 * result + directDownload.hashCode()
    return result
  }

  override fun toString(): String =
      "Snapshot(id=$id, createTimestamp=$createTimestamp, directDownload=$directDownload)"

  public class DirectDownload(
    public val value: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DirectDownload) return false
      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "CompositeMetrics(getMetric=$value)"
  }
}
