package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object of the page capabilities (discovery/requests/SectionListCapabilities): what a section's items can do, by
// item kind; its fields are the ones that builder sets.
data class ItemCapabilities(
  val initializationRestart: Optional<InitializationRestart?> = Optional.Absent,
  val webViewGameplayEvent: Optional<WebViewGameplayEvent?> = Optional.Absent,
  val playerIdentity: Optional<PlayerIdentity?> = Optional.Absent,
)
