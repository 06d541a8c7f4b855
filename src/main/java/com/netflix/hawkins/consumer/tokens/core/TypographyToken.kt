package com.netflix.hawkins.consumer.tokens.core

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Hawkins typography tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class TypographyToken(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
    Body(TypeRole.Body),
    Caption(TypeRole.Caption),
    Label(TypeRole.Label);
}
