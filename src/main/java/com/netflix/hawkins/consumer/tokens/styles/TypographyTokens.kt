package com.netflix.hawkins.consumer.tokens.styles

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Hawkins typography tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class TypographyTokens(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
    MessageText(TypeRole.BodySmall),
    SubtitleText(TypeRole.HeadlineSmall);
}
