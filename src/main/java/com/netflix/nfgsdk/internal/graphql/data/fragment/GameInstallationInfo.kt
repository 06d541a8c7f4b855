/*
 * Pairs a game id with optional Android installation limits, which are held in the nested
 * CompositeMetrics. GameInstallationInfo writes out equals and hashCode by hand over gameId and
 * androidInstallation. CompositeMetrics relies on its data-class equals and hashCode over all six
 * properties.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * A game installation info
 */
data class GameInstallationInfo(
    public val gameId: Int,
    public val androidInstallation: CompositeMetrics?,
) : w_2 {
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is GameInstallationInfo) {
      return false
    }

    if (!(this.gameId == other.gameId)) {
      return false
    }

    if (!(this.androidInstallation == other.androidInstallation)) {
      return false
    }

    return true
  }

  public override fun hashCode(): Int {
    // Int.hashCode returns the number itself, so gameId 7 with no installation gives 31 * 7 + 0 =
    // 217.
    var result: Int = gameId.hashCode()
    result = 31 * result + (androidInstallation?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      """GameInstallationInfo(gameId=$gameId, androidInstallation=$androidInstallation)"""

  /**
   * packageName is the only property that must be present, while the version bounds, SDK bounds
   * and store URL may each be null.
   */
  public data class CompositeMetrics(
    public val minVersionCode: Int?,
    public val maxVersionCode: Int?,
    public val minSdkVersion: Int?,
    public val maxSdkVersion: Int?,
    public val packageName: String,
    public val storeUrl: String?,
  ) {
    /**
     * Prints the six properties in declaration order, using this method's own labels.
     */
    public override fun toString(): String =
        """CompositeMetrics(putMetric=$minVersionCode, set=$maxVersionCode, diff=$minSdkVersion, CompositeMetrics=$maxSdkVersion, getMetric=$packageName, equals=$storeUrl)"""
  }
}
