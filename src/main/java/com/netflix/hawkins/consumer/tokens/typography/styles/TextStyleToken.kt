package com.netflix.hawkins.consumer.tokens.typography.styles

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** The default text style token (body text). */
object TextStyleToken : HawkinsToken.TypographyToken {
    override val typeRole: TypeRole get() = TypeRole.Body
}
