/*
 * Names text-field border and text colours by state; error, success and warning each drive both a
 * border entry and a text entry through one shared role.
 */
package com.netflix.hawkins.consumer.tokens.values

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class ColorToken(override val role: ColorRole) : HawkinsToken.ColorToken {
    BorderDefault(ColorRole.Border),
    BorderDisabled(ColorRole.BorderDisabled),
    BorderError(ColorRole.Error),
    BorderFocused(ColorRole.BorderFocused),
    BorderSuccess(ColorRole.Success),
    BorderWarning(ColorRole.Warning),
    Surface(ColorRole.Surface),
    TextError(ColorRole.Error),
    /**
     * TextHelper and TextSecondary carry the same TextSecondary role.
     */
    TextHelper(ColorRole.TextSecondary),
    TextInfo(ColorRole.Info),
    TextPrimary(ColorRole.TextPrimary),
    /**
     * Both disabled text entries carry TextDisabled.
     */
    TextPrimaryDisabled(ColorRole.TextDisabled),
    TextSecondary(ColorRole.TextSecondary),
    TextSecondaryDisabled(ColorRole.TextDisabled),
    TextSuccess(ColorRole.Success),
    TextWarning(ColorRole.Warning);
}
