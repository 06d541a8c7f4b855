package com.netflix.hawkins.consumer.component.divider

/** The axis a divider runs along. */
enum class HawkinsDividerOrientation {
    Horizontal,
    Vertical,
}
