/*
 * Feeds Compose previews three PreviewParams cases: all defaults, inProgress set true
 * positionally, and ShowError(true, 0) with inProgress left false.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import com.netflix.games.social.ui.components.common.ShowError
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class PreviewParameterWrapperProvider : PreviewParameterProvider<PreviewParams> {
    override val values: Sequence<PreviewParams> = sequenceOf(
        PreviewParams(),
        PreviewParams(true),
        PreviewParams(showError = ShowError(true, 0)),
    )
}
