package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object of the page capabilities (discovery/requests/SectionListCapabilities): a list section's capabilities
// (its items' capabilities and how many it takes).
data class ListCapabilities(
  val base: Optional<ControllerCharacteristics?> = Optional.Absent,
)
