package com.netflix.hawkins.consumer.component.button

/** The kinds of Hawkins button; each has its own colour tokens. */
enum class HawkinsButtonType {
    Primary,
    Secondary,
    Tertiary,
    Supplemental,
    Brand,
}
