/*
 * Groups one FeatureFlag per social feature; each defaults to a FeatureFlag built with no
 * arguments.
 */
package com.netflix.games.social.ui

public data class SocialFeatureFlags(public val friends: FeatureFlag = FeatureFlag(), public val presence: FeatureFlag = FeatureFlag(), public val invites: FeatureFlag = FeatureFlag(), public val chat: FeatureFlag = FeatureFlag(), public val parties: FeatureFlag = FeatureFlag()) {
  public companion object {
    /**
     * Passes true positionally to each of the five FeatureFlag constructors.
     */
    public fun allEnabled(): SocialFeatureFlags = SocialFeatureFlags(FeatureFlag(true),FeatureFlag(true),FeatureFlag(true),FeatureFlag(true),FeatureFlag(true))
  }
}
