package com.netflix.hawkins.consumer.component.type

import com.netflix.hawkins.consumer.tokens.ColorRole

/** The emphasis of the component a text sits in; it colours the text's links. */
enum class ComponentType(val linkColor: ColorRole) {
    Secondary(ColorRole.TextSecondary),
}
