package com.netflix.hawkins.consumer.tokens

import androidx.compose.ui.graphics.Color

/**
 * The two Hawkins themes. A token names a role; the theme gives the role its colour.
 */
enum class Theme {
    Dark,
    Light;

    fun color(role: ColorRole): Color = Color(if (this == Dark) role.dark else role.light)
}

/** Colour modes of a surface; a brand surface always draws its content in [Dark]. */
enum class ColorMode {
    Dark,
    Light;

    val theme: Theme get() = if (this == Dark) Theme.Dark else Theme.Light
}
