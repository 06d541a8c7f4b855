package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/ScreenResolution.kt; its fields are the ones that adapter writes.
data class VersionInfo(
  val appVersion: Optional<Any?> = Optional.Absent,
  val appVersionState: Optional<Any?> = Optional.Absent,
  val osVersion: Optional<Any?> = Optional.Absent,
  val sdkVersion: Optional<Any?> = Optional.Absent,
)
