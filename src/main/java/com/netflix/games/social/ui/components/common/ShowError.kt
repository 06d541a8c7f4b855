package com.netflix.games.social.ui.components.common

import com.netflix.mediaclient.ui.common.compose.UiEvent

/**
 * Visibility flag plus an optional error code and event, both null by default.
 */
data class ShowError(
    val visible: Boolean,
    val errorCode: Int? = null,
    val event: UiEvent? = null,
) {
    override fun toString(): String = "ShowError(diff=$visible, getMetric=$errorCode, CompositeMetrics=$event)"

    /** The names the social screens read these under: whether the dialog shows, its code and its close event. */
    val isShown: Boolean get() = visible
    val show: Boolean get() = visible
    val messageResId: Int? get() = errorCode
    val messageRes: Int? get() = errorCode
    val errorKey: UiEvent? get() = event
}
