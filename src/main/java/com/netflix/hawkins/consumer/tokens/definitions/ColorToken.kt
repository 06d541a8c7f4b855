/*
 * Maps dialog, helper-text, icon and presence-status names to ColorRole values; entries stay
 * distinct by name even where they share a role.
 */
package com.netflix.hawkins.consumer.tokens.definitions

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class ColorToken(override val role: ColorRole) : HawkinsToken.ColorToken {
    /**
     * Carries the same SurfaceElevated role as IconBackground, and DialogBody and DialogTitle
     * likewise share TextPrimary.
     */
    DialogBackground(ColorRole.SurfaceElevated),
    DialogBody(ColorRole.TextPrimary),
    DialogTitle(ColorRole.TextPrimary),
    HelperText(ColorRole.TextSecondary),
    IconBackground(ColorRole.SurfaceElevated),
    StatusAvailable(ColorRole.Success),
    StatusAway(ColorRole.Warning);
}
