package com.netflix.hawkins.consumer.tokens.text

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class TextColor(override val role: ColorRole) : HawkinsToken.ColorToken {
    Secondary(ColorRole.TextSecondary);
}
