package com.netflix.hawkins.compose.colors

import com.netflix.hawkins.material.defaults.HawkinsTextFieldColors

/** The colours of an input field: the text field colours under the name the decoration box uses. */
typealias InputColors = HawkinsTextFieldColors
