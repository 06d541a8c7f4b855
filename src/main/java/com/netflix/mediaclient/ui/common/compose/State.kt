/*
 * Pairs success and loading flags with action button properties that default to all false.
 */
package com.netflix.mediaclient.ui.common.compose

internal data class State(
    val isSuccess: Boolean,
    val isLoading: Boolean,
    val properties: ActionButtonProperties = ActionButtonProperties(false, false, false, false),
)
