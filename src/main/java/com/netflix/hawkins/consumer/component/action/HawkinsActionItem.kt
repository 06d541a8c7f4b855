/*
 * Describes a labeled action with a click callback; enabled is mutable and defaults to false.
 */
package com.netflix.hawkins.consumer.component.action

public data class HawkinsActionItem(
    public val label: String,
    public var enabled: Boolean = false,
    public val onClick: () -> Unit,
)
