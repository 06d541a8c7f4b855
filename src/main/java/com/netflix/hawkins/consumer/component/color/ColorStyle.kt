package com.netflix.hawkins.consumer.component.color

import com.netflix.hawkins.consumer.tokens.HawkinsToken

/** The colour a styled element (such as a link) is drawn in. */
class ColorStyle(val token: HawkinsToken.ColorToken)

fun ColorStyle.colorToken(): HawkinsToken.ColorToken = token
