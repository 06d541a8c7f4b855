/*
 * Maps three colour tokens to roles. Both backgrounds resolve to Surface and the sheet container
 * to SurfaceElevated, so the sheet and the rows get different colours in either theme.
 */
package com.netflix.hawkins.consumer.tokens.color

import com.netflix.hawkins.consumer.tokens.ColorRole
import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** Hawkins colour tokens; the [com.netflix.hawkins.consumer.tokens.Theme] resolves each role. */
enum class ColorToken(override val role: ColorRole) : HawkinsToken.ColorToken {
    IndicatorBackground(ColorRole.Surface),
    RowBackground(ColorRole.Surface),
    SheetContainer(ColorRole.SurfaceElevated);
}
