package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/CpuFrequencyMetricsCollectorInitializer1.kt; its fields are the ones that adapter writes.
data class RequestResourceLocationType(
  val graybox: Optional<Any?> = Optional.Absent,
  val suppressTop10Badge: Optional<Any?> = Optional.Absent,
  val tone: Optional<Any?> = Optional.Absent,
  val fallbackStrategy: Optional<Any?> = Optional.Absent,
  val brandSizeBoost: Optional<Any?> = Optional.Absent,
  val brandPadGravity: Optional<Any?> = Optional.Absent,
  val brandLogoAlign: Optional<Any?> = Optional.Absent,
  val enableLockBadgeChecks: Optional<Any?> = Optional.Absent,
  val forceGenreBranding: Optional<Any?> = Optional.Absent,
  val forceBrandLogo: Optional<Any?> = Optional.Absent,
  val gradient: Optional<Any?> = Optional.Absent,
  val bottomBadgeLiveNow: Optional<Any?> = Optional.Absent,
  val disableBottomBadgeLive: Optional<Any?> = Optional.Absent,
  val enableAvifFormatTest: Optional<Any?> = Optional.Absent,
  val kidsBrandRealignment: Optional<Any?> = Optional.Absent,
  val tvuiCapability: Optional<Any?> = Optional.Absent,
  val preferNonWebpForOriginals: Optional<Any?> = Optional.Absent,
  val badgeText: Optional<Any?> = Optional.Absent,
  val roundedCorners: Optional<Any?> = Optional.Absent,
  val boxartForceUnbranded: Optional<Any?> = Optional.Absent,
  val iconIdentifier: Optional<Any?> = Optional.Absent,
  val performNewContentCheck: Optional<Any?> = Optional.Absent,
  val disableBottomBadgeInteractiveTrivia: Optional<Any?> = Optional.Absent,
  val disablePersonalization: Optional<Any?> = Optional.Absent,
  val identifier: Optional<Any?> = Optional.Absent,
  val theme: Optional<Any?> = Optional.Absent,
  val topContentTypeBadge: Optional<Any?> = Optional.Absent,
  val brandingTest68119OptOut: Optional<Any?> = Optional.Absent,
  val supportsStudioBranding: Optional<Any?> = Optional.Absent,
)
