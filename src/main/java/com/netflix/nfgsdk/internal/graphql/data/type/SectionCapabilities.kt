package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object of the page capabilities (discovery/requests/SectionListCapabilities): a section's capabilities by
// section treatment; its fields are the ones that builder sets.
data class SectionCapabilities(
  val listCapabilities: Optional<ListCapabilities?> = Optional.Absent,
  val friendshipStatus: Optional<FriendshipStatus?> = Optional.Absent,
  val webViewDebug: Optional<WebViewDebug?> = Optional.Absent,
)
