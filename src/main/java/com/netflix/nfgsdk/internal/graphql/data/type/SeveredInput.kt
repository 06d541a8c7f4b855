package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/Severed.kt; its fields are the ones that adapter writes.
data class SeveredInput(
  val gameId: Optional<Any?> = Optional.Absent,
  val playerProfileId: Optional<Any?> = Optional.Absent,
  val playerUCID: Optional<Any?> = Optional.Absent,
  val gameHandle: Optional<Any?> = Optional.Absent,
  val gameName: Optional<Any?> = Optional.Absent,
  val reason: Optional<Any?> = Optional.Absent,
  val isInappropriateBehavior: Optional<Any?> = Optional.Absent,
  val isInappropriateGameHandle: Optional<Any?> = Optional.Absent,
)
