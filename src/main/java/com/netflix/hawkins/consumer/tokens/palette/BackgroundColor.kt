package com.netflix.hawkins.consumer.tokens.palette

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class BackgroundColor(override val role: ColorRole) : HawkinsToken.ColorToken {
    Surface(ColorRole.Surface);
}
