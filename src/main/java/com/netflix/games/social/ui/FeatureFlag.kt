package com.netflix.games.social.ui

/** One social feature's switch (see SocialFeatureFlags): off unless enabled. */
data class FeatureFlag(val enabled: Boolean = false)
