package com.netflix.mediaclient.ui.auth.accounttransfer.compose.merge

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * A [PreviewParameterProvider] wrapper for previewing with preview param.
 *
 */
private class PreviewParameterWrapperProvider : PreviewParameterProvider<PreviewParams> {
    /**
     * Gives one default value, so the preview renders once with memberHasProgress true.
     */
    override val values: Sequence<PreviewParams> =
        sequenceOf(PreviewParams())
}
