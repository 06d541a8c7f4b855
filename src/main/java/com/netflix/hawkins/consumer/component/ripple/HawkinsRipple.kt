/*
 * Holds a resolved ripple colour and turns it into a Material RippleConfiguration. The three
 * functions and two aliases expose that one behaviour under several names.
 */
package com.netflix.hawkins.consumer.component.ripple

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.ui.graphics.Color
import com.netflix.hawkins.consumer.tokens.HawkinsToken
import com.netflix.hawkins.consumer.tokens.Theme

/** The ripple colour of a pressed component. */
class HawkinsRipple(val color: Color) {
    /**
     * Resolves the token's role against the theme once, at construction, so a later theme change
     * does not alter this ripple's colour.
     */
    constructor(theme: Theme, token: HawkinsToken.ColorToken) : this(theme.color(token.role))
}

/**
 * Same type under another name, sharing HawkinsRipple's constructors.
 */
typealias HawkinsRippleColor = HawkinsRipple

/**
 * A third name for HawkinsRipple.
 */
typealias RippleStyle = HawkinsRipple

/** The Material ripple configuration that draws [ripple]'s colour. */
@OptIn(ExperimentalMaterial3Api::class)
fun rippleConfiguration(ripple: HawkinsRipple): RippleConfiguration = RippleConfiguration(color = ripple.color)

/**
 * Delegates to rippleConfiguration, so every name builds the same configuration.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun rippleConfigurationOf(ripple: HawkinsRipple): RippleConfiguration = rippleConfiguration(ripple)

/**
 * Also delegates to rippleConfiguration.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun toRippleConfiguration(ripple: HawkinsRipple): RippleConfiguration = rippleConfiguration(ripple)
