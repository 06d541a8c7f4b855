/*
 * Feeds a fixed list of button states to Compose previews, which render once per entry. Each entry
 * pairs success and loading flags with an ActionButtonProperties value.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Provides multiple [State]s for previews.
 */
internal class ActionButtonStatePreviewParameterProvider : PreviewParameterProvider<State> {
    /**
     * Seven entries in order: idle, then three with success set, then three with loading set. Each
     * group starts with default properties, and each later entry sets exactly one property flag.
     */
    override val values = sequenceOf(
        State(isSuccess = false, isLoading = false, ActionButtonProperties()),
        State(isSuccess = true, isLoading = false, ActionButtonProperties()),
        State(
            isSuccess = true,
            isLoading = false,
            ActionButtonProperties(invisibleWhenShowingLoading = true)
        ),
        State(
            isSuccess = true,
            isLoading = false,
            ActionButtonProperties(hideTextWhenShowingLoading = true)
        ),
        State(isSuccess = false, isLoading = true, ActionButtonProperties()),
        State(
            isSuccess = false,
            isLoading = true,
            ActionButtonProperties(invisibleWhenShowingSuccess = true)
        ),
        State(
            isSuccess = false,
            isLoading = true,
            ActionButtonProperties(hideTextWhenShowingSuccess = true)
        )
    )
}
