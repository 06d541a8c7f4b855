package com.netflix.nfgsdk.internal.graphql.data

data class PushSettingsInput(
  val pushDeviceToken: String,
  val appVersion: String,
  val sdkVersion: String,
  val isEasyModeEnabled: Boolean,
  val isAlertEnabled: Boolean,
  val isBadgeEnabled: Boolean,
  val isSoundEnabled: Boolean,
  val isVibrateEnabled: Boolean,
)
