package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.games.social.ui.components.common.ShowError
import androidx.compose.ui.tooling.preview.PreviewParameterProvider as a_2

class PreviewParameterWrapperProvider : a_2<PreviewParams> {
    /**
     * Idle, in-progress and error-shown states, one preview each.
     */
    override val values: Sequence<PreviewParams> = sequenceOf(
        PreviewParams(),
        PreviewParams(true),
        PreviewParams(showError = ShowError(true, 0)),
    )
}
