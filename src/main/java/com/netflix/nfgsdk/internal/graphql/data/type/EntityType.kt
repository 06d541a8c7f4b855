package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/DeepLinkSharedContext.kt: the entity kinds an item can handle, as the page
// capabilities (discovery/requests/SectionListCapabilities) name them; any other raw value reads as UNKNOWN__.
enum class EntityType(val rawValue: String) {
  GAME("GAME"),
  VIDEO("VIDEO"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun fromRawValue(rawValue: String): EntityType = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
