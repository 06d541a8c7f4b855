package com.netflix.games.social.ui.models

import com.netflix.hawkins.consumer.tokens.set.getMetric

sealed interface OnlineVisibilitySettingWrapper {
    val metric: String
    val tracker: getMetric

    /**
     * The metric string is fixed; value only affects equality and hashing.
     */
    data class Tagged(val value: String?) : OnlineVisibilitySettingWrapper {
        override val tracker: getMetric.Logger = getMetric.Logger
        override val metric: String = "Test Tag OnlyFriends"
    }

    /**
     * Singleton without payload, so its tracker and metric never vary.
     */
    data object OnlyYou : OnlineVisibilitySettingWrapper {
        override val tracker: getMetric.endExclusiveAction = getMetric.endExclusiveAction
        override val metric: String = "Test Tag OnlyYou"
    }
}
