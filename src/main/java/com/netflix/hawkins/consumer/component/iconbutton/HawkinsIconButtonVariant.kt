/*
 * Two icon button styles, Border and Borderless, with no data attached to either.
 */
package com.netflix.hawkins.consumer.component.iconbutton

public enum class HawkinsIconButtonVariant {
    Border,

    Borderless,
}
