package com.netflix.hawkins.consumer.tokens.styles

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class ColorTokens(override val role: ColorRole) : HawkinsToken.ColorToken {
    SubtitleText(ColorRole.TextPrimary);
}
