/*
 * Six top-level values are typed as TypographyToken but hold TypeRole constants, so TypeRole
 * itself implements that interface.
 */
package com.netflix.hawkins.consumer.tokens.typography.heading

import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.TypeRole

/** Typography of the six heading levels, largest first. */
val Heading1: HawkinsToken.TypographyToken = TypeRole.Display
val Heading2: HawkinsToken.TypographyToken = TypeRole.Headline
val Heading3: HawkinsToken.TypographyToken = TypeRole.HeadlineSmall
val Heading4: HawkinsToken.TypographyToken = TypeRole.Title
/**
 * Level 5 takes BodyStrong, not a headline role.
 */
val Heading5: HawkinsToken.TypographyToken = TypeRole.BodyStrong
val Heading6: HawkinsToken.TypographyToken = TypeRole.Label
