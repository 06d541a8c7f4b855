package com.netflix.nfgsdk.internal.graphql.data.type

// GraphQL enum read and written by type/c/ComposeViewOverlayManager.kt: the actions an item can handle, as the page
// capabilities (discovery/requests/SectionListCapabilities) name them; any other raw value reads as UNKNOWN__.
enum class PreferredLanguageReset(val rawValue: String) {
  NAVIGATE_TO_ACHIEVEMENTS("NAVIGATE_TO_ACHIEVEMENTS"),
  START_GAME("START_GAME"),
  RESUME_GAME("RESUME_GAME"),
  NAVIGATE_TO_FRIENDS("NAVIGATE_TO_FRIENDS"),
  NAVIGATE_TO_APP_STORE("NAVIGATE_TO_APP_STORE"),
  NAVIGATE_TO_DISPLAY_PAGE("NAVIGATE_TO_DISPLAY_PAGE"),
  NAVIGATE_TO_NETFLIX_APP("NAVIGATE_TO_NETFLIX_APP"),
  UNKNOWN__("UNKNOWN__");

  fun putMetric(): String = rawValue

  companion object getMetric {
    fun fromRawValue(rawValue: String): PreferredLanguageReset = entries.find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
