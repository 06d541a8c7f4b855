package com.netflix.games.social.ui.models

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

sealed interface OnlineVisibilitySettingWrapper {
    val testTag: String
    val colorToken: HawkinsToken.ColorToken

    /**
     * The test tag is fixed; value only affects equality and hashing.
     */
    data class OnlyFriends(val value: String?) : OnlineVisibilitySettingWrapper {
        override val colorToken: HawkinsToken.ColorToken = ColorRole.Success
        override val testTag: String = "Test Tag OnlyFriends"
    }

    /**
     * Singleton without payload, so its colour and test tag never vary.
     */
    data object OnlyYou : OnlineVisibilitySettingWrapper {
        override val colorToken: HawkinsToken.ColorToken = ColorRole.TextDisabled
        override val testTag: String = "Test Tag OnlyYou"
    }
}
