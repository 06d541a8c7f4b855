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
}
