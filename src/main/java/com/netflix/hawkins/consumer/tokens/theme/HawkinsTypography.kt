/*
 * Maps header and body text names to type roles; HeaderTitle uses Headline and Subtitle uses
 * HeadlineSmall.
 */
package com.netflix.hawkins.consumer.tokens.theme

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Hawkins typography tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class HawkinsTypography(override val typeRole: TypeRole) : HawkinsToken.TypographyToken {
    Body(TypeRole.Body),
    Caption(TypeRole.Caption),
    HeaderTitle(TypeRole.Headline),
    Subtitle(TypeRole.HeadlineSmall);
}
