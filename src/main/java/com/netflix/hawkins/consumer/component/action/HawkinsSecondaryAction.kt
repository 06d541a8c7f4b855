/*
 * Pairs display text with a click callback for a secondary action.
 */
package com.netflix.hawkins.consumer.component.action

public data class HawkinsSecondaryAction(
    public val text: String,
    public val onClick: () -> Unit,
)
