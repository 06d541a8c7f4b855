package com.netflix.nfgsdk.internal.metrics

import com.netflix.nfgsdk.internal.config.GameSdkConfigProvider

/** The game-session agent as the access checks read their events' context from it. */
typealias MetricsInfoBuilder = GameSdkConfigProvider

/** The events' context: the game-session id. */
fun MetricsInfoBuilder.build(): String? = getSessionId()
