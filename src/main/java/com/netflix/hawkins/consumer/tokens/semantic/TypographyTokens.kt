/*
 * Maps four text levels to type roles whose names differ from the entries: Heading is Headline and
 * Small is BodySmall.
 */
package com.netflix.hawkins.consumer.tokens.semantic

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Hawkins typography tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class TypographyTokens(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
    Body(TypeRole.Body),
    Heading(TypeRole.Headline),
    Small(TypeRole.BodySmall),
    Title(TypeRole.Title);
}
