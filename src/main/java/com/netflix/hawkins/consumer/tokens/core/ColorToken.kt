/*
 * Maps five core colour tokens to roles. Accent uses Brand, which has the same value in both
 * themes, while the foreground and surface tokens change with the theme.
 */
package com.netflix.hawkins.consumer.tokens.core

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class ColorToken(override val role: ColorRole) : HawkinsToken.ColorToken {
    Accent(ColorRole.Brand),
    ForegroundInverse(ColorRole.TextInverse),
    ForegroundPrimary(ColorRole.TextPrimary),
    ForegroundSecondary(ColorRole.TextSecondary),
    SurfaceSecondary(ColorRole.SurfaceElevated);
}
