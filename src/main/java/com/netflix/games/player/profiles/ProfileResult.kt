package com.netflix.games.player.profiles

import com.netflix.games.Error

/**
 * Result of a profile lookup: the [Profile] or the [Error].
 */
data class ProfileResult(
  val profile: Profile?,
  val error: Error?,
)
