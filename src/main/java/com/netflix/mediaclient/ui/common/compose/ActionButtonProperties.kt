package com.netflix.mediaclient.ui.common.compose

/**
 * Configuration to fine tune how the ActionButton should behave.
 *
 * @param invisibleWhenShowingSuccess Should button be made invisible when showing success state.
 * @param invisibleWhenShowingLoading Should button be made invisible when showing loading state.
 * @param hideTextWhenShowingSuccess Should button hide text when showing success state.
 * @param hideTextWhenShowingLoading Should button hide text when showing loading state.
 */
data class ActionButtonProperties(
    val invisibleWhenShowingSuccess: Boolean = false,
    val invisibleWhenShowingLoading: Boolean = false,
    val hideTextWhenShowingSuccess: Boolean = false,
    val hideTextWhenShowingLoading: Boolean = false
)
