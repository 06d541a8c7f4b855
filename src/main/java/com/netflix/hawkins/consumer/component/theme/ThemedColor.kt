package com.netflix.hawkins.consumer.component.theme

import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme

/** A colour token paired with the theme it is read in. */
class ThemedColor(val theme: Theme, val token: HawkinsToken.ColorToken)

/** Gives themed colours their colour. */
object ThemedColors {
    fun resolve(color: ThemedColor): Color = color.theme.color(color.token.role)
}
