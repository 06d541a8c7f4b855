/*
 * Names UI parts by role; Icon and TextPrimary both carry TextPrimary, and Label and TextSecondary
 * both carry TextSecondary.
 */
package com.netflix.hawkins.consumer.tokens.semantic

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class ColorTokens(override val role: ColorRole) : HawkinsToken.ColorToken {
    Badge(ColorRole.Brand),
    Icon(ColorRole.TextPrimary),
    Label(ColorRole.TextSecondary),
    /**
     * Placeholder text takes the disabled text role.
     */
    Placeholder(ColorRole.TextDisabled),
    SurfaceSecondary(ColorRole.SurfaceElevated),
    TextPrimary(ColorRole.TextPrimary),
    TextSecondary(ColorRole.TextSecondary);
}
