package com.netflix.mediaclient.ui.common.compose

/**
 * By default all four flags of properties are false.
 */
private data class State(
    val showLoading: Boolean,
    val showSuccess: Boolean,
    val properties: ActionButtonProperties = ActionButtonProperties(false, false, false, false),
)
