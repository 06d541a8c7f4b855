/*
 * Holds the result of a game billboard fragment: a required integer game id, plus an optional
 * promo video and two optional image assets, one for standard and one for landscape hero art.
 * Being data classes, they compare equal when their field values match.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class GameBillboard(
  public val gameId: Int,
  public val promoVideo: PromoVideo?,
  public val heroImageAsset: HeroImageAsset?,
  public val landscapeHeroImageAsset: LandscapeHeroImageAsset?,
) : Fragment.Data {
  // The string form uses the GraphQL schema type name.
  override fun toString(): String =
      "GameBillboard(gameId=$gameId, promoVideo=$promoVideo, heroImageAsset=$heroImageAsset, landscapeHeroImageAsset=$landscapeHeroImageAsset)"

  public data class PromoVideo(
    public val video: Video?,
  ) {
    override fun toString(): String = "diff(putMetric=$video)"
  }

  /**
   * A Video sits inside an optional PromoVideo and may itself be null there, but when present it
   * needs both a url and an id.
   */
  public data class Video(
    public val url: kotlin.String,
    public val id: kotlin.Int,
  ) {
    override fun toString(): String = "putMetric(getMetric=$url, set=$id)"
  }

  public data class HeroImageAsset(
    public val key: kotlin.String?,
    public val url: kotlin.String?,
  ) {
    override fun toString(): String = "set(getMetric=$key, diff=$url)"
  }

  public data class LandscapeHeroImageAsset(
    public val key: kotlin.String?,
    public val url: kotlin.String?,
  ) {
    override fun toString(): String = "CompositeMetrics(set=$key, putMetric=$url)"
  }
}
